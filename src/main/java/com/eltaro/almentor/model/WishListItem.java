/*
 * Gson model for one wish-list entry, holding display data such as cover image, name, level,
 * language, duration and counts, plus price strings and cart and purchase flags. Gson fills the
 * @Expose fields from JSON, and app code reads them through the plain getters. No getter supplies
 * a default, so any key absent from the response comes back as null. Unlike User, it is not
 * Parcelable.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * The nested NameLocal, RootMentor and ShortDescriptionLocal objects are kept as Gson built them,
 * and the getters hand out those same instances, so changes made through them show up in this
 * item.
 */
public class WishListItem {

    @Expose
    private String coverImage;
    @Expose
    private Long coursesCount;
    /**
     * All four price values are strings, not numbers, so they keep exactly what the JSON holds and
     * any arithmetic or comparison needs parsing first.
     */
    @Expose
    private String displayDiscountPrice;
    @Expose
    private String displayOriginalPrice;
    @Expose
    private String displayPrice;
    @Expose
    private Long duration;
    @Expose
    private Long id;
    /**
     * Boxed Boolean, so it is null when the key is missing; unboxing it directly, as in if
     * (item.getIsInCart()), throws NullPointerException in that case.
     */
    @Expose
    private Boolean isInCart;
    @Expose
    private Boolean isPurchased;
    @Expose
    private String language;
    @Expose
    private String level;
    @Expose
    private String name;
    @Expose
    private NameLocal nameLocal;
    @Expose
    private Long numberLectures;
    @Expose
    private String referenceItemType;
    @Expose
    private RootMentor rootMentor;
    @Expose
    private ShortDescriptionLocal shortDescriptionLocal;
    @Expose
    private Long viewsAmount;
    /**
     * Separate from displayDiscountPrice, and nothing here keeps the two in step, so setting one
     * leaves the other unchanged.
     */
    @Expose
    private String discountPrice;

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public Long getCoursesCount() {
        return coursesCount;
    }

    public void setCoursesCount(Long coursesCount) {
        this.coursesCount = coursesCount;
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

    public String getDisplayPrice() {
        return displayPrice;
    }

    public void setDisplayPrice(String displayPrice) {
        this.displayPrice = displayPrice;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the stored flag as is, null included; a caller that wants false for a missing value
     * can test with Boolean.TRUE.equals.
     */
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

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public NameLocal getNameLocal() {
        return nameLocal;
    }

    public void setNameLocal(NameLocal nameLocal) {
        this.nameLocal = nameLocal;
    }

    public Long getNumberLectures() {
        return numberLectures;
    }

    public void setNumberLectures(Long numberLectures) {
        this.numberLectures = numberLectures;
    }

    public String getReferenceItemType() {
        return referenceItemType;
    }

    public void setReferenceItemType(String referenceItemType) {
        this.referenceItemType = referenceItemType;
    }

    public RootMentor getRootMentor() {
        return rootMentor;
    }

    public void setRootMentor(RootMentor rootMentor) {
        this.rootMentor = rootMentor;
    }

    public ShortDescriptionLocal getShortDescriptionLocal() {
        return shortDescriptionLocal;
    }

    public void setShortDescriptionLocal(ShortDescriptionLocal shortDescriptionLocal) {
        this.shortDescriptionLocal = shortDescriptionLocal;
    }

    public Long getViewsAmount() {
        return viewsAmount;
    }

    /**
     * Setters only assign, with no check on sign or range, so a negative viewsAmount is kept as
     * given.
     */
    public void setViewsAmount(Long viewsAmount) {
        this.viewsAmount = viewsAmount;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }
}
