/*
 * Supplies the paging library with course data sources for one category id and flag, reusing a
 * single cached CoursesDataSource until it reports itself invalid.
 */
package com.eltaro.almentor.ui.courses;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;

import com.eltaro.almentor.model.CourseItem;

public class CoursesDataSourceFactory extends DataSource.Factory<Long, CourseItem> {
    private long categoryId;
    private String flag;

    /**
     * Package-visible so the activity can reach the current source, to drop its listener or to
     * read its page number.
     */
    CoursesDataSource coursesDataSource;

    CoursesDataSourceFactory(long categoryId, String flag) {
        this.categoryId = categoryId;
        this.flag = flag;
    }

    @NonNull
    @Override
    public DataSource<Long, CourseItem> create() {
        // The data source is cached until it is invalidated; paging then gets a fresh one.
        if (coursesDataSource == null || coursesDataSource.isInvalid()) {
            coursesDataSource = new CoursesDataSource(categoryId, flag);
        }
        return coursesDataSource;
    }
}
