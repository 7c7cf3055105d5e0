package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * The popup or banner settings item of a Contentful answer.
 */
public class ContentfulItem {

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
