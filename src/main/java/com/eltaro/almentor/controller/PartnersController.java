/*
 * Loads partners from the web API and reports three kinds of results to registered listeners: the
 * partner list, one partner's details by id, and a partner id looked up from a permanent link.
 * Each public method builds a URL and enqueues a Retrofit call. The matching private response or
 * failure method then notifies a copy of the listener list taken under a read lock. Once a
 * successful response with items has been stored, later getPartners calls answer from that stored
 * list without a request. Every registered listener receives every result, whichever caller
 * started the request.
 */
package com.eltaro.almentor.controller;

import androidx.annotation.NonNull;

import com.eltaro.almentor.App;
import com.eltaro.almentor.model.PartnerItem;
import com.eltaro.almentor.model.Partners;
import com.eltaro.almentor.rest.WebApiInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PartnersController {

    /**
     * Guards partnersListeners only. The partners field and the callbacks are not covered by it.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    @Inject
    WebApiInterface webApiInterface;

    private List<PartnersListener> partnersListeners;
    /**
     * Holds the list for getPartners. It is overwritten by every successful list response, even
     * one with a null body.
     */
    private Partners partners;
    /**
     * One callback object serves every list request. It holds no per-request state, so concurrent
     * requests can share it.
     */
    private Callback<Partners> getPartnersCallback = new Callback<Partners>() {

        @Override
        public void onResponse(@NonNull Call<Partners> call, @NonNull Response<Partners> response) {
            onGetPartnersResponse(call, response);
        }

        @Override
        public void onFailure(@NonNull Call<Partners> call, @NonNull Throwable t) {
            onGetPartnersFailure(call, t);
        }
    };

    /**
     * Shared in the same way for every single-partner request.
     */
    private Callback<PartnerItem> getPartnerItemCallback = new Callback<PartnerItem>() {
        @Override
        public void onResponse(@NonNull Call<PartnerItem> call, @NonNull Response<PartnerItem> response) {
            onGetPartnerItemResponse(call, response);
        }

        @Override
        public void onFailure(@NonNull Call<PartnerItem> call, @NonNull Throwable t) {
            onGetPartnerItemFailure(call, t);
        }
    };

    public PartnersController() {
        // Injection must run before any request method uses webApiInterface.
        App.component().inject(this);
        partnersListeners = new ArrayList<>();

    }

    public void registerListener(PartnersListener listener) {
        Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            // Duplicates are skipped, so each listener gets one callback per result.
            if (!partnersListeners.contains(listener)) {
                partnersListeners.add(listener);
            }
        } finally {
            writeLock.unlock();
        }
    }

    public void unregisterListener(PartnersListener listener) {
        Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            partnersListeners.remove(listener);
        } finally {
            writeLock.unlock();
        }
    }

    private ArrayList<PartnersListener> getListeners() {
        Lock readLock = lock.readLock();
        readLock.lock();
        try {
            // A shallow copy lets listeners unregister themselves during dispatch without a
            // ConcurrentModificationException. The cast relies on the ArrayList the constructor
            // assigns.
            return (ArrayList<PartnersListener>) ((ArrayList<PartnersListener>) partnersListeners).clone();
        } finally {
            readLock.unlock();
        }
    }

    // getPartners

    public void getPartners() {
        // A stored list is reused only when both it and its items are non-null; otherwise a new
        // request is made. On reuse, listeners are called on the calling thread before getPartners
        // returns.
        if (partners != null && partners.getItems() != null) {
            for (PartnersListener listener : getListeners()) {
                listener.onGetPartnersSuccess(partners);
            }
        } else {
            // Asks for one page of at most 100 partners, sorted by priority ascending. No later
            // page is requested.
            Call<Partners> call = webApiInterface.getPartnersChart("https://api.elearning.example/api/users/type/MENTOR?fields=displayNameLocal,profileImage,numberCourses,numberTalks,numberViews,aboutLocal,workInformation&isPartner=true&size=100&sort=priority,asc");
            call.enqueue(getPartnersCallback);
        }
    }

    private void onGetPartnersResponse(Call<Partners> call, Response<Partners> response) {
        if (response.isSuccessful()) {
            // Any successful status is stored and passed on, even when the body is null. A null
            // stored here makes the next getPartners call request again.
            partners = response.body();
            for (PartnersListener listener : getListeners()) {
                listener.onGetPartnersSuccess(partners);
            }
        } else {
            for (PartnersListener listener : getListeners()) {
                listener.onGetPartnersFailure(response.code(), response.message());
            }
        }
    }

    private void onGetPartnersFailure(Call<Partners> call, Throwable t) {
        for (PartnersListener listener : getListeners()) {
            // Code 0 marks a failure with no HTTP status, and the message may be null.
            listener.onGetPartnersFailure(0, t.getMessage());
        }
    }

    // getPartnerItem

    public void getPartnerItem(Long partnerID) {
        String baseUrl = "https://api.elearning.example/api/";
        // Locale.ENGLISH keeps %d in ASCII digits whatever the device locale, so id 42 gives
        // users/42?fields=…. A null partnerID formats as the text null.
        String params = String.format(Locale.ENGLISH, "users/%d?fields=displayNameLocal,profileImage,numberCourses,numberTalks,numberViews,aboutLocal,workInformation", partnerID);
        String url = baseUrl + params;
        Call<PartnerItem> call = webApiInterface.getPartnerItem(url);
        call.enqueue(getPartnerItemCallback);
    }

    private void onGetPartnerItemResponse(Call<PartnerItem> call, Response<PartnerItem> response) {
        if (response.isSuccessful()) {
            // Single partners are not stored, so each call makes a request. A null body reaches
            // listeners as null.
            PartnerItem partnerItem = response.body();
            for (PartnersListener listener : getListeners()) {
                listener.onGetPartnerItemSuccess(partnerItem);
            }
        } else {
            for (PartnersListener listener : getListeners()) {
                listener.onGetPartnerItemFailure(response.code(), response.message());
            }
        }
    }

    private void onGetPartnerItemFailure(Call<PartnerItem> call, Throwable t) {
        for (PartnersListener listener : getListeners()) {
            listener.onGetPartnerItemFailure(0, t.getMessage());
        }
    }

    // getPartnerId

    public void getPartnerId(String permanentLink) {
        String baseUrl = "https://api.elearning.example/api/";
        // permanentLink is inserted unencoded, so it must already be a valid path segment.
        String params = String.format("permanent-links/USER/%s/id", permanentLink);
        String url = baseUrl + params;
        // The body is typed Object, and onGetPartnerIdResponse parses it itself.
        Call<Object> call = webApiInterface.getId(url);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                onGetPartnerIdResponse(call, response);
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                onGetPartnerIdFailure(call, t);
            }
        });
    }

    private void onGetPartnerIdResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful() && response.body() != null) {
            // Depends on the body's toString giving JSON text that JSONObject can parse.
            String jsonData = response.body().toString();
            // If the body has no numeric "result", parsing fails and listeners get a failure.
            long partnerID = 0;
            try {
                JSONObject jObject = new JSONObject(jsonData);
                // getLong also accepts a numeric string or a decimal number, so a value of 42.0
                // becomes 42.
                partnerID = jObject.getLong("result");
            } catch (JSONException e) {
                e.printStackTrace();
                for (PartnersListener listener : getListeners()) {
                    listener.onGetPartnerIdFailure(0, e.getMessage());
                }
                // Returning here keeps a success call from following the failure call.
                return;
            }
            for (PartnersListener listener : getListeners()) {
                listener.onGetPartnerIdSuccess(partnerID);
            }
        } else {
            for (PartnersListener listener : getListeners()) {
                listener.onGetPartnerIdFailure(response.code(), response.message());
            }
        }
    }

    private void onGetPartnerIdFailure(Call<Object> call, Throwable t) {
        for (PartnersListener listener : getListeners()) {
            listener.onGetPartnerIdFailure(0, t.getMessage());
        }
    }

    /**
     * Each of the three results has a success and failure pair. errorCode is the HTTP status, or 0
     * for a transport or parse failure.
     */
    public interface PartnersListener {

        // getPartners
        void onGetPartnersSuccess(Partners partners);

        void onGetPartnersFailure(int errorCode, String errorMessage);

        // getPartnerItem
        void onGetPartnerItemSuccess(PartnerItem partnerItem);

        void onGetPartnerItemFailure(int errorCode, String errorMessage);

        // getPartnerId
        void onGetPartnerIdSuccess(long partnerId);

        void onGetPartnerIdFailure(int errorCode, String errorMessage);
    }

}
