package com.facebook.login;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;

import java.util.Date;

/**
 * Answers for Facebook's login screen in tests. It sits in the SDK's package because the SDK's
 * login request and result types are package-private.
 */
public final class FacebookLoginScreen {

    private FacebookLoginScreen() {
    }

    /** The result that the login screen started by this intent hands back when it grants the token. */
    public static Intent granted(Intent login, String token) {
        Bundle extras = login.getBundleExtra(LoginFragment.REQUEST_KEY);
        extras.setClassLoader(LoginClient.Request.class.getClassLoader());
        LoginClient.Request request = extras.getParcelable(LoginFragment.EXTRA_REQUEST);
        AccessToken granted = new AccessToken(token, request.getApplicationId(), "fb-user", request.getPermissions(),
                null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, new Date(System.currentTimeMillis() + 3600000),
                new Date(), null);
        return new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, granted));
    }
}
