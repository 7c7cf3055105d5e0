/*
 * Abstract RecyclerView adapter base that only adds an isArabic flag for subclasses, and nothing
 * here sets it.
 */
package com.eltaro.almentor.injection;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder>
                extends RecyclerView.Adapter<VH> {

    protected boolean isArabic;

    protected BaseAdapter() {}
}
