/*
 * Holds a display name in Arabic and English from the JSON keys ARABIC and ENGLISH. Both getters
 * turn a missing value into an empty string, so getName never returns null.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.SerializedName;

public class DisplayNameLocal {

    @SerializedName("ARABIC")
    private String aRABIC;
    @SerializedName("ENGLISH")
    private String eNGLISH;

    public String getARABIC() {
        return aRABIC == null ? "" : aRABIC;
    }

    public void setARABIC(String aRABIC) {
        this.aRABIC = aRABIC;
    }

    public String getENGLISH() {
        return eNGLISH == null ? "" : eNGLISH;
    }

    public void setENGLISH(String eNGLISH) {
        this.eNGLISH = eNGLISH;
    }

    public String getName(boolean isArabic) {
        return isArabic ? getARABIC() : getENGLISH();
    }

}
