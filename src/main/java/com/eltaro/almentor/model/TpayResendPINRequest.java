package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * Asks for the PIN of a carrier billing transaction again.
 */
public class TpayResendPINRequest {

    @Expose
    private Long language;
    @Expose
    private String transactionId;

    public void setLanguage(Long language) {
        this.language = language;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
