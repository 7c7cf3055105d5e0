/*
 * Drives the main screen through its More tab to the support entry and checks that the intent it
 * starts opens the messaging screen, whose first content view reads a notice that support chat is
 * not available.
 */
package com.eltaro.almentor.ui.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltaro.almentor.AppTest;
import com.eltaro.almentor.MainActivity;
import com.eltaro.almentor.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

import zendesk.messaging.MessagingActivity;

public class SupportChatTest extends AppTest {

    @BeforeClass
    public static void start() throws IOException {
        // The backend starts once for the whole class, before any test method runs.
        startBackend("media-data.json");
    }

    /** D11: "support" on the More tab opens the Zendesk chat screen. */
    @Test
    public void supportOpensTheChat() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Takes any activity the main screen started during setup, so the next
        // getNextStartedActivity call returns the one the support tap starts.
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.navigation_more).performClick();
        // The More tab's views may not exist right after the tab click, so the test waits for the
        // support entry before clicking it.
        waitFor(() -> main.findViewById(R.id.more_support) != null);
        main.findViewById(R.id.more_support).performClick();

        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(MessagingActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen is built from the captured intent, because Robolectric records a started
        // activity and does not launch it.
        Activity screen = Robolectric.buildActivity(MessagingActivity.class, chat).setup().get();
        assertEquals("Support chat is not available here.",
                ((TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
    }
}
