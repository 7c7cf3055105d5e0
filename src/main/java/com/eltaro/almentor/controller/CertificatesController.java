/*
 * Loads a user's certificates over Retrofit and reports them to a single listener. It keeps the
 * last successful list together with the user id it belongs to. getMyCertificates answers from
 * that list when the id matches; otherwise it enqueues a request whose callback stores the result
 * and notifies the listener. setListener must be called first, because every path calls the
 * listener directly.
 */
package com.eltaro.almentor.controller;

import com.eltaro.almentor.App;
import com.eltaro.almentor.model.CertificateItem;
import com.eltaro.almentor.rest.WebApiInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CertificatesController {
    @Inject
    WebApiInterface webApiInterface;

    private CertificatesListener listener;
    private List<CertificateItem> myCertificates;
    private long myCertificatesUserId;

    public CertificatesController() {
        App.component().inject(this);
        // Starts as an empty list tagged with id 0, so a call with userId 0 gets this empty list
        // at once, with no request.
        myCertificates = new ArrayList<>();
        myCertificatesUserId = 0;
    }

    public void setListener(CertificatesListener listener) {
        this.listener = listener;
    }

    public void getMyCertificates(long userId, String userAuthToken) {
        if (myCertificates != null && userId == myCertificatesUserId) {
            listener.onGetCertificatesSuccess(myCertificates);
        } else {
            // Locale.ENGLISH keeps %d in ASCII digits; userId 42 gives the path
            // users/42/certificates.
            String url = "https://api.learning.example/api/" + String.format(Locale.ENGLISH, "users/%d/certificates", userId);
            webApiInterface.getMyCertificates(url, userAuthToken).enqueue(new Callback<List<CertificateItem>>() {
                @Override
                public void onResponse(Call<List<CertificateItem>> call, Response<List<CertificateItem>> response) {
                    // userId is captured here, so the stored list is tagged with the id this
                    // request was made for, even if another call comes in meanwhile.
                    onGetMyCertificatesResponse(response, userId);
                }

                @Override
                public void onFailure(Call<List<CertificateItem>> call, Throwable t) {
                    onGetMyCertificatesFailure(t);
                }
            });
        }
    }

    private void onGetMyCertificatesResponse(Response<List<CertificateItem>> response, long userId) {
        if (response.isSuccessful()) {
            // A null body sets the list to null, which fails the check in getMyCertificates, so
            // the next call requests again.
            myCertificates = response.body();
            myCertificatesUserId = userId;
            listener.onGetCertificatesSuccess(myCertificates);
        } else {
            listener.onGetCertificatesFailure(response.code(), response.message());
        }
    }

    private void onGetMyCertificatesFailure(Throwable t) {
        // Code 0 marks a failure with no HTTP response, keeping it apart from real status codes.
        listener.onGetCertificatesFailure(0, t.getMessage());
    }

    public interface CertificatesListener {
        void onGetCertificatesSuccess(List<CertificateItem> myCertificates);

        void onGetCertificatesFailure(int code, String message);
    }
}
