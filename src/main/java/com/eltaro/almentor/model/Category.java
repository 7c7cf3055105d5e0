package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * A course or talk category. The id is an int because screens use it as a view id and pass it
 * as an int extra.
 */
public class Category {

    @Expose
    private int id;
    @Expose
    private NameLocal nameLocal;

    public int getId() {
        return id;
    }

    /**
     * Name in the app language; null when the category has no name in that language.
     */
    public String getName(boolean isArabic) {
        return nameLocal == null ? null : nameLocal.getName(isArabic);
    }
}
