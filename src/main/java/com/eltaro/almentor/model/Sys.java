package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * Contentful system fields: the id that links items together, and the space it lives in.
 */
public class Sys {

    @Expose
    private String id;
    @Expose
    private Space space;

    public String getId() {
        return id;
    }

    public Space getSpace() {
        return space;
    }
}
