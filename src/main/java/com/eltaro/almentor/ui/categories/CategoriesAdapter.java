/*
 * RecyclerView adapter that shows each category as a button labelled with its name in the language
 * reported by LanguageSwitcher. setData injects the adapter, stores the language in the inherited
 * isArabic field and keeps the list; the caller triggers the refresh. Taps are forwarded to the
 * CategoryClickListener only while one is set.
 */
package com.eltaro.almentor.ui.categories;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.injection.BaseAdapter;
import com.eltaro.almentor.model.Category;
import com.eltaro.almentor.util.LanguageSwitcher;

import java.util.List;

import javax.inject.Inject;

public class CategoriesAdapter extends BaseAdapter {
    @Inject
    LanguageSwitcher languageSwitcher;

    private List<Category> categories;
    private CategoryClickListener categoryClickListener;

    /**
     * Injection happens here rather than in the constructor, so languageSwitcher is null until the
     * first setData call, and the language is read again on every call.
     */
    void setData(List<Category> categories) {
        App.component().inject(this);
        isArabic = languageSwitcher.isArabic();
        this.categories = categories;
    }

    void setCategoryClickListener(CategoryClickListener categoryClickListener) {
        this.categoryClickListener = categoryClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Category category = categories.get(position);
        ViewHolder viewHolder =(ViewHolder) holder;
        viewHolder.nameButton.setText(category.getName(isArabic));
        // The listener field is read at tap time rather than at bind time, so setting it to null
        // stops taps on rows that are already bound.
        viewHolder.nameButton.setOnClickListener(view -> {
            if (categoryClickListener != null) {
                categoryClickListener.onCategoryClicked(category);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero rows before setData, so the list can be attached while still empty.
        return categories == null ? 0 : categories.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private Button nameButton;

        ViewHolder(View itemView) {
            super(itemView);
            nameButton = itemView.findViewById(R.id.name);
        }
    }
}
