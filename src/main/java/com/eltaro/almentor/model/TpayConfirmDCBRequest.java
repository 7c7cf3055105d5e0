package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * Confirms a carrier billing transaction with the PIN the user received.
 */
public class TpayConfirmDCBRequest {

    @Expose
    private String pinCode;
    @Expose
    private String transactionId;

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
