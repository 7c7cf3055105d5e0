/*
 * Lets the ViewModel provider build a CoursesViewModel that needs a category id and a string,
 * which a no-argument factory could not pass.
 */
package com.eltaro.almentor.ui.courses;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class CoursesViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private long categoryId;

    private String flag;

    CoursesViewModelFactory(long categoryId, String flag) {
        this.categoryId = categoryId;
        this.flag = flag;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The flag becomes the view model's keyword. Every requested class gets a
        // CoursesViewModel.
        return (T) new CoursesViewModel(categoryId, flag);
    }
}
