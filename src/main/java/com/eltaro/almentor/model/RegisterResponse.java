/*
 * Holds one user record decoded by Gson from a JSON body, as plain fields with a getter and setter
 * for each and no logic of its own. Gson fills each field from the JSON key of the same name
 * unless a naming policy says otherwise, and leaves a field null when its key is absent, so every
 * field here, including the Boolean and Long ones, may be null. Nested objects such as the
 * country, the settings and the localized texts are decoded into their own model classes. Nothing
 * checks the values or keeps fields consistent with one another.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so an instance starts with every field null until
 * Gson or the setters fill it.
 */
public class RegisterResponse {

    @Expose
    private AboutLocal aboutLocal;
    @Expose
    private List<String> availableTypes;
    @Expose
    private Boolean corporateUser;
    @Expose
    private Country country;
    @Expose
    private String createdAt;
    @Expose
    private String customId;
    @Expose
    private DisplayNameLocal displayNameLocal;
    @Expose
    private String email;
    @Expose
    private Boolean familyMember;
    @Expose
    private String firstName;
    @Expose
    private String fullName;
    @Expose
    private Long id;
    @Expose
    private List<Object> interestCategories;
    @Expose
    private Boolean isAgency;
    @Expose
    private Boolean isFeatured;
    @Expose
    private Boolean isFirstLogin;
    @Expose
    private Boolean isInvisible;
    @Expose
    private Boolean isPartner;
    @Expose
    private String lastName;
    @Expose
    private List<Link> links;
    @Expose
    private NotificationSetting notificationSetting;
    @Expose
    private Long numberCourses;
    @Expose
    private Long numberReviews;
    @Expose
    private Long numberStudents;
    @Expose
    private Long numberTalks;
    @Expose
    private List<Object> ownCourses;
    @Expose
    private List<Object> ownTalks;
    @Expose
    private String permanentLink;
    @Expose
    private Long priority;
    @Expose
    private PrivacySetting privacySetting;
    @Expose
    private List<Object> purchasedCourses;
    @Expose
    private List<Role> roles;
    @Expose
    private SelectedTimezone selectedTimezone;
    @Expose
    private String status;
    @Expose
    private TitleLocal titleLocal;
    @Expose
    private String type;
    @Expose
    private String updatedAt;
    @Expose
    private String username;
    @Expose
    private List<Object> wishCourses;

    /**
     * Getters hand back the stored reference and setters keep the one passed in, with no copying,
     * so changing a returned list or nested object changes this record as well.
     */
    public AboutLocal getAboutLocal() {
        return aboutLocal;
    }

    public void setAboutLocal(AboutLocal aboutLocal) {
        this.aboutLocal = aboutLocal;
    }

    public List<String> getAvailableTypes() {
        return availableTypes;
    }

    public void setAvailableTypes(List<String> availableTypes) {
        this.availableTypes = availableTypes;
    }

    public Boolean getCorporateUser() {
        return corporateUser;
    }

    public void setCorporateUser(Boolean corporateUser) {
        this.corporateUser = corporateUser;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public DisplayNameLocal getDisplayNameLocal() {
        return displayNameLocal;
    }

    public void setDisplayNameLocal(DisplayNameLocal displayNameLocal) {
        this.displayNameLocal = displayNameLocal;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<Object> getInterestCategories() {
        return interestCategories;
    }

    public void setInterestCategories(List<Object> interestCategories) {
        this.interestCategories = interestCategories;
    }

    public Boolean getIsAgency() {
        return isAgency;
    }

    public void setIsAgency(Boolean isAgency) {
        this.isAgency = isAgency;
    }

    public Boolean getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(Boolean isFeatured) {
        this.isFeatured = isFeatured;
    }

    /**
     * Returns null, not false, when the response carried no isFirstLogin key.
     */
    public Boolean getIsFirstLogin() {
        return isFirstLogin;
    }

    public void setIsFirstLogin(Boolean isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }

    public Boolean getIsInvisible() {
        return isInvisible;
    }

    public void setIsInvisible(Boolean isInvisible) {
        this.isInvisible = isInvisible;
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

    public List<Link> getLinks() {
        return links;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

    public NotificationSetting getNotificationSetting() {
        return notificationSetting;
    }

    public void setNotificationSetting(NotificationSetting notificationSetting) {
        this.notificationSetting = notificationSetting;
    }

    public Long getNumberCourses() {
        return numberCourses;
    }

    public void setNumberCourses(Long numberCourses) {
        this.numberCourses = numberCourses;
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

    public Long getNumberTalks() {
        return numberTalks;
    }

    public void setNumberTalks(Long numberTalks) {
        this.numberTalks = numberTalks;
    }

    public List<Object> getOwnCourses() {
        return ownCourses;
    }

    public void setOwnCourses(List<Object> ownCourses) {
        this.ownCourses = ownCourses;
    }

    public List<Object> getOwnTalks() {
        return ownTalks;
    }

    public void setOwnTalks(List<Object> ownTalks) {
        this.ownTalks = ownTalks;
    }

    public String getPermanentLink() {
        return permanentLink;
    }

    public void setPermanentLink(String permanentLink) {
        this.permanentLink = permanentLink;
    }

    public Long getPriority() {
        return priority;
    }

    public void setPriority(Long priority) {
        this.priority = priority;
    }

    public PrivacySetting getPrivacySetting() {
        return privacySetting;
    }

    public void setPrivacySetting(PrivacySetting privacySetting) {
        this.privacySetting = privacySetting;
    }

    public List<Object> getPurchasedCourses() {
        return purchasedCourses;
    }

    public void setPurchasedCourses(List<Object> purchasedCourses) {
        this.purchasedCourses = purchasedCourses;
    }

    public List<Role> getRoles() {
        return roles;
    }

    /**
     * The list is kept as given, so later changes by the caller show through getRoles; passing
     * null clears the roles.
     */
    public void setRoles(List<Role> roles) {
        this.roles = roles;
    }

    public SelectedTimezone getSelectedTimezone() {
        return selectedTimezone;
    }

    public void setSelectedTimezone(SelectedTimezone selectedTimezone) {
        this.selectedTimezone = selectedTimezone;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public TitleLocal getTitleLocal() {
        return titleLocal;
    }

    public void setTitleLocal(TitleLocal titleLocal) {
        this.titleLocal = titleLocal;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public List<Object> getWishCourses() {
        return wishCourses;
    }

    /**
     * Setting null makes Gson omit wishCourses when encoding, since null fields are dropped unless
     * the Gson instance is built with serializeNulls.
     */
    public void setWishCourses(List<Object> wishCourses) {
        this.wishCourses = wishCourses;
    }

}
