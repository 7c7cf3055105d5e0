package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * A payment method a coupon allows, e.g. "PAYPAL", "CREDIT_CARD" or "FAWRY".
 */
public class PaymentMethod {

    @Expose
    private String paymentMethod;

    public String getPaymentMethod() {
        return paymentMethod;
    }
}
