/*
 * Gson fills hits from the JSON key "hits"; the items accessors read and replace that same list.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class SearchCourses {

    @Expose
    private List<CourseItem> hits;

    public List<CourseItem> getItems() {
        return hits;
    }

    public void setItems(List<CourseItem> hits) {
        this.hits = hits;
    }

}
