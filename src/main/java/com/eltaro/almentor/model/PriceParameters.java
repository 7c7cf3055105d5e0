/*
 * Holds the bundles and courses to be priced, which Gson maps under the JSON keys "bundles" and
 * "courses". The accessors are named after those keys, while the fields keep longer names.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PriceParameters {

    @SerializedName("bundles")
    private List<BundleItem> bundleItemList;

    @SerializedName("courses")
    private List<CourseItem> courseItemList;

    public List<BundleItem> getBundles() {
        return bundleItemList;
    }

    public void setBundles(List<BundleItem> bundleItemList) {
        this.bundleItemList = bundleItemList;
    }

    public List<CourseItem> getCourses() {
        return courseItemList;
    }

    public void setCourses(List<CourseItem> courseItemList) {
        this.courseItemList = courseItemList;
    }
}
