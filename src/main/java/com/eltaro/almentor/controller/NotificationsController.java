/*
 * Fetches notifications of a given type from the web API and passes the result to every registered
 * listener. Callers register listeners, then call getNotifications; the enqueued Retrofit call
 * answers later through onGetNotificationsResponse or onGetNotificationsFailure. A read-write lock
 * guards the listener list, and each dispatch loops over a copy taken under the read lock, so
 * listeners can register or unregister during a callback without disturbing the loop. Each request
 * sends the authorization value from AuthController.
 */
package com.eltaro.almentor.controller;

import androidx.annotation.NonNull;

import com.eltaro.almentor.App;
import com.eltaro.almentor.model.FAQAnnouncements;
import com.eltaro.almentor.model.FAQAnnouncementsItem;
import com.eltaro.almentor.rest.WebApiInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsController {

    /**
     * Guards notificationsListeners only: writers take the write lock, and dispatch copies the
     * list under the read lock.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private List<NotificationsListener> notificationsListeners;
    @Inject
    WebApiInterface webApiInterface;
    @Inject
    AuthController authController;

    public NotificationsController() {
        // Injection has to come first, because getNotifications dereferences webApiInterface and
        // authController.
        App.component().inject(this);
        notificationsListeners = new ArrayList<>();
    }

    public void registerListener(NotificationsListener listener) {
        Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            // Duplicate registrations are ignored, so each listener is called once per result.
            if (!notificationsListeners.contains(listener)) {
                notificationsListeners.add(listener);
            }
        } finally {
            writeLock.unlock();
        }
    }

    public void unregisterListener(NotificationsListener listener) {
        Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            // Removing a listener that was never registered leaves the list unchanged.
            notificationsListeners.remove(listener);
        } finally {
            writeLock.unlock();
        }
    }

    private ArrayList<NotificationsListener> getListeners() {
        Lock readLock = lock.readLock();
        readLock.lock();
        try {
            // Returns a shallow copy so callbacks run outside the lock. The cast holds because the
            // constructor assigns an ArrayList.
            return (ArrayList<NotificationsListener>) ((ArrayList<NotificationsListener>) notificationsListeners).clone();
        } finally {
            readLock.unlock();
        }
    }

    public void getNotifications(@NonNull String type) {
        String baseUrl = "https://api.elearning.example/api/";
        // type is appended without URL encoding, so it must already be a valid query value. For
        // example, type "x" gives users/notifications?type=x.
        String params = "users/notifications?type=" + type;
        String url = baseUrl + params;
        Call<FAQAnnouncements> call = webApiInterface.getNotifications(url, authController.getAuthorization());
        call.enqueue(new Callback<FAQAnnouncements>() {
            @Override
            public void onResponse(@NonNull Call<FAQAnnouncements> call, @NonNull Response<FAQAnnouncements> response) {
                onGetNotificationsResponse(call, response);
            }

            @Override
            public void onFailure(@NonNull Call<FAQAnnouncements> call, @NonNull Throwable t) {
                onGetNotificationsFailure(call, t);
            }
        });
    }

    private void onGetNotificationsResponse(Call<FAQAnnouncements> call, Response<FAQAnnouncements> response) {
        // A successful status with a null body takes the failure path, which reports the HTTP code
        // and message.
        if (response.isSuccessful() && response.body() != null) {
            List<FAQAnnouncementsItem> items = response.body().getItems();
            for (NotificationsListener listener : getListeners()) {
                listener.onGetNotificationsSuccess(items);
            }
        } else {
            for (NotificationsListener listener : getListeners()) {
                listener.onGetNotificationsFailure(response.code(), response.message());
            }
        }
    }

    private void onGetNotificationsFailure(Call<FAQAnnouncements> call, Throwable t) {
        for (NotificationsListener listener : getListeners()) {
            // Code 0 marks a failure with no HTTP status. The message comes from the throwable and
            // may be null.
            listener.onGetNotificationsFailure(0, t.getMessage());
        }
    }

    /**
     * For each request, listeners get exactly one success or one failure call. errorCode is the
     * HTTP status, or 0 when no response arrived.
     */
    public interface NotificationsListener {

        void onGetNotificationsSuccess(List<FAQAnnouncementsItem> faqAnnouncementsItemList);

        void onGetNotificationsFailure(int errorCode, String errorMessage);
    }
}
