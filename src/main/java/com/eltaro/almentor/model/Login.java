package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * Body of the token call. Password login sets username and password; social login sets the
 * provider token and socialType ("GOOGLE" or "FACEBOOK") instead. Gson leaves unset fields out.
 */
public class Login {

    @Expose
    private String username;
    @Expose
    private String password;
    @Expose
    private String accessToken;
    @Expose
    private String socialType;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setSocialType(String socialType) {
        this.socialType = socialType;
    }
}
