/*
 * Fetches a course's questions and announcements, and sends new questions, through Retrofit, then
 * reports each outcome to registered listeners. Each public request method builds a URL, adds the
 * authorization value from AuthController, and enqueues the call with a callback field kept for
 * that request type. The callback forwards to a response handler or a failure handler. Each
 * handler loops over a copy of the listener list taken under the read lock, while register and
 * unregister change the list under the write lock. The constructor injects its dependencies
 * through App.component(), so that component must be available before a controller is built.
 */
package com.eltaro.almentor.controller;

import androidx.annotation.NonNull;

import com.eltaro.almentor.App;
import com.eltaro.almentor.model.FAQAnnouncements;
import com.eltaro.almentor.model.FAQAnnouncementsItem;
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

public class FAQAnnouncementsController {
    /**
     * Holds no duplicates, because registerListener checks contains first. It is only read or
     * changed while the lock below is held.
     */
    private List<FAQAnnouncementsListener> faqAnnouncementsListeners;

    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    @Inject
    WebApiInterface webApiInterface;

    @Inject
    AuthController authController;

    /**
     * Each request has a success and failure pair. errorCode is the HTTP status when a response
     * arrived, and 0 when the call itself failed; in that case errorMessage is the throwable's
     * message.
     */
    public interface FAQAnnouncementsListener {
        void onGetFAQSuccess(List<FAQAnnouncementsItem> items);

        void onGetFAQFailure(int errorCode, String errorMessage);

        void onAskQuestionSuccess();

        void onAskQuestionFailure(int errorCode, String errorMessage);

        void onGetAnnouncementsSuccess(List<FAQAnnouncementsItem> items);

        void onGetAnnouncementsFailure(int errorCode, String errorMessage);
    }

    public FAQAnnouncementsController() {
        App.component().inject(this);
        faqAnnouncementsListeners = new ArrayList<>();
    }

