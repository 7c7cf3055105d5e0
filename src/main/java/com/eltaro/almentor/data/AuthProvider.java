/*
 * Handles the app's sign-in lifecycle against a REST API: it sends login, account activation,
 * social profile, registration, social token and current-user requests through Retrofit, persists
 * the resulting token and user via Repository, and fans each outcome out to every registered
 * AuthListener. login and activateUser share one token callback, and the isActivateAccount flag
 * set just before each request tells that callback whether to store the token and chain getUser. A
 * first-mobile-login flag in a token response triggers a coupon request whose result goes only to
 * the single FirstCouponMobileListener. Most HTTP error paths also sign out of Firebase, Google
 * and Facebook, and logout clears persisted state before relaunching MainActivity.
 */
package com.eltaro.almentor.data;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.eltaro.almentor.App;
import com.eltaro.almentor.MainActivity;
import com.eltaro.almentor.model.ActivateUser;
import com.eltaro.almentor.model.AuthCode;
import com.eltaro.almentor.model.ErrorResponse;
import com.eltaro.almentor.model.Login;
import com.eltaro.almentor.model.ProfileResponse;
import com.eltaro.almentor.model.RegisterRequest;
import com.eltaro.almentor.model.RegisterRequestSocial;
import com.eltaro.almentor.model.RegisterResponse;
import com.eltaro.almentor.model.TokenResponse;
import com.eltaro.almentor.model.User;
import com.eltaro.almentor.rest.WebApiInterface;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.Repository;
import com.payfort.fort.android.sdk.base.FortSdk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Each instance reloads any persisted token on construction. The Retrofit callbacks are fields, so
 * every request of one kind reports through the same callback object.
 */
public class AuthProvider {

    /**
     * Every log line in this class uses this tag at error level.
     */
    private static final String TAG = "zzz AuthProvider";
    /**
     * Only exactly 200 counts as a token success; another 2xx such as 201 passes isSuccessful but
     * takes the failure branch in onGenerateTokenResponse.
     */
    private static final int SUCCESS = 200;

    /**
     * These injected fields are null until App.component().inject(this) runs in the constructor,
     * so nothing may read them before that call.
     */
    @Inject
    WebApiInterface webApiInterface;
    @Inject
    Repository repository;
    @Inject
    Context context;
    @Inject
    ActivityLauncher launcher;

    /**
     * Non-null means the app is logged in; setTokenResponse and clearTokenResponse keep this copy
     * and the persisted one in step.
     */
    private TokenResponse tokenResponse;
    /**
     * Written when a request is sent and read when the shared token callback fires, so it holds
     * the type of whichever of login or activateUser was issued last.
     */
    private boolean isActivateAccount;

    /**
     * Every response handler iterates this list in registration order; registerAuthListener keeps
     * entries unique by equals.
     */
    private List<AuthListener> authListeners;

    /**
     * Only one coupon listener exists at a time; setting a new one replaces the old.
     */
    private FirstCouponMobileListener firstCouponMobileListener;

    /**
     * Each request kind has a success and failure pair; a failure code of 0 means no HTTP response
     * arrived (network or conversion error), otherwise it is the HTTP status.
     */
    public interface AuthListener {
        void onGenerateTokenResponseSuccess();

        void onGenerateTokenResponseFailure(int code, String message);

        void onRegisterSuccess(RegisterResponse registerResponse);

        void onRegisterFailure(int code, String message);

        void onProfileSuccess(ProfileResponse profileResponse);

        void onProfileFailure(int code, String message);

        void onGetUserSuccess(User user);

        void onGetUserFailure(int code, String message);

        void onGetSocialTokenSuccess(String token, String socialType);

        void onGetSocialTokenFailure(int code, String message);
    }

    public interface FirstCouponMobileListener {
        void onGetFirstCouponMobileSuccess(String couponCode);

        void onGetFirstCouponMobileFailure(int code, String message);
    }

    public AuthProvider() {
        // Must come first, because the repository read below depends on the injected field.
        App.component().inject(this);
        authListeners = new ArrayList<>();

        // A local shadows the field; when nothing is saved the field simply stays null and
        // isLoggedIn returns false.
        TokenResponse tokenResponse = repository.getTokenResponse();
        if (tokenResponse != null) {
            this.tokenResponse = tokenResponse;
        }
    }

