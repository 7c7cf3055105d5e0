package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * Link to a banner entry shown in rotation. Only sys.id is read.
 */
public class RotatingBanner {

    @Expose
    private Sys sys;

    public Sys getSys() {
        return sys;
    }
}
