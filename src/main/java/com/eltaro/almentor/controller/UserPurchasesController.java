/*
 * Fetches the purchase history of the user known to AuthController and fans the result out to
 * listeners. getUserPurchases builds the URL from the user id and sends the request with the
 * authorization header. Retrofit later calls onGetUserPurchasesResponse or
 * onGetUserPurchasesFailure. Both paths walk a copy of the listener list taken under the read
 * lock, while registerListener and unregisterListener change the list under the write lock.
 * Failure codes follow one scheme: the HTTP status, -1 for a successful reply with no body, and 0
 * when no response arrived.
 */
package com.eltaro.almentor.controller;

import androidx.annotation.NonNull;

import com.eltaro.almentor.App;
import com.eltaro.almentor.model.PurchaseHistory;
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

/**
 * Loads the signed-in user's purchase history and sends it to every registered listener.
 */
public class UserPurchasesController {
    /**
     * Both fields are written through App.component().inject(this) in the constructor and must be
     * set before getUserPurchases runs.
     */
    @Inject
    WebApiInterface webApiInterface;
    @Inject
    AuthController authController;

    /**
     * Guarded by lock; a listener appears at most once because registerListener checks contains
     * before adding.
     */
    private List<UserPurchasesListener> userPurchasesListeners;

    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    public UserPurchasesController() {
        App.component().inject(this);
        userPurchasesListeners = new ArrayList<>();
    }

    public void registerListener(UserPurchasesListener listener) {
        Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            if (!userPurchasesListeners.contains(listener))
                userPurchasesListeners.add(listener);
        } finally {
            writeLock.unlock();
        }
    }

    public void unregisterListener(UserPurchasesListener listener) {
        Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            // Removing a listener that was never registered leaves the list unchanged.
            userPurchasesListeners.remove(listener);
        } finally {
            writeLock.unlock();
        }
    }

    private ArrayList<UserPurchasesListener> getListeners() {
        Lock readLock = lock.readLock();
        readLock.lock();
        try {
            // A copy, so a listener may unregister from inside its callback.
            return (ArrayList<UserPurchasesListener>) ((ArrayList<UserPurchasesListener>) userPurchasesListeners).clone();
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Nothing is cached: the history changes with every payment, so each call asks the server.
     */
    public void getUserPurchases() {
        // The user id and authorization are read from authController at call time, not stored in
        // this controller.
        String url = "https://papi.coursehub.example/api/" + String.format(Locale.ENGLISH, "users/%d/purchase-history", authController.getUserId());

        webApiInterface.getUserPurchases(url, authController.getAuthorization()).enqueue(new Callback<List<PurchaseHistory>>() {
            @Override
            public void onResponse(@NonNull Call<List<PurchaseHistory>> call, @NonNull Response<List<PurchaseHistory>> response) {
                onGetUserPurchasesResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<List<PurchaseHistory>> call, @NonNull Throwable t) {
                onGetUserPurchasesFailure(t);
            }
        });
    }

    private void onGetUserPurchasesResponse(Response<List<PurchaseHistory>> response) {
        if (response.isSuccessful() && response.body() != null) {
            // Callbacks run on the copied list after the read lock is released, so a listener may
            // register or unregister from inside its callback without blocking.
            for (UserPurchasesListener listener : getListeners()) {
                listener.onGetUserPurchasesSuccess(response.body());
            }
        } else if (response.isSuccessful()) {
            // PurchasesFragment reads the list size at once, so an empty 2xx reply is rejected.
            for (UserPurchasesListener listener : getListeners()) {
                listener.onGetUserPurchasesFailure(-1, response.message());
            }
        } else {
            // Non-2xx replies pass the HTTP status, so a 401 reply reaches listeners as code 401
            // with the reply's status message.
            for (UserPurchasesListener listener : getListeners()) {
                listener.onGetUserPurchasesFailure(response.code(), response.message());
            }
        }
    }

    private void onGetUserPurchasesFailure(Throwable t) {
        for (UserPurchasesListener listener : getListeners()) {
            // Code 0 means no response arrived; the message may be null when the Throwable carries
            // none.
            listener.onGetUserPurchasesFailure(0, t.getMessage());
        }
    }

    public interface UserPurchasesListener {
        void onGetUserPurchasesSuccess(List<PurchaseHistory> purchaseHistoryList);
        void onGetUserPurchasesFailure(int code, String message);
    }
}
