/*
 * Wraps a single license URL string, read by Gson from the JSON key license_url via
 * @SerializedName.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComMicrosoftPlayready {

    @Expose
    @SerializedName("license_url")
    private String licenseUrl;

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }

}
