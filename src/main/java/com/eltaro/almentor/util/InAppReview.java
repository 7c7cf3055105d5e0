package com.eltaro.almentor.util;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.eltaro.almentor.App;

import timber.log.Timber;

public class InAppReview {
    private ReviewManager reviewManager;
    private ReviewInfo reviewInfo;

    public InAppReview() {
        App.component().inject(this);
    }

    /**
     * The request is asynchronous. reviewInfo stays null until it succeeds, and a failed request
     * leaves it unchanged. reviewManager is set only here, so this must run before
     * launchInAppReview.
     */
    public void requestInAppReview(Context context) {
        reviewManager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            Timber.e("task.isSuccessful() %s", task.isSuccessful());
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                reviewInfo = task.getResult();
            }
        });
    }

    /**
     * Does nothing until the request has answered with a ReviewInfo, which Play needs to show the
     * flow (off a device with Play, it never answers).
     */
    public void launchInAppReview(Activity context) {
        if (reviewInfo != null) {
            reviewManager.launchReviewFlow(context, reviewInfo);
        }
    }
}
