/*
 * Gson body of a Fawry charge. The caller sets the email and mobile, and Gson by default leaves
 * out whichever stays null.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * Customer contact sent with a Fawry payment.
 */
public class FawryChargeRequest {

    @Expose
    private String customerEmail;
    @Expose
    private String customerMobile;

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }
}
