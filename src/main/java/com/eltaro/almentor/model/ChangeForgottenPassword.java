package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * Body of the password restore; the token from the restore link stands in for the old password.
 */
public class ChangeForgottenPassword {

    @Expose
    private String newPassword;
    @Expose
    private String token;

    public ChangeForgottenPassword(String newPassword, String token) {
        this.newPassword = newPassword;
        this.token = token;
    }
}
