/*
 * Holds a coupon code with its course id and usage count, read by Gson. The two numeric getters
 * turn a missing value into 0, so callers can unbox them without a null check.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

public class Coupon {
    @Expose
    private String code;
    @Expose
    private Long courseId;
    @Expose
    private Long usage;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getCourseId() {
        return courseId != null ? courseId : 0;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public Long getUsage() {
        return usage != null ? usage : 0;
    }

    public void setUsage(Long usage) {
        this.usage = usage;
    }

}
