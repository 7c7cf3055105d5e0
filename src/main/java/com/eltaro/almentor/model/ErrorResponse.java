package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * Error body of the auth calls; only the message is shown to the user.
 */
public class ErrorResponse {

    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
