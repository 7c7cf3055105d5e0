/*
 * Carries a user's privacy choices, an id plus whether their courses and profile are shown, as
 * Gson-mapped fields. The Boolean wrappers stay null when the JSON omits a key, so callers must
 * check for null before unboxing them.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

public class PrivacySetting {

    @Expose
    private Long id;
    @Expose
    private Boolean showMyCourses;
    @Expose
    private Boolean showMyProfile;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getShowMyCourses() {
        return showMyCourses;
    }

    public void setShowMyCourses(Boolean showMyCourses) {
        this.showMyCourses = showMyCourses;
    }

    public Boolean getShowMyProfile() {
        return showMyProfile;
    }

    public void setShowMyProfile(Boolean showMyProfile) {
        this.showMyProfile = showMyProfile;
    }

}
