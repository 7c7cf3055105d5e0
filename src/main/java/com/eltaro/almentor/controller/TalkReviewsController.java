/*
 * Loads paged reviews for a talk and posts new review items through a web API, passing each
 * outcome to every registered listener. Listeners register first. getTalkReviews and
 * postTalkReviewItem each queue an asynchronous request whose shared callback logs the reply, then
 * routes it to a response or failure handler that notifies a copy of the listener list. That list
 * is the only shared mutable state and sits behind a read-write lock: it is written on register
 * and unregister, and read only to take the copy.
 */
package com.eltaro.almentor.controller;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.eltaro.almentor.App;
import com.eltaro.almentor.model.TalkReviewItemOrCourseFeedback;
import com.eltaro.almentor.model.TalkReviews;
import com.eltaro.almentor.rest.WebApiInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class TalkReviewsController {

    @Inject
    WebApiInterface webApiInterface;
    @Inject
    AuthController authController;

    public interface TalkReviewsListener {
        void onGetTalkReviewsSuccess(TalkReviews talkReviews);
        void onGetTalkReviewsFailure(int errorCode, String errorMessage);
        void onPostTalkReviewItemSuccess(TalkReviewItemOrCourseFeedback talkReviewItem);
        void onPostTalkReviewItemFailure(int errorCode, String errorMessage);
    }

    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private List<TalkReviewsListener> talkReviewsListeners;

    public TalkReviewsController() {
        // Injection comes first, so webApiInterface and authController are set when the first
        // request is built.
        App.component().inject(this);
        talkReviewsListeners = new ArrayList<>();
    }

    public void registerListener(TalkReviewsListener listener) {
        Lock w = lock.writeLock();
        w.lock();
        try {
            // Duplicates are dropped by an equals check, so each listener hears each result once.
            if (!talkReviewsListeners.contains(listener)) {
                talkReviewsListeners.add(listener);
            }
        } finally {
            w.unlock();
        }
    }

    public void unregisterListener(TalkReviewsListener listener) {
        Lock w = lock.writeLock();
        w.lock();
        try {
            talkReviewsListeners.remove(listener);
        } finally {
            w.unlock();
        }
    }

    // Returns a copy so listeners may (un)register while being notified
    private ArrayList<TalkReviewsListener> getListeners() {
        Lock r = lock.readLock();
        r.lock();
        try {
            // The ArrayList cast relies on the constructor's assignment; the clone is shallow.
            return (ArrayList<TalkReviewsListener>) ((ArrayList<TalkReviewsListener>) talkReviewsListeners).clone();
        } finally {
            r.unlock();
        }
    }

    public void getTalkReviews(long talkId, long page) {
        // %1$d and %2$d bind talkId and page by position. With talkId 7 and page 2, the query
        // carries reviewableId=7 and page=2, five items per page, newest updatedAt first.
        // Locale.ENGLISH keeps the digits ASCII.
        String url = "https://api.learning.example/api/" + String.format(Locale.ENGLISH,
                "reviews/allEntityReviews?reviewType=1&reviewableId=%1$d&page=%2$d&size=5&sort=updatedAt,desc",
                talkId, page);
        Call call = webApiInterface.getTalkReviewsChart(url);
        call.enqueue(getTalkReviewsCallback);
    }

    private Callback<TalkReviews> getTalkReviewsCallback = new Callback<TalkReviews>() {
        @Override
        public void onResponse(@NonNull Call<TalkReviews> call, @NonNull Response<TalkReviews> response) {
            Timber.e("getTalkReviews: response %s", response);
            // Gson turns a null body into the text null, so this line also runs for replies
            // without a body.
            Timber.e("getTalkReviews: new Gson().toJson(response.body()) %s", new Gson().toJson(response.body()));
            onGetTalkReviewsResponse(call, response);
        }

        @Override
        public void onFailure(@NonNull Call<TalkReviews> call, @NonNull Throwable t) {
            Timber.e(t, "getTalkReviews:");
            onGetTalkReviewsFailure(call, t);
        }
    };

    private void onGetTalkReviewsResponse(Call<TalkReviews> call, Response<TalkReviews> response) {
        // Only the HTTP status is checked here, so a 2xx reply without a body passes null to
        // onGetTalkReviewsSuccess.
        if (response.isSuccessful()) {
            TalkReviews talkReviews = response.body();
            for (TalkReviewsListener listener : getListeners()) {
                listener.onGetTalkReviewsSuccess(talkReviews);
            }
        } else {
            for (TalkReviewsListener listener : getListeners()) {
                listener.onGetTalkReviewsFailure(response.code(), response.message());
            }
        }
    }

    private void onGetTalkReviewsFailure(Call<TalkReviews> call, Throwable t) {
        for (TalkReviewsListener listener : getListeners()) {
            // 0 stands for no HTTP response at all; the message may be null.
            listener.onGetTalkReviewsFailure(0, t.getMessage());
        }
    }

    public void postTalkReviewItem(TalkReviewItemOrCourseFeedback talkReviewItem) {
        Call<TalkReviewItemOrCourseFeedback> call = webApiInterface.postTalkReviewItemOrCourseFeedback(
                "https://api.learning.example/api/reviews",
                authController.getAuthorization(), talkReviewItem);
        call.enqueue(postTalkReviewItemCallback);
    }

    private Callback<TalkReviewItemOrCourseFeedback> postTalkReviewItemCallback = new Callback<TalkReviewItemOrCourseFeedback>() {
        @Override
        public void onResponse(@NonNull Call<TalkReviewItemOrCourseFeedback> call, @NonNull Response<TalkReviewItemOrCourseFeedback> response) {
            Timber.e("postTalkReviewItem: response %s", response);
            Timber.e("postTalkReviewItem: new Gson().toJson(response.body()) %s", new Gson().toJson(response.body()));
            onPostTalkReviewItemResponse(call, response);
        }

        @Override
        public void onFailure(@NonNull Call<TalkReviewItemOrCourseFeedback> call, @NonNull Throwable t) {
            Timber.e(t, "postTalkReviewItem:");
            onPostTalkReviewItemFailure(call, t);
        }
    };

    private void onPostTalkReviewItemResponse(Call<TalkReviewItemOrCourseFeedback> call, Response<TalkReviewItemOrCourseFeedback> response) {
        // Success needs a 2xx reply, a body and a status of CREATED. A 2xx reply whose body has
        // another status goes to onPostTalkReviewItemFailure with that 2xx code, e.g. 200, and the
        // response message.
        if (response.isSuccessful() && response.body() != null && response.body().getStatus().equals("CREATED")) {
            TalkReviewItemOrCourseFeedback talkReviewItem = response.body();
            for (TalkReviewsListener listener : getListeners()) {
                listener.onPostTalkReviewItemSuccess(talkReviewItem);
            }
        } else {
            for (TalkReviewsListener listener : getListeners()) {
                listener.onPostTalkReviewItemFailure(response.code(), response.message());
            }
        }
    }

    private void onPostTalkReviewItemFailure(Call<TalkReviewItemOrCourseFeedback> call, Throwable t) {
        for (TalkReviewsListener listener : getListeners()) {
            listener.onPostTalkReviewItemFailure(0, t.getMessage());
        }
    }

}
