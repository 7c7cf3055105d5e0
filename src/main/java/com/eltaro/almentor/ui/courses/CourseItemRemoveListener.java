/*
 * Callback through which CoursesAdapter reports a tap on a card's delete icon.
 */
package com.eltaro.almentor.ui.courses;

import com.eltaro.almentor.model.CourseItem;

public interface CourseItemRemoveListener {

  void onDeleteCourseItem(CourseItem courseItem);
}
