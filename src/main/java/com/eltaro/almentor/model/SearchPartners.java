/*
 * Gson fills hits from the JSON key "hits"; the items accessors read and replace that same list.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class SearchPartners {

    @Expose
    private List<PartnerItem> hits;

    public List<PartnerItem> getItems() {
        return hits;
    }

    public void setItems(List<PartnerItem> hits) {
        this.hits = hits;
    }

}
