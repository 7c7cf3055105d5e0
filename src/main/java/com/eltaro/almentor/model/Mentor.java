/*
 * Describes a mentor as Gson reads it from JSON: names, avatar, link, several account flags, and
 * nested localized name, title and information objects. Every field carries @Expose and uses a
 * wrapper type, so missing keys leave nulls that callers must check before unboxing. The accessors
 * only store and return values. Nested objects are handed back by reference, so edits made through
 * a getter change this mentor.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

public class Mentor {
    @Expose
    private String avatar;
    /**
     * Each Boolean field here has three states: true, false, or null when the JSON omitted it.
     */
    @Expose
    private Boolean corporateUser;
    @Expose
    private Boolean couponSent;
    /**
     * Nested object that is null unless the JSON contained it, so null-check it after
     * getDisplayNameLocal.
     */
    @Expose
    private DisplayNameLocal displayNameLocal;
    @Expose
    private Boolean familyMember;
    @Expose
    private String firstName;
    /**
     * Numeric id as a nullable Long. Compare it with equals rather than ==, since boxed values
     * outside the small cached range are distinct objects.
     */
    @Expose
    private Long id;
    @Expose
    private Boolean isHiddenAsMentor;
    @Expose
    private Boolean isPartner;
    @Expose
    private String lastName;
    /**
     * Holds only a percentage in this model, and is null when the key is absent.
     */
    @Expose
    private MentorInformation mentorInformation;
    /**
     * String identifier kept apart from the numeric id; nothing here links the two.
     */
    @Expose
    private String objectID;
    @Expose
    private String permanentLink;
    @Expose
    private Boolean rootMentor;
    @Expose
    private TitleLocal titleLocal;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Boolean getCorporateUser() {
        return corporateUser;
    }

    public void setCorporateUser(Boolean corporateUser) {
        this.corporateUser = corporateUser;
    }

    public Boolean getCouponSent() {
        return couponSent;
    }

    public void setCouponSent(Boolean couponSent) {
        this.couponSent = couponSent;
    }

    public DisplayNameLocal getDisplayNameLocal() {
        return displayNameLocal;
    }

    public void setDisplayNameLocal(DisplayNameLocal displayNameLocal) {
        this.displayNameLocal = displayNameLocal;
    }

    public Boolean getFamilyMember() {
        return familyMember;
    }

    public void setFamilyMember(Boolean familyMember) {
        this.familyMember = familyMember;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getIsHiddenAsMentor() {
        return isHiddenAsMentor;
    }

    public void setIsHiddenAsMentor(Boolean isHiddenAsMentor) {
        this.isHiddenAsMentor = isHiddenAsMentor;
    }

    public Boolean getIsPartner() {
        return isPartner;
    }

    public void setIsPartner(Boolean isPartner) {
        this.isPartner = isPartner;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public MentorInformation getMentorInformation() {
        return mentorInformation;
    }

    public void setMentorInformation(MentorInformation mentorInformation) {
        this.mentorInformation = mentorInformation;
    }

    public String getObjectID() {
        return objectID;
    }

    /**
     * The parameter is spelled objectId, but it sets the objectID field, whose name is what Gson
     * matches by default.
     */
    public void setObjectID(String objectId) {
        this.objectID = objectId;
    }

    public String getPermanentLink() {
        return permanentLink;
    }

    public void setPermanentLink(String permanentLink) {
        this.permanentLink = permanentLink;
    }

    public Boolean getRootMentor() {
        return rootMentor;
    }

    public void setRootMentor(Boolean rootMentor) {
        this.rootMentor = rootMentor;
    }

    public TitleLocal getTitleLocal() {
        return titleLocal;
    }

    public void setTitleLocal(TitleLocal titleLocal) {
        this.titleLocal = titleLocal;
    }

}
