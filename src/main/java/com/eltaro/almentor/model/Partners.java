package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Partner list; it has no paging.
 */
public class Partners {

    @Expose
    private List<PartnerItem> items;

    public List<PartnerItem> getItems() {
        return items;
    }
}
