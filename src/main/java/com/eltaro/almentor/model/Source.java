package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One playable rendition of a video. The key systems hold the DRM license URLs.
 */
public class Source {

    @Expose
    private String type;
    @Expose
    private String src;
    @Expose
    private Integer height;
    @SerializedName("key_systems")
    @Expose
    private KeySystems keySystems;

    public String getType() {
        return type;
    }

    public String getSrc() {
        return src;
    }

    public Integer getHeight() {
        return height;
    }

    public KeySystems getKeySystems() {
        return keySystems;
    }
}
