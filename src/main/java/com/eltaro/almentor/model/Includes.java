package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Entries and assets linked from the items. The CDA spells the keys "Entry" and "Asset"; the
 * lower-case forms are accepted too.
 */
public class Includes {

    @SerializedName(value = "Entry", alternate = {"entry"})
    @Expose
    private List<Entry> entry;
    @SerializedName(value = "Asset", alternate = {"asset"})
    @Expose
    private List<Asset> asset;

    public List<Entry> getEntry() {
        return entry;
    }

    public List<Asset> getAsset() {
        return asset;
    }
}
