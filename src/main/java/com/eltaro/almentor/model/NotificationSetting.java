/*
 * Holds a set of Gson-mapped on/off settings plus an id, with no logic beyond the accessors. Every
 * setting is a nullable Boolean, so an omitted key stays null instead of defaulting to false.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

public class NotificationSetting {

    /**
     * Unboxing any of these settings in a boolean test throws NullPointerException when the value
     * is null. Use Boolean.TRUE.equals(...) or a null check instead.
     */
    @Expose
    private Boolean askReviewCourse;
    /**
     * Stored as given. Nothing here relates it to the other settings, so a true value does not
     * clear them.
     */
    @Expose
    private Boolean dontSendMeEmail;
    /**
     * Nullable numeric id, which is null when the payload lacks it.
     */
    @Expose
    private Long id;
    @Expose
    private Boolean makeAnnouncement;
    @Expose
    private Boolean makePromotion;
    @Expose
    private Boolean makeRecommendation;
    @Expose
    private Boolean sendCourseProgress;
    @Expose
    private Boolean someoneSendMessage;

    public Boolean getAskReviewCourse() {
        return askReviewCourse;
    }

    public void setAskReviewCourse(Boolean askReviewCourse) {
        this.askReviewCourse = askReviewCourse;
    }

    public Boolean getDontSendMeEmail() {
        return dontSendMeEmail;
    }

    public void setDontSendMeEmail(Boolean dontSendMeEmail) {
        this.dontSendMeEmail = dontSendMeEmail;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getMakeAnnouncement() {
        return makeAnnouncement;
    }

    public void setMakeAnnouncement(Boolean makeAnnouncement) {
        this.makeAnnouncement = makeAnnouncement;
    }

    public Boolean getMakePromotion() {
        return makePromotion;
    }

    public void setMakePromotion(Boolean makePromotion) {
        this.makePromotion = makePromotion;
    }

    public Boolean getMakeRecommendation() {
        return makeRecommendation;
    }

    public void setMakeRecommendation(Boolean makeRecommendation) {
        this.makeRecommendation = makeRecommendation;
    }

    public Boolean getSendCourseProgress() {
        return sendCourseProgress;
    }

    public void setSendCourseProgress(Boolean sendCourseProgress) {
        this.sendCourseProgress = sendCourseProgress;
    }

    public Boolean getSomeoneSendMessage() {
        return someoneSendMessage;
    }

    public void setSomeoneSendMessage(Boolean someoneSendMessage) {
        this.someoneSendMessage = someoneSendMessage;
    }

}
