package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Session tokens. Login, activation and password restore answer in camelCase, while the refresh
 * call is answered in snake_case, so both spellings are accepted. The object is stored in prefs
 * as Gson JSON under the camelCase keys.
 */
public class TokenResponse {

    @SerializedName(value = "accessToken", alternate = {"access_token"})
    @Expose
    private String accessToken;
    @SerializedName(value = "refreshToken", alternate = {"refresh_token"})
    @Expose
    private String refreshToken;
    @SerializedName(value = "tokenType", alternate = {"token_type"})
    @Expose
    private String tokenType;
    @Expose
    private String scope;
    @SerializedName(value = "expiresIn", alternate = {"expires_in"})
    @Expose
    private Long expiresIn;
    /**
     * True on the first login from the mobile app, which then fetches the welcome coupon.
     */
    @Expose
    private Boolean firstMobileLogin;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setExpiresIn(Long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public Boolean getFirstMobileLogin() {
        return firstMobileLogin;
    }
}
