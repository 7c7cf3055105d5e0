/*
 * Models one cart entry as Gson reads it, holding price strings, counts, flags, name and
 * description objects and a root mentor. Every field is a boxed or object type, so any key missing
 * from the JSON leaves that field null and callers must check before unboxing. Accessors read and
 * write fields directly with no validation or copying.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

public class CartItem {

    /**
     * acceptCoupons and the three is-flags stay null rather than false when absent; auto-unboxing
     * a null, as in if (getAcceptCoupons()), throws NullPointerException.
     */
    @Expose
    private Boolean acceptCoupons;
    @Expose
    private Long coursesCount;
    @Expose
    private String coverImage;
    /**
     * Prices are kept as strings: discountPrice alongside displayDiscountPrice,
     * displayOriginalPrice and displayPrice, each copied straight from its JSON key without
     * parsing, so no arithmetic is done here.
     */
    @Expose
    private String discountPrice;
    @Expose
    private String displayDiscountPrice;
    @Expose
    private String displayOriginalPrice;
    @Expose
    private String displayPrice;
    /**
     * duration, numberLectures, coursesCount and viewsAmount are Long objects, so a zero and a
     * missing value differ: the first reads back as 0L, the second as null.
     */
    @Expose
    private Long duration;
    @Expose
    private Long id;
    @Expose
    private Boolean isFavourite;
    @Expose
    private Boolean isInCart;
    @Expose
    private Boolean isPurchased;
    @Expose
    private String language;
    @Expose
    private String level;
    @Expose
    private LongDescriptionLocal longDescriptionLocal;
    /**
     * name is a plain string kept apart from the nameLocal object; Gson fills each from its own
     * key, so one can be set while the other is null.
     */
    @Expose
    private String name;
    @Expose
    private NameLocal nameLocal;
    @Expose
    private Long numberLectures;
    /**
     * referenceItemType and type are free strings; nothing here restricts them to a fixed set of
     * values.
     */
    @Expose
    private String referenceItemType;
    @Expose
    private RootMentor rootMentor;
    @Expose
    private ShortDescriptionLocal shortDescriptionLocal;
    @Expose
    private String type;
    @Expose
    private Long viewsAmount;

    /**
     * No args constructor for use in serialization
     */
    public CartItem() {
    }

    public Boolean getAcceptCoupons() {
        return acceptCoupons;
    }

    public void setAcceptCoupons(Boolean acceptCoupons) {
        this.acceptCoupons = acceptCoupons;
    }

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

    /**
     * Returns the stored object itself, not a copy, so changes made through it show up in this
     * item; the same holds for the name, mentor and short description getters.
     */
    public LongDescriptionLocal getLongDescriptionLocal() {
        return longDescriptionLocal;
    }

    public void setLongDescriptionLocal(LongDescriptionLocal longDescriptionLocal) {
        this.longDescriptionLocal = longDescriptionLocal;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getViewsAmount() {
        return viewsAmount;
    }

    public void setViewsAmount(Long viewsAmount) {
        this.viewsAmount = viewsAmount;
    }

    /**
     * Declared last but pairs with the discountPrice field near the top; it returns the raw string
     * as received.
     */
    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

}
