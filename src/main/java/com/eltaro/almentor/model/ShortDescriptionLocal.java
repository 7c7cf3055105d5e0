/*
 * Holds a short description in Arabic and English, which Gson maps from the upper-case JSON keys
 * ARABIC and ENGLISH.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.SerializedName;

public class ShortDescriptionLocal {

    @SerializedName("ARABIC")
    private String arabic;
    @SerializedName("ENGLISH")
    private String english;

    public String getARABIC() {
        return arabic;
    }

    public void setARABIC(String arIndex) {
        this.arabic = arIndex;
    }

    public String getENGLISH() {
        return english;
    }

    public void setENGLISH(String enIndex) {
        this.english = enIndex;
    }

    /**
     * Picks one language; a missing text comes back null, unlike TitleLocal, which returns an
     * empty string.
     */
    public String getName(boolean isArabic) {
        return isArabic ? getARABIC() : getENGLISH();
    }
}
