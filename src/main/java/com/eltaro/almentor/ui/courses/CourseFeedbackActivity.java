/*
 * Lets the user rate and review one course, or view and edit an existing review. onCreate reads
 * the course from the intent, shows an empty send form and asks CoursesController for any saved
 * feedback behind a progress indicator. onGetCourseFeedbackSuccess then keeps the form or switches
 * to a read-only view with an edit button. Sending builds a TalkReviewItemOrCourseFeedback, locks
 * the inputs and posts it, and the post callbacks show the saved review or unlock the form. Errors
 * show a dialog whose retry tag picks whether retry repeats the fetch or the post. The listener is
 * registered in onCreate and removed in onDestroy.
 */
package com.eltaro.almentor.ui.courses;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.injection.BaseActivity;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.model.Courses;
import com.eltaro.almentor.model.LectureStuff;
import com.eltaro.almentor.model.TalkReviewItemOrCourseFeedback;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;

import java.util.Objects;

import javax.inject.Inject;

public class CourseFeedbackActivity extends BaseActivity implements CoursesController.CoursesListener, RetryHandler {

    /**
     * The two tags route retry to the fetch or to the post.
     */
    private static final int RETRY_GET_COURSE_FEEDBACK = 101;
    private static final int RETRY_POST_COURSE_FEEDBACK = 102;
    private RatingBar ratingBar;
    private EditText writeComment;
    private Button sendOrEdit;
    private TextView feedback;
    private Button edit;
    /**
     * Stays at its default 0 when the intent carries no CourseItem, and that value is then used
     * for the fetch and the post.
     */
    private long courseId;
    /**
     * Holds the last feedback built by the send button, so a post retry resends the same object.
     */
    private TalkReviewItemOrCourseFeedback courseFeedback;
    /**
     * Counts finished loads for checkClose.
     */
    private int loadDataCount = 0;
    @Inject
    CoursesController coursesController;
    @Inject
    NetworkController networkController;
    @Inject
    Utils utils;
    @Inject
    ProgressHandler progressHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_feedback);
        App.component().inject(this);
        CourseItem courseItem = getIntent().getParcelableExtra("CourseItem");
        ratingBar = findViewById(R.id.rating_bar);
        writeComment = findViewById(R.id.write_comment);
        sendOrEdit = findViewById(R.id.send_edit);
        feedback = findViewById(R.id.feedback);
        edit = findViewById(R.id.edit);
        if (courseItem != null) {
            this.courseId = courseItem.getId();
        }

        coursesController.registerListener(this);
        // The form starts editable, before the saved feedback is known, so a slow fetch still
        // leaves something usable.
        ratingBar.setIsIndicator(false);
        writeComment.setVisibility(View.VISIBLE);
        sendOrEdit.setVisibility(View.VISIBLE);
        sendOrEdit.setText(getString(R.string.send));

        if (networkController.checkConnection(false)) {
            progressHandler.showProgress(CourseFeedbackActivity.this);
            coursesController.getCourseFeedback(courseId);
        } else {
            // Offline at start: the dialog is tagged as a fetch retry, so retry loads the feedback
            // once connected.
            utils.showDialog(false, utils.getErrorMessage(0, null), CourseFeedbackActivity.this, true, false, true, CourseFeedbackActivity.this, RETRY_GET_COURSE_FEEDBACK);
        }

        sendOrEdit.setOnClickListener(view -> {
            // Sending needs text and a nonzero rating. Only the space character counts as blank,
            // so "   " sends nothing, while "  ok" posts once, on reaching index 2, and then
            // breaks out of the loop.
            if (!TextUtils.isEmpty(writeComment.getText().toString()) && ratingBar.getRating() != 0) {
                for (char c : writeComment.getText().toString().toCharArray()) {
                    if (!Character.valueOf(c).toString().equals(" ")) {
                        courseFeedback = new TalkReviewItemOrCourseFeedback();
                        // The int cast truncates half stars, so 3.5 is sent as 3.
                        courseFeedback.setCourseRating((int) ratingBar.getRating());
                        courseFeedback.setReviewableId(courseId);
                        courseFeedback.setReviewText(writeComment.getText().toString());
                        courseFeedback.setReviewType("COURSE");
                        // Inputs stay locked while the post runs. The post callbacks unlock
                        // them.
                        ratingBar.setIsIndicator(true);
                        writeComment.setEnabled(false);
                        sendOrEdit.setEnabled(false);
                        coursesController.postCourseFeedback(courseFeedback);
                        break;
                    }
                }
            }
        });

        // Switches back to the form, prefilled with the shown review text. Send then posts through
        // the same path as a new review.
        edit.setOnClickListener(view -> {
            ratingBar.setIsIndicator(false);
            writeComment.setVisibility(View.VISIBLE);
            writeComment.setText(feedback.getText());
            sendOrEdit.setVisibility(View.VISIBLE);
            sendOrEdit.setText(getString(R.string.edit));
            feedback.setVisibility(View.GONE);
            edit.setVisibility(View.GONE);
        });

        // requireNonNull throws if the activity's theme provides no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        setTitle("");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like back. Returning true marks the navigation as handled.
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops late controller results from reaching this finished
        // activity.
        coursesController.unregisterListener(this);
    }

    @Override
    public void onGetCoursesSuccess(Courses courses, long id, long page, int size) {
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
    public void onGetIsCoursePurchasedResultSuccess(int isPurchased) {
    }

    @Override
    public void onGetIsCoursePurchasedResultFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onGetCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback talkReviewItemOrCourseFeedback) {
        // A null result means the course has no saved feedback yet, so the send form stays.
        // Otherwise the saved rating and text are shown read-only.
        if (talkReviewItemOrCourseFeedback == null) {
            ratingBar.setIsIndicator(false);
            writeComment.setVisibility(View.VISIBLE);
            sendOrEdit.setVisibility(View.VISIBLE);
            sendOrEdit.setText(getString(R.string.send));
        } else {
            ratingBar.setIsIndicator(true);
            ratingBar.setRating(talkReviewItemOrCourseFeedback.getCourseRating());
            writeComment.setVisibility(View.GONE);
            sendOrEdit.setVisibility(View.GONE);
            feedback.setVisibility(View.VISIBLE);
            feedback.setText(talkReviewItemOrCourseFeedback.getReviewText());
            edit.setVisibility(View.VISIBLE);
        }
        // Hides the progress indicator started in onCreate.
        checkClose();
    }

    @Override
    public void onGetCourseFeedbackFailure(int errorCode, String errorMessage) {
        // Error code -1 gets a plain dialog with no retry handler. Any other code offers a retry
        // of the fetch.
        if (errorCode == -1) {
            utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage), CourseFeedbackActivity.this, true, false, false, null, 0);
        } else {
            utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage), CourseFeedbackActivity.this, true, false, true, CourseFeedbackActivity.this, RETRY_GET_COURSE_FEEDBACK);
        }
    }

    @Override
    public void onPostCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback talkReviewItemOrCourseFeedback) {
        // Shows the saved review as returned by the server, clears and re-enables the form for a
        // later edit, and moves focus to the edit button.
        ratingBar.setIsIndicator(true);
        ratingBar.setRating(talkReviewItemOrCourseFeedback.getCourseRating());
        writeComment.setVisibility(View.GONE);
        writeComment.setText("");
        writeComment.clearFocus();
        writeComment.setEnabled(true);
        sendOrEdit.setEnabled(true);
        sendOrEdit.setVisibility(View.GONE);
        feedback.setVisibility(View.VISIBLE);
        feedback.setText(talkReviewItemOrCourseFeedback.getReviewText());
        edit.setVisibility(View.VISIBLE);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
    }

    @Override
    public void onPostCourseFeedbackFailure(int errorCode, String errorMessage) {
        // The inputs are unlocked before the dialog, so the user can change the review whether or
        // not they retry.
        ratingBar.setIsIndicator(false);
        writeComment.setEnabled(true);
        sendOrEdit.setEnabled(true);
        if (errorCode == -1) {
            utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage), CourseFeedbackActivity.this, true, false, false, null, 0);
        } else {
            utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage), CourseFeedbackActivity.this, true, false, true, CourseFeedbackActivity.this, RETRY_POST_COURSE_FEEDBACK);
        }
    }

    @Override
    public void onUpdateUserProgressSuccess(Long courseId, LectureStuff lectureStuff, int lectureNumber, int sectionNumber) {
    }

    @Override
    public void onUpdateUserProgressFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onGetMyCoursesSuccess(Courses courses, boolean fromCache) {
    }

    @Override
    public void onGetMyCoursesFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onGetMentorCoursesSuccess(Courses courses) {
    }

    @Override
    public void onGetMentorCoursesFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void retry(int tag) {
        if (networkController.checkConnection(false)) {
            if (tag == RETRY_GET_COURSE_FEEDBACK) {
                coursesController.getCourseFeedback(courseId);
            } else if (tag == RETRY_POST_COURSE_FEEDBACK) {
                // Reposts the feedback built by the last send, not the current contents of the
                // form.
                coursesController.postCourseFeedback(courseFeedback);
            }
        } else {
            // Still offline: the same dialog is shown again, keeping the original tag.
            utils.showDialog(false, utils.getErrorMessage(0, null), CourseFeedbackActivity.this, true, false, true, CourseFeedbackActivity.this, tag);
        }
    }

    private void checkClose() {
        // With a threshold of 1, the first finished load hides the progress: loadDataCount goes
        // from 0 to 1, and 1 >= 1.
        if (++this.loadDataCount >= 1) {
            progressHandler.hideProgress();
        }
    }
}
