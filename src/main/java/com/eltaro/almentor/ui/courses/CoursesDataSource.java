/*
 * Feeds pages of courses for one category and flag to the Paging library by relaying
 * CoursesController requests and answers. loadInitial injects dependencies, registers this object
 * as a listener, requests page 0 with 20 items, and also requests the user's own courses.
 * onGetCoursesSuccess keeps only replies that match the category and the page being awaited, and
 * passes them to the stored initial or loadAfter callback. checkClose hides the progress indicator
 * once both initial replies have arrived. Call unRegisterListener when done, to stop receiving
 * controller callbacks.
 */
package com.eltaro.almentor.ui.courses;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import com.eltaro.almentor.App;
import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.model.Courses;
import com.eltaro.almentor.model.LectureStuff;
import com.eltaro.almentor.model.TalkReviewItemOrCourseFeedback;
import com.eltaro.almentor.util.ProgressHandler;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class CoursesDataSource extends PageKeyedDataSource<Long, CourseItem>
    implements CoursesController.CoursesListener {

  @Inject CoursesController coursesController;
  @Inject AuthController authController;
  @Inject ProgressHandler progressHandler;

  /**
   * Paging callbacks are stored because results arrive later through listener methods. Only the
   * latest loadAfter callback is kept.
   */
  private PageKeyedDataSource.LoadInitialCallback<Long, CourseItem> callbackLoadInitial;
  private PageKeyedDataSource.LoadCallback<Long, CourseItem> callbackLoadAfter;

  private long categoryId;
  private String flag;
  /**
   * Page currently awaited. It is reset to 0 by loadInitial and set from the key by loadAfter.
   */
  private long pageNo;
  /**
   * Counts the replies that gate hiding the progress indicator.
   */
  private int loadDataCount;

  CoursesDataSource(long categoryId, String flag) {
    this.categoryId = categoryId;
    this.flag = flag;
  }

  @Override
  public void loadInitial(
      @NonNull LoadInitialParams<Long> params,
      @NonNull LoadInitialCallback<Long, CourseItem> callbackLoadInitial) {
    this.callbackLoadInitial = callbackLoadInitial;
    // Injection happens here, not in the constructor, so the injected fields are usable only from
    // this point on.
    App.component().inject(this);
    coursesController.registerListener(this);
    pageNo = 0;
    coursesController.getCourses(flag, categoryId, pageNo, 20);
    coursesController.getMyCourses(authController.getUserId());
  }

  @Override
  public void loadBefore(
      @NonNull LoadParams<Long> params, @NonNull LoadCallback<Long, CourseItem> callbackLoadAfter) {}

  @Override
  public void loadAfter(
      @NonNull LoadParams<Long> params, @NonNull LoadCallback<Long, CourseItem> callbackLoadAfter) {
    this.callbackLoadAfter = callbackLoadAfter;
    // The key is the next-page value given to an earlier onResult call.
    pageNo = params.key;
    coursesController.getCourses(flag, categoryId, pageNo, 20);
  }

  @Override
  public void onGetCourseIdSuccess(long courseId) {}

  @Override
  public void onGetCourseIdFailure(int errorCode, String error) {}

  @Override
  public void onGetCoursesSuccess(Courses courses, long id, long pageNo, int limit) {
    // This listener sees replies for every request, so only those whose id equals categoryId and
    // whose page is the one this source waits for are used. Page 0 completes the initial load;
    // any later page goes to the latest loadAfter callback.
    if (pageNo > -1 && id == categoryId && pageNo == this.pageNo) {
      // The next key is the server's page number plus one. For example, a reply whose pagination
      // page is 3 yields key 4, which loadAfter then requests.
      long page = courses.getPagination().getPage() + 1;
      List<CourseItem> courseItems = courses.getItems();
      if (pageNo == 0) {
        // A null previous key marks this as the first page.
        callbackLoadInitial.onResult(courseItems, null, page);
        // Only the initial page counts toward hiding the progress indicator; later pages do not.
        checkClose();
      } else {
        callbackLoadAfter.onResult(courseItems, page);
      }
    }
  }

  @Override
  public void onGetCoursesFailure(int errorCode, String error, long id) {}

  @Override
  public void onGetCourseItemSuccess(CourseItem courseItem) {}

  @Override
  public void onGetCourseItemFailure(int errorCode, String error) {}

  @Override
  public void onGetMentorCoursesSuccess(Courses courseItem) {}

  @Override
  public void onGetMentorCoursesFailure(int errorCode, String error) {}

  @Override
  public void onUpdateUserProgressSuccess(
      Long courseId, LectureStuff lectureStuff, int lectureNumber, int sectionNumber) {}

  @Override
  public void onUpdateUserProgressFailure(int errorCode, String message) {}

  @Override
  public void onGetMyCoursesFailure(int errorCode, String error) {}

  @Override
  public void onGetMyCoursesSuccess(Courses myCourses, boolean fromCache) {
    // Every success counts, cached or not, so repeated replies also advance the counter.
    checkClose();
  }

  @Override
  public void onGetIsCoursePurchasedResultSuccess(int isCoursePurchasedResult) {}

  @Override
  public void onGetIsCoursePurchasedResultFailure(int errorCode, String error) {}

  void unRegisterListener() {
    coursesController.unregisterListener(this);
  }

  /**
   * Returns the page most recently requested or reset, not the last one answered.
   */
  long getPageNo() {
    return pageNo;
  }

  @Override
  public void onPostCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback courseFeedback) {}

  @Override
  public void onPostCourseFeedbackFailure(int errorCode, String error) {}

  @Override
  public void onGetCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback courseFeedback) {}

  @Override
  public void onGetCourseFeedbackFailure(int errorCode, String error) {}

  /**
   * Logs the count before incrementing it. The second call brings it from 1 to 2 and hides the
   * progress indicator, and every later call hides it again.
   */
  private void checkClose() {
    Timber.e("loadDataCount %s", loadDataCount);
    loadDataCount++;
    if (loadDataCount >= 2) {
      progressHandler.hideProgress();
    }
  }
}
