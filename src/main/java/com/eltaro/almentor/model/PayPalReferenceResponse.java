package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * Reference the server makes for a PayPal payment; it goes into the PayPal custom field.
 */
public class PayPalReferenceResponse {

    @Expose
    private String referenceId;

    public String getReferenceId() {
        return referenceId;
    }
}
