/*
 * Holds one catalogue item as Gson reads it from JSON: scalar details such as ids, images, price
 * text, counts and status, plus nested localized name and description objects and the mentor
 * record. Every field is a boxed or reference type, so a key missing from the JSON leaves its
 * field null rather than zero or false, and callers must check before unboxing. Gson maps each
 * JSON key to the field of the same name, since no field carries a SerializedName. The getters and
 * setters only read and replace fields and play no part in parsing.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Every field is marked with Expose, so a Gson instance built to exclude unannotated fields still
 * reads and writes all of them; with a default Gson the annotation has no effect.
 */
public class Self {

    /**
     * Category and sub-category are plain numeric ids; nothing in this class resolves them to
     * category objects.
     */
    @Expose
    private Long categoryId;
    @Expose
    private String coverImage;
    @Expose
    private String customId;
    /**
     * The price is kept as display text exactly as received, and this class does no arithmetic on
     * it.
     */
    @Expose
    private String displayPrice;
    @Expose
    private Long duration;
    /**
     * Boolean flags like this one are null when the key is absent, so writing if
     * (getFlippedMainImage()) throws NullPointerException on unboxing; Boolean.TRUE.equals(...)
     * avoids that.
     */
    @Expose
    private Boolean flippedMainImage;
    @Expose
    private Long id;
    @Expose
    private String introductionVideo;
    @Expose
    private IntroductionVideoDescriptionLocal introductionVideoDescriptionLocal;
    /**
     * Favourite, cart and purchase states are whatever the parsed JSON held; a setter changes only
     * this in-memory object and sends nothing anywhere.
     */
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
    @Expose
    private String mainImage;
    @Expose
    private NameLocal nameLocal;
    @Expose
    private Long numberLectures;
    @Expose
    private Long numberReviews;
    @Expose
    private Long numberStudents;
    @Expose
    private String permanentLink;
    @Expose
    private String privacy;
    /**
     * Holds whole numbers only: Gson cannot read a JSON value with a fraction, such as 4.5, into a
     * Long and fails the whole item with a JsonSyntaxException.
     */
    @Expose
    private Long rating;
    @Expose
    private String referenceItemType;
    /**
     * Declared as String, so Gson accepts a JSON string or number here (a number is kept as its
     * text), but a JSON object under this key makes parsing fail, unlike the Object field in
     * TalkItem.
     */
    @Expose
    private String releasedAt;
    @Expose
    private RootMentor rootMentor;
    @Expose
    private ShortDescriptionLocal shortDescriptionLocal;
    @Expose
    private String socialMediaImage;
    @Expose
    private String status;
    @Expose
    private Long subCategoryId;
    /**
     * Elements have no declared type, so Gson fills the list with its generic forms: maps for
     * objects, plus strings, doubles and booleans. Because of the null initializer, an absent key
     * leaves the list null rather than empty.
     */
    @Expose
    private List<Object> tags = null;
    @Expose
    private String type;
    @Expose
    private Long videosAmount;
    @Expose
    private Long viewsAmount;

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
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

    public Boolean getFlippedMainImage() {
        return flippedMainImage;
    }

    public void setFlippedMainImage(Boolean flippedMainImage) {
        this.flippedMainImage = flippedMainImage;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIntroductionVideo() {
        return introductionVideo;
    }

    public void setIntroductionVideo(String introductionVideo) {
        this.introductionVideo = introductionVideo;
    }

    public IntroductionVideoDescriptionLocal getIntroductionVideoDescriptionLocal() {
        return introductionVideoDescriptionLocal;
    }

    public void setIntroductionVideoDescriptionLocal(IntroductionVideoDescriptionLocal introductionVideoDescriptionLocal) {
        this.introductionVideoDescriptionLocal = introductionVideoDescriptionLocal;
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

    public LongDescriptionLocal getLongDescriptionLocal() {
        return longDescriptionLocal;
    }

    public void setLongDescriptionLocal(LongDescriptionLocal longDescriptionLocal) {
        this.longDescriptionLocal = longDescriptionLocal;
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
     * Unlike the enlightening and inspiring counters in TalkItem, the count getters here return
     * null, not 0, when the key was absent.
     */
    public Long getNumberLectures() {
        return numberLectures;
    }

    public void setNumberLectures(Long numberLectures) {
        this.numberLectures = numberLectures;
    }

    public Long getNumberReviews() {
        return numberReviews;
    }

    public void setNumberReviews(Long numberReviews) {
        this.numberReviews = numberReviews;
    }

    public Long getNumberStudents() {
        return numberStudents;
    }

    public void setNumberStudents(Long numberStudents) {
        this.numberStudents = numberStudents;
    }

    public String getPermanentLink() {
        return permanentLink;
    }

    public void setPermanentLink(String permanentLink) {
        this.permanentLink = permanentLink;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public Long getRating() {
        return rating;
    }

    public void setRating(Long rating) {
        this.rating = rating;
    }

    public String getReferenceItemType() {
        return referenceItemType;
    }

    public void setReferenceItemType(String referenceItemType) {
        this.referenceItemType = referenceItemType;
    }

    public String getReleasedAt() {
        return releasedAt;
    }

    public void setReleasedAt(String releasedAt) {
        this.releasedAt = releasedAt;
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

    public String getSocialMediaImage() {
        return socialMediaImage;
    }

    public void setSocialMediaImage(String socialMediaImage) {
        this.socialMediaImage = socialMediaImage;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(Long subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<Object> getTags() {
        return tags;
    }

    public void setTags(List<Object> tags) {
        this.tags = tags;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getVideosAmount() {
        return videosAmount;
    }

    public void setVideosAmount(Long videosAmount) {
        this.videosAmount = videosAmount;
    }

    public Long getViewsAmount() {
        return viewsAmount;
    }

    public void setViewsAmount(Long viewsAmount) {
        this.viewsAmount = viewsAmount;
    }


}
