/*
 * Robolectric tests of MainActivity's More tab and the policy and terms pages. openMoreTab clicks
 * the tab and idles the main looper, then returns the fragment that the nav host's child manager
 * marks as primary. tap clicks an entry and checks which activity it started. Logging out clears
 * the stored user and sends a fresh MainActivity to the sign-in screen. The language test switches
 * between Arabic and English, and checks the text and layout direction after each recreation and
 * after a simulated restart.
 */
package com.eltaro.almentor.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.eltaro.almentor.App;
import com.eltaro.almentor.AppTest;
import com.eltaro.almentor.MainActivity;
import com.eltaro.almentor.R;
import com.eltaro.almentor.model.User;
import com.eltaro.almentor.ui.account.AccountActivity;
import com.eltaro.almentor.ui.certificates.CertificatesActivity;
import com.eltaro.almentor.ui.download.DownloadActivity;
import com.eltaro.almentor.ui.partners.PartnersActivity;
import com.eltaro.almentor.ui.profile.ProfileActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

import zendesk.messaging.MessagingActivity;

/**
 * Jobs A11, A12 and A13: the More tab of MainActivity, its entries, log out, the language switch,
 * and the policy and terms pages.
 */
public class MoreTest extends AppTest {

    @BeforeClass
    public static void server() throws Exception {
        startBackend("account-data.json");
    }

    @Test
    public void moreTabEntriesAndLogOut() {
        signIn("learner@example.com", "secret123");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View more = openMoreTab(main.get()).requireView();
        // Signed in, the tab shows the user's name and hides its sign-in entry.
        assertEquals("Mona Samir", ((TextView) more.findViewById(R.id.more_user_name)).getText().toString());
        assertEquals(View.GONE, more.findViewById(R.id.more_sign_in).getVisibility());

        Intent profile = tap(main.get(), more, R.id.more_profile, ProfileActivity.class);
        // The profile entry passes the user as EXTRA_USER_ITEM, so the email from the sign-in is
        // what arrives.
        assertEquals("learner@example.com", profile.<User>getParcelableExtra("EXTRA_USER_ITEM").getEmail());
        tap(main.get(), more, R.id.more_wish_list, WishListActivity.class);
        tap(main.get(), more, R.id.more_certificates, CertificatesActivity.class);
        tap(main.get(), more, R.id.more_downloads, DownloadActivity.class);
        tap(main.get(), more, R.id.more_partners, PartnersActivity.class);
        tap(main.get(), more, R.id.more_support, MessagingActivity.class);
        tap(main.get(), more, R.id.more_policy, PolicyActivity.class);
        tap(main.get(), more, R.id.more_terms, TermsActivity.class);

        more.findViewById(R.id.more_log_out).performClick();
        // Logging out clears the sign-in and removes PREF_USER from the default preferences.
        assertFalse(signedIn());
        assertNull(PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
                .getString("PREF_USER", null));
        // The app restarts MainActivity, which finds no token and brings back the sign-in screen.
        Intent restart = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart intent is delivered to the existing activity, which starts MainActivity once
        // more. That second intent builds the activity that opens AccountActivity.
        main.newIntent(restart);
        Intent fresh = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), fresh.getComponent().getClassName());
        MainActivity again = Robolectric.buildActivity(MainActivity.class, fresh).setup().get();
        assertEquals(AccountActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // Signed out, the More tab offers signing in instead.
        View signedOut = openMoreTab(again).requireView();
        // Signed out, the log-out entry is hidden and the sign-in entry opens AccountActivity.
        assertEquals(View.GONE, signedOut.findViewById(R.id.more_log_out).getVisibility());
        tap(again, signedOut, R.id.more_sign_in, AccountActivity.class);
    }

    @Test
    public void switchLanguageFromMoreTabSurvivesRestart() {
        // No sign-in takes place here, so the language entries are reached while signed out.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        openMoreTab(main.get()).requireView().findViewById(R.id.more_arabic).performClick();
        // Idling the main looper lets the recreation caused by the language click run before the
        // tab is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The activity is recreated in Arabic, right to left, still on the More tab.
        View more = shownMoreTab(main.get());
        assertEquals("الملف الشخصي", text(more.findViewById(R.id.more_profile)));
        assertEquals(View.LAYOUT_DIRECTION_RTL, more.getLayoutDirection());

        more.findViewById(R.id.more_english).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The view is fetched again after each switch, because the recreated activity has a new
        // fragment view.
        more = shownMoreTab(main.get());
        assertEquals("Profile", text(more.findViewById(R.id.more_profile)));
        assertEquals(View.LAYOUT_DIRECTION_LTR, more.getLayoutDirection());

        more.findViewById(R.id.more_arabic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.pause().stop().destroy();
        // A restart: the JVM starts in English, App builds a new graph, a new screen opens.
        Locale.setDefault(Locale.ENGLISH);
        // The default locale is set back to English before App.onCreate runs. Arabic text and
        // right-to-left layout on the policy page therefore come from the saved choice, not from
        // the JVM locale.
        ApplicationProvider.<App>getApplicationContext().onCreate();
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        TextView title = policy.findViewById(R.id.text_page_title);
        assertEquals("سياسة الخصوصية", text(title));
        assertEquals(View.LAYOUT_DIRECTION_RTL, title.getLayoutDirection());
    }

    @Test
    public void policyAndTermsPages() {
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        // Each page shows its title and body string resources.
        assertEquals(policy.getString(R.string.policy_title), text(policy.findViewById(R.id.text_page_title)));
        assertEquals(policy.getString(R.string.policy_text), text(policy.findViewById(R.id.text_page_body)));
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class).setup().get();
        assertEquals(terms.getString(R.string.terms_title), text(terms.findViewById(R.id.text_page_title)));
        assertEquals(terms.getString(R.string.terms_text), text(terms.findViewById(R.id.text_page_body)));
        // The up arrow closes the page.
        shadowOf(terms).clickMenuItem(android.R.id.home);
        // The home item makes the page finish.
        assertTrue(terms.isFinishing());
    }

    private static View shownMoreTab(MainActivity main) {
        // Unlike openMoreTab, this does not click the tab; it reads the primary fragment as it
        // stands after a recreation.
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
    }

    private static Fragment openMoreTab(MainActivity main) {
        main.findViewById(R.id.navigation_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        // If the nav host has no primary fragment, the test fails here rather than with a
        // NullPointerException later.
        assertNotNull(shown);
        return shown;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static Intent tap(Activity activity, View tab, int entry, Class<?> opens) {
        tab.findViewById(entry).performClick();
        // getNextStartedActivity removes the intent it returns, so each tap is checked against its
        // own started activity. If nothing was started, next is null and reading its component
        // throws.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(opens.getName(), next.getComponent().getClassName());
        return next;
    }
}
