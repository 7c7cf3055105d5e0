package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * Paging info of a list page. Both are boxed, so an absent key reads as null and unboxing it
 * throws.
 */
public class Pagination {

    @Expose
    private Long page;
    @Expose
    private Long totalItems;

    public Long getPage() {
        return page;
    }

    public Long getTotalItems() {
        return totalItems;
    }
}
