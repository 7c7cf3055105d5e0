/*
 * Renders one tab of a mentor's profile, chosen by a section index passed in its arguments: 2
 * lists the mentor's talks, 3 lists the mentor's courses, and any other value shows the about and
 * experience text. The talks and courses tabs register with their controllers and receive results
 * through listener callbacks. A success fills the matching adapter and calls checkClose, which
 * counts finished loads and hides the shared progress indicator once enough have arrived. A
 * failure shows a dialog whose request code comes back through retry to repeat the right load.
 * Clicking an item opens the matching talk or course screen, and every other controller callback
 * is ignored.
 */
package com.eltaro.almentor.ui.mentors;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.TalksController;
import com.eltaro.almentor.injection.BaseFragment;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.model.Courses;
import com.eltaro.almentor.model.LectureStuff;
import com.eltaro.almentor.model.MentorItem;
import com.eltaro.almentor.model.TalkItem;
import com.eltaro.almentor.model.TalkReviewItemOrCourseFeedback;
import com.eltaro.almentor.model.Talks;
import com.eltaro.almentor.ui.courses.CourseItemClickListener;
import com.eltaro.almentor.ui.courses.CoursesAdapter;
import com.eltaro.almentor.ui.courses.NotPurchasedCourseActivity;
import com.eltaro.almentor.ui.courses.PurchasedCourseActivity;
import com.eltaro.almentor.ui.talks.TalkActivity;
import com.eltaro.almentor.ui.talks.TalkItemClickListener;
import com.eltaro.almentor.ui.talks.TalksAdapter;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;

import java.util.Objects;

import javax.inject.Inject;

