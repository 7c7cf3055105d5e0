package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * Country of a user. User parcels both values, so id must be set.
 */
public class Country {

    @Expose
    private Long id;
    @Expose
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
