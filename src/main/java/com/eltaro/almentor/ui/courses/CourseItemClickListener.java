/*
 * Callback through which CoursesAdapter reports a tap on a course card.
 */
package com.eltaro.almentor.ui.courses;

import com.eltaro.almentor.model.CourseItem;

public interface CourseItemClickListener {

  void onCourseItemClicked(CourseItem courseItem);
}
