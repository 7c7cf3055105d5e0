package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * State of a PayPal order; only "COMPLETED" counts as paid.
 */
public class PayPalOrderResponse {

    @Expose
    private String orderId;
    @Expose
    private String status;

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }
}
