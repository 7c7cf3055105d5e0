/*
 * Represents a bundle of courses as Gson reads it from JSON and lets it move between Android
 * components as a Parcelable. Gson fills the @Expose fields; writeToParcel flattens them into a
 * fixed sequence and CREATOR.createFromParcel reads that same sequence back into a new object, so
 * the two methods must change together. Getters and setters read and write the fields directly
 * without checks.
 */
package com.eltaro.almentor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class BundleItem implements Parcelable {

    /**
     * Null until Gson or a setter supplies it; after unparcelling it is always a non-null list.
     */
    @Expose
    private List<BundleCourse> bundleCourses = null;
    @Expose
    private Long coursesCount;
    @Expose
    private String coverImage;
    @Expose
    private String displayDiscountPrice;
    @Expose
    private String displayOriginalPrice;
    @Expose
    private Long id;
    @Expose
    private Boolean isFavourite;
    @Expose
    private Boolean isInCart;
    @Expose
    private Boolean isPurchased;
    @Expose
    private String mainImage;
    @Expose
    private NameLocal nameLocal;

    @Expose
    private String permanentLink;


    public String getPermanentLink() {
        return permanentLink;
    }

    public void setPermanentLink(String permanentLink) {
        this.permanentLink = permanentLink;
    }

    public List<BundleCourse> getBundleCourses() {
        return bundleCourses;
    }

    public void setBundleCourses(List<BundleCourse> bundleCourses) {
        this.bundleCourses = bundleCourses;
    }

    public Long getCoursesCount() {
        return coursesCount;
    }

    public void setCoursesCount(Long coursesCount) {
        this.coursesCount = coursesCount;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getDisplayDiscountPrice() {
        return displayDiscountPrice;
    }

    public void setDisplayDiscountPrice(String displayDiscountPrice) {
        this.displayDiscountPrice = displayDiscountPrice;
    }

    public String getDisplayOriginalPrice() {
        return displayOriginalPrice;
    }

    public void setDisplayOriginalPrice(String displayOriginalPrice) {
        this.displayOriginalPrice = displayOriginalPrice;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(Boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    public Boolean getIsInCart() {
        return isInCart;
    }

    public void setIsInCart(Boolean isInCart) {
        this.isInCart = isInCart;
    }

    public Boolean getIsPurchased() {
        return isPurchased;
    }

    public void setIsPurchased(Boolean isPurchased) {
        this.isPurchased = isPurchased;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public NameLocal getNameLocal() {
        return nameLocal;
    }

    public void setNameLocal(NameLocal nameLocal) {
        this.nameLocal = nameLocal;
    }

    /**
     * id, coursesCount, the three Boolean flags and nameLocal are unboxed or dereferenced here, so
     * each must be non-null before parcelling or a NullPointerException is thrown; the String
     * fields and the list may be null.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeString(coverImage);
        out.writeString(mainImage);
        // The name object is split into two strings, English first then Arabic, and the reader
        // rebuilds a new NameLocal in that same order.
        out.writeString(nameLocal.getENGLISH());
        out.writeString(nameLocal.getARABIC());
        out.writeString(displayOriginalPrice);
        out.writeString(displayDiscountPrice);
        out.writeLong(coursesCount);
        // Each flag becomes one byte, 1 for true and 0 for false; for example isPurchased true
        // writes 1, which the reader turns back into true through != 0.
        out.writeByte((byte) (isPurchased ? 1 : 0));
        out.writeByte((byte) (isInCart ? 1 : 0));
        out.writeByte((byte) (isFavourite ? 1 : 0));
        out.writeString(permanentLink);
        out.writeList(bundleCourses);
    }

    public static final Parcelable.Creator<BundleItem> CREATOR
            = new Parcelable.Creator<BundleItem>() {
        // Reads fields in exactly the order writeToParcel wrote them; swapping any two reads, such
        // as the two price strings, would silently put values in the wrong fields.
        public BundleItem createFromParcel(Parcel in) {
            BundleItem bundleItem = new BundleItem();
            bundleItem.id = in.readLong();
            bundleItem.coverImage = in.readString();
            bundleItem.mainImage = in.readString();
            bundleItem.nameLocal = new NameLocal();
            bundleItem.nameLocal.setENGLISH(in.readString());
            bundleItem.nameLocal.setARABIC(in.readString());
            bundleItem.displayOriginalPrice = in.readString();
            bundleItem.displayDiscountPrice = in.readString();
            bundleItem.coursesCount = in.readLong();
            bundleItem.isPurchased = in.readByte() != 0;
            bundleItem.isInCart = in.readByte() != 0;
            bundleItem.isFavourite = in.readByte() != 0;
            bundleItem.permanentLink = in.readString();
            bundleItem.bundleCourses = new ArrayList<>();
            // The BundleCourse class loader lets readList load the element classes; the list is
            // filled in place, so bundleCourses is a new non-null list even when no elements were
            // written.
            in.readList(bundleItem.bundleCourses, BundleCourse.class.getClassLoader());
            return bundleItem;
        }

        public BundleItem[] newArray(int size) {
            return new BundleItem[size];
        }
    };

    @Override
    public int describeContents() {
        // No special objects such as file descriptors are written, so the content flags are 0.
        return 0;
    }

}
