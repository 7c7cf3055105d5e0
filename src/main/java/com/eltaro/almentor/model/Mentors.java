package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Mentor chart; it has no paging.
 */
public class Mentors {

    @Expose
    private List<MentorItem> items;

    public List<MentorItem> getItems() {
        return items;
    }
}
