package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * One page of a talk's reviews. totalItems decides whether "view more" stays, and the next
 * page asked for is pagination.page + 1.
 */
public class TalkReviews {

    @Expose
    private List<TalkReviewItemOrCourseFeedback> items;
    @Expose
    private Pagination pagination;

    public List<TalkReviewItemOrCourseFeedback> getItems() {
        return items;
    }

    public Pagination getPagination() {
        return pagination;
    }
}
