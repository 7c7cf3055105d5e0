/*
 * Groups three nested Gson objects, one per key-system entry in the JSON. Any entry not present in
 * the payload stays null.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KeySystems {

    @SerializedName("com.apple.fps.1_0")
    @Expose
    private ComAppleFps10 comAppleFps10;
    @SerializedName("com.microsoft.playready")
    @Expose
    private ComMicrosoftPlayready comMicrosoftPlayready;
    @SerializedName("com.widevine.alpha")
    @Expose
    private ComWidevineAlpha comWidevineAlpha;

    public ComAppleFps10 getComAppleFps10() {
        return comAppleFps10;
    }

    public void setComAppleFps10(ComAppleFps10 comAppleFps10) {
        this.comAppleFps10 = comAppleFps10;
    }

    public ComMicrosoftPlayready getComMicrosoftPlayready() {
        return comMicrosoftPlayready;
    }

    public void setComMicrosoftPlayready(ComMicrosoftPlayready comMicrosoftPlayready) {
        this.comMicrosoftPlayready = comMicrosoftPlayready;
    }

    public ComWidevineAlpha getComWidevineAlpha() {
        return comWidevineAlpha;
    }

    public void setComWidevineAlpha(ComWidevineAlpha comWidevineAlpha) {
        this.comWidevineAlpha = comWidevineAlpha;
    }

}
