/*
 * Builds a paged LiveData stream of CourseItem for one category id and keyword, loads pages on its
 * own thread pool, and stops that pool when the ViewModel is cleared.
 */
package com.eltaro.almentor.ui.courses;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.eltaro.almentor.model.CourseItem;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class CoursesViewModel extends ViewModel {

    private LiveData<PagedList<CourseItem>> coursesPagedList;

    CoursesDataSourceFactory coursesDataSourceFactory;

    private final ExecutorService executor;

    CoursesViewModel(long categoryId, String keyword) {
        // Each page holds 20 items. With placeholders off, the list grows only as pages arrive
        // instead of reporting a total size up front.
        PagedList.Config config = new PagedList.Config.Builder()
                .setPageSize(20)
                .setEnablePlaceholders(false)
                .build();

        coursesDataSourceFactory = new CoursesDataSourceFactory(categoryId, keyword);
        executor = Executors.newFixedThreadPool(3);

        coursesPagedList = new LivePagedListBuilder<>(coursesDataSourceFactory, config)
                .setFetchExecutor(executor)
                .build();
    }

    LiveData<PagedList<CourseItem>> getCoursesPagedList() {
        return coursesPagedList;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // shutdown lets fetches already running finish but rejects new ones.
        executor.shutdown();
    }
}
