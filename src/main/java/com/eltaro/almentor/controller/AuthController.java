/*
 * Sits between the UI and AuthProvider: request methods pass straight through to the provider, and
 * the provider's callbacks are relayed to every registered AuthControllerListener. The constructor
 * first injects its fields through App.component(), then builds the listener list, then registers
 * itself with authProvider for both auth and first-coupon callbacks. A read/write lock guards the
 * listener list. Registering and unregistering take the write lock. Each dispatch copies the list
 * under the read lock and loops over the copy with no lock held, so a listener may unregister
 * itself from inside a callback. First-coupon results bypass the list and go to one listener set
 * separately.
 */
package com.eltaro.almentor.controller;

import com.eltaro.almentor.App;
import com.eltaro.almentor.data.AuthProvider;
import com.eltaro.almentor.model.ActivateUser;
import com.eltaro.almentor.model.AuthCode;
import com.eltaro.almentor.model.Login;
import com.eltaro.almentor.model.ProfileResponse;
import com.eltaro.almentor.model.RegisterRequest;
import com.eltaro.almentor.model.RegisterRequestSocial;
import com.eltaro.almentor.model.RegisterResponse;
import com.eltaro.almentor.model.TokenResponse;
import com.eltaro.almentor.model.User;
import com.eltaro.almentor.util.LanguageSwitcher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.inject.Inject;

public class AuthController implements AuthProvider.AuthListener, AuthProvider.FirstCouponMobileListener {
    /**
     * Guards only authControllerListeners; firstCouponMobileListener and isArabic are read and
     * written without it.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    @Inject
    LanguageSwitcher languageSwitcher;
    /**
     * Captured once in the constructor, so getUserName keeps the language that was active when
     * this controller was built.
     */
    private boolean isArabic;

    @Inject
    AuthProvider authProvider;

    /**
     * Must stay an ArrayList, because getListeners casts it to ArrayList in order to clone it.
     */
    private List<AuthControllerListener> authControllerListeners;

    public void registerAuthControllerListener(AuthControllerListener authControllerListener) {
        Lock lock = this.lock.writeLock();
        lock.lock();
        try {
            // contains() uses equals, so registering the same listener twice keeps one entry and
            // it gets each callback once.
            if (!authControllerListeners.contains(authControllerListener)) {
                authControllerListeners.add(authControllerListener);
            }
        } finally {
            lock.unlock();
        }
    }

    public void unregisterAuthControllerListener(AuthControllerListener authControllerListener) {
        Lock lock = this.lock.writeLock();
        lock.lock();
        try {
            // Removing a listener that was never registered leaves the list unchanged.
            authControllerListeners.remove(authControllerListener);
        } finally {
            lock.unlock();
        }
    }

    private ArrayList<AuthControllerListener> getListeners() {
        Lock lock = this.lock.readLock();
        lock.lock();
        try {
            // A shallow copy: the listener objects are shared and only the list is new. A listener
            // added while a dispatch is looping over an older copy misses that event and gets the
            // next one.
            return (ArrayList<AuthControllerListener>) ((ArrayList<AuthControllerListener>) this.authControllerListeners).clone();
        } finally {
            lock.unlock();
        }
    }


    public AuthController() {
        // Must come first, because authProvider and languageSwitcher are null until this injection
        // sets them.
        App.component().inject(this);
        // Created before registering with authProvider, so any callback from that point finds a
        // list to copy.
        authControllerListeners = new ArrayList<>();
        authProvider.registerAuthListener(this);
        authProvider.setFirstCouponMobileListener(this);
        isArabic = languageSwitcher.isArabic();
    }

    private FirstCouponMobileListener firstCouponMobileListener;

    /**
     * Holds one listener only; a second call replaces the first one.
     */
    public void setFirstCouponMobileListener(FirstCouponMobileListener firstCouponMobileListener) {
        this.firstCouponMobileListener = firstCouponMobileListener;
    }

    @Override
    public void onGenerateTokenResponseSuccess() {
        for (AuthControllerListener authControllerListener: getListeners()) {
            authControllerListener.onGenerateTokenResponseSuccess();
        }
    }

    @Override
    public void onGenerateTokenResponseFailure(int code, String message) {
        for (AuthControllerListener authControllerListener: getListeners()) {
            authControllerListener.onGenerateTokenResponseFailure(code, message);
        }
    }

    @Override
    public void onProfileSuccess(ProfileResponse profileResponse) {
        for (AuthControllerListener authControllerListener: getListeners()) {
            authControllerListener.onProfileSuccess(profileResponse);
        }
    }

    @Override
    public void onProfileFailure(int code, String message) {
        for (AuthControllerListener authControllerListener: getListeners()) {
            authControllerListener.onProfileFailure(code, message);
        }
    }

    @Override
    public void onRegisterFailure(int code, String message) {
        for (AuthControllerListener authControllerListener: getListeners()) {
            authControllerListener.onRegisterFailure(code, message);
        }
    }

    /**
     * The RegisterResponse is dropped here, and listeners learn only that registration succeeded.
     */
    @Override
    public void onRegisterSuccess(RegisterResponse registerResponse) {
        for (AuthControllerListener authControllerListener: getListeners()) {
            authControllerListener.onRegisterSuccess();
        }
    }

