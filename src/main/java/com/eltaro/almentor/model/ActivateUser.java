package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * Body of the activation call: the token taken from the email-confirmation link.
 */
public class ActivateUser {

    @Expose
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
