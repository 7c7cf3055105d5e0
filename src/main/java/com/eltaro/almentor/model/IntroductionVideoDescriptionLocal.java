/*
 * Holds a text in two languages, mapped by Gson from the JSON keys "ARABIC" and "ENGLISH". Either
 * text is null when its key is missing.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.SerializedName;

public class IntroductionVideoDescriptionLocal {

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
}
