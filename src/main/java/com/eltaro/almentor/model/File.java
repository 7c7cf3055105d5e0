package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * File of a Contentful asset. url is protocol-relative ("//host/path").
 */
public class File {

    @Expose
    private String url;

    public String getUrl() {
        return url;
    }
}
