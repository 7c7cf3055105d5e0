package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * Social provider profile as the backend returns it. Saved to prefs as Gson JSON, and used to
 * fill a RegisterRequestSocial; a null email makes the app ask the user for one.
 */
public class ProfileResponse {

    @Expose
    private String firstName;
    @Expose
    private String lastName;
    @Expose
    private String email;
    @Expose
    private String avatar;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatar() {
        return avatar;
    }
}
