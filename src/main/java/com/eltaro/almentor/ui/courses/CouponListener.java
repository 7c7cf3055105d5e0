/*
 * Callback reporting a tapped coupon code together with its course.
 */
package com.eltaro.almentor.ui.courses;

import com.eltaro.almentor.model.CourseItem;

public interface CouponListener {

    void onCouponClicked(String couponCode, CourseItem courseItem);
}
