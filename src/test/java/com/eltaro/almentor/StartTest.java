/*
 * Checks the launch path: SplashActivity, once set up, starts ExpiryActivity; that screen, built
 * from the same intent, shows only the expiry message, and tapping the message starts nothing.
 * textOf gathers the text of visible TextViews from the screen's view tree, and the test prints
 * it.
 */
package com.eltaro.almentor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job S1: the program starts as Android starts it (Application, then the launcher activity) and
 * ends on the expiry screen, which leads nowhere. The README's start command runs this test; it
 * prints what the last screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startEndsOnTheExpiryScreen() {
        // setup() drives the splash through create, start and resume, so whatever it launches on
        // its own is already recorded as its next started activity.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ExpiryActivity.class.getName(), next.getComponent().getClassName());

        // Building the expiry screen from the splash's own intent hands it any extras the splash
        // put there.
        Activity expiry = Robolectric.buildActivity(ExpiryActivity.class, next).setup().get();
        String shown = textOf(expiry.findViewById(android.R.id.content));
        System.out.println("Screen " + expiry.getClass().getSimpleName() + ": " + shown);
        // shown joins every visible text on the screen, so this equality also requires that no
        // other visible TextView carries text.
        assertEquals(expiry.getString(R.string.expiry_message), shown);

        expiry.findViewById(R.id.expiry_message).performClick();
        // getNextStartedActivity pops the queue; null means the click started no activity.
        assertNull(shadowOf(expiry).getNextStartedActivity());
    }

    /**
     * Collects text depth-first: a visible TextView gives its own text and is not searched
     * further, and a ViewGroup joins its children's non-empty texts with " | ". For example,
     * children giving "A", "" and "B" return "A | B". A view that is neither gives an empty
     * string.
     */
    private static String textOf(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = textOf(((ViewGroup) view).getChildAt(i));
                if (!child.isEmpty()) {
                    // The separator goes only between pieces, never before the first one.
                    text.append(text.length() == 0 ? "" : " | ").append(child);
                }
            }
        }
        return text.toString();
    }
}
