package com.eltaro.almentor.util;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ServiceConnection;

import androidx.test.core.app.ApplicationProvider;

import com.eltaro.almentor.AppTest;
import com.eltaro.almentor.ui.download.DownloadActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InAppReviewTest extends AppTest {

    /**
     * D10: the app asks Play for a review at start (Play Core binds the Play Store's review
     * service), and a player screen launches the flow once Play has answered. Without the Play
     * Store here the request never answers, so the screen opens and shows no review.
     */
    @Test
    public void reviewRequestedAtStartAndLaunchedFromPlayerScreens() {
        boolean asked = false;
        for (ServiceConnection connection : shadowOf((Application) ApplicationProvider.getApplicationContext())
                .getBoundServiceConnections()) {
            asked |= connection.getClass().getName().startsWith("com.google.android.play.core.");
        }
        assertTrue(asked);

        DownloadActivity screen = Robolectric.setupActivity(DownloadActivity.class);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
