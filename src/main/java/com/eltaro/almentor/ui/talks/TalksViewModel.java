/*
 * Builds the LiveData of paged talk items for one category and type. Pages of 20 items without
 * placeholders come from a TalksDataSourceFactory, and fetches run on a fixed pool of three
 * threads. The factory field is package-visible so the activity can reach its current data source;
 * onCleared shuts the pool down.
 */
package com.eltaro.almentor.ui.talks;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.eltaro.almentor.model.TalkItem;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class TalksViewModel extends ViewModel {

    TalksDataSourceFactory talksDataSourceFactory;
    private LiveData<PagedList<TalkItem>> talksPagedList;
    private ExecutorService executor;

    TalksViewModel(long categoryId, long talkDefTypeId) {

        PagedList.Config config = new PagedList.Config.Builder()
                .setPageSize(20)
                .setEnablePlaceholders(false)
                .build();
        talksDataSourceFactory = new TalksDataSourceFactory(categoryId, talkDefTypeId);
        executor = Executors.newFixedThreadPool(3);
        talksPagedList = new LivePagedListBuilder<>(talksDataSourceFactory, config)
                .setFetchExecutor(executor)
                .build();
    }

    LiveData<PagedList<TalkItem>> getTalksPagedList() {
        return talksPagedList;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // After shutdown the pool accepts no new fetch tasks, though tasks already submitted still
        // finish.
        executor.shutdown();
    }
}