    public User getSavedUser() {
        return repository.getSavedUser();
    }

    public TokenResponse getTokenResponse() {
        return tokenResponse;
    }

    /**
     * For an access token "abc" this yields "Bearer abc"; it is null when logged out, and is
     * passed as the header for getUser and the coupon request.
     */
    public String getAuthorization() {
        return getTokenResponse() != null ? "Bearer " + getTokenResponse().getAccessToken() : null;
    }

    /**
     * Updates memory and persistence together so a later construction sees the same login state.
     */
    public void setTokenResponse(TokenResponse tokenResponse) {
        this.tokenResponse = tokenResponse;
        repository.saveTokenResponse(this.tokenResponse);
    }

    public void registerAuthListener(AuthListener authListener) {
        // Duplicate registrations are ignored, so a listener is called once per event.
        if (!authListeners.contains(authListener))
            authListeners.add(authListener);
    }

    public void unregisterAuthListener(AuthListener authListener) {
        authListeners.remove(authListener);
    }

    public void setFirstCouponMobileListener(FirstCouponMobileListener firstCouponMobileListener) {
        this.firstCouponMobileListener = firstCouponMobileListener;
    }

    //region Social Login

    public void logoutSocial() {
        // Signs out of all three providers: Firebase, Google and Facebook. Google sign-out needs a
        // client built from sign-in options before it can be called.
        FirebaseAuth.getInstance().signOut();

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestProfile()
                .requestEmail()
                .build();

        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(context, gso);
        googleSignInClient.signOut();

        LoginManager.getInstance().logOut();
    }

    /**
     * Reflects only the app's own token, not any Google or Facebook session.
     */
    public boolean isLoggedIn() {
        return tokenResponse != null;
    }

    /**
     * Types other than "GOOGLE" and "FACEBOOK" return false; a null type throws
     * NullPointerException from the string switch.
     */
    public boolean isLoggedInSocial(String type) {
        Timber.tag(TAG).e("isLoggedInSocial type %s", type);

        boolean isLoggedInSocial = false;

        switch (type) {
            case "GOOGLE":
                GoogleSignInAccount googleActiveAccount = GoogleSignIn.getLastSignedInAccount(context);
                // An expired account is treated as not signed in.
                if (googleActiveAccount != null && !googleActiveAccount.isExpired()) {
                    isLoggedInSocial = true;
                }
                break;

            case "FACEBOOK":
                AccessToken facebookAccessToken = AccessToken.getCurrentAccessToken();
                if (facebookAccessToken != null && !facebookAccessToken.isExpired()) {
                    isLoggedInSocial = true;
                }
                break;
        }
        Timber.tag(TAG).e("isLoggedInSocial %s", isLoggedInSocial);
        return isLoggedInSocial;
    }

    /**
     * Expects an active session for the given type, as isLoggedInSocial checks; it reads that
     * provider's current credential and forwards it to login. Google sends the ID token, Facebook
     * the access token, and an unknown type sends a Login with neither token nor social type set.
     */
    public void logInSocial(String type) {
        Login login = new Login();

        switch (type) {
            case "GOOGLE":
                GoogleSignInAccount googleActiveAccount = GoogleSignIn.getLastSignedInAccount(context);
                login.setAccessToken(googleActiveAccount.getIdToken());
                login.setSocialType("GOOGLE");
                break;

            case "FACEBOOK":
                AccessToken facebookAccessToken = AccessToken.getCurrentAccessToken();
                login.setAccessToken(facebookAccessToken.getToken());
                login.setSocialType("FACEBOOK");
                break;
        }

        login(login);
    }

    //endregion

    //region Login

    public void login(Login login) {
        // Cleared so the shared token callback stores the returned token and fetches the user.
        isActivateAccount = false;
        String url = "https://api.example/api/oauth/token";
        Timber.tag(TAG).e("login url %s", url);

        // The FortSdk device id is sent with every login request.
        String deviceId = FortSdk.getDeviceId(context);
        Timber.tag(TAG).e("login before deviceId %s", deviceId);

        // Known placeholder device ids are replaced with a random one
        if (deviceId.equals("ffffffff-bc1b-000b-0000-000000000000") ||
                deviceId.equals("ffffffff-bc1b-000b-ffff-ffffd69a29be") ||
                deviceId.equals("00000000-18c4-5e99-0000-000000000000")) {
            // nextInt(999901) returns 0 to 999900, so adding 100 gives an id from 100 to 1000000.
            deviceId = String.valueOf(new Random().nextInt(999901) + 100);
            Timber.tag(TAG).e("login after deviceId %s", deviceId);
        }

        Call<TokenResponse> call = webApiInterface.login(url, login, deviceId);
        call.enqueue(generateTokenCallback);
    }

