package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * Link to the banner entry shown outside the rotation window. Only sys.id is read.
 */
public class DefaultBanner {

    @Expose
    private Sys sys;

    public Sys getSys() {
        return sys;
    }
}