    /**
     * Registering a listener that is already present, judged by equals, does nothing. Each
     * listener is therefore notified at most once per result.
     */
    public void registerListener(FAQAnnouncementsController.FAQAnnouncementsListener faqAnnouncementsListener) {
        Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            if (!faqAnnouncementsListeners.contains(faqAnnouncementsListener)) {
                faqAnnouncementsListeners.add(faqAnnouncementsListener);
            }
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Removing a listener that was never registered leaves the list unchanged.
     */
    public void unregisterListener(FAQAnnouncementsController.FAQAnnouncementsListener faqAnnouncementsListener) {
        Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            faqAnnouncementsListeners.remove(faqAnnouncementsListener);
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Returns a shallow copy, so the dispatch loops run without holding the lock. A listener that
     * unregisters itself during a callback does not disturb the loop in progress. The cast works
     * because the constructor always stores an ArrayList.
     */
    private ArrayList<FAQAnnouncementsController.FAQAnnouncementsListener> getListeners() {
        Lock readLock = lock.readLock();
        readLock.lock();
        try {
            return (ArrayList<FAQAnnouncementsController.FAQAnnouncementsListener>) ((ArrayList<FAQAnnouncementsController.FAQAnnouncementsListener>) faqAnnouncementsListeners).clone();
        } finally {
            readLock.unlock();
        }
    }

    /**
     * For courseId 42 the URL ends in
     * "users/notifications/own?courseId=42&size=100&type=QUESTION", so at most 100 items are
     * requested. Locale.ENGLISH keeps the digits ASCII.
     */
    public void getFAQ(long courseId) {
        final String URL = "https://api.courses.example/api/" + String.format(Locale.ENGLISH, "users/notifications/own?courseId=%d&size=100&type=QUESTION", courseId);

        Call<FAQAnnouncements> call = webApiInterface.getFAQ(URL, authController.getAuthorization());
        call.enqueue(getFAQCallback);
    }

    /**
     * One callback serves every getFAQ call, and results carry no courseId. Overlapping requests
     * for different courses reach the same listeners, in the order the responses arrive.
     */
    private Callback<FAQAnnouncements> getFAQCallback = new Callback<FAQAnnouncements>() {
        @Override
        public void onResponse(@NonNull Call<FAQAnnouncements> call, @NonNull Response<FAQAnnouncements> response) {
            onGetFAQResponse(call, response);
        }

        @Override
        public void onFailure(@NonNull Call<FAQAnnouncements> call, @NonNull Throwable t) {
            onGetFAQFailure(call, t);
        }
    };

    /**
     * Success needs a 2xx status and a non-null body. A 2xx response with no body goes down the
     * failure path with its 2xx code.
     */
    private void onGetFAQResponse(Call<FAQAnnouncements> call, Response<FAQAnnouncements> response) {
        if (response.isSuccessful() && response.body() != null) {
            List<FAQAnnouncementsItem> items = response.body().getItems();
            for (FAQAnnouncementsController.FAQAnnouncementsListener listener : getListeners()) {
                listener.onGetFAQSuccess(items);
            }
        } else {
            for (FAQAnnouncementsController.FAQAnnouncementsListener listener : getListeners()) {
                listener.onGetFAQFailure(response.code(), response.message());
            }
        }
    }

    private void onGetFAQFailure(Call<FAQAnnouncements> call, Throwable t) {
        for (FAQAnnouncementsController.FAQAnnouncementsListener listener : getListeners()) {
            listener.onGetFAQFailure(0, t.getMessage());
        }
    }

    /**
     * Sends the item to the notifications endpoint with the current authorization value. The
     * outcome is judged only in the response handler below.
     */
    public void askQuestion(FAQAnnouncementsItem body) {
        final String URL = "https://api.courses.example/api/notifications";

        Call<FAQAnnouncementsItem> call = webApiInterface.askQuestion(URL, authController.getAuthorization(), body);
        call.enqueue(askQuestionCallback);
    }

    private Callback<FAQAnnouncementsItem> askQuestionCallback = new Callback<FAQAnnouncementsItem>() {
        @Override
        public void onResponse(@NonNull Call<FAQAnnouncementsItem> call, @NonNull Response<FAQAnnouncementsItem> response) {
            onAskQuestionResponse(call, response);
        }

        @Override
        public void onFailure(@NonNull Call<FAQAnnouncementsItem> call, @NonNull Throwable t) {
            onAskQuestionFailure(call, t);
        }
    };

    // A question only counts as posted once the server reports it as LIVE
    private void onAskQuestionResponse(Call<FAQAnnouncementsItem> call, Response<FAQAnnouncementsItem> response) {
        // A 2xx response whose status is anything other than LIVE is reported as a failure
        // carrying that 2xx code and message.
        if (response.isSuccessful() && response.body() != null && response.body().getStatus().equals("LIVE")) {
            for (FAQAnnouncementsController.FAQAnnouncementsListener listener : getListeners()) {
                listener.onAskQuestionSuccess();
            }
        } else {
            for (FAQAnnouncementsController.FAQAnnouncementsListener listener : getListeners()) {
                listener.onAskQuestionFailure(response.code(), response.message());
            }
        }
    }

    private void onAskQuestionFailure(Call<FAQAnnouncementsItem> call, Throwable t) {
        for (FAQAnnouncementsController.FAQAnnouncementsListener listener : getListeners()) {
            listener.onAskQuestionFailure(0, t.getMessage());
        }
    }

    /**
     * For courseId 7 the URL ends in "users/notifications?courseId=7&size=100&type=ANNOUNCEMENT".
     * Unlike the FAQ request, the path has no "own" segment.
     */
    public void getAnnouncements(long courseId) {
        final String URL = "https://api.courses.example/api/" + String.format(Locale.ENGLISH, "users/notifications?courseId=%d&size=100&type=ANNOUNCEMENT", courseId);

        Call<FAQAnnouncements> call = webApiInterface.getAnnouncements(URL, authController.getAuthorization());
        call.enqueue(getAnnouncementsCallback);
    }

    private Callback<FAQAnnouncements> getAnnouncementsCallback = new Callback<FAQAnnouncements>() {
        @Override
        public void onResponse(@NonNull Call<FAQAnnouncements> call, @NonNull Response<FAQAnnouncements> response) {
            onGetAnnouncementsResponse(call, response);
        }

        @Override
        public void onFailure(@NonNull Call<FAQAnnouncements> call, @NonNull Throwable t) {
            onGetAnnouncementsFailure(call, t);
        }
    };

    /**
     * Uses the same success rule as the FAQ handler: a 2xx status and a non-null body. Otherwise
     * listeners get the HTTP code and message.
     */
    private void onGetAnnouncementsResponse(Call<FAQAnnouncements> call, Response<FAQAnnouncements> response) {
        if (response.isSuccessful() && response.body() != null) {
            List<FAQAnnouncementsItem> items = response.body().getItems();
            for (FAQAnnouncementsController.FAQAnnouncementsListener listener : getListeners()) {
                listener.onGetAnnouncementsSuccess(items);
            }
        } else {
            for (FAQAnnouncementsController.FAQAnnouncementsListener listener : getListeners()) {
                listener.onGetAnnouncementsFailure(response.code(), response.message());
            }
        }
    }

    /**
     * Reached when no usable response was produced. The code is reported as 0.
     */
    private void onGetAnnouncementsFailure(Call<FAQAnnouncements> call, Throwable t) {
        for (FAQAnnouncementsController.FAQAnnouncementsListener listener : getListeners()) {
            listener.onGetAnnouncementsFailure(0, t.getMessage());
        }
    }
}
