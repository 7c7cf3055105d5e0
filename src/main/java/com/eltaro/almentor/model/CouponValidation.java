package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Answer to a coupon check: the payment methods the coupon can be used with.
 */
public class CouponValidation {

    @Expose
    private List<PaymentMethod> paymentMethods;

    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }
}
