package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * A talk review or a course rating, told apart by reviewType ("TALK" or "COURSE"). The server
 * answers a post with the stored review, whose status says whether it was accepted.
 */
public class TalkReviewItemOrCourseFeedback {

    @Expose
    private Long reviewableId;
    @Expose
    private String reviewType;
    @Expose
    private String reviewText;
    @Expose
    private Integer courseRating;
    @Expose
    private String status;
    @Expose
    private Author author;

    public void setReviewableId(Long reviewableId) {
        this.reviewableId = reviewableId;
    }

    public void setReviewType(String reviewType) {
        this.reviewType = reviewType;
    }

    public String getReviewText() {
        return reviewText;
    }

    public void setReviewText(String reviewText) {
        this.reviewText = reviewText;
    }

    public Integer getCourseRating() {
        return courseRating;
    }

    public void setCourseRating(Integer courseRating) {
        this.courseRating = courseRating;
    }

    public String getStatus() {
        return status;
    }

    public Author getAuthor() {
        return author;
    }
}
