/*
 * Collects the provider profile and token for the social sign-up request. Like RegisterRequest it
 * has setters only, so its values reach the server only through Gson serialization.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * Body of the social registration call, filled from the provider profile. The password is
 * generated, since the user signs in through the provider.
 */
public class RegisterRequestSocial {

    @Expose
    private String firstName;
    @Expose
    private String lastName;
    @Expose
    private String fullName;
    /**
     * ProfileResponse can have a null email, so this stays null until the address the user typed
     * is set.
     */
    @Expose
    private String email;
    /**
     * The profile holds no token, so accessToken is set apart from the profile fields.
     */
    @Expose
    private String accessToken;
    @Expose
    private String avatar;
    @Expose
    private String socialType;
    @Expose
    private String password;
    /**
     * Nothing here ties confirmPassword to password; each is sent exactly as its own setter left
     * it.
     */
    @Expose
    private String confirmPassword;
    @Expose
    private String type;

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

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSocialType(String socialType) {
        this.socialType = socialType;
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
}
