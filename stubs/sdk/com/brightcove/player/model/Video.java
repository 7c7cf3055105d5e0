// Stand-in for the Brightcove player SDK (not served by any registry): a video and its properties.
package com.brightcove.player.model;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * A video the player plays and the offline catalog downloads. Everything it knows is in its
 * properties, under the {@link Fields} names; the app adds its own ("defaultUrl",
 * "stillImageUri"). Two videos with the same id are equal, so a video the catalog hands out again
 * matches the one already listed.
 */
public class Video {

    /**
     * Property names.
     */
    public static final class Fields {
        public static final String ID = "id";
        public static final String NAME = "name";
        public static final String DESCRIPTION = "description";
        public static final String STILL_IMAGE_URI = "stillImageUri";
        public static final String OFFLINE_PLAYBACK_ALLOWED = "offlinePlaybackAllowed";
        /** Boolean; a protected video needs a licence (OfflineCatalog.requestRentalLicense). */
        public static final String PROTECTED = "protected";
        /** Date; set when a licence is acquired. */
        public static final String LICENSE_EXPIRY_DATE = "licenseExpiryDate";

        private Fields() {
        }
    }

    private final String url;
    private final DeliveryType deliveryType;
    private final Map<String, Object> properties = new HashMap<>();

    private Video(String url, DeliveryType deliveryType) {
        this.url = url;
        this.deliveryType = deliveryType;
    }

    /**
     * A video for one source; it has no id until one is put in its properties.
     */
    public static Video createVideo(String url, DeliveryType deliveryType) {
        return new Video(url, deliveryType);
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public String getId() {
        return (String) properties.get(Fields.ID);
    }

    public String getName() {
        return (String) properties.get(Fields.NAME);
    }

    public String getDescription() {
        return (String) properties.get(Fields.DESCRIPTION);
    }

    public boolean isOfflinePlaybackAllowed() {
        return Boolean.TRUE.equals(properties.get(Fields.OFFLINE_PLAYBACK_ALLOWED));
    }

    public boolean isClearContent() {
        return !Boolean.TRUE.equals(properties.get(Fields.PROTECTED));
    }

    /**
     * Null until a licence is acquired.
     */
    public Date getLicenseExpiryDate() {
        return (Date) properties.get(Fields.LICENSE_EXPIRY_DATE);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Video) || getId() == null) {
            return false;
        }
        return getId().equals(((Video) o).getId());
    }

    @Override
    public int hashCode() {
        return getId() != null ? getId().hashCode() : System.identityHashCode(this);
    }

    @Override
    public String toString() {
        return "Video{id=" + getId() + ", name=" + getName() + ", " + deliveryType + " " + Objects.toString(url, "") + "}";
    }
}
