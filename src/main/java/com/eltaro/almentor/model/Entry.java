package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * An included Contentful entry: a popup offer or a banner.
 */
public class Entry {

    @Expose
    private Sys sys;
    @Expose
    private Fields fields;

    public Sys getSys() {
        return sys;
    }

    public Fields getFields() {
        return fields;
    }
}
