package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * A pending Fawry order. expirationTime is epoch milliseconds and both reference numbers are
 * digits only, as the app parses them as longs.
 */
public class FawryResponse {

    @Expose
    private Integer priceInEGP;
    @Expose
    private String expirationTime;
    @Expose
    private String referenceNumber;
    @Expose
    private String merchantRefNumber;

    public Integer getPriceInEGP() {
        return priceInEGP;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getMerchantRefNumber() {
        return merchantRefNumber;
    }
}
