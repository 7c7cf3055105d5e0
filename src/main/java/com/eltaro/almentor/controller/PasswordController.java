/*
 * Sends three password requests to the web API: changing the signed-in user's password, asking for
 * a reset by email, and setting a new password after a reset. Each call is enqueued with Retrofit,
 * and its outcome goes to the single listener set through setListener. A response counts as
 * success only for status 200. Other responses and transport failures reach the failure callback
 * with a failureType. A successful forgotten-password change also stores the returned token in
 * AuthController before the listener is told.
 */
package com.eltaro.almentor.controller;

import com.eltaro.almentor.App;
import com.eltaro.almentor.model.ChangeForgottenPassword;
import com.eltaro.almentor.model.ChangePassword;
import com.eltaro.almentor.model.ResetPassword;
import com.eltaro.almentor.model.TokenResponse;
import com.eltaro.almentor.rest.WebApiInterface;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordController {

    /**
     * failureType values: FAILURE_HTTP_STATUS means the server answered with a status other than 200.
     * FAILURE_NO_RESPONSE means no response arrived, and errorCode is then 0.
     */
    public static final int FAILURE_HTTP_STATUS = -1;
    public static final int FAILURE_NO_RESPONSE = 1;
    private static final int SUCCESS = 200;
    @Inject
    WebApiInterface webApiInterface;
    @Inject
    AuthController authController;
    /**
     * Only one listener is held, and setListener replaces it. Callbacks read this field when the
     * response arrives, not when the request was made.
     */
    private PasswordListener listener;

    public PasswordController() {
        // Injection runs first so that webApiInterface and authController are ready for the
        // request methods.
        App.component().inject(this);
    }

    public void setListener(PasswordListener listener) {
        this.listener = listener;
    }

    public void changePassword(ChangePassword changePassword) {
        String url = "https://api.elearning.example/api/users/password/change";
        // Sends the signed-in user's authorization. The two restore requests send none.
        Call<Object> call = webApiInterface.changePassword(url, authController.getAuthorization(), changePassword);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NotNull Call<Object> call, @NotNull Response<Object> response) {
                // Only exactly 200 counts as success. Other 2xx codes, such as 204, are reported
                // as FAILURE_HTTP_STATUS.
                if (response.code() == SUCCESS) {
                    // A listener must be set by the time the response arrives, because it is
                    // called without a null check.
                    listener.onChangePasswordSuccess();
                } else {
                    listener.onChangePasswordFailure(response.code(), response.message(), FAILURE_HTTP_STATUS);
                }
            }

            @Override
            public void onFailure(@NotNull Call<Object> call, @NotNull Throwable t) {
                // errorCode is 0 because no HTTP status exists, and the message may be null.
                listener.onChangePasswordFailure(0, t.getMessage(), FAILURE_NO_RESPONSE);
            }
        });
    }

    public void resetPassword(ResetPassword resetPassword) {
        String url = "https://api.elearning.example/api/users/password/restore/email";
        // No authorization is sent, since this request is for a user who cannot sign in.
        Call<Object> call = webApiInterface.resetPassword(url, resetPassword);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NotNull Call<Object> call, @NotNull Response<Object> response) {
                // Uses the same exact-200 rule as changePassword.
                if (response.code() == SUCCESS) {
                    listener.onResetPasswordSuccess();
                } else {
                    listener.onResetPasswordFailure(response.code(), response.message(), FAILURE_HTTP_STATUS);
                }
            }

            @Override
            public void onFailure(@NotNull Call<Object> call, @NotNull Throwable t) {
                listener.onResetPasswordFailure(0, t.getMessage(), FAILURE_NO_RESPONSE);
            }
        });
    }

    public void changeForgottenPassword(ChangeForgottenPassword changeForgottenPassword) {
        String url = "https://api.elearning.example/api/users/password/restore";
        Call<TokenResponse> call = webApiInterface.changeForgottenPassword(url, changeForgottenPassword);
        call.enqueue(new Callback<TokenResponse>() {
            @Override
            public void onResponse(@NotNull Call<TokenResponse> call, @NotNull Response<TokenResponse> response) {
                if (response.code() == SUCCESS) {
                    // The token is stored before the listener is notified, so the listener sees
                    // AuthController already updated. A null body at 200 is passed to
                    // setTokenResponse unchanged.
                    authController.setTokenResponse(response.body());
                    listener.onChangeForgottenPasswordSuccess();
                } else {
                    listener.onChangeForgottenPasswordFailure(response.code(), response.message(), FAILURE_HTTP_STATUS);
                }
            }

            @Override
            public void onFailure(@NotNull Call<TokenResponse> call, @NotNull Throwable t) {
                listener.onChangeForgottenPasswordFailure(0, t.getMessage(), FAILURE_NO_RESPONSE);
            }
        });
    }

    /**
     * Retrofit delivers either onResponse or onFailure once per call, so each request ends in
     * exactly one success or one failure callback.
     */
    public interface PasswordListener {

        void onChangePasswordSuccess();

        void onChangePasswordFailure(int errorCode, String errorMessage, int failureType);

        void onResetPasswordSuccess();

        void onResetPasswordFailure(int errorCode, String errorMessage, int failureType);

        void onChangeForgottenPasswordSuccess();

        void onChangeForgottenPasswordFailure(int errorCode, String errorMessage, int failureType);
    }

}