    @Override
    public void onGetUserSuccess(User user) {
        for (AuthControllerListener authControllerListener: getListeners()) {
            authControllerListener.onGetUserSuccess(user);
        }
    }

    @Override
    public void onGetUserFailure(int code, String message) {
        for (AuthControllerListener authControllerListener: getListeners()) {
            authControllerListener.onGetUserFailure(code, message);
        }
    }

    @Override
    public void onGetSocialTokenSuccess(String token, String socialType) {
        for (AuthControllerListener authControllerListener: getListeners()) {
            authControllerListener.onGetSocialTokenSuccess(token, socialType);
        }
    }

    @Override
    public void onGetSocialTokenFailure(int code, String message) {
        for (AuthControllerListener authControllerListener: getListeners()) {
            authControllerListener.onGetSocialTokenFailure(code, message);
        }
    }

    /**
     * Requires setFirstCouponMobileListener to have been called; with no listener set, this line
     * throws NullPointerException.
     */
    @Override
    public void onGetFirstCouponMobileSuccess(String coupon) {
        firstCouponMobileListener.onGetFirstCouponMobileSuccess(coupon);
    }

    @Override
    public void onGetFirstCouponMobileFailure(int code, String message) {
        firstCouponMobileListener.onGetFirstCouponMobileFailure(code, message);
    }




    /**
     * Implemented by callers that register through registerAuthControllerListener; every method
     * mirrors one AuthProvider callback, apart from onRegisterSuccess, which takes no argument.
     */
    public interface AuthControllerListener {



        void onGenerateTokenResponseSuccess();


        void onGenerateTokenResponseFailure(int code, String message);



        void onProfileSuccess(ProfileResponse profileResponse);

        void onProfileFailure(int code, String message);



        void onRegisterFailure(int code, String message);

        void onRegisterSuccess();



        void onGetUserSuccess(User user);

        void onGetUserFailure(int code, String message);



        void onGetSocialTokenSuccess(String token, String socialType);

        void onGetSocialTokenFailure(int code, String message);



    }

    /**
     * Separate from AuthControllerListener because coupon results go to one listener instead of
     * the whole list.
     */
    public interface FirstCouponMobileListener {

        void onGetFirstCouponMobileSuccess(String coupon);

        void onGetFirstCouponMobileFailure(int code, String message);
    }

    /**
     * From here on the request methods just call authProvider, with no locking, checks or caching
     * of their own.
     */
    public void loginSocial(String type) {
        authProvider.logInSocial(type);
    }

    public void login(Login login) {
        authProvider.login(login);
    }

    public void activateUser(ActivateUser activateUser) {
        authProvider.activateUser(activateUser);
    }

    public void logout() {
        authProvider.logout();
    }

    public boolean isLoggedInSocial(String type) {
        return authProvider.isLoggedInSocial(type);
    }

    public boolean isLoggedIn() {
        return authProvider.isLoggedIn();
    }

    public void profile(Login login) {
        authProvider.profile(login);
    }

    public void register(RegisterRequest registerRequest) {
        authProvider.register(registerRequest);
    }

    public String getAuthorization() {
        return authProvider.getAuthorization();
    }

    public void getUser() {
        // Sends the current authorization string from getAuthorization, so a null value from the
        // provider is passed on as is.
        authProvider.getUser(getAuthorization());
    }

    public User getSavedUser() {
        return authProvider.getSavedUser();
    }

    public String getUserName() {
        if (authProvider.getSavedUser() == null) return null;
        // Fetches the saved user a second time after the null check, then picks the display name
        // using the cached isArabic flag.
        return authProvider.getSavedUser().getDisplayNameLocal().getName(isArabic);
    }

    /**
     * With no saved user, this starts a getUser request and returns 0L instead of null. A caller
     * gets 0 now, and the real id only on a later call, if the provider has stored the fetched
     * user by then.
     */
    public Long getUserId() {
        if (authProvider.getSavedUser() == null) {
            getUser();
            return 0L;
        }
        return authProvider.getSavedUser().getId();
    }

    public String getUserEmail() {
        if (authProvider.getSavedUser() == null) return null;
        return authProvider.getSavedUser().getEmail();
    }

    public String getUserAvatar() {
        if (authProvider.getSavedUser() == null) return null;
        return authProvider.getSavedUser().getAvatar();
    }

    public String getRefreshToken() {
        // Null when the provider holds no token response, and in that case this method also
        // returns null.
        TokenResponse tokenResponse = authProvider.getTokenResponse();
        if (tokenResponse == null) return null;
        return tokenResponse.getRefreshToken();
    }

    public void setTokenResponse(TokenResponse tokenResponse) {
        authProvider.setTokenResponse(tokenResponse);
    }

    public void registerSocial(RegisterRequestSocial registerRequestSocial) {
        authProvider.registerSocial(registerRequestSocial);
    }

    public void getSocialToken(AuthCode authCode) {
        authProvider.getSocialToken(authCode);
    }

}
