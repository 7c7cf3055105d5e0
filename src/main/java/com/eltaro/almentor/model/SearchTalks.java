/*
 * Gson fills hits from the JSON key "hits"; the items accessors read and replace that same list.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class SearchTalks {

    @Expose
    private List<TalkItem> hits;

    public List<TalkItem> getItems() {
        return hits;
    }

    public void setItems(List<TalkItem> hits) {
        this.hits = hits;
    }

}
