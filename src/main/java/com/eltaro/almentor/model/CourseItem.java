/*
 * Holds one course as read from JSON by Gson, where every field carries @Expose, and carries it
 * between Android components as a Parcelable. Several getters replace a null field with a neutral
 * value (false, an empty string, or a new empty object), so callers and writeToParcel can
 * dereference them without checks. writeToParcel writes only some fields, in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order. Any field left out of both, such
 * as mentors, price, rating or name, is null on the copy after a parcel round trip.
 */
package com.eltaro.almentor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Fields are boxed types, so a key missing from the JSON stays null rather than taking a primitive
 * default; the getters below decide where that null is hidden and where it reaches the caller.
 */
public class CourseItem implements Parcelable {

    @Expose
    private Boolean acceptCoupons;
    @Expose
    private Long categoryId;
    @Expose
    private Boolean certificateAvailable;
    /**
     * May be null when the JSON lacks it; getCoupon hides this by handing out an empty Coupon
     * instead.
     */
    @Expose
    private Coupon coupon;
    @Expose
    private String courseVisibilityStatus;
    @Expose
    private String coverImage;
    @Expose
    private Long createdBy;
    @Expose
    private String customId;
    @Expose
    private String discountPrice;
    @Expose
    private String displayPrice;
    @Expose
    private Long duration;
    @Expose
    private Boolean flippedMainImage;
    @Expose
    private Boolean fromServer;
    @Expose
    private Long id;
    @Expose
    private String introductionVideo;
    @Expose
    private IntroductionVideoDescriptionLocal introductionVideoDescriptionLocal;
    @Expose
    private Boolean isBundled;
    @Expose
    private Boolean isFavourite;
    @Expose
    private Boolean isInCart;
    @Expose
    private Boolean isPurchased;
    @Expose
    private Boolean isReviewAutoApprove;
    @Expose
    private String language;
    @Expose
    private String level;
    @Expose
    private Boolean lifetimeAccess;
    @Expose
    private LongDescriptionLocal longDescriptionLocal;
    @Expose
    private String mainImage;
    @Expose
    private List<Mentor> mentors = null;
    @Expose
    private Boolean mobileAccess;
    @Expose
    private String name;
    @Expose
    private NameLocal nameLocal;
    @Expose
    private Long numberLectures;
    @Expose
    private Long numberReviews;
    @Expose
    private Long numberStudents;
    @Expose
    private String objectID;
    /**
     * Declared as Object, so Gson fills it with its generic form of whatever JSON arrives, for
     * example a map for an object or a String for a string.
     */
    @Expose
    private Object parentResource;
    @Expose
    private String permanentLink;
    @Expose
    private Boolean premium;
    /**
     * These List<Object> fields, like parentResource, hold Gson's generic values rather than typed
     * models, and none of them is written to the parcel.
     */
    @Expose
    private List<Object> prerequisites = null;
    @Expose
    private Double price;
    @Expose
    private Long priority;
    @Expose
    private String privacy;
    @Expose
    private Boolean quizAvailable;
    @Expose
    private Double rating;
    @Expose
    private String referenceItemType;
    @Expose
    private List<Object> relatedCourses = null;
    @Expose
    private List<Object> relatedTalks = null;
    @Expose
    private String released;
    @Expose
    private ReqParams reqParams;
    @Expose
    private Boolean resourcesAvailable;
    @Expose
    private Boolean restangularCollection;
    @Expose
    private Boolean restangularized;
    @Expose
    private RootMentor rootMentor;
    @Expose
    private String route;
    @Expose
    private List<Object> sections = null;
    @Expose
    private Self self;
    @Expose
    private ShortDescriptionLocal shortDescriptionLocal;
    @Expose
    private String socialMediaImage;
    @Expose
    private String status;
    @Expose
    private Long subCategoryId;
    @Expose
    private List<Object> tags = null;
    @Expose
    private String type;
    @Expose
    private Long updatedBy;
    @Expose
    private Double userProgress;
    @Expose
    private Long videoPosition;
    @Expose
    private Long videosAmount;
    @Expose
    private Long viewsAmount;

    /**
     * A null field counts as not accepting coupons, so writeToParcel can unbox the result safely.
     */
    public Boolean getAcceptCoupons() {
        return acceptCoupons != null ? acceptCoupons : false;
    }

