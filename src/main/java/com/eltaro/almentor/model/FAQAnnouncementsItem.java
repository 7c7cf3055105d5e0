/*
 * Gson model shared by questions, announcements and notifications. The getters read the author,
 * date, text and status the server returns, and the setters fill a new item for posting.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * A course question, announcement or notification. A posted question is answered with the stored
 * item, whose status says whether it went live.
 */
public class FAQAnnouncementsItem {

    @Expose
    private Author author;
    @Expose
    private String createdAt;
    @Expose
    private String text;
    @Expose
    private String status;
    @Expose
    private String type;
    @Expose
    private String topicType;
    @Expose
    private Long topicEntityId;
    /**
     * Boxed, like topicEntityId, so a value left unset stays null, and Gson's default settings
     * leave it out of the posted JSON.
     */
    @Expose
    private Boolean isPublic;

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getStatus() {
        return status;
    }

    /**
     * type and topicType have no getters, because they are only written when posting.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public void setTopicEntityId(Long topicEntityId) {
        this.topicEntityId = topicEntityId;
    }

    public void setIsPublic(Boolean isPublic) {
        this.isPublic = isPublic;
    }
}
