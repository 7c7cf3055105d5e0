/*
 * Represents a mentor entry that Gson fills from JSON and that can be passed between Android
 * components as a Parcelable. writeToParcel flattens the fields and nested localized texts into a
 * fixed sequence. The Parcel constructor, reached through CREATOR, reads that same sequence back,
 * so the two must change together field for field. Nullable Booleans are sent as one marker byte.
 * Nullable Longs are sent as a marker byte followed by the value when one is present. startsWith
 * matches a prefix against either language of the display name.
 */
package com.eltaro.almentor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class MentorItem implements Parcelable {

    /**
     * Created at declaration so the Parcel constructor can fill it directly and writeToParcel can
     * read it without first building one.
     */
    @Expose
    private AboutLocal aboutLocal = new AboutLocal();
    @Expose
    private Boolean corporateUser;
    @Expose
    private Boolean familyMember;
    @Expose
    private DisplayNameLocal displayNameLocal;
    @Expose
    private TitleLocal titleLocal;
    @Expose
    private Long id;
    @Expose
    private Boolean isPartner;
    @Expose
    private Long numberCourses;
    @Expose
    private Long numberTalks;
    @Expose
    private Long numberViews;
    @Expose
    private String permanentLink;
    @Expose
    private String profileImage;
    @Expose
    private WorkInformation workInformation;

    /**
     * Reads in exactly the order writeToParcel writes: about texts ENGLISH then ARABIC, display
     * name and title ARABIC then ENGLISH, and experience description ENGLISH then ARABIC.
     * Reordering either side shifts every later value.
     */
    protected MentorItem(Parcel in) {
        aboutLocal.setENGLISH(in.readString());
        aboutLocal.setARABIC(in.readString());
        byte tmpCorporateUser = in.readByte();
        // Decodes the marker byte: 0 gives null, 1 gives true, and any other value, 2 as written,
        // gives false.
        corporateUser = tmpCorporateUser == 0 ? null : tmpCorporateUser == 1;
        byte tmpFamilyMember = in.readByte();
        familyMember = tmpFamilyMember == 0 ? null : tmpFamilyMember == 1;
        // Always builds fresh nested objects, so a restored item has non-null displayNameLocal and
        // titleLocal even when their texts are null.
        displayNameLocal = new DisplayNameLocal();
        displayNameLocal.setARABIC(in.readString());
        displayNameLocal.setENGLISH(in.readString());
        titleLocal = new TitleLocal();
        titleLocal.setARABIC(in.readString());
        titleLocal.setENGLISH(in.readString());
        // Marker byte 0 means the Long was null and no value follows; otherwise a long comes next.
        // For example, id 42 was written as byte 1 followed by 42.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        byte tmpIsPartner = in.readByte();
        isPartner = tmpIsPartner == 0 ? null : tmpIsPartner == 1;
        if (in.readByte() == 0) {
            numberCourses = null;
        } else {
            numberCourses = in.readLong();
        }
        if (in.readByte() == 0) {
            numberTalks = null;
        } else {
            numberTalks = in.readLong();
        }
        if (in.readByte() == 0) {
            numberViews = null;
        } else {
            numberViews = in.readLong();
        }
        permanentLink = in.readString();
        profileImage = in.readString();
        // workInformation is always rebuilt. When the sender had none, the three strings read are
        // null, so the restored item holds an empty WorkInformation rather than null.
        workInformation = new WorkInformation();
        workInformation.setExperience(in.readString());
        workInformation.setExperienceDescriptionLocal(new ExperienceDescriptionLocal());
        workInformation.getExperienceDescriptionLocal().setENGLISH(in.readString());
        workInformation.getExperienceDescriptionLocal().setARABIC(in.readString());
    }

    /**
     * Android uses this to rebuild items from a Parcel. newArray only allocates a null-filled
     * array of the given size.
     */
    public static final Creator<MentorItem> CREATOR = new Creator<MentorItem>() {
        @Override
        public MentorItem createFromParcel(Parcel in) {
            return new MentorItem(in);
        }

        @Override
        public MentorItem[] newArray(int size) {
            return new MentorItem[size];
        }
    };

    public AboutLocal getAboutLocal() {
        return aboutLocal;
    }

    public void setAboutLocal(AboutLocal aboutLocal) {
        this.aboutLocal = aboutLocal;
    }

    public Boolean getCorporateUser() {
        return corporateUser;
    }

    public void setCorporateUser(Boolean corporateUser) {
        this.corporateUser = corporateUser;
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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getIsPartner() {
        return isPartner;
    }

    public void setIsPartner(Boolean isPartner) {
        this.isPartner = isPartner;
    }

    public Long getNumberCourses() {
        return numberCourses;
    }

    public void setNumberCourses(Long numberCourses) {
        this.numberCourses = numberCourses;
    }

    public Long getNumberTalks() {
        return numberTalks;
    }

    public void setNumberTalks(Long numberTalks) {
        this.numberTalks = numberTalks;
    }

    public Long getNumberViews() {
        return numberViews;
    }

    public void setNumberViews(Long numberViews) {
        this.numberViews = numberViews;
    }

    public String getPermanentLink() {
        return permanentLink;
    }

    public void setPermanentLink(String permanentLink) {
        this.permanentLink = permanentLink;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public TitleLocal getTitleLocal() {
        return titleLocal;
    }

    public void setTitleLocal(TitleLocal titleLocal) {
        this.titleLocal = titleLocal;
    }

    public WorkInformation getWorkInformation() {
        return workInformation;
    }

    public void setWorkInformation(WorkInformation workInformation) {
        this.workInformation = workInformation;
    }

    /**
     * Lowercases the query, then tests it as a prefix of the English name lowercased and of the
     * Arabic name as stored. For example, "Da" becomes "da" and matches the English name "Data
     * Science" through "data science". str must not be null. An empty query matches whenever
     * either name is non-null. Returns false when displayNameLocal is null.
     */
    public boolean startsWith(String str) {
        str = str.toLowerCase();
        if (displayNameLocal == null) {
            return false;
        }
        boolean startsWithArabic = displayNameLocal.getARABIC() != null
                && displayNameLocal.getARABIC().startsWith(str);
        boolean startsWithEnglish = displayNameLocal.getENGLISH() != null
                && displayNameLocal.getENGLISH().toLowerCase().startsWith(str);
        return startsWithArabic || startsWithEnglish;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(aboutLocal.getENGLISH());
        dest.writeString(aboutLocal.getARABIC());
        // Nullable booleans: 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (corporateUser == null ? 0 : corporateUser ? 1 : 2));
        dest.writeByte((byte) (familyMember == null ? 0 : familyMember ? 1 : 2));
        dest.writeString(displayNameLocal.getARABIC());
        dest.writeString(displayNameLocal.getENGLISH());
        dest.writeString(titleLocal.getARABIC());
        dest.writeString(titleLocal.getENGLISH());
        // Flag byte 1 is followed by the long, while 0 stands alone; the constructor reads the
        // flag the same way.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeByte((byte) (isPartner == null ? 0 : isPartner ? 1 : 2));
        if (numberCourses == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(numberCourses);
        }
        if (numberTalks == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(numberTalks);
        }
        if (numberViews == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(numberViews);
        }
        dest.writeString(permanentLink);
        dest.writeString(profileImage);
        // When workInformation is set, its experience description object must also be set, since
        // it is dereferenced without a check.
        if (workInformation != null) {
            dest.writeString(workInformation.getExperience());
            dest.writeString(workInformation.getExperienceDescriptionLocal().getENGLISH());
            dest.writeString(workInformation.getExperienceDescriptionLocal().getARABIC());
        } else {
            // The constructor always reads these three strings
            dest.writeString(null);
            dest.writeString(null);
            dest.writeString(null);
        }
    }
}
