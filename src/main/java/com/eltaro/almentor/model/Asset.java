package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * An included Contentful asset: a banner image, whose URL is in fields.file.
 */
public class Asset {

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
