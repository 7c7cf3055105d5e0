package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * One page of a talk chart or list. The next page asked for is pagination.page + 1.
 */
public class Talks {

    @Expose
    private List<TalkItem> items;
    @Expose
    private Pagination pagination;

    public List<TalkItem> getItems() {
        return items;
    }

    public Pagination getPagination() {
        return pagination;
    }
}
