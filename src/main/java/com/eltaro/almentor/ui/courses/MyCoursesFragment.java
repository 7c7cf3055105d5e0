/*
 * Lists the signed-in user's courses. onCreateView injects dependencies and sets up the list.
 * onStart shows a spinner, registers this fragment with CoursesController and requests the
 * courses. onResume registers again and repeats the request with an extra true flag on a one-off
 * background thread. A success unregisters the fragment and fills the list or shows an empty
 * notice. A failure shows a dialog whose retry action calls retry(). Tapping a course opens
 * PurchasedCourseActivity, and most of the other CoursesListener callbacks are left empty.
 */
package com.eltaro.almentor.ui.courses;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.injection.BaseFragment;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.model.Courses;
import com.eltaro.almentor.model.LectureStuff;
import com.eltaro.almentor.model.TalkReviewItemOrCourseFeedback;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class MyCoursesFragment extends BaseFragment implements CoursesController.CoursesListener,
        CourseItemClickListener, RetryHandler {

    /**
     * The request code handed to the error dialog. It comes back through retry(), which uses it to
     * pick the request to run again.
     */
    private static final int RETRY_MY_COURSES = 100;

    private CoursesAdapter coursesAdapter;

    @Inject
    CoursesController coursesController;

    @Inject
    AuthController authController;

    @Inject
    NetworkController networkController;

    @Inject
    Utils utils;

    @Inject
    ProgressHandler progressHandler;

    private TextView noCourses;

    public MyCoursesFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_my_courses, container, false);

        if (isArabic) {
            mainView.setRotationY(180);
        }

        // Fills the @Inject fields. This happens in onCreateView, so the fields are set before
        // onStart and onResume use the controllers.
        App.component().inject(this);

        RecyclerView coursesList = mainView.findViewById(R.id.my_courses_list);

        noCourses = mainView.findViewById(R.id.tv_no_courses);

        coursesAdapter = new CoursesAdapter();
        coursesList.setAdapter(coursesAdapter);
        coursesList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Throws if the fragment has no context at this point.
        coursesList.addItemDecoration(new DividerItemDecoration(Objects.requireNonNull(getContext()), DividerItemDecoration.VERTICAL));

        return mainView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the controller from calling back into a fragment whose noCourses view and adapter
        // belong to a destroyed view.
        coursesController.unregisterListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The spinner is hidden only by a success that arrives with fromCache set. A failure
        // shows a dialog and leaves the spinner alone.
        progressHandler.showProgress(getActivity());

        // The listener is registered before the request so that the response reaches this
        // fragment.
        coursesController.registerListener(this);
        coursesController.getMyCourses(authController.getUserId());

        // The listener is set again on every start because onCourseItemClicked clears it. Clicks
        // therefore work again after returning from the course screen.
        coursesAdapter.setCourseItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers again because a success in between may already have unregistered the fragment.
        coursesController.registerListener(this);
        // A new single-thread executor is created on each resume. shutdown lets the one submitted
        // task finish and accepts no further tasks.
        ExecutorService exec = Executors.newSingleThreadExecutor();
        exec.execute(() -> coursesController.getMyCourses(authController.getUserId(), true));
        exec.shutdown();
    }

    @Override
    public void onGetMyCoursesSuccess(Courses courses, boolean fromCache) {
        // After a success, later results are not delivered until registerListener runs again in
        // onStart or onResume.
        coursesController.unregisterListener(this);
        // An empty list only shows the notice, and the adapter keeps its earlier rows. A non-empty
        // list hides the notice again.
        if (courses.getItems().size() == 0) {
            noCourses.setVisibility(View.VISIBLE);
        } else {
            noCourses.setVisibility(View.GONE);
            coursesAdapter.setData(courses.getItems());
            coursesAdapter.notifyDataSetChanged();
        }
        if (fromCache)
            progressHandler.hideProgress();
    }

    @Override
    public void onGetMyCoursesFailure(int errorCode, String errorMessage) {
        // Passing this fragment and RETRY_MY_COURSES makes the dialog's retry action call
        // retry(100). The listener stays registered after a failure.
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage), Objects.requireNonNull(getActivity()),
                true, false, true, this, RETRY_MY_COURSES);
    }

    @Override
    public void onCourseItemClicked(CourseItem courseItem) {
        // Clearing the listener stops a second tap from starting another activity before this one
        // leaves the screen. onStart restores it.
        coursesAdapter.setCourseItemClickListener(null);
        Intent purchasedCourseIntent = new Intent(getContext(), PurchasedCourseActivity.class);
        purchasedCourseIntent.putExtra("CourseItem", courseItem);
        startActivity(purchasedCourseIntent);
    }

    @Override
    public void retry(int requestCode) {
        if (networkController.checkConnection(false)) {
            switch (requestCode) {
                case RETRY_MY_COURSES:
                    // Repeats the single-argument request used in onStart, but the spinner is not
                    // shown again.
                    coursesController.getMyCourses(authController.getUserId());
                    break;
            }
        } else {
            // While the connection check fails, the same dialog is shown again with error code 0
            // and no message. The request code is kept, so each retry tries again.
            utils.showDialog(false, utils.getErrorMessage(0, null), Objects.requireNonNull(getActivity()), true, false, true, this, requestCode);
        }
    }

    /**
     * This fragment only asks for the user's own courses, so this callback and the ones below do
     * nothing.
     */
    @Override
    public void onGetCoursesSuccess(Courses courses, long id, long page, int size) {

    }

    @Override
    public void onGetCoursesFailure(int errorCode, String errorMessage, long id) {

    }

    @Override
    public void onGetCourseItemSuccess(CourseItem courseItem) {

    }

    @Override
    public void onGetCourseItemFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onUpdateUserProgressSuccess(Long courseId, LectureStuff lectureStuff, int lectureNumber, int sectionNumber) {

    }

    @Override
    public void onUpdateUserProgressFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onGetMentorCoursesSuccess(Courses courses) {

    }

    @Override
    public void onGetMentorCoursesFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onPostCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback courseFeedback) {

    }

    @Override
    public void onPostCourseFeedbackFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onGetCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback courseFeedback) {

    }

    @Override
    public void onGetCourseFeedbackFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onGetCourseIdSuccess(long courseId) {

    }

    @Override
    public void onGetCourseIdFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onGetIsCoursePurchasedResultSuccess(int resultCode) {

    }

    @Override
    public void onGetIsCoursePurchasedResultFailure(int errorCode, String errorMessage) {

    }
}
