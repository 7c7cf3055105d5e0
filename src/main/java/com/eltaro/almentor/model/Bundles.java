package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Bundle chart; it has no paging.
 */
public class Bundles {

    @Expose
    private List<BundleItem> items;

    public List<BundleItem> getItems() {
        return items;
    }
}