    //endregion

    //region Activate user
    public void activateUser(ActivateUser activateUser) {
        // Set so the token returned by activation is not stored and getUser is not called;
        // listeners are still notified and the coupon check still runs.
        isActivateAccount = true;
        String url = "https://api.example/api/users/activate";
        Timber.tag(TAG).e("activateUser url %s", url);
        Timber.tag(TAG).e("activateUser new Gson().toJson(activateUser) %s", new Gson().toJson(activateUser));

        Call<TokenResponse> call = webApiInterface.activateUser(url, activateUser);
        call.enqueue(generateTokenCallback);
    }

    //endregion

    //region Callbacks

    private Callback<TokenResponse> generateTokenCallback = new Callback<TokenResponse>() {
        // Serves both login and activateUser responses; onFailure receives network and conversion
        // errors.
        @Override
        public void onResponse(@NonNull Call<TokenResponse> call, @NonNull Response<TokenResponse> response) {
            Timber.tag(TAG).e("generateTokenCallback response %s", response);
            onGenerateTokenResponse(call, response);
        }

        @Override
        public void onFailure(@NonNull Call<TokenResponse> call, @NonNull Throwable t) {
            Timber.tag(TAG).e(t, "generateTokenCallback");
            onGenerateTokenFailure(call, t);
        }
    };

