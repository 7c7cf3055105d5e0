/*
 * Wraps a decoded search response: Gson fills hits from the JSON key of that name, and getItems
 * and setItems expose it.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class SearchAutoComplete {

    @Expose
    private List<SearchKeyword> hits;

    public List<SearchKeyword> getItems() {
        return hits;
    }

    public void setItems(List<SearchKeyword> hits) {
        this.hits = hits;
    }

}
