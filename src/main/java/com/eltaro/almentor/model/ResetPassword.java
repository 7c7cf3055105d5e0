package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * Body of the forgotten-password call: the address the restore link is mailed to.
 */
public class ResetPassword {

    @Expose
    private String email;

    public ResetPassword(String email) {
        this.email = email;
    }
}
