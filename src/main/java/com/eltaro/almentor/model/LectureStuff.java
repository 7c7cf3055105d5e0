package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * A video, material or other item of a lecture. It is also stored in prefs as Gson JSON for
 * offline viewing; updateUserProgress marks progress not yet sent to the server.
 */
public class LectureStuff {

    @Expose
    private Long id;
    @Expose
    private Long lectureId;
    @Expose
    private String type;
    @Expose
    private String link;
    @Expose
    private TitleLocal titleLocal;
    @Expose
    private Boolean finished;
    @Expose
    private Boolean updateUserProgress;

    public Long getId() {
        return id;
    }

    public Long getLectureId() {
        return lectureId;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public TitleLocal getTitleLocal() {
        return titleLocal;
    }

    public Boolean getFinished() {
        return finished;
    }

    public void setFinished(Boolean finished) {
        this.finished = finished;
    }

    public Boolean getUpdateUserProgress() {
        return updateUserProgress;
    }

    public void setUpdateUserProgress(Boolean updateUserProgress) {
        this.updateUserProgress = updateUserProgress;
    }
}
