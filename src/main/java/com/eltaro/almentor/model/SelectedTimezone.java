package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * Time zone the user picked. User parcels it with defaults for missing values.
 */
public class SelectedTimezone {

    @Expose
    private Long id;
    @Expose
    private String utc;
    @Expose
    private String zoneName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUtc() {
        return utc;
    }

    public void setUtc(String utc) {
        this.utc = utc;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
