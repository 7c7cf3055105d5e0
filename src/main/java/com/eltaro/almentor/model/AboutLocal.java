/*
 * Holds the Arabic and English forms of a text, read by Gson from the keys ARABIC and ENGLISH.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.SerializedName;

public class AboutLocal {

    @SerializedName("ARABIC")
    private String aRABIC;

    @SerializedName("ENGLISH")
    private String eNGLISH;

    public String getARABIC() {
        return aRABIC;
    }

    public void setARABIC(final String aRABIC) {
        this.aRABIC = aRABIC;
    }

    public String getENGLISH() {
        return eNGLISH;
    }

    public void setENGLISH(final String eNGLISH) {
        this.eNGLISH = eNGLISH;
    }

    /**
     * Returns the Arabic value when isArabic is true, else English; either may be null if its key
     * was absent.
     */
    public String getText(boolean isArabic) {
        return isArabic ? getARABIC() : getENGLISH();
    }

}
