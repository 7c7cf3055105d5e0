/*
 * Gson model carrying one nullable percentage, which is null when the JSON omits it.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

public class MentorInformation {
    @Expose
    private Double percentage;

    public Double getPercentage() {
        return percentage;
    }

    public void setPercentage(Double percentage) {
        this.percentage = percentage;
    }

}
