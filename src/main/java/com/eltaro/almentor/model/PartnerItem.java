/*
 * Models a partner profile that Gson fills from JSON and that is passed between Android components
 * as a Parcelable. writeToParcel flattens the nested display-name, about and work-information
 * texts into a fixed sequence of strings and longs. CREATOR reads that sequence back in the same
 * order and rebuilds the nested holder objects. startsWith matches a search prefix against the
 * English and Arabic display names.
 */
package com.eltaro.almentor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class PartnerItem implements Parcelable {



    /**
     * Rebuilds a PartnerItem from a parcel filled by writeToParcel. Parcels store no field names,
     * so each read must be in exactly the write order; moving one read shifts every later value
     * into the wrong field.
     */
    public static final Parcelable.Creator<PartnerItem> CREATOR = new Parcelable.Creator<PartnerItem>() {
        @Override
        public PartnerItem createFromParcel(Parcel in) {
            PartnerItem partnerItem = new PartnerItem();
            partnerItem.profileImage = in.readString();
            partnerItem.numberCourses = in.readLong();
            partnerItem.numberTalks = in.readLong();
            partnerItem.numberViews = in.readLong();

            // writeToParcel stored only the strings, not the holder objects, so each holder is
            // created here and refilled English first, then Arabic, matching the write order.
            partnerItem.displayNameLocal = new DisplayNameLocal();
            partnerItem.displayNameLocal.setENGLISH(in.readString());
            partnerItem.displayNameLocal.setARABIC(in.readString());

            partnerItem.aboutLocal = new AboutLocal();
            partnerItem.aboutLocal.setENGLISH(in.readString());
            partnerItem.aboutLocal.setARABIC(in.readString());

            partnerItem.workInformation = new WorkInformation();
            partnerItem.workInformation.setExperience(in.readString());
            // The description holder must be attached before the next two lines, which fetch it
            // through the getter and set its texts.
            partnerItem.workInformation.setExperienceDescriptionLocal(new ExperienceDescriptionLocal());
            partnerItem.workInformation.getExperienceDescriptionLocal().setENGLISH(in.readString());
            partnerItem.workInformation.getExperienceDescriptionLocal().setARABIC(in.readString());

            partnerItem.id = in.readLong();
            partnerItem.permanentLink = in.readString();
            return partnerItem;
        }

        @Override
        public PartnerItem[] newArray(int size) {
            return new PartnerItem[size];
        }
    };

    @Expose
    private Long id;
    @Expose
    private DisplayNameLocal displayNameLocal;
    @Expose
    private String profileImage;
    @Expose
    private Long numberCourses;
    @Expose
    private Long numberTalks;
    @Expose
    private Long numberViews;
    @Expose
    private AboutLocal aboutLocal;
    @Expose
    private WorkInformation workInformation;
    @Expose
    private String permanentLink;



    /**
     * The argument is lowercased, so "Ah" matches an English name "Ahmed" through
     * "ahmed".startsWith("ah"). The Arabic name is compared as stored, without lowercasing. A null
     * argument throws NullPointerException at toLowerCase, and an empty argument matches any
     * non-null name.
     */
    public boolean startsWith(String lowercaseText) {
        lowercaseText=lowercaseText.toLowerCase();
        // Without a name holder there is nothing to match, so the result is false rather than an
        // exception.
        if (displayNameLocal == null)
            return false;
        boolean arabicTextContains = false;
        boolean englishTextContains = false;
        // Each language is checked only when present; if both names are null, both flags stay
        // false and the method returns false.
        if (displayNameLocal.getARABIC() != null) {
            arabicTextContains = displayNameLocal.getARABIC().startsWith(lowercaseText);
        }
        if (displayNameLocal.getENGLISH() != null) {
            englishTextContains = displayNameLocal.getENGLISH().toLowerCase().startsWith(lowercaseText);
        }

        return arabicTextContains || englishTextContains;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public DisplayNameLocal getDisplayNameLocal() {
        return displayNameLocal;
    }

    public void setDisplayNameLocal(DisplayNameLocal displayNameLocal) {
        this.displayNameLocal = displayNameLocal;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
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

    public AboutLocal getAboutLocal() {
        return aboutLocal;
    }

    public void setAboutLocal(AboutLocal aboutLocal) {
        this.aboutLocal = aboutLocal;
    }

    public WorkInformation getWorkInformation() {
        return workInformation;
    }

    public void setWorkInformation(WorkInformation workInformation) {
        this.workInformation = workInformation;
    }

    public String getPermanentLink() {
        return permanentLink;
    }

    public void setPermanentLink(String permanentLink) {
        this.permanentLink = permanentLink;
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order CREATOR reads. writeLong takes a primitive, so numberCourses,
     * numberTalks, numberViews and id must be non-null, or unboxing throws NullPointerException.
     * displayNameLocal, aboutLocal, workInformation and its experience description must also be
     * non-null, because their getters are called on them directly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(profileImage);
        dest.writeLong(numberCourses);
        dest.writeLong(numberTalks);
        dest.writeLong(numberViews);
        dest.writeString(displayNameLocal.getENGLISH());
        dest.writeString(displayNameLocal.getARABIC());
        dest.writeString(aboutLocal.getENGLISH());
        dest.writeString(aboutLocal.getARABIC());
        dest.writeString(workInformation.getExperience());
        dest.writeString(workInformation.getExperienceDescriptionLocal().getENGLISH());
        dest.writeString(workInformation.getExperienceDescriptionLocal().getARABIC());
        dest.writeLong(id);
        dest.writeString(permanentLink);
    }
}
