/*
 * Holds two URL strings that Gson maps from the snake_case JSON keys certificate_url and
 * key_request_url into camelCase fields.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComAppleFps10 {

    @Expose
    @SerializedName("certificate_url")
    private String certificateUrl;
    @Expose
    @SerializedName("key_request_url")
    private String keyRequestUrl;

    public String getCertificateUrl() {
        return certificateUrl;
    }

    public void setCertificateUrl(String certificateUrl) {
        this.certificateUrl = certificateUrl;
    }

    public String getKeyRequestUrl() {
        return keyRequestUrl;
    }

    public void setKeyRequestUrl(String keyRequestUrl) {
        this.keyRequestUrl = keyRequestUrl;
    }

}
