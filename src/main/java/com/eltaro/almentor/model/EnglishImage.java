package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * Link to the asset of a banner's English image. Only sys.id is read.
 */
public class EnglishImage {

    @Expose
    private Sys sys;

    public Sys getSys() {
        return sys;
    }
}
