/*
 * Holds a long description in two languages, filled by Gson from the "ARABIC" and "ENGLISH" keys.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.SerializedName;

public class LongDescriptionLocal {

    @SerializedName("ARABIC")
    private String aRABIC;
    @SerializedName("ENGLISH")
    private String eNGLISH;

    public String getARABIC() {
        return aRABIC;
    }

    public void setARABIC(String aRABIC) {
        this.aRABIC = aRABIC;
    }

    public String getENGLISH() {
        return eNGLISH;
    }

    public void setENGLISH(String eNGLISH) {
        this.eNGLISH = eNGLISH;
    }

    /**
     * Returns the ARABIC text when true and the ENGLISH text otherwise. There is no fallback if
     * the chosen text is null.
     */
    public String getName(boolean isArabic) {
        return isArabic ? getARABIC() : getENGLISH();
    }
}
