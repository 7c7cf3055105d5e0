/*
 * Lets ViewModelProviders build a TalksViewModel that needs constructor arguments, using a
 * category id and type fixed when the factory is created.
 */
package com.eltaro.almentor.ui.talks;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class TalksViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private long categoryId;
    private long talkDefTypeId;

    TalksViewModelFactory(long categoryId, long talkDefTypeId) {

        this.categoryId = categoryId;
        this.talkDefTypeId = talkDefTypeId;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        // modelClass is ignored; every call builds a new TalksViewModel from the stored values.
        return (T)(new TalksViewModel(categoryId,talkDefTypeId));
    }
}
