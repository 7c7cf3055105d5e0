package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * Work details of a mentor, partner or user. Mentor and partner parcels write all three
 * strings, so experienceDescriptionLocal must be set there.
 */
public class WorkInformation {

    @Expose
    private String experience;
    @Expose
    private ExperienceDescriptionLocal experienceDescriptionLocal;

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public ExperienceDescriptionLocal getExperienceDescriptionLocal() {
        return experienceDescriptionLocal;
    }

    public void setExperienceDescriptionLocal(ExperienceDescriptionLocal experienceDescriptionLocal) {
        this.experienceDescriptionLocal = experienceDescriptionLocal;
    }
}