    private void onGenerateTokenResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
        // Three outcomes: exactly 200 succeeds, other 2xx codes report the HTTP reason phrase, and
        // non-2xx codes report a message parsed from the error body.
        if (response.isSuccessful()) {
            if (response.code() == SUCCESS) {
                if (!isActivateAccount) {
                    // The token must be stored before getUser, because getAuthorization reads it
                    // to build the header.
                    this.setTokenResponse(response.body());
                    getUser(getAuthorization());
                }

                // getFirstMobileLogin is checked for null before unboxing, so a missing flag
                // simply skips the coupon request.
                if (response.body() != null && response.body().getFirstMobileLogin() != null && response.body().getFirstMobileLogin()) {
                    getFirstCouponMobile();
                }

                // Listeners hear of success right after getUser is enqueued, before the user has
                // arrived; onGetUserSuccess follows later.
                for (AuthListener listener : authListeners) {
                    Timber.tag(TAG).e("onGenerateTokenResponseSuccess");
                    listener.onGenerateTokenResponseSuccess();
                }
            } else {

                for (AuthListener listener : authListeners) {
                    Timber.tag(TAG).e("onGenerateTokenResponseFailure response.message() %s", response.message());
                    listener.onGenerateTokenResponseFailure(response.code(), response.message());
                }
            }
        } else {
            // Stays empty when the error body parses but carries no message.
            String errorMessage = "";
            Gson gson = new GsonBuilder().create();

            try {
                // A null errorBody makes requireNonNull throw NullPointerException, which this
                // catch does not handle; only read and parse errors fall back below.
                ErrorResponse errorResponse = gson.fromJson(Objects.requireNonNull(response.errorBody()).string(), ErrorResponse.class);
                Timber.tag(TAG).e("onGenerateTokenResponseFailure error %s", errorResponse);
                if (errorResponse != null && errorResponse.getMessage() != null) {
                    errorMessage = errorResponse.getMessage();
                }
            } catch (IOException | JsonParseException e) {
                Timber.tag(TAG).e(e, "onGenerateTokenResponseFailure");
                // Falls back to the HTTP reason phrase when the body cannot be read or parsed.
                if (response.message() != null) {
                    errorMessage = response.message();
                }
            }

            // Signs out of every social provider, so isLoggedInSocial reports false after a
            // rejected login or activation.
            logoutSocial();

            for (AuthListener listener : authListeners) {
                Timber.tag(TAG).e("onGenerateTokenResponseFailure errorMessage %s", errorMessage);
                listener.onGenerateTokenResponseFailure(response.code(), errorMessage);
            }
        }
    }

    /**
     * Network-level failure: listeners get code 0 and the throwable's message, and social sessions
     * are cleared as on an HTTP error.
     */
    private void onGenerateTokenFailure(Call<TokenResponse> call, Throwable t) {
        logoutSocial();

        for (AuthListener listener : authListeners) {
            listener.onGenerateTokenResponseFailure(0, t.getMessage());
        }
    }

    //endregion

    //region LoginPhase_1
    public void profile(Login login) {
        // Sends the social Login to fetch the provider profile; the outcome arrives at
        // profileCallback.
        String url = "https://api.example/api/social/user-profile";
        Timber.tag(TAG).e("profile url %s", url);

        Call<ProfileResponse> call = webApiInterface.profile(url, login);
        call.enqueue(profileCallback);
    }

    private Callback<ProfileResponse> profileCallback = new Callback<ProfileResponse>() {
        @Override
        public void onResponse(@NonNull Call<ProfileResponse> call, @NonNull Response<ProfileResponse> response) {
            Timber.tag(TAG).e("profileCallback response %s", response);
            Timber.tag(TAG).e("profileCallback new Gson().toJson(response.body()) %s", new Gson().toJson(response.body()));
            onProfileResponse(call, response);
        }

        @Override
        public void onFailure(@NonNull Call<ProfileResponse> call, @NonNull Throwable t) {
            Timber.tag(TAG).e(t, "profileCallback");
            onProfileFailure(call, t);
        }
    };

    private void onProfileResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
        if (response.isSuccessful()) {
            ProfileResponse profileResponse = response.body();

            // The profile is persisted before listeners run, so they can read it back from the
            // repository.
            repository.saveProfile(profileResponse);

            for (AuthListener listener : authListeners) {
                Timber.tag(TAG).e("onProfileSuccess");
                listener.onProfileSuccess(profileResponse);
            }
        } else {

            String errorMessage = "";
            Gson gson = new GsonBuilder().create();

            try {
                ErrorResponse errorResponse = gson.fromJson(Objects.requireNonNull(response.errorBody()).string(), ErrorResponse.class);
                Timber.tag(TAG).e("onProfileFailure error %s", errorResponse);
                if (errorResponse != null && errorResponse.getMessage() != null) {
                    errorMessage = errorResponse.getMessage();
                }
            } catch (IOException | JsonParseException e) {
                Timber.tag(TAG).e(e, "onProfileFailure");
                if (response.message() != null) {
                    errorMessage = response.message();
                }
            }

            logoutSocial();

            for (AuthListener listener : authListeners) {
                Timber.tag(TAG).e("onProfileFailure errorMessage %s", errorMessage);
                listener.onProfileFailure(response.code(), errorMessage);
            }
        }
    }

    /**
     * Unlike an HTTP error, a network failure here leaves social sessions signed in.
     */
    private void onProfileFailure(Call<ProfileResponse> call, Throwable t) {
        for (AuthListener listener : authListeners) {
            listener.onProfileFailure(0, t.getMessage());
        }
    }
    //endregion

    //region Login Registration
    public void register(RegisterRequest registerRequest) {
        // Creates an account; no token is stored on success, and listeners decide what follows.
        String url = "https://api.example/api/users";
        Timber.tag(TAG).e("url %s", url);

        Call<RegisterResponse> call = webApiInterface.register(url, registerRequest);
        call.enqueue(registerCallback);
    }

    private Callback<RegisterResponse> registerCallback = new Callback<RegisterResponse>() {
        // Shared by register and registerSocial, so listeners cannot tell which request produced a
        // result.
        @Override
        public void onResponse(@NonNull Call<RegisterResponse> call, @NonNull Response<RegisterResponse> response) {
            Timber.tag(TAG).e("registerCallback response %s", response);
            Timber.tag(TAG).e("registerCallback new Gson().toJson(response.body()) %s", new Gson().toJson(response.body()));
            onRegisterResponse(call, response);
        }

        @Override
        public void onFailure(@NonNull Call<RegisterResponse> call, @NonNull Throwable t) {
            Timber.tag(TAG).e(t, "registerCallback");
            onRegisterFailure(call, t);
        }
    };

    private void onRegisterResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
        if (response.isSuccessful()) {
            RegisterResponse registerResponse = response.body();

            for (AuthListener listener : authListeners) {
                Timber.tag(TAG).e("new Gson().toJson(registerResponse) %s", new Gson().toJson(registerResponse));
                listener.onRegisterSuccess(registerResponse);
            }
        } else {
            String errorMessage = "";
            Gson gson = new GsonBuilder().create();

            try {
                ErrorResponse errorResponse = gson.fromJson(Objects.requireNonNull(response.errorBody()).string(), ErrorResponse.class);
                Timber.tag(TAG).e("onRegisterFailure error %s", errorResponse);
                if (errorResponse != null && errorResponse.getMessage() != null) {
                    errorMessage = errorResponse.getMessage();
                }
            } catch (IOException | JsonParseException e) {
                Timber.tag(TAG).e(e, "onRegisterFailure");
                if (response.message() != null) {
                    errorMessage = response.message();
                }
            }

            // An HTTP registration error clears social sessions; the network-failure path below
            // does not.
            logoutSocial();

            for (AuthListener listener : authListeners) {
                Timber.tag(TAG).e("onRegisterFailure errorMessage %s", errorMessage);
                listener.onRegisterFailure(response.code(), errorMessage);
            }
        }
    }

    private void onRegisterFailure(Call<RegisterResponse> call, Throwable t) {
        for (AuthListener listener : authListeners) {
            Timber.tag(TAG).e("code %s", 0);
            Timber.tag(TAG).e("message %s", t.getMessage());
            listener.onRegisterFailure(0, t.getMessage());
        }
    }
    //endregion

    //region Login Registration Social
    public void registerSocial(RegisterRequestSocial registerRequestSocial) {
        // Posts to the same endpoint as register and reports through the same registerCallback.
        String url = "https://api.example/api/users";
        Timber.tag(TAG).e("url %s", url);
        Timber.tag(TAG).e("new Gson().toJson(registerRequestSocial) %s", new Gson().toJson(registerRequestSocial));

        Call<RegisterResponse> call = webApiInterface.registerSocial(url, registerRequestSocial);
        call.enqueue(registerCallback);
    }
    //endregion

    //region Get Social Token
    public void getSocialToken(AuthCode authCode) {
        // The response is untyped; onGetSocialTokenResponse pulls the token out by round-tripping
        // it through JSON.
        String url = "https://api.example/api/oauth/token/social";

        Timber.tag(TAG).e("url %s", url);

        Call<Object> call = webApiInterface.getSocialToken(url, authCode);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                Timber.tag(TAG).e("getSocialTokenCallback response %s", response);
                onGetSocialTokenResponse(call, response, authCode);
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                Timber.tag(TAG).e(t, "getSocialTokenCallback");
                onGetSocialTokenFailure(call, t);
            }
        });
    }

    private void onGetSocialTokenResponse(Call<Object> call, Response<Object> response, AuthCode authCode) {
        // A successful status with an empty body is reported as a failure carrying the HTTP code.
        if (response.isSuccessful() && response.body() != null) {

            String token = "";
            // Gson re-serializes the parsed body, such as a map holding "token", back into a JSON
            // string so JSONObject can read a single field.
            String responseJson = new Gson().toJson(response.body());

            try {
                JSONObject jObjRoot = new JSONObject(responseJson);
                // If "token" is absent, JSONException is caught and success is still reported with
                // an empty token.
                token = jObjRoot.getString("token");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            for (AuthListener listener : authListeners) {
                Timber.tag(TAG).e("authCode.getSocialType() %s", authCode.getSocialType());
                // The social type comes from the request, not the response, and is echoed to
                // listeners.
                listener.onGetSocialTokenSuccess(token, authCode.getSocialType());
            }
        } else {
            for (AuthListener listener : authListeners) {
                Timber.tag(TAG).e("onGetSocialTokenFailure response.message() %s", response.message());
                listener.onGetSocialTokenFailure(response.code(), response.message());
            }
        }
    }

    private void onGetSocialTokenFailure(Call<Object> call, Throwable t) {
        for (AuthListener listener : authListeners) {
            listener.onGetSocialTokenFailure(0, t.getMessage());
        }
    }
    //endregion

    //region Get User
    public void getUser(String authorization) {

        // The fields query limits the user object to the listed properties; a property added to
        // User must also be added here to be filled.
        String url = "https://api.example/api/users/self?fields=" +
                "id," +
                "titleLocal," +
                "firstName," +
                "lastName," +
                "displayNameLocal," +
                "email," +
                "avatar," +
                "profileImage," +
                "presentImage," +
                "type," +
                "status," +
                "country," +
                "selectedTimezone," +
                "aboutLocal," +
                "timezone," +
                "roles," +
                "notificationSetting," +
                "privacySetting," +
                "links," +
                "isFirstLogin," +
                "permanentLink," +
                "workInformation," +
                "numberStudents," +
                "numberCourses," +
                "numberTalks," +
                "numberReviews," +
                "availableTypes," +
                "isPartner," +
                "familyMember," +
                "corporateUser," +
                "mentorInformation";

        // On the login path the header comes from the token just stored.
        Call<User> call = webApiInterface.getUser(url, authorization);
        call.enqueue(userCallback);
    }

    private Callback<User> userCallback = new Callback<User>() {
        @Override
        public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
            Timber.tag(TAG).e("userCallback response %s", response);
            Timber.tag(TAG).e("userCallback new Gson().toJson(response.body()) %s", new Gson().toJson(response.body()));
            onUserResponse(call, response);
        }

        @Override
        public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
            Timber.tag(TAG).e(t, "userCallback");
            onUserFailure(call, t);
        }
    };

    private void onUserResponse(Call<User> call, Response<User> response) {
        if (response.isSuccessful()) {
            User user = response.body();
            // The user is persisted before listeners run, so getSavedUser returns it inside their
            // callbacks.
            repository.saveUser(user);

            for (AuthListener listener : authListeners) {
                listener.onGetUserSuccess(user);
            }
        } else {
            for (AuthListener listener : authListeners) {
                listener.onGetUserFailure(response.code(), response.message());
            }
        }
    }

    private void onUserFailure(Call<User> call, Throwable t) {
        for (AuthListener listener : authListeners) {
            listener.onGetUserFailure(0, t.getMessage());
        }
    }

    //endregion

    //region Logout

    public void logout() {
        // Clears the token and saved user, signs out of the social providers, then starts
        // MainActivity. NEW_TASK is passed because the injected Context need not be an Activity,
        // and CLEAR_TOP drops activities above an existing MainActivity.
        clearTokenResponse();
        clearUser();
        logoutSocial();
        launcher.launch(context, MainActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private void clearTokenResponse() {
        // Clearing the field makes isLoggedIn and getAuthorization report logged out immediately.
        tokenResponse = null;
        repository.removeTokenResponse();
    }

    private void clearUser() {
        repository.removeSavedUser();
    }

    //endregion

    //region First Coupon

    private void getFirstCouponMobile() {
        // Uses the current token; after a login it is the new one, after an activation it is
        // whatever token was already held.
        Call<Object> call = webApiInterface.getFirstCouponMobile("https://api.example/api/coupons/code/mobile", getAuthorization());
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                Timber.tag(TAG).e("getFirstCouponMobile: response %s", response);
                Timber.tag(TAG).e("getFirstCouponMobile: response.body() %s", response.body());

                // The body's string form must contain "couponCode" before parsing; otherwise the
                // HTTP code and reason phrase go to the failure callback.
                if (response.isSuccessful() && response.body() != null && response.body().toString().contains("couponCode")) {
                    try {
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        String couponCode = jsonObject.getString("couponCode");
                        // Requires setFirstCouponMobileListener to have been called first; every
                        // outcome of this request goes only to that listener.
                        firstCouponMobileListener.onGetFirstCouponMobileSuccess(couponCode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Timber.tag(TAG).e(e, "getFirstCouponMobile:");
                        firstCouponMobileListener.onGetFirstCouponMobileFailure(response.code(), e.getMessage());
                    }
                } else {
                    firstCouponMobileListener.onGetFirstCouponMobileFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                Timber.tag(TAG).e(t, "getFirstCouponMobile:");
                // A network failure reports code 0 with the throwable's message.
                firstCouponMobileListener.onGetFirstCouponMobileFailure(0, t.getMessage());
            }
        });
    }

    //endregion
}
