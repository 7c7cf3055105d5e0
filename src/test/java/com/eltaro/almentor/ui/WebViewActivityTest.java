/*
 * Opens WebViewActivity once for each link extra its callers use, and reads the URL its WebView
 * loaded. PDF-style links (MATERIAL_LINK, documentURL) are wrapped in VIEWER, while quiz,
 * store-locator and support links load unchanged. The last check opens a page and confirms that
 * the home (up) menu item finishes it.
 */
package com.eltaro.almentor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.eltaro.almentor.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job B11: the in-app web page for each link its callers hand over. */
public class WebViewActivityTest extends AppTest {

    /**
     * The prefix for document links; the file's own URL is appended to it as the value of the url
     * parameter.
     */
    private static final String VIEWER = "https://docs.google.com/gview?embedded=true&url=";

    @Test
    public void eachLinkOpensInTheWebViewAndUpCloses() {
        assertEquals(VIEWER + "https://files.learning.example/m/20103.pdf",
                shown("MATERIAL_LINK", "https://files.learning.example/m/20103.pdf"));
        // The file URL's ?, = and & come out as %3F, %3D and %26, so they stay inside the url
        // parameter. For example, "?v=2&lang=ar" becomes "%3Fv%3D2%26lang%3Dar".
        assertEquals(VIEWER + "https://files.learning.example/m/20103.pdf%3Fv%3D2%26lang%3Dar",
                shown("MATERIAL_LINK", "https://files.learning.example/m/20103.pdf?v=2&lang=ar"));
        String quiz = "https://quiz.courses.example/en/quizzes/7/start?courseId=204&courseSignature=abc";
        assertEquals(quiz, shown("QUIZ_LINK", quiz));
        assertEquals("https://fawry.com/storelocator/", shown("FAWRY_STORE_LOCATOR", "https://fawry.com/storelocator/"));
        assertEquals("https://support.learning.example/", shown("SUPPORT_LINK", "https://support.learning.example/"));
        assertEquals(VIEWER + "https://files.learning.example/books/302.pdf",
                shown("documentURL", "https://files.learning.example/books/302.pdf"));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, link("QUIZ_LINK", quiz)).setup().get();
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());
    }

    /**
     * Takes the first child of the content root as the page's WebView and requires JavaScript to
     * be on for every link type. It returns the last URL Robolectric recorded as loaded.
     */
    private static String shown(String extra, String url) {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, link(extra, url)).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        return shadowOf(web).getLastLoadedUrl();
    }

    private static Intent link(String extra, String url) {
        return new Intent(ApplicationProvider.getApplicationContext(), WebViewActivity.class).putExtra(extra, url);
    }
}
