package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Playback answer for one video id: the still image and the sources to choose from.
 */
public class VideoItem {

    @Expose
    private String poster;
    @Expose
    private List<Source> sources;

    public String getPoster() {
        return poster;
    }

    public List<Source> getSources() {
        return sources;
    }
}
