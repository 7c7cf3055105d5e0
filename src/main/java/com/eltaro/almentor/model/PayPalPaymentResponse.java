package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * Server order id for a PayPal payment id.
 */
public class PayPalPaymentResponse {

    @Expose
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
