/*
 * Callback from CategoriesAdapter when a category button is tapped.
 */
package com.eltaro.almentor.ui.categories;

import com.eltaro.almentor.model.Category;

public interface CategoryClickListener {
    void onCategoryClicked(Category category);
}
