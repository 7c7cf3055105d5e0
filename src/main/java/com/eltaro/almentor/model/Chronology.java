package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * Gson model that holds only a zone. The zone is null when the JSON omits it.
 */
public class Chronology {

    @Expose
    private Zone zone;

    /**
     * No args constructor for use in serialization
     */
    public Chronology() {
    }

    public Zone getZone() {
        return zone;
    }

    public void setZone(Zone zone) {
        this.zone = zone;
    }

}
