package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * Link to the Contentful space; its id keys the popup display counter. Only sys.id is read.
 */
public class Space {

    @Expose
    private Sys sys;

    public Sys getSys() {
        return sys;
    }
}
