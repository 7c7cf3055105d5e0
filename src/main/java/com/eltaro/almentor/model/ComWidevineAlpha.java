/*
 * Holds one license URL that Gson reads from the JSON key license_url; the getter returns it
 * unchanged, so it is null when the key is absent.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComWidevineAlpha {

    @SerializedName("license_url")
    @Expose
    private String licenseUrl;

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }

}
