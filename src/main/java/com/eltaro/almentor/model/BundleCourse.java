package com.eltaro.almentor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * A course inside a bundle. Parcelable because BundleItem parcels its list with writeList.
 */
public class BundleCourse implements Parcelable {

    @Expose
    private CourseItem courseItem;

    public static final Creator<BundleCourse> CREATOR = new Creator<BundleCourse>() {
        @Override
        public BundleCourse createFromParcel(Parcel in) {
            BundleCourse bundleCourse = new BundleCourse();
            bundleCourse.courseItem = in.readParcelable(CourseItem.class.getClassLoader());
            return bundleCourse;
        }

        @Override
        public BundleCourse[] newArray(int size) {
            return new BundleCourse[size];
        }
    };

    public CourseItem getCourseItem() {
        return courseItem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null course is written as null and reads back as null.
        dest.writeParcelable(courseItem, flags);
    }
}
