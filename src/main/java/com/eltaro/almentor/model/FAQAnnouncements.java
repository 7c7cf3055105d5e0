package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Course questions, course announcements or notifications; all share this wrapper.
 */
public class FAQAnnouncements {

    @Expose
    private List<FAQAnnouncementsItem> items;

    public List<FAQAnnouncementsItem> getItems() {
        return items;
    }
}
