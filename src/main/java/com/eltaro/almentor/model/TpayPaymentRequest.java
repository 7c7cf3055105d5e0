/*
 * Body of the carrier billing start call. It is set field by field and read only through Gson
 * serialization.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * Carrier billing request. language is 1 for English and 2 for Arabic.
 */
public class TpayPaymentRequest {

    @Expose
    private Long countryId;
    @Expose
    private Long language;
    /**
     * Kept as a String, so the phone number is sent exactly as entered, leading zeros included.
     */
    @Expose
    private String msisdn;
    @Expose
    private String operatorCode;

    public void setCountryId(Long countryId) {
        this.countryId = countryId;
    }

    public void setLanguage(Long language) {
        this.language = language;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }
}
