package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * Writer of a review, question or announcement. Only the id is sent when posting; the rest is
 * read for display.
 */
public class Author {

    @Expose
    private Long id;
    @Expose
    private String avatar;
    @Expose
    private String fullName;
    @Expose
    private DisplayNameLocal displayNameLocal;

    public void setId(Long id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFullName() {
        return fullName;
    }

    public DisplayNameLocal getDisplayNameLocal() {
        return displayNameLocal;
    }
}
