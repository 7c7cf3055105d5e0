/*
 * Maps a paged list response for Gson: the items array with its limit, skip and total counts, plus
 * the sys and includes blocks, each exposed through a plain getter and setter.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Contentful {

    /**
     * The JSON key items is stored in contentfulItems and reached through getItems and setItems;
     * it stays null, not an empty list, when the key is absent.
     */
    @SerializedName("items")
    private List<ContentfulItem> contentfulItems = null;
    /**
     * The counts are boxed Long, so a missing key reads as null rather than 0, and callers must
     * check before unboxing.
     */
    @Expose
    private Long limit;
    @Expose
    private Long skip;
    @Expose
    private Sys sys;
    @Expose
    private Long total;


    @Expose
    private Includes includes;


    public Includes getIncludes() {
        return includes;
    }

    public void setIncludes(Includes includes) {
        this.includes = includes;
    }

    public List<ContentfulItem> getItems() {
        return contentfulItems;
    }

    public void setItems(List<ContentfulItem> contentfulItems) {
        this.contentfulItems = contentfulItems;
    }

    public Long getLimit() {
        return limit;
    }

    public void setLimit(Long limit) {
        this.limit = limit;
    }

    public Long getSkip() {
        return skip;
    }

    public void setSkip(Long skip) {
        this.skip = skip;
    }

    public Sys getSys() {
        return sys;
    }

    public void setSys(Sys sys) {
        this.sys = sys;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

}
