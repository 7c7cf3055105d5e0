package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * Link to the basic offer popup entry. Only sys.id is read.
 */
public class BasicOffer {

    @Expose
    private Sys sys;

    public Sys getSys() {
        return sys;
    }
}
