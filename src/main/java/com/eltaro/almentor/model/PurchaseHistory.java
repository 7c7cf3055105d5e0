package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * One purchase of the user. updatedAt starts with the date as "yyyy-MM-dd", and amount is in
 * US dollars.
 */
public class PurchaseHistory {

    @Expose
    private CourseItem courseItem;
    @Expose
    private String updatedAt;
    @Expose
    private String status;
    @Expose
    private Double amount;

    public CourseItem getCourseItem() {
        return courseItem;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * The status as the server sends it, except that a successful purchase reads in Arabic when
     * the app is in Arabic. The purchases list colours exactly these two labels green.
     */
    public String getStatus(boolean isArabic) {
        if (isArabic && "SUCCESS".equals(status)) {
            return "تم شراؤه";
        }
        return status;
    }

    public Double getAmount() {
        return amount;
    }
}
