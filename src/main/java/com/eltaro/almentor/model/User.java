/*
 * Holds a user profile as Gson maps it from JSON, and lets a reduced copy travel between Android
 * components as a Parcelable. Gson's reflective adapter reads and writes the fields themselves, so
 * the getters and setters serve app code only. writeToParcel and the Parcel constructor share one
 * fixed order of ten values: id, avatar, Arabic and English display names, email, country id and
 * name, then timezone id, UTC offset and zone name. Every other field is dropped by the round trip
 * and comes back null, and timezone parts that were null are written as fixed defaults.
 */
package com.eltaro.almentor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

public class User implements Parcelable {

    @Expose
    private AboutLocal aboutLocal;
    @Expose
    private List<String> availableTypes = null;
    /**
     * Kept boxed so a missing JSON id stays null, yet writeToParcel writes it as a primitive long,
     * so a user must carry an id before it is parceled.
     */
    @Expose
    private Long id;
    @Expose
    private String avatar;
    @Expose
    private Boolean corporateUser;
    @Expose
    private Country country;
    @Expose
    private Boolean couponSent;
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
    private Boolean isFirstLogin;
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
    private String objectID;
    @Expose
    private String permanentLink;
    @Expose
    private String presentImage;
    @Expose
    private PrivacySetting privacySetting;
    @Expose
    private String profileImage;
    @Expose
    private List<Role> roles;
    @Expose
    private SelectedTimezone selectedTimezone;
    @Expose
    private String status;
    @Expose
    private String timezone;
    @Expose
    private TitleLocal titleLocal;
    @Expose
    private String type;
    @Expose
    private WorkInformation workInformation;

    /**
     * Reads values in exactly the order writeToParcel writes them; swapping two readString calls
     * would silently put, for example, the email into a display name. New DisplayNameLocal,
     * Country and SelectedTimezone objects are built here, so an unparceled user has all three
     * set, while fields such as firstName, roles and links stay null.
     */
    protected User(Parcel in) {
        id = in.readLong();
        avatar = in.readString();
        displayNameLocal = new DisplayNameLocal();
        displayNameLocal.setARABIC(in.readString());
        displayNameLocal.setENGLISH(in.readString());
        email = in.readString();
        country = new Country();
        // The country id comes back from a primitive long, so after unparceling it is never null
        // even if it was unset before.
        country.setId(in.readLong());
        country.setName(in.readString());
        selectedTimezone = new SelectedTimezone();
        selectedTimezone.setId(in.readLong());
        selectedTimezone.setUtc(in.readString());
        selectedTimezone.setZoneName(in.readString());
    }

    /**
     * Used when a User is read back from a Parcel; newArray only allocates an empty array of the
     * requested size.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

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

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public Boolean getCouponSent() {
        return couponSent;
    }

    public void setCouponSent(Boolean couponSent) {
        this.couponSent = couponSent;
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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getIsFirstLogin() {
        return isFirstLogin;
    }

    public void setIsFirstLogin(Boolean isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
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

    public String getObjectID() {
        return objectID;
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    public String getPermanentLink() {
        return permanentLink;
    }

    public void setPermanentLink(String permanentLink) {
        this.permanentLink = permanentLink;
    }

    public String getPresentImage() {
        return presentImage;
    }

    public void setPresentImage(String presentImage) {
        this.presentImage = presentImage;
    }

    public PrivacySetting getPrivacySetting() {
        return privacySetting;
    }

    public void setPrivacySetting(PrivacySetting privacySetting) {
        this.privacySetting = privacySetting;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public List<Role> getRoles() {
        return roles;
    }

    public void setRoles(List<Role> roles) {
        this.roles = roles;
    }

    /**
     * Returns a fresh, empty SelectedTimezone instead of null when none is set. That object is not
     * stored, so setters called on it are lost and each such call returns a different instance.
     */
    public SelectedTimezone getSelectedTimezone() {
        return selectedTimezone == null ? new SelectedTimezone() : selectedTimezone;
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

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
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

    public WorkInformation getWorkInformation() {
        return workInformation;
    }

    public void setWorkInformation(WorkInformation workInformation) {
        this.workInformation = workInformation;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor; a new parceled value must be
        // added at the same position in both. displayNameLocal and country are read with no null
        // check, so both must be set before parceling.
        dest.writeLong(id);
        dest.writeString(avatar);
        dest.writeString(displayNameLocal.getARABIC());
        dest.writeString(displayNameLocal.getENGLISH());
        dest.writeString(email);
        dest.writeLong(country.getId());
        dest.writeString(country.getName());
        // Each timezone part falls back on its own: a timezone with id 12, a null UTC offset and a
        // zone name set is written as 12, "+04:00" and that zone name.
        dest.writeLong(getSelectedTimezone().getId() != null ? selectedTimezone.getId() : 233);
        dest.writeString(getSelectedTimezone().getUtc() != null ? selectedTimezone.getUtc() : "+04:00");
        dest.writeString(getSelectedTimezone().getZoneName() != null ? selectedTimezone.getZoneName() : "Asia/Dubai");
    }
}
