package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * A course section. Sections are sorted by number, so number must be set.
 */
public class Section {

    @Expose
    private Integer number;
    @Expose
    private TitleLocal titleLocal;
    @Expose
    private List<Lecture> lectures;

    public Integer getNumber() {
        return number;
    }

    public TitleLocal getTitleLocal() {
        return titleLocal;
    }

    public List<Lecture> getLectures() {
        return lectures;
    }
}
