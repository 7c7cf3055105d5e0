/*
 * Gson fills hits from the JSON key "hits"; the items accessors read and replace that same list.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class SearchBundles {

    @Expose
    private List<BundleItem> hits;

    public List<BundleItem> getItems() {
        return hits;
    }

    public void setItems(List<BundleItem> hits) {
        this.hits = hits;
    }

}
