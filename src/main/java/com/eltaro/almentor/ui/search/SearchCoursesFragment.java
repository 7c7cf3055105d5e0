/*
 * Shows course search results handed in through setSearchCourses and opens the right screen for a
 * tapped course. Each start re-enables taps, shows progress and asks CoursesController for the
 * user's own courses, whose result is used here only to end the progress state; a failure offers a
 * connectivity-checked retry. A tap disables further taps and fetches the full course: sponsored
 * courses with a web link open in an external viewer, while others open PurchasedCourseActivity or
 * NotPurchasedCourseActivity depending on the controller's purchase flag. One listener
 * registration serves both the my-courses request and the course fetch.
 */
package com.eltaro.almentor.ui.search;

import android.content.Intent;
import android.net.Uri;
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
import com.eltaro.almentor.ui.courses.CourseItemClickListener;
import com.eltaro.almentor.ui.courses.CoursesAdapter;
import com.eltaro.almentor.ui.courses.NotPurchasedCourseActivity;
import com.eltaro.almentor.ui.courses.PurchasedCourseActivity;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class SearchCoursesFragment extends BaseFragment implements CourseItemClickListener, CoursesController.CoursesListener, RetryHandler {
	/**
	 * Request code echoed back to retry by the error dialog; it only has to be unique within this
	 * class's retry switch.
	 */
	private static final int RETRY_MY_COURSES = 100;

	@Inject
	Utils utils;
	@Inject
	CoursesController coursesController;
	@Inject
	ProgressHandler progressHandler;
	@Inject
	AuthController authController;
	@Inject
	NetworkController networkController;
	@Inject
	ActivityLauncher launcher;

	private RecyclerView list;

	/**
	 * Created with the fragment so results can be set before the view exists.
	 */
	private CoursesAdapter coursesAdapter = new CoursesAdapter();
	private List<CourseItem> courseItemList = new ArrayList<>();
	private TextView noSearchResultsFound;

	List<CourseItem> getCourseItemList() {
		return courseItemList;
	}

	/**
	 * Stores the list itself, not a copy, and needs it non-null because updateViews calls size()
	 * on it; views are updated only once onCreateView has created them.
	 */
	void setSearchCourses(List<CourseItem> courses) {
		courseItemList = courses;
		coursesAdapter.setData(courseItemList);
		coursesAdapter.notifyDataSetChanged();
		if (list != null && noSearchResultsFound != null)
			updateViews();
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_search_courses, container, false);
		if (isArabic) {
			view.setRotationY(180);
		}
		App.component().inject(this);
		list = view.findViewById(R.id.search_courses_list);
		list.setAdapter(coursesAdapter);
		list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(Objects
				.requireNonNull(getActivity()), DividerItemDecoration.VERTICAL);
		list.addItemDecoration(dividerItemDecoration);
		noSearchResultsFound = view.findViewById(R.id.no_search_results_found);
		// Reflects results set before the view was built; with none, the no-results message is
		// shown.
		updateViews();
		return view;
	}

	private void updateViews() {
		if (courseItemList.size() == 0) {
			list.setVisibility(View.GONE);
			noSearchResultsFound.setVisibility(View.VISIBLE);
			noSearchResultsFound.setText(String.format(getString(R.string.no_search_results_found),
					getString(R.string.courses)));
		} else {
			list.setVisibility(View.VISIBLE);
			noSearchResultsFound.setVisibility(View.GONE);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Re-arming here restores taps after returning from a launched screen or the external
		// viewer, since the tap handler clears the listener and success does not restore it.
		coursesAdapter.setCourseItemClickListener(this);
		progressHandler.showProgress(getActivity());
		coursesController.registerListener(this);
		// Runs on every start, so progress is shown and the user's courses are requested again
		// each time the fragment starts.
		coursesController.getMyCourses(authController.getUserId());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		coursesController.unregisterListener(this);
	}

	@Override
	public void onCourseItemClicked(CourseItem courseItem) {
		// Clearing the listener blocks repeated taps until the fetch ends.
		coursesAdapter.setCourseItemClickListener(null);
		progressHandler.showProgress(getActivity());
		coursesController.registerListener(this);
		coursesController.getCourseItem(courseItem.getId());
	}

	@Override
	public void onGetMyCoursesSuccess(Courses courses, boolean isFromCacheOnly) {
		// The result is not kept; this callback only ends the progress state begun in onStart.
		coursesController.unregisterListener(this);
		progressHandler.hideProgress();
	}

	@Override
	public void onGetMyCoursesFailure(int statusCode, String error) {
		utils.showDialog(false, utils.getErrorMessage(statusCode, error),
				Objects.requireNonNull(getActivity()), true, false, true, this,
				RETRY_MY_COURSES);
	}

	@Override
	public void onGetCourseItemSuccess(CourseItem courseItem) {
		coursesController.unregisterListener(this);
		progressHandler.hideProgress();
		// A course leaves the app only if its type is exactly SPONSORED and its permanent link
		// contains http somewhere.
		if (courseItem.getType().equals("SPONSORED")
				&& courseItem.getPermanentLink().contains("http")) {
			int indexOfHttp = courseItem.getPermanentLink().indexOf("http");
			// Drops any prefix before the first http: with three characters before it, indexOfHttp
			// is 3 and the substring starts at the h. The contains check above guarantees the
			// index is not -1.
			String permanentLink = courseItem.getPermanentLink().substring(indexOfHttp);
			Uri url = Uri.parse(permanentLink);
			Intent intent = new Intent(Intent.ACTION_VIEW, url);
			// If no app can handle the URI, nothing is opened and clicks are restored.
			if (intent.resolveActivity(Objects.requireNonNull(getActivity()).getPackageManager()) != null) {
				startActivity(intent);
			} else {
				coursesAdapter.setCourseItemClickListener(this);
			}
		} else {
			// The purchase flag comes from the controller, and the item is marked purchased before
			// being passed under the CourseItem key.
			if (coursesController.getIsPurchased(courseItem.getId())) {
				courseItem.setIsPurchased(true);
				launcher.launch(getActivity(), PurchasedCourseActivity.class, "CourseItem",
						courseItem);
			} else {
				launcher.launch(getActivity(), NotPurchasedCourseActivity.class, "CourseItem",
						courseItem);
			}
		}
	}

	@Override
	public void onGetCourseItemFailure(int statusCode, String error) {
		coursesController.unregisterListener(this);
		progressHandler.hideProgress();
		// Restores taps so the user can pick a course again after a failed fetch.
		coursesAdapter.setCourseItemClickListener(this);
	}

	@Override
	public void retry(int requestCode) {
		// Without a connection the dialog is shown again with status 0, a null error and the same
		// requestCode, so retrying can repeat until the check passes.
		if (networkController.checkConnection(false)) {
			switch (requestCode) {
				case RETRY_MY_COURSES:
					coursesController.getMyCourses(authController.getUserId());
					break;
			}
		} else {
			utils.showDialog(false, utils.getErrorMessage(0, null),
					Objects.requireNonNull(getActivity()), true, false, true, this,
					requestCode);
		}
	}

	@Override
	public void onGetCoursesSuccess(Courses courses, long id, long page,
									int size) {

	}

	@Override
	public void onGetCoursesFailure(int statusCode, String error, long id) {

	}

	@Override
	public void onGetCourseIdSuccess(long courseId) {

	}

	@Override
	public void onGetCourseIdFailure(int statusCode, String error) {

	}

	@Override
	public void onGetMentorCoursesSuccess(Courses courses) {

	}

	@Override
	public void onGetMentorCoursesFailure(int statusCode, String error) {

	}

	@Override
	public void onGetCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback courseFeedback) {

	}

	@Override
	public void onGetCourseFeedbackFailure(int statusCode, String error) {

	}

	@Override
	public void onPostCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback courseFeedback) {

	}

	@Override
	public void onPostCourseFeedbackFailure(int statusCode, String error) {

	}

	@Override
	public void onUpdateUserProgressSuccess(Long courseId, LectureStuff lectureStuff, int lectureNumber, int sectionNumber) {

	}

	@Override
	public void onUpdateUserProgressFailure(int statusCode, String error) {

	}

	@Override
	public void onGetIsCoursePurchasedResultSuccess(int result) {

	}

	@Override
	public void onGetIsCoursePurchasedResultFailure(int statusCode, String error) {

	}
}
