/*
 * Describes one talk, which Gson reads from JSON and which is passed between Android components as
 * a Parcelable. writeToParcel flattens a subset of the fields, including the nested name, mentor
 * and description objects, in a fixed order. CREATOR's createFromParcel reads them back in that
 * same order into new nested objects. Fields outside that subset, such as type, language,
 * mainImage, tags and the enlightening and inspiring flags and counts, are null after a round
 * trip. The release time is turned into a String by getReleasedAt before it is written, so an
 * unparceled item always holds a String there.
 */
package com.eltaro.almentor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

import java.util.List;
import java.util.Map;

public class TalkItem implements Parcelable {

    @Expose
    private String coverImage;
    @Expose
    private Long definitionTypeId;
    @Expose
    private DescriptionLocal descriptionLocal;
    @Expose
    private String documentURL;
    @Expose
    private Boolean flippedMainImage;
    @Expose
    private Long id;
    @Expose
    private Boolean isEnlightening;
    @Expose
    private Boolean isInspiring;

    @Expose
    private String language;

    @Expose
    private String mainImage;
    @Expose
    private NameLocal nameLocal;
    @Expose
    private Long numberEnlightening;
    @Expose
    private Long numberInspiring;
    @Expose
    private Long numberPlayed;
    @Expose
    private Long numberReviews;
    @Expose
    private String permanentLink;
    // Either a String or a ReleasedAt, depending on the source
    @Expose
    private Object releasedAt;
    @Expose
    private RootMentor rootMentor;
    @Expose
    private ShortDescriptionLocal shortDescriptionLocal;
    /**
     * Tag has no fields, so each parsed element is an empty Tag; the list is not written to the
     * parcel and is null after unparceling.
     */
    @Expose
    private List<Tag> tags = null;
    @Expose
    private String type;
    @Expose
    private String video;

