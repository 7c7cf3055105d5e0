package com.eltaro.almentor.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.eltaro.almentor.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FirebasePushNotificationServiceTest extends AppTest {

    /**
     * D9: a message and a new token reach the app's service through Firebase Messaging's own
     * dispatch (the intents the Play services deliver). The service only logs them: while the app
     * is in front it shows no notification, and the token is not sent anywhere.
     */
    @Test
    public void messageAndNewTokenAreHandled() {
        FirebasePushNotificationService service = Robolectric.setupService(FirebasePushNotificationService.class);
        service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "m-1")
                .putExtra("from", "1234567890")
                .putExtra("courseId", "204")
                .putExtra("gcm.notification.title", "New course")
                .putExtra("gcm.notification.body", "Time management is out"));
        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"));

        NotificationManager notifications = (NotificationManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
