/*
 * Plain Gson model pairing a numeric stuffId with a type string; both are nullable, so absent JSON
 * keys leave them null.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

public class UserProgress {

    @Expose
    private Long stuffId;
    @Expose
    private String type;

    public Long getStuffId() {
        return stuffId;
    }

    public void setStuffId(Long stuffId) {
        this.stuffId = stuffId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


}