    public TalkItem() {

    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public Long getDefinitionTypeId() {
        return definitionTypeId;
    }

    public void setDefinitionTypeId(Long definitionTypeId) {
        this.definitionTypeId = definitionTypeId;
    }

    public DescriptionLocal getDescriptionLocal() {
        return descriptionLocal;
    }

    public void setDescriptionLocal(DescriptionLocal descriptionLocal) {
        this.descriptionLocal = descriptionLocal;
    }

    public String getDocumentURL() {
        return documentURL;
    }

    public void setDocumentURL(String documentURL) {
        this.documentURL = documentURL;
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

    public Boolean getEnlightening() {
        return isEnlightening;
    }

    public void setEnlightening(Boolean enlightening) {
        isEnlightening = enlightening;
    }

    public Boolean getInspiring() {
        return isInspiring;
    }

    public void setInspiring(Boolean inspiring) {
        isInspiring = inspiring;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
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
     * The ternary unboxes the field and widens 0 to long, so a null count yields 0L; because this
     * count is not parcelled, an unparceled item always reports 0 here.
     */
    public Long getNumberEnlightening() {
        return numberEnlightening != null ? numberEnlightening : 0;
    }

    public void setNumberEnlightening(Long numberEnligheting) {
        this.numberEnlightening = numberEnligheting;
    }

    public Long getNumberInspiring() {
        return numberInspiring != null ? numberInspiring : 0;
    }

    public void setNumberInspiring(Long numberInspiring) {
        this.numberInspiring = numberInspiring;
    }

    /**
     * Returns null for a missing count, unlike the two getters above; writeToParcel writes that
     * null as 0, so after a round trip the count reads 0.
     */
    public Long getNumberPlayed() {
        return numberPlayed;
    }

    public void setNumberPlayed(Long numberPlayed) {
        this.numberPlayed = numberPlayed;
    }

    public Long getNumberReviews() {
        return numberReviews;
    }

    public void setNumberReviews(Long numberReviews) {
        this.numberReviews = numberReviews;
    }

    public String getPermanentLink() {
        return permanentLink;
    }

    public void setPermanentLink(String permanentLink) {
        this.permanentLink = permanentLink;
    }

    /**
     * A String is returned unchanged. A number, or a date object (which Gson reads as a map), is
     * returned as its millis in decimal. A null field throws NullPointerException at getMillis.
     */
    public String getReleasedAt() {
        // Text from JSON, from setReleasedAt or from a parcel takes this branch.
        if (releasedAt instanceof String) {
            return releasedAt.toString();
        }
        // Gson reads a bare JSON number into an Object field as a Double, so the value is
        // truncated to a long: 1.5E12 becomes "1500000000000".
        if (releasedAt instanceof Number) {
            return String.valueOf(((Number) releasedAt).longValue());
        }
        // Gson stores a JSON object in an Object field as a map, so the map is turned back into a
        // JSON tree and read as ReleasedAt to reach its millis.
        if (releasedAt instanceof Map) {
            return new Gson().fromJson(new Gson().toJsonTree(releasedAt), ReleasedAt.class).getMillis().toString();
        }
        // Only a ReleasedAt set from code, or null, should reach this line; any other type throws
        // ClassCastException at the cast.
        return ((ReleasedAt) releasedAt).getMillis().toString();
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

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Required by the Parcelable contract. It reads fields in exactly the order writeToParcel
     * writes them, and a single mismatch shifts every later read onto the wrong value.
     */
    public static final Creator<TalkItem> CREATOR = new Creator<TalkItem>() {
        public TalkItem createFromParcel(Parcel in) {
            TalkItem obj = new TalkItem();
            obj.video = in.readString();
            obj.coverImage = in.readString();

            // New nested objects are built because only their English and Arabic strings travel in
            // the parcel.
            obj.nameLocal = new NameLocal();
            obj.nameLocal.setENGLISH(in.readString());
            obj.nameLocal.setARABIC(in.readString());
            // A null count was written as 0, so it comes back as 0, not null.
            obj.numberPlayed = in.readLong();
            obj.numberReviews = in.readLong();
            // Always a String after unparceling, since the writer sends the text from
            // getReleasedAt.
            obj.releasedAt = in.readString();
            obj.rootMentor = new RootMentor();
            obj.rootMentor.setId(in.readLong());
            obj.rootMentor.setAvatar(in.readString());
            obj.rootMentor.setDisplayNameLocal(new DisplayNameLocal());
            obj.rootMentor.getDisplayNameLocal().setENGLISH(in.readString());
            obj.rootMentor.getDisplayNameLocal().setARABIC(in.readString());
            // TitleLocal getters never return null, so a missing title is written as an empty
            // string and comes back as an empty string.
            obj.rootMentor.setTitleLocal(new TitleLocal());
            obj.rootMentor.getTitleLocal().setENGLISH(in.readString());
            obj.rootMentor.getTitleLocal().setARABIC(in.readString());
            obj.id = in.readLong();
            obj.permanentLink = in.readString();
            obj.definitionTypeId = in.readLong();
            obj.descriptionLocal = new DescriptionLocal();
            obj.descriptionLocal.setENGLISH(in.readString());
            obj.descriptionLocal.setARABIC(in.readString());
            obj.shortDescriptionLocal = new ShortDescriptionLocal();
            obj.shortDescriptionLocal.setENGLISH(in.readString());
            obj.shortDescriptionLocal.setARABIC(in.readString());
            obj.documentURL = in.readString();

            return obj;
        }

        public TalkItem[] newArray(int size) {
            return new TalkItem[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    public int describeContents() {
        return 0;
    }

    // Field order must match createFromParcel
    public void writeToParcel(Parcel dest, int flags) {
        // Precondition: nameLocal, rootMentor with its display name and title, descriptionLocal,
        // shortDescriptionLocal, id, definitionTypeId and releasedAt must be non-null. Each is
        // dereferenced or unboxed here, and a null throws NullPointerException partway through the
        // write.
        dest.writeString(video);
        dest.writeString(coverImage);
        dest.writeString(nameLocal.getENGLISH());
        dest.writeString(nameLocal.getARABIC());
        // writeLong takes a primitive, so a null count is written as 0 and reads back as 0.
        dest.writeLong(numberPlayed != null ? numberPlayed : 0);
        dest.writeLong(numberReviews != null ? numberReviews : 0);
        // Goes through getReleasedAt, so a map, number or ReleasedAt is sent as text, and the
        // reader stores that text in the field.
        dest.writeString(getReleasedAt());
        dest.writeLong(rootMentor.getId());
        dest.writeString(rootMentor.getAvatar());
        dest.writeString(rootMentor.getDisplayNameLocal().getENGLISH());
        dest.writeString(rootMentor.getDisplayNameLocal().getARABIC());
        dest.writeString(rootMentor.getTitleLocal().getENGLISH());
        dest.writeString(rootMentor.getTitleLocal().getARABIC());
        dest.writeLong(id);
        dest.writeString(permanentLink);
        dest.writeLong(definitionTypeId);
        dest.writeString(descriptionLocal.getENGLISH());
        dest.writeString(descriptionLocal.getARABIC());
        dest.writeString(shortDescriptionLocal.getENGLISH());
        dest.writeString(shortDescriptionLocal.getARABIC());
        dest.writeString(documentURL);

    }
}
