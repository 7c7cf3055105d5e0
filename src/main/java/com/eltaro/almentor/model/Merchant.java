package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * PayFort merchant data the server hands out for one card payment; merchantReference names the
 * order.
 */
public class Merchant {

    @Expose
    private String accessCode;
    @Expose
    private String merchantIdentifier;
    @Expose
    private String merchantReference;
    @Expose
    private String language;

    public String getAccessCode() {
        return accessCode;
    }

    public String getMerchantIdentifier() {
        return merchantIdentifier;
    }

    public String getMerchantReference() {
        return merchantReference;
    }

    public String getLanguage() {
        return language;
    }
}
