/*
 * Shows one tab of a partner's profile, chosen by the section number given to newInstance: 2 lists
 * the partner's talks, 3 lists the partner's courses, and any other value shows the about and
 * experience text. onCreate reads the arguments and shows a progress indicator. onCreateView
 * inflates the tab's layout and, for the two list tabs, registers with the matching controller and
 * requests the data. onStart attaches the item click listeners and, for a logged-in user on the
 * courses tab, also requests the user's own courses. Result callbacks fill the adapters and call
 * checkClose, which hides the progress once the expected number of loads has finished; failures
 * open a dialog whose retry comes back through retry with a request code.
 */
package com.eltaro.almentor.ui.partners;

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
import com.eltaro.almentor.model.PartnerItem;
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

public class PartnerFragment extends BaseFragment implements TalksController.TalksListener, TalkItemClickListener,
        CoursesController.CoursesListener, CourseItemClickListener, RetryHandler {
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Tab selector read from the arguments: 2 is talks, 3 is courses and any other value is the
     * overview layout; it stays 1 when no arguments were set.
     */
    private int index;
    private PartnerItem partnerItem;

    @Inject
    TalksController talksController;
    private TalksAdapter talksAdapter;
    private TextView talksListEmpty;

    @Inject
    CoursesController coursesController;

    @Inject
    AuthController authController;

    private CoursesAdapter coursesAdapter;
    private TextView coursesListEmpty;
    @Inject
    NetworkController networkController;
    @Inject
    ProgressHandler progressHandler;
    @Inject
    ActivityLauncher launcher;
    @Inject
    Utils utils;

    /**
     * Request codes passed to showDialog together with this fragment and handed back to retry,
     * where they pick which request to repeat.
     */
    private static final int RETRY_MENTOR_TALKS = 101;
    private static final int RETRY_MENTOR_COURSES = 102;
    private static final int RETRY_MY_COURSES = 103;
    /**
     * Count of load completions seen by checkClose, compared against 2 when the user is logged in
     * and against 1 otherwise.
     */
    private int loadDataCount = 0;

    /**
     * Packs the tab number and the partner into the arguments Bundle so onCreate can read them
     * back, including after the system recreates the fragment from its saved arguments.
     */
    static PartnerFragment newInstance(int sectionNumber, PartnerItem partnerItem) {
        PartnerFragment fragment = new PartnerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        args.putParcelable("PartnerItem", partnerItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so every injected field, including the one declared
        // on the base class, is set before any later step uses it.
        App.component().inject(this);
        super.onCreate(savedInstanceState);
        index = 1;
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_SECTION_NUMBER);
            // onCreateView reads partnerItem on every tab, so the fragment has to be created
            // through newInstance with a partner.
            partnerItem = getArguments().getParcelable("PartnerItem");
        }
        talksAdapter = new TalksAdapter();
        coursesAdapter = new CoursesAdapter();
        // Progress is shown before any request starts, and only checkClose hides it.
        progressHandler.showProgress(getActivity());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        switch (index) {
            case 2:
                rootView = inflater.inflate(R.layout.fragment_partner_talks, container, false);
                TextView talksTitle = rootView.findViewById(R.id.partner_talks_title);
                // Joins the localized talks_by text and the partner's name, chosen by isArabic,
                // with one space between them; getActivity must be non-null here or requireNonNull
                // throws.
                talksTitle.setText(String.format("%s %s",
                        Objects.requireNonNull(getActivity()).getString(R.string.talks_by),
                        partnerItem.getDisplayNameLocal().getName(isArabic)));
                talksListEmpty = rootView.findViewById(R.id.talks_list_empty);
                RecyclerView talksList = rootView.findViewById(R.id.partner_talks_list);
                talksList.setAdapter(talksAdapter);
                talksList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                // The listener is registered before the request so the request's result can be
                // delivered back to this fragment.
                talksController.registerListener(this);
                talksController.getMentorTalks(partnerItem.getId());
                break;
            case 3:
                rootView = inflater.inflate(R.layout.fragment_partner_courses, container, false);
                TextView coursesTitle = rootView.findViewById(R.id.partner_courses_title);
                coursesTitle.setText(String.format("%s %s",
                        Objects.requireNonNull(getActivity()).getString(R.string.courses_by),
                        partnerItem.getDisplayNameLocal().getName(isArabic)));
                coursesListEmpty = rootView.findViewById(R.id.courses_list_empty);
                RecyclerView coursesList = rootView.findViewById(R.id.partner_courses_list);
                coursesList.setAdapter(coursesAdapter);
                coursesList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                // Same order as the talks tab: register first, then request the mentor's courses
                // by partner id.
                coursesController.registerListener(this);
                coursesController.getMentorCourses(partnerItem.getId());
                break;
            default:
                rootView = inflater.inflate(R.layout.fragment_partner_overview, container, false);
                TextView partnerAbout = rootView.findViewById(R.id.partner_about);
                partnerAbout.setText(partnerItem.getAboutLocal().getText(isArabic));
                TextView partnerInfo = rootView.findViewById(R.id.partner_info);
                partnerInfo.setText(partnerItem.getWorkInformation().getExperienceDescriptionLocal().getText(isArabic));
                break;
        }
        // Rotating the root 180 degrees about the vertical axis mirrors the whole tab horizontally
        // when the base class's Arabic flag is set.
        if (isArabic) {
            rootView.setRotationY(180.0f);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Click listeners are attached on every start because the click handlers clear them before
        // launching another screen, so coming back to this fragment re-enables taps.
        switch (index) {
            case 2:
                talksAdapter.setTalkItemClickListener(this);
                break;
            case 3:
                coursesAdapter.setCourseItemClickListener(this);
                break;
        }
        // A logged-in user on the courses tab triggers a second load, so checkClose needs two
        // completions, mentor courses and my courses, before it hides the progress.
        if (index == 3 && authController.isLoggedIn()) {
            progressHandler.showProgress(getActivity());
            coursesController.registerListener(this);
            coursesController.getMyCourses(authController.getUserId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both controllers are unregistered whichever tab this is, dropping this fragment as a
        // listener when it is destroyed.
        talksController.unregisterListener(this);
        coursesController.unregisterListener(this);
    }

    @Override
    public void onGetMentorTalksFailure(int errorCode, String errorMessage) {
        // The talks listener stays registered on failure, so a retried getMentorTalks still
        // reports back here; the dialog hands RETRY_MENTOR_TALKS to retry.
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage), Objects.requireNonNull(getActivity()),
                true, false, true, PartnerFragment.this,
                RETRY_MENTOR_TALKS);
    }

    @Override
    public void onGetMentorTalksSuccess(Talks talks) {
        // Unregistering first stops later talks results from reaching this fragment.
        talksController.unregisterListener(this);
        talksAdapter.setData(talks.getItems());
        talksAdapter.notifyDataSetChanged();
        // The empty label is only ever made visible, for a zero-length list; a non-empty result
        // leaves it as the layout set it.
        if (talks.getItems().size() == 0) {
            talksListEmpty.setVisibility(View.VISIBLE);
        }
        checkClose();
    }

    /**
     * Left empty: of TalksListener, this fragment acts only on the mentor-talks callbacks.
     */
    @Override
    public void onGetTalkItemSuccess(TalkItem talkItem) {
    }

    @Override
    public void onGetTalkItemFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onGetTalksSuccess(Talks talks, long id,
                                  long page, int size, long talkDefTypeId) {
    }

    @Override
    public void onGetTalksFailure(int errorCode, String errorMessage, long id, long talkDefTypeId) {
    }

    @Override
    public void onTalkItemClicked(TalkItem talkItem) {
        // Clearing the listener before launching keeps a quick second tap from opening
        // TalkActivity twice; onStart attaches it again.
        talksAdapter.setTalkItemClickListener(null);
        launcher.launch(getActivity(), TalkActivity.class, "TalkItem", talkItem);
    }

    /**
     * Left empty: of CoursesListener, this fragment acts only on the mentor-courses and my-courses
     * callbacks.
     */
    @Override
    public void onPostCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback talkReviewItemOrCourseFeedback) {
    }

    @Override
    public void onPostCourseFeedbackFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onGetCoursesSuccess(Courses courses, long id,
                                    long page, int size) {
    }

    @Override
    public void onGetCoursesFailure(int errorCode, String errorMessage, long id) {
    }

    @Override
    public void onGetCourseIdSuccess(long courseId) {
    }

    @Override
    public void onGetCourseIdFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onGetCourseItemSuccess(CourseItem courseItem) {
    }

    @Override
    public void onGetCourseItemFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onUpdateUserProgressSuccess(Long courseId, LectureStuff
            lectureStuff, int lectureNumber, int sectionNumber) {
    }

    @Override
    public void onUpdateUserProgressFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onGetCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback talkReviewItemOrCourseFeedback) {
    }

    @Override
    public void onGetCourseFeedbackFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onGetTalkIdSuccess(long talkId) {
    }

    @Override
    public void onGetTalkIdFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onGetMentorCoursesSuccess(Courses courses) {
        // The courses listener is not unregistered here; checkClose does that once all expected
        // loads have completed.
        coursesAdapter.setData(courses.getItems());
        coursesAdapter.notifyDataSetChanged();
        if (courses.getItems().size() == 0) {
            coursesListEmpty.setVisibility(View.VISIBLE);
        }
        checkClose();
    }

    @Override
    public void onGetMentorCoursesFailure(int errorCode, String errorMessage) {
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage), Objects.requireNonNull(getActivity()),
                true, false, true, PartnerFragment.this,
                RETRY_MENTOR_COURSES);
    }

    @Override
    public void onGetMyCoursesSuccess(Courses courses, boolean fromCache) {
        // The returned courses are not read; this callback only counts as one completion for
        // checkClose.
        checkClose();
    }

    @Override
    public void onGetMyCoursesFailure(int errorCode, String errorMessage) {
        // As with the other failures, the listener stays registered so a retried getMyCourses
        // still reaches onGetMyCoursesSuccess.
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage), Objects.requireNonNull(getActivity()),
                true, false, true, PartnerFragment.this,
                RETRY_MY_COURSES);
    }

    @Override
    public void onGetIsCoursePurchasedResultSuccess(int isCoursePurchasedResult) {

    }

    @Override
    public void onGetIsCoursePurchasedResultFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onCourseItemClicked(CourseItem courseItem) {
        // Sponsored courses whose permanent link contains "http" open in an external viewer
        // instead of a course screen.
        if (courseItem.getType().equals("SPONSORED") && courseItem.getPermanentLink().contains("http")) {
            // Everything before the first "http" is cut off, so a link stored as some prefix
            // followed by "http..." is parsed starting at "http".
            int index = courseItem.getPermanentLink().indexOf("http");
            Uri webpage = Uri.parse(courseItem.getPermanentLink().substring(index));
            Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
            // resolveActivity returns null when no installed app handles the view intent; the tap
            // then does nothing instead of startActivity throwing.
            if (webIntent.resolveActivity(Objects.requireNonNull(getActivity()).getPackageManager()) != null) {
                startActivity(webIntent);
            }
        } else {
            // Whether the course is purchased is looked up by course id through the courses
            // controller.
            if (coursesController.getIsPurchased(courseItem.getId())) {
                coursesAdapter.setCourseItemClickListener(null);
                // Setting the flag before launching means the item handed to launch already
                // carries the purchased state.
                courseItem.setIsPurchased(true);
                launcher.launch(getActivity(), PurchasedCourseActivity.class, "CourseItem", courseItem);
            } else {
                coursesAdapter.setCourseItemClickListener(null);
                launcher.launch(getActivity(), NotPurchasedCourseActivity.class, "CourseItem", courseItem);
            }
        }
    }

    @Override
    public void retry(int requestCode) {
        // Retries only when checkConnection reports a connection; the request code picks which of
        // the three loads to repeat, and any other code does nothing.
        if (networkController.checkConnection(false)) {
            switch (requestCode) {
                case RETRY_MENTOR_TALKS:
                    talksController.getMentorTalks(partnerItem.getId());
                    break;
                case RETRY_MENTOR_COURSES:
                    coursesController.getMentorCourses(partnerItem.getId());
                    break;
                case RETRY_MY_COURSES:
                    coursesController.getMyCourses(authController.getUserId());
                    break;
            }
        } else {
            // Without a connection the dialog is shown again with error code 0 and no message,
            // passing the same request code so the next retry repeats the same load.
            utils.showDialog(false, utils.getErrorMessage(0, null), Objects.requireNonNull(getActivity()),
                    true, false, true, PartnerFragment.this,
                    requestCode);
        }
    }

    /**
     * Hides the progress once enough loads have finished: two when logged in, one otherwise, and
     * also drops this fragment as the courses listener.
     */
    private void checkClose() {
        // && binds tighter than ||, and short-circuiting makes loadDataCount rise once per call:
        // when logged in only the first ++ runs; otherwise the first clause fails before its ++
        // and the second ++ runs. Logged in on the courses tab, mentor courses makes the count 1
        // (no close) and my courses makes it 2 (close). Logged out, the first call makes it 1 and
        // closes.
        if (authController.isLoggedIn() && (++loadDataCount >= 2) || !authController.isLoggedIn() && (++loadDataCount >= 1)) {
            coursesController.unregisterListener(this);
            progressHandler.hideProgress();
        }
    }
}
