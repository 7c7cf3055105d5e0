/*
 * Holds one suggestion entry decoded by Gson: objectID and query are taken from the JSON keys of
 * exactly those names and are null when absent.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

public class SearchKeyword {

    @Expose
    private String objectID;
    @Expose
    private String query;

    public String getObjectID() {
        return objectID;
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

}
