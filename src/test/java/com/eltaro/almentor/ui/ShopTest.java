package com.eltaro.almentor.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.eltaro.almentor.AppTest;
import com.eltaro.almentor.Media;
import com.eltaro.almentor.R;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.model.NameLocal;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Base of the courses and shopping tests (group C): their server runs on shop-data.json, whose
 * users all have the password "secret123".
 */
public abstract class ShopTest extends AppTest {

    @BeforeClass
    public static void startShopBackend() throws IOException {
        startBackend("shop-data.json");
    }

    /** A course card as the app's lists hand it to the screens they open. */
    protected static CourseItem courseCard(long id, String englishName) {
        CourseItem course = new CourseItem();
        course.setId(id);
        NameLocal name = new NameLocal();
        name.setENGLISH(englishName);
        course.setNameLocal(name);
        course.setIsPurchased(false);
        return course;
    }

    /** Lets a moment pass, as before a user's next tap: list animations and redraws finish. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Taps OK on the status dialog the app shows (Utils.showDialog / DialogUtils). */
    protected static void tapDialogOk() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
    }

    /** The first visible view under root showing exactly this text, or null. */
    protected static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The nearest ancestor of view (or view itself) with this id. */
    protected static View ancestor(View view, int id) {
        while (view != null && view.getId() != id) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** What the server answers on this path, to the signed-in user if there is one. */
    protected static String serverGet(String path) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    System.getProperty("almentor.backend") + path).openConnection();
            if (signedIn()) {
                connection.setRequestProperty("Authorization", Media.authorization());
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** An item as the app's lists receive it from the server, e.g. a bundle card. */
    protected static <T> T fromServer(String path, Class<T> type) {
        return new Gson().fromJson(serverGet(path), type);
    }
}
