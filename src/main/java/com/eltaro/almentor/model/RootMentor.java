/*
 * Holds a mentor summary decoded by Gson into plain fields with a getter and setter for each. Four
 * getters substitute a default when their field is null: an empty string for avatar, 0 for id, and
 * a new empty DisplayNameLocal or TitleLocal. The other getters return null for absent keys. The
 * fallbacks change only what is read, not the stored field, so the field is still null when the
 * object is encoded.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

public class RootMentor {

    @Expose
    private String avatar;
    @Expose
    private Boolean corporateUser;
    @Expose
    private DisplayNameLocal displayNameLocal;
    @Expose
    private Boolean familyMember;
    @Expose
    private String firstName;
    @Expose
    private Long id;
    @Expose
    private Boolean isHiddenAsMentor;
    @Expose
    private Boolean isPartner;
    @Expose
    private String lastName;
    @Expose
    private String permanentLink;
    @Expose
    private Boolean rootMentor;
    @Expose
    private TitleLocal titleLocal;

    /**
     * A missing avatar reads the same as an empty one, so this getter never returns null.
     */
    public String getAvatar() {
        return avatar != null ? avatar : "";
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

    public DisplayNameLocal getDisplayNameLocal() {
        // While the field is null, a fresh DisplayNameLocal is built on every call and never
        // stored, so edits made to it are lost; call setDisplayNameLocal to keep one.
        return displayNameLocal != null ? displayNameLocal : new DisplayNameLocal();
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
        // The int 0 is widened, so a missing id reads back as 0L; callers then cannot tell an
        // absent id from a real id of 0.
        return id != null ? id : 0;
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
        // Same as getDisplayNameLocal: while the field is null, each call returns a new TitleLocal
        // that is never stored.
        return titleLocal != null ? titleLocal : new TitleLocal();
    }

    public void setTitleLocal(TitleLocal titleLocal) {
        this.titleLocal = titleLocal;
    }

}
