package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * One page of a course chart or list. The next page asked for is pagination.page + 1.
 */
public class Courses {

    @Expose
    private List<CourseItem> items;
    @Expose
    private Pagination pagination;

    public List<CourseItem> getItems() {
        return items;
    }

    public Pagination getPagination() {
        return pagination;
    }
}
