package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * Body of the signed-in password change; the current password proves it is the user.
 */
public class ChangePassword {

    @Expose
    private String currentPassword;
    @Expose
    private String newPassword;

    public ChangePassword(String currentPassword, String newPassword) {
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
    }
}
