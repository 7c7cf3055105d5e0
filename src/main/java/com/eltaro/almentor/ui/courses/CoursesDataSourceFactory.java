package com.eltaro.almentor.ui.courses;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;

import com.eltaro.almentor.model.CourseItem;

/**
 * Builds the data source for one category and flag, both fixed when the factory is constructed.
 */
public class CoursesDataSourceFactory extends DataSource.Factory<Long, CourseItem> {
    private long categoryId;
    private String flag;

    CoursesDataSource coursesDataSource;

    CoursesDataSourceFactory(long categoryId, String flag) {
        this.categoryId = categoryId;
        this.flag = flag;
    }

    @NonNull
    @Override
    public DataSource<Long, CourseItem> create() {
        // The first data source is cached and returned on every later call, so paging never gets a
        // fresh one from here.
        if (coursesDataSource == null) {
            coursesDataSource = new CoursesDataSource(categoryId, flag);
        }
        return coursesDataSource;
    }
}
