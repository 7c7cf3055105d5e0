/*
 * Creates TalksDataSource instances for one category and type for the paging library, reusing the
 * current source until it is invalidated. The latest source stays in the package-visible
 * talksDataSource field, so code in this package can reach it.
 */
package com.eltaro.almentor.ui.talks;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;

import com.eltaro.almentor.model.TalkItem;

public class TalksDataSourceFactory extends DataSource.Factory<Long, TalkItem> {

    TalksDataSourceFactory(long categoryId, long talkDefTypeId) {
        this.categoryId = categoryId;
        this.talkDefTypeId = talkDefTypeId;
    }

    private long categoryId;
    private long talkDefTypeId;

    TalksDataSource talksDataSource;

    @NonNull
    @Override
    public DataSource<Long, TalkItem> create() {
        // The same TalksDataSource is returned until it is invalidated; paging then gets a fresh
        // one.
        if (talksDataSource == null || talksDataSource.isInvalid()) {
            talksDataSource = new TalksDataSource(categoryId, talkDefTypeId);
        }
        return talksDataSource;

    }
}
