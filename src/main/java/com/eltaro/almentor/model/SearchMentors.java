/*
 * Gson fills hits from the JSON key "hits"; the items accessors read and replace that same list.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class SearchMentors {

    @Expose
    private List<MentorItem> hits;

    public List<MentorItem> getItems() {
        return hits;
    }

    public void setItems(List<MentorItem> hits) {
        this.hits = hits;
    }

}