    public void setAcceptCoupons(Boolean acceptCoupons) {
        this.acceptCoupons = acceptCoupons;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Boolean getCertificateAvailable() {
        return certificateAvailable;
    }

    public void setCertificateAvailable(Boolean certificateAvailable) {
        this.certificateAvailable = certificateAvailable;
    }

    /**
     * When no coupon is set, this returns a new Coupon without storing it, so changes made to that
     * object are lost; use setCoupon to attach one. That empty Coupon has a null code, and its
     * courseId and usage getters give 0.
     */
    public Coupon getCoupon() {
        return coupon == null ? new Coupon() : coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public String getCourseVisibilityStatus() {
        return courseVisibilityStatus;
    }

    public void setCourseVisibilityStatus(String courseVisibilityStatus) {
        this.courseVisibilityStatus = courseVisibilityStatus;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public Long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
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

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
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

    public Boolean getFromServer() {
        return fromServer;
    }

    public void setFromServer(Boolean fromServer) {
        this.fromServer = fromServer;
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

    public Boolean getIsBundled() {
        return isBundled;
    }

    public void setIsBundled(Boolean isBundled) {
        this.isBundled = isBundled;
    }

    /**
     * A null field reads as false; getIsInCart below follows the same rule.
     */
    public Boolean getIsFavourite() {
        return isFavourite != null ? isFavourite : false;
    }

    public void setIsFavourite(Boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    public Boolean getIsInCart() {
        return isInCart != null ? isInCart : false;
    }

    public void setIsInCart(Boolean isInCart) {
        this.isInCart = isInCart;
    }

    /**
     * Unlike getIsInCart and getIsFavourite, this returns the raw field, which is null when the
     * JSON lacked it.
     */
    public Boolean getIsPurchased() {
        return isPurchased;
    }

    public void setIsPurchased(Boolean isPurchased) {
        this.isPurchased = isPurchased;
    }

    public Boolean getIsReviewAutoApprove() {
        return isReviewAutoApprove;
    }

    public void setIsReviewAutoApprove(Boolean isReviewAutoApprove) {
        this.isReviewAutoApprove = isReviewAutoApprove;
    }

    /**
     * A null language or level reads as an empty string, so callers can compare or display it
     * without a null check.
     */
    public String getLanguage() {
        return language == null ? "" : language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLevel() {
        return level == null ? "" : level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public Boolean getLifetimeAccess() {
        return lifetimeAccess;
    }

    public void setLifetimeAccess(Boolean lifetimeAccess) {
        this.lifetimeAccess = lifetimeAccess;
    }

    /**
     * Returns a new empty LongDescriptionLocal when none is set, without storing it in the field.
     */
    public LongDescriptionLocal getLongDescriptionLocal() {
        return longDescriptionLocal == null ? new LongDescriptionLocal() : longDescriptionLocal;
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

    public List<Mentor> getMentors() {
        return mentors;
    }

    public void setMentors(List<Mentor> mentors) {
        this.mentors = mentors;
    }

    public Boolean getMobileAccess() {
        return mobileAccess;
    }

    public void setMobileAccess(Boolean mobileAccess) {
        this.mobileAccess = mobileAccess;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the raw field, which may be null. writeToParcel dereferences nameLocal directly, so
     * it must be set before the course is parceled.
     */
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

    public String getObjectID() {
        return objectID;
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    public Object getParentResource() {
        return parentResource;
    }

    public void setParentResource(Object parentResource) {
        this.parentResource = parentResource;
    }

    public String getPermanentLink() {
        return permanentLink;
    }

    public void setPermanentLink(String permanentLink) {
        this.permanentLink = permanentLink;
    }

    public Boolean getPremium() {
        return premium;
    }

    public void setPremium(Boolean premium) {
        this.premium = premium;
    }

    public List<Object> getPrerequisites() {
        return prerequisites;
    }

    public void setPrerequisites(List<Object> prerequisites) {
        this.prerequisites = prerequisites;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Long getPriority() {
        return priority;
    }

    public void setPriority(Long priority) {
        this.priority = priority;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public Boolean getQuizAvailable() {
        return quizAvailable;
    }

    public void setQuizAvailable(Boolean quizAvailable) {
        this.quizAvailable = quizAvailable;
    }

    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public List<Object> getRelatedCourses() {
        return relatedCourses;
    }

    public void setRelatedCourses(List<Object> relatedCourses) {
        this.relatedCourses = relatedCourses;
    }

    public String getReferenceItemType() {
        return referenceItemType;
    }

    public void setReferenceItemType(String referenceItemType) {
        this.referenceItemType = referenceItemType;
    }

    public List<Object> getRelatedTalks() {
        return relatedTalks;
    }

    public void setRelatedTalks(List<Object> relatedTalks) {
        this.relatedTalks = relatedTalks;
    }

    public String getReleased() {
        return released;
    }

    public void setReleased(String released) {
        this.released = released;
    }

    public ReqParams getReqParams() {
        return reqParams;
    }

    public void setReqParams(ReqParams reqParams) {
        this.reqParams = reqParams;
    }

    public Boolean getResourcesAvailable() {
        return resourcesAvailable;
    }

    public void setResourcesAvailable(Boolean resourcesAvailable) {
        this.resourcesAvailable = resourcesAvailable;
    }

    public Boolean getRestangularCollection() {
        return restangularCollection;
    }

    public void setRestangularCollection(Boolean restangularCollection) {
        this.restangularCollection = restangularCollection;
    }

    public Boolean getRestangularized() {
        return restangularized;
    }

    public void setRestangularized(Boolean restangularized) {
        this.restangularized = restangularized;
    }

    /**
     * Returns a new empty RootMentor when none is set, without storing it; writeToParcel relies on
     * this to read mentor values from a course that has none.
     */
    public RootMentor getRootMentor() {
        return rootMentor == null ? new RootMentor() : rootMentor;
    }

    public void setRootMentor(RootMentor rootMentor) {
        this.rootMentor = rootMentor;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public List<Object> getSections() {
        return sections;
    }

    public void setSections(List<Object> sections) {
        this.sections = sections;
    }

    public Self getSelf() {
        return self;
    }

    public void setSelf(Self self) {
        this.self = self;
    }

    /**
     * Returns a new empty ShortDescriptionLocal when none is set, without storing it in the field.
     */
    public ShortDescriptionLocal getShortDescriptionLocal() {
        return shortDescriptionLocal == null ? new ShortDescriptionLocal() : shortDescriptionLocal;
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

    public Long getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Long updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Double getUserProgress() {
        return userProgress;
    }

    public void setUserProgress(Double userProgress) {
        this.userProgress = userProgress;
    }

    public Long getVideoPosition() {
        return videoPosition;
    }

    public void setVideoPosition(Long videoPosition) {
        this.videoPosition = videoPosition;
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

    /**
     * Returning 0 declares that no file descriptors are among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the parcel layout: createFromParcel reads the same positions, so any
     * insertion, removal or reordering must be mirrored there, or later values are read into the
     * wrong fields. id and isPurchased are unboxed directly and nameLocal is dereferenced
     * directly, so all three must be non-null before parceling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.coverImage);
        dest.writeString(this.mainImage);
        dest.writeString(this.introductionVideo);
        // A null count is written as 0, so a course with a null viewsAmount comes back from the
        // parcel with 0 rather than null; numberLectures and duration below follow the same rule.
        dest.writeLong(this.viewsAmount != null ? viewsAmount : 0L);
        // language is written as is and may be null, while a null level is written as an empty
        // string; the getters return "" for both in either case.
        dest.writeString(this.language);
        dest.writeString(this.level == null ? "" : this.level);
        dest.writeLong(this.numberLectures != null ? this.numberLectures : 0L);
        dest.writeLong(this.duration != null ? this.duration : 0L);
        dest.writeString(this.displayPrice);
        dest.writeString(this.discountPrice);

        // Going through the getters means a missing description object becomes a new empty one
        // instead of failing here; the reader always builds both description objects, so the copy
        // has them even when the source did not.
        dest.writeString(this.getShortDescriptionLocal().getENGLISH());
        dest.writeString(this.getShortDescriptionLocal().getARABIC());
        dest.writeString(this.getLongDescriptionLocal().getENGLISH());
        dest.writeString(this.getLongDescriptionLocal().getARABIC());
        // Accessed directly, not through a getter, which is why nameLocal must be set before
        // writing.
        dest.writeString(this.nameLocal.getENGLISH());
        dest.writeString(this.nameLocal.getARABIC());

        // Read through getRootMentor, which substitutes an empty RootMentor when none is set. The
        // six values are read back into a new RootMentor with new DisplayNameLocal and TitleLocal
        // objects.
        dest.writeLong(this.getRootMentor().getId());
        dest.writeString(this.getRootMentor().getAvatar());
        dest.writeString(this.getRootMentor().getDisplayNameLocal().getENGLISH());
        dest.writeString(this.getRootMentor().getDisplayNameLocal().getARABIC());
        dest.writeString(this.getRootMentor().getTitleLocal().getENGLISH());
        dest.writeString(this.getRootMentor().getTitleLocal().getARABIC());

        // Each boolean travels as one byte, 1 for true and 0 for false. isPurchased is unboxed
        // directly, while the other two pass through null-safe getters; a course with a null
        // isInCart writes 0 and its copy gets false.
        dest.writeByte((byte) (this.isPurchased ? 1 : 0));
        dest.writeByte((byte) (this.getIsInCart() ? 1 : 0));
        dest.writeByte((byte) (this.getIsFavourite() ? 1 : 0));
        // A null progress is written as 0.0, so the copy reads 0.0 where the source had no value.
        dest.writeDouble(this.userProgress != null ? this.userProgress : 0.0);
        dest.writeString(this.permanentLink);

        // Placed after permanentLink and before type; the reader relies on that exact position.
        dest.writeByte((byte) (this.getAcceptCoupons() ? 1 : 0));

        dest.writeString(this.type);
        // With no coupon set, getCoupon yields an empty one, so this writes a null code followed
        // by 0 and 0. The reader always builds a Coupon, so the copy has a non-null coupon with
        // those values even when the source had none.
        dest.writeString(this.getCoupon().getCode());
        dest.writeLong(this.getCoupon().getCourseId());
        dest.writeLong(this.getCoupon().getUsage());
    }

    /**
     * Rebuilds a CourseItem by reading values in exactly the order writeToParcel wrote them. It
     * starts from the no-argument constructor, so every field that is not parceled stays null.
     */
    public static final Creator<CourseItem> CREATOR = new Creator<CourseItem>() {
        public CourseItem createFromParcel(Parcel source) {
            CourseItem courseItem = new CourseItem();
            courseItem.id = source.readLong();
            courseItem.coverImage = source.readString();
            courseItem.mainImage = source.readString();
            courseItem.introductionVideo = source.readString();
            // Read back as a non-null boxed value, so a source with a null viewsAmount,
            // numberLectures or duration ends up with 0 here.
            courseItem.viewsAmount = source.readLong();
            courseItem.language = source.readString();
            courseItem.level = source.readString();
            courseItem.numberLectures = source.readLong();
            courseItem.duration = source.readLong();
            courseItem.displayPrice = source.readString();
            courseItem.discountPrice = source.readString();

            // Nested objects are always created here, even when the source had none, so after a
            // round trip these fields are never null.
            courseItem.shortDescriptionLocal = new ShortDescriptionLocal();
            courseItem.shortDescriptionLocal.setENGLISH(source.readString());
            courseItem.shortDescriptionLocal.setARABIC(source.readString());

            courseItem.longDescriptionLocal = new LongDescriptionLocal();
            courseItem.longDescriptionLocal.setENGLISH(source.readString());
            courseItem.longDescriptionLocal.setARABIC(source.readString());

            courseItem.nameLocal = new NameLocal();
            courseItem.nameLocal.setENGLISH(source.readString());
            courseItem.nameLocal.setARABIC(source.readString());

            // The mentor id and avatar are read first, then the two localized name values and the
            // two localized title values, matching the write order.
            courseItem.rootMentor = new RootMentor();
            courseItem.rootMentor.setId(source.readLong());
            courseItem.rootMentor.setAvatar(source.readString());

            courseItem.rootMentor.setDisplayNameLocal(new DisplayNameLocal());
            courseItem.rootMentor.getDisplayNameLocal().setENGLISH(source.readString());
            courseItem.rootMentor.getDisplayNameLocal().setARABIC(source.readString());

            courseItem.rootMentor.setTitleLocal(new TitleLocal());
            courseItem.rootMentor.getTitleLocal().setENGLISH(source.readString());
            courseItem.rootMentor.getTitleLocal().setARABIC(source.readString());
            // Any nonzero byte reads as true. After reading, these three fields are never null,
            // unlike on an instance built by Gson.
            courseItem.isPurchased = source.readByte() != 0;
            courseItem.isInCart = source.readByte() != 0;
            courseItem.isFavourite = source.readByte() != 0;
            courseItem.userProgress = source.readDouble();
            courseItem.permanentLink = source.readString();

            // Going through the setter here has the same effect as assigning the field directly.
            courseItem.setAcceptCoupons(source.readByte() != 0);

            courseItem.type = source.readString();

            // Code, courseId and usage are read in that order, the last three values writeToParcel
            // wrote.
            courseItem.coupon = new Coupon();
            courseItem.coupon.setCode(source.readString());
            courseItem.coupon.setCourseId(source.readLong());
            courseItem.coupon.setUsage(source.readLong());

            return courseItem;
        }

        // Returns an array of the given length with null slots, which Parcel fills when it reads
        // an array of CourseItem.
        public CourseItem[] newArray(int size) {
            return new CourseItem[size];
        }
    };
}
