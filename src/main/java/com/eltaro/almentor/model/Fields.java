/*
 * Holds one Gson-mapped record of content settings: bilingual titles, messages and notes, coupon
 * and offer flags, a link, start and end dates kept as raw strings, a display count, and nested
 * image, offer, banner and file objects. Every field carries @Expose, so Gson still reads and
 * writes each one when it is built to skip unannotated fields. The class does no validation or
 * conversion. Its getters and setters only pass values and references through, so callers must
 * interpret the dates, flags and banner list themselves.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class Fields {
    @Expose
    private ArabicImage arabicImage;
    @Expose
    private BasicOffer basicOffer;
    @Expose
    private String boldTitleArabic;
    @Expose
    private String boldTitleEnglish;
    @Expose
    private CampaignOffer campaignOffer;
    @Expose
    private String couponCode;
    @Expose
    private DefaultBanner defaultBanner;
    /**
     * Kept as the raw JSON string. Nothing here parses it or checks it against startDate, so its
     * format and ordering are up to the caller.
     */
    @Expose
    private String endDate;
    @Expose
    private EnglishImage englishImage;
    @Expose
    private File file;
    /**
     * This field, like the other numeric and flag fields, uses a wrapper type, so it stays null
     * when the key is absent from the JSON. A primitive would instead default to 0 or false.
     */
    @Expose
    private Long id;
    /**
     * No code here ties isBasicOffer, isCoupon or isDeepLink to basicOffer, couponCode or link. A
     * flag can be true while its matching value is null.
     */
    @Expose
    private Boolean isBasicOffer;
    @Expose
    private Boolean isCoupon;
    @Expose
    private Boolean isDeepLink;
    @Expose
    private String link;
    @Expose
    private String messageArabic;
    @Expose
    private String messageEnglish;
    @Expose
    private String noteArabic;
    @Expose
    private String noteEnglish;
    /**
     * Nullable count. Unboxing it to a long when it is absent throws NullPointerException, so
     * check for null first.
     */
    @Expose
    private Long numberOfDisplay;
    /**
     * Gson fills this with a list of RotatingBanner, or leaves it null when the key is missing. An
     * empty JSON array gives an empty list.
     */
    @Expose
    private List<RotatingBanner> rotatingBanners;
    @Expose
    private String startDate;
    @Expose
    private Boolean stopNotification;
    /**
     * title sits beside titleArabic and titleEnglish, and nothing here fills one from the others.
     */
    @Expose
    private String title;
    @Expose
    private String titleArabic;
    @Expose
    private String titleEnglish;

    public ArabicImage getArabicImage() {
        return arabicImage;
    }

    public void setArabicImage(ArabicImage arabicImage) {
        this.arabicImage = arabicImage;
    }

    public BasicOffer getBasicOffer() {
        return basicOffer;
    }

    public void setBasicOffer(BasicOffer basicOffer) {
        this.basicOffer = basicOffer;
    }

    public String getBoldTitleArabic() {
        return boldTitleArabic;
    }

    public void setBoldTitleArabic(String boldTitleArabic) {
        this.boldTitleArabic = boldTitleArabic;
    }

    public String getBoldTitleEnglish() {
        return boldTitleEnglish;
    }

    public void setBoldTitleEnglish(String boldTitleEnglish) {
        this.boldTitleEnglish = boldTitleEnglish;
    }

    public CampaignOffer getCampaignOffer() {
        return campaignOffer;
    }

    public void setCampaignOffer(CampaignOffer campaignOffer) {
        this.campaignOffer = campaignOffer;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public DefaultBanner getDefaultBanner() {
        return defaultBanner;
    }

    public void setDefaultBanner(DefaultBanner defaultBanner) {
        this.defaultBanner = defaultBanner;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public EnglishImage getEnglishImage() {
        return englishImage;
    }

    public void setEnglishImage(EnglishImage englishImage) {
        this.englishImage = englishImage;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The accessors keep the is prefix after get, giving getIsBasicOffer and setIsBasicOffer. The
     * same holds for isCoupon and isDeepLink.
     */
    public Boolean getIsBasicOffer() {
        return isBasicOffer;
    }

    public void setIsBasicOffer(Boolean isBasicOffer) {
        this.isBasicOffer = isBasicOffer;
    }

    public Boolean getIsCoupon() {
        return isCoupon;
    }

    public void setIsCoupon(Boolean isCoupon) {
        this.isCoupon = isCoupon;
    }

    public Boolean getIsDeepLink() {
        return isDeepLink;
    }

    public void setIsDeepLink(Boolean isDeepLink) {
        this.isDeepLink = isDeepLink;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getMessageArabic() {
        return messageArabic;
    }

    public void setMessageArabic(String messageArabic) {
        this.messageArabic = messageArabic;
    }

    public String getMessageEnglish() {
        return messageEnglish;
    }

    public void setMessageEnglish(String messageEnglish) {
        this.messageEnglish = messageEnglish;
    }

    public String getNoteArabic() {
        return noteArabic;
    }

    public void setNoteArabic(String noteArabic) {
        this.noteArabic = noteArabic;
    }

    public String getNoteEnglish() {
        return noteEnglish;
    }

    public void setNoteEnglish(String noteEnglish) {
        this.noteEnglish = noteEnglish;
    }

    public Long getNumberOfDisplay() {
        return numberOfDisplay;
    }

    public void setNumberOfDisplay(Long numberOfDisplay) {
        this.numberOfDisplay = numberOfDisplay;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<RotatingBanner> getRotatingBanners() {
        return rotatingBanners;
    }

    /**
     * Stores the given reference without copying, so later edits to the caller's list show up
     * here.
     */
    public void setRotatingBanners(List<RotatingBanner> rotatingBanners) {
        this.rotatingBanners = rotatingBanners;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public Boolean getStopNotification() {
        return stopNotification;
    }

    public void setStopNotification(Boolean stopNotification) {
        this.stopNotification = stopNotification;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleArabic() {
        return titleArabic;
    }

    public void setTitleArabic(String titleArabic) {
        this.titleArabic = titleArabic;
    }

    public String getTitleEnglish() {
        return titleEnglish;
    }

    public void setTitleEnglish(String titleEnglish) {
        this.titleEnglish = titleEnglish;
    }

}