public class MentorFragment extends BaseFragment
        implements TalksController.TalksListener, TalkItemClickListener, CoursesController.CoursesListener, CourseItemClickListener, RetryHandler {

    private static final String ARG_SECTION_NUMBER = "section_number";

    /**
     * Request codes passed to the error dialog and handed back to retry to pick which load to
     * repeat. RETRY_START comes from the offline case in the courses tab.
     */
    private static final int RETRY_START = 100;
    private static final int RETRY_MENTOR_TALKS = 101;
    private static final int RETRY_MENTOR_COURSES = 102;
    private static final int RETRY_MY_COURSES = 103;

    private int index;

    private MentorItem mentorItem;

    @Inject
    TalksController talksController;
    @Inject
    CoursesController coursesController;
    @Inject
    AuthController authController;
    @Inject
    ActivityLauncher launcher;
    @Inject
    ProgressHandler progressHandler;
    @Inject
    NetworkController networkController;
    @Inject
    Utils utils;

    private TalksAdapter talksAdapter;
    private CoursesAdapter coursesAdapter;
    private TextView talksListEmpty;
    private TextView coursesListEmpty;

    /**
     * Counts successful loads for checkClose. Nothing in this class resets it, so it keeps growing
     * over the fragment's lifetime.
     */
    private int loadDataCount = 0;

    public MentorFragment() {
    }

    /**
     * Puts the section index and mentor into the arguments so they come back with the fragment;
     * onCreate reads them under the same keys.
     */
    static MentorFragment newInstance(int index, MentorItem item) {
        MentorFragment fragment = new MentorFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, index);
        args.putParcelable("MentorItem", item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        App.component().inject(this);
        super.onCreate(savedInstanceState);

        // Defaults to 1, the overview tab, when there are no arguments. With arguments but no
        // section key, getInt returns 0, which also falls into the overview branch.
        index = 1;
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_SECTION_NUMBER);
            mentorItem = getArguments().getParcelable("MentorItem");
        }

        talksAdapter = new TalksAdapter();
        coursesAdapter = new CoursesAdapter();

        // When online, the progress indicator is shown for every tab, and in this class only
        // checkClose hides it.
        if (networkController.checkConnection(false)) {
            progressHandler.showProgress(getActivity());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        switch (index) {

            // Every branch calls getters on mentorItem without a check, so it must be non-null by
            // the time the view is created.
            default:
                rootView = inflater.inflate(R.layout.fragment_mentor_overview, container, false);

                TextView mentorAboutTV = rootView.findViewById(R.id.mentor_about);
                mentorAboutTV.setText(mentorItem.getAboutLocal().getText(isArabic));

                TextView mentorInfoTV = rootView.findViewById(R.id.mentor_info);
                mentorInfoTV.setText(mentorItem.getWorkInformation().getExperienceDescriptionLocal().getText(isArabic));

                break;

            case 2:

                rootView = inflater.inflate(R.layout.fragment_mentor_talks, container, false);

                TextView mentorTalksTitleTV = rootView.findViewById(R.id.mentor_talks_title);
                mentorTalksTitleTV.setText(String.format("%s %s", Objects.requireNonNull(getActivity())
                        .getString(R.string.talks_by), mentorItem.getDisplayNameLocal().getName(isArabic)));
                talksListEmpty = rootView.findViewById(R.id.talks_list_empty);

                RecyclerView talksRecyclerView = rootView.findViewById(R.id.mentor_talks_list);
                talksRecyclerView.setAdapter(talksAdapter);
                talksRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

                // The listener is registered before the request so the controller has this
                // fragment to report to. When offline, this tab makes no request and shows no
                // dialog.
                talksController.registerListener(this);
                if (networkController.checkConnection(false)) {
                    talksController.getMentorTalks(mentorItem.getId());
                }
                break;

            case 3:

                rootView = inflater.inflate(R.layout.fragment_mentor_courses, container, false);

                TextView mentorCoursesTitleTV = rootView.findViewById(R.id.mentor_courses_title);
                mentorCoursesTitleTV.setText(String.format("%s %s", Objects.requireNonNull(getActivity())
                        .getString(R.string.courses_by), mentorItem.getDisplayNameLocal().getName(isArabic)));
                coursesListEmpty = rootView.findViewById(R.id.courses_list_empty);

                RecyclerView coursesRecyclerView = rootView.findViewById(R.id.mentor_courses_list);
                coursesRecyclerView.setAdapter(coursesAdapter);
                coursesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

                coursesController.registerListener(this);

                if (networkController.checkConnection(false)) {
                    coursesController.getMentorCourses(mentorItem.getId());
                } else {
                    // When offline, the error text for code 0 is shown with RETRY_START, so a
                    // successful retry reloads talks and courses together.
                    utils.showDialog(false, utils.getErrorMessage(0, null),
                            Objects.requireNonNull(getActivity()), true, false, true,
                            this, RETRY_START);
                }

                break;
        }

        // Rotating the root back by 180 cancels the mirroring MentorActivity applies to the pager
        // in Arabic, so the text reads normally.
        if (isArabic) {
            rootView.setRotationY(180);
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Click listeners are attached here because the click handlers clear them before launching
        // another screen. Coming back runs onStart again and restores them.
        switch (index) {
            case 2:
                talksAdapter.setTalkItemClickListener(this);
                break;
            case 3:
                coursesAdapter.setCourseItemClickListener(this);
                break;
        }

        // Logged-in users on the courses tab also load their own courses, which is the second
        // success that checkClose waits for before hiding progress.
        if (index == 3 && authController.isLoggedIn()) {
            if (networkController.checkConnection(false)) {
                progressHandler.showProgress(getActivity());
                coursesController.registerListener(this);
                coursesController.getMyCourses(authController.getUserId());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from both controllers whatever the tab, because courses registration can
        // happen in onCreateView, onStart and retry.
        talksController.unregisterListener(this);
        coursesController.unregisterListener(this);
    }

    @Override
    public void onGetMentorTalksSuccess(Talks talks) {

        // The talks listener is removed as soon as results arrive, while the courses listener is
        // removed only by checkClose.
        talksController.unregisterListener(this);

        talksAdapter.setData(talks.getItems());
        talksAdapter.notifyDataSetChanged();

        // An empty list reveals the placeholder label; a non-empty one leaves the label's
        // visibility as the layout set it.
        if (talks.getItems().size() == 0) {
            talksListEmpty.setVisibility(View.VISIBLE);
        }

        checkClose();
    }

    @Override
    public void onGetMentorTalksFailure(int errorCode, String errorMessage) {
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage),
                Objects.requireNonNull(getActivity()), true, false, true,
                this, RETRY_MENTOR_TALKS);
    }

    @Override
    public void onTalkItemClicked(TalkItem talkItem) {
        // Clearing the listener stops a second tap from launching the talk screen again before
        // this fragment is restarted.
        talksAdapter.setTalkItemClickListener(null);
        launcher.launch(getActivity(), TalkActivity.class, "TalkItem", talkItem);
    }

    @Override
    public void onGetMentorCoursesSuccess(Courses courses) {
        coursesAdapter.setData(courses.getItems());
        coursesAdapter.notifyDataSetChanged();

        if (courses.getItems().size() == 0) {
            coursesListEmpty.setVisibility(View.VISIBLE);
        }

        checkClose();
    }

    @Override
    public void onGetMentorCoursesFailure(int errorCode, String errorMessage) {
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage),
                Objects.requireNonNull(getActivity()), true, false, true,
                this, RETRY_MENTOR_COURSES);
    }

    @Override
    public void onCourseItemClicked(CourseItem courseItem) {
        // Sponsored courses whose permanent link contains http open in an external app. Everything
        // before the first http is cut off, so a link made of a path prefix followed by a full web
        // address opens just that address. All other courses open the purchased or not-purchased
        // course screen.
        if (courseItem.getType().equals("SPONSORED") && courseItem.getPermanentLink().contains("http")) {
            int position = courseItem.getPermanentLink().indexOf("http");
            Uri webpage = Uri.parse(courseItem.getPermanentLink().substring(position));
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            // The view intent is started only if some installed app can handle it; otherwise the
            // tap does nothing.
            if (intent.resolveActivity(Objects.requireNonNull(getActivity()).getPackageManager()) != null) {
                startActivity(intent);
            }
        } else {
            if (coursesController.getIsPurchased(courseItem.getId())) {
                coursesAdapter.setCourseItemClickListener(null);
                // The item is flagged as purchased before it is passed on, so the purchased screen
                // receives it already marked.
                courseItem.setIsPurchased(true);
                launcher.launch(getActivity(), PurchasedCourseActivity.class, "CourseItem", courseItem);
            } else {
                coursesAdapter.setCourseItemClickListener(null);
                launcher.launch(getActivity(), NotPurchasedCourseActivity.class, "CourseItem", courseItem);
            }
        }
    }

    @Override
    public void onGetMyCoursesSuccess(Courses courses, boolean fromCache) {
        // This success only counts toward hiding the progress; the returned courses are not used
        // here.
        checkClose();
    }

    @Override
    public void onGetMyCoursesFailure(int errorCode, String errorMessage) {
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage),
                Objects.requireNonNull(getActivity()), true, false, true,
                this, RETRY_MY_COURSES);
    }

    @Override
    public void onPostCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback feedback) {
        // ignore
    }

    @Override
    public void onPostCourseFeedbackFailure(int errorCode, String errorMessage) {
        // ignore
    }

    @Override
    public void onGetCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback feedback) {
        // ignore
    }

    @Override
    public void onGetCourseFeedbackFailure(int errorCode, String errorMessage) {
        // ignore
    }

    @Override
    public void onGetTalksSuccess(Talks talks, long id, long page, int size, long talkDefTypeId) {
        // ignore
    }

    @Override
    public void onGetTalksFailure(int errorCode, String errorMessage, long id, long talkDefTypeId) {
        // ignore
    }

    @Override
    public void onGetTalkItemSuccess(TalkItem talkItem) {
        // ignore
    }

    @Override
    public void onGetTalkItemFailure(int errorCode, String errorMessage) {
        // ignore
    }

    @Override
    public void onGetTalkIdSuccess(long id) {
        // ignore
    }

    @Override
    public void onGetTalkIdFailure(int errorCode, String errorMessage) {
        // ignore
    }

    @Override
    public void onGetCoursesSuccess(Courses courses, long id, long page, int size) {
        // ignore
    }

    @Override
    public void onGetCoursesFailure(int errorCode, String errorMessage, long id) {
        // ignore
    }

    @Override
    public void onGetCourseItemSuccess(CourseItem courseItem) {
        // ignore
    }

    @Override
    public void onGetCourseItemFailure(int errorCode, String errorMessage) {
        // ignore
    }

    @Override
    public void onGetCourseIdSuccess(long id) {
        // ignore
    }

    @Override
    public void onGetCourseIdFailure(int errorCode, String errorMessage) {
        // ignore
    }

    @Override
    public void onGetIsCoursePurchasedResultSuccess(int result) {
        // ignore
    }

    @Override
    public void onGetIsCoursePurchasedResultFailure(int errorCode, String errorMessage) {
        // ignore
    }

    @Override
    public void onUpdateUserProgressSuccess(Long courseId, LectureStuff lectureStuff, int lectureNumber, int sectionNumber) {
        // ignore
    }

    @Override
    public void onUpdateUserProgressFailure(int errorCode, String errorMessage) {
        // ignore
    }

    @Override
    public void retry(int requestCode) {
        // Connectivity is checked again before any request. When offline, the same dialog is shown
        // with the same request code, so the user can keep retrying.
        if (networkController.checkConnection(false)) {
            switch (requestCode) {
                case RETRY_START:
                    // RETRY_START reloads both talks and courses whichever tab is showing. For a
                    // logged-in user on the courses tab it also reloads their own courses.
                    talksController.getMentorTalks(mentorItem.getId());
                    coursesController.getMentorCourses(mentorItem.getId());
                    if (index == 3 && authController.isLoggedIn()) {
                        progressHandler.showProgress(getActivity());
                        coursesController.registerListener(this);
                        coursesController.getMyCourses(authController.getUserId());
                    }
                    break;
                case RETRY_MENTOR_TALKS:
                    talksController.getMentorTalks(mentorItem.getId());
                    break;
                case RETRY_MENTOR_COURSES:
                    coursesController.getMentorCourses(mentorItem.getId());
                    break;
                case RETRY_MY_COURSES:
                    coursesController.getMyCourses(authController.getUserId());
                    break;
            }
        } else {
            utils.showDialog(false, utils.getErrorMessage(0, null),
                    Objects.requireNonNull(getActivity()), true, false, true,
                    this, requestCode);
        }
    }

    /**
     * Hides progress after two successful loads when logged in and after one otherwise. Each call
     * increments the counter exactly once, because && and || short-circuit. When logged in, the
     * first clause increments; when logged out, the first clause fails before its ++ and the
     * second clause increments. Example, logged in: mentor courses succeed and the count becomes
     * 1, so progress stays; own courses succeed and the count becomes 2, so the courses listener
     * is removed and progress is hidden.
     */
    private void checkClose() {
        if ((authController.isLoggedIn() && ++loadDataCount >= 2) ||
                (!authController.isLoggedIn() && ++loadDataCount >= 1)) {
            coursesController.unregisterListener(this);
            progressHandler.hideProgress();
        }
    }
}
