/*
 * Logs three kinds of user events to Firebase Analytics, each as a named event with a Bundle of ID
 * and title parameters. The constructor injects the Context through the app's component before
 * fetching the FirebaseAnalytics instance, so each send method can log right after construction.
 */
package com.eltaro.almentor.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.eltaro.almentor.App;

import javax.inject.Inject;

public class Analytics {

    @Inject
    Context context;

    private FirebaseAnalytics mFirebaseAnalytics;

    public Analytics() {
        // Injection must come first: getInstance below reads the context field, which stays null
        // until this call fills it.
        App.component().inject(this);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public void sendTalkViewedEvent(long talkId, String talkTitle) {
        Bundle bundle = new Bundle();
        bundle.putLong("talk_ID", talkId);
        bundle.putString("talk_Name", talkTitle);
        mFirebaseAnalytics.logEvent("talk_viewed", bundle);
    }
    public void sendBookDownloadedEvent(long bookId, String bookTitle) {
        Bundle bundle = new Bundle();
        bundle.putLong("book_ID", bookId);
        bundle.putString("book_name", bookTitle);
        mFirebaseAnalytics.logEvent("book_downloaded", bundle);
    }
    public void sendCoursePurchasedEvent(long courseId, String courseTitle, String paymentType) {
        Bundle bundle = new Bundle();
        bundle.putLong("course_ID", courseId);
        bundle.putString("course_Name", courseTitle);
        bundle.putString("payment_Type", paymentType);
        mFirebaseAnalytics.logEvent("course_purchased", bundle);
    }
}
