/*
 * Holds the values of the email sign-up form for Gson to serialize. It has setters only, so the
 * caller builds it and only serialization reads it back.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * Body of the email registration call.
 */
public class RegisterRequest {

    @Expose
    private String firstName;
    @Expose
    private String lastName;
    /**
     * fullName is a separate field and is not built from firstName and lastName, so it is sent
     * only as the caller sets it.
     */
    @Expose
    private String fullName;
    @Expose
    private String email;
    @Expose
    private String password;
    @Expose
    private String confirmPassword;
    @Expose
    private String type;
    /**
     * Boxed, so an unset value stays null rather than false.
     */
    @Expose
    private Boolean sendOffers;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSendOffers(Boolean sendOffers) {
        this.sendOffers = sendOffers;
    }
}
