/*
 * Tests the course review form. open builds CourseFeedbackActivity with course 203 fetched from
 * the backend and waits until the screen is not busy. The first test opens the form twice and
 * destroys the first activity in between, so the second instance can only show the review the
 * server stored. The second test opens a locally made card for course 999 and expects a dialog
 * after sending. After OK, the comment field and send control must be enabled again.
 */
package com.eltaro.almentor.ui.courses;

import static com.eltaro.almentor.Screens.busy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.eltaro.almentor.R;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.ui.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Job C12: rate and review a bought course, then edit the saved review. */
public class CourseFeedbackActivityTest extends ShopTest {

    /**
     * Each call builds a fresh activity, so across the two visits nothing survives except what the
     * server holds.
     */
    private static ActivityController<CourseFeedbackActivity> open() {
        ActivityController<CourseFeedbackActivity> controller = Robolectric.buildActivity(CourseFeedbackActivity.class,
                new Intent().putExtra("CourseItem", fromServer("/api/courses/203", CourseItem.class))).setup();
        waitFor(() -> !busy(controller.get()));
        return controller;
    }

    @Test
    public void reviewsTheCourseThenEditsTheReview() {
        signIn("learner@example.com", "secret123");
        ActivityController<CourseFeedbackActivity> first = open();
        CourseFeedbackActivity form = first.get();
        // Before any review exists, the action control reads send; after a saved review is loaded
        // and edit is tapped, it reads edit. This is how the test tells the two modes apart.
        assertEquals(form.getString(R.string.send), ((TextView) form.findViewById(R.id.send_edit)).getText().toString());
        ((RatingBar) form.findViewById(R.id.rating_bar)).setRating(4);
        ((EditText) form.findViewById(R.id.write_comment)).setText("Clear and practical.");
        form.findViewById(R.id.send_edit).performClick();
        // The edit control becoming visible marks that the send finished and the form switched to
        // showing the saved review.
        waitFor(() -> form.findViewById(R.id.edit).getVisibility() == View.VISIBLE);
        assertEquals("Clear and practical.", ((TextView) form.findViewById(R.id.feedback)).getText().toString());
        // Taking the first controller through pause, stop and destroy ends that activity before
        // the second open.
        first.pause().stop().destroy();

        CourseFeedbackActivity saved = open().get();
        waitFor(() -> saved.findViewById(R.id.edit).getVisibility() == View.VISIBLE);
        assertEquals("Clear and practical.", ((TextView) saved.findViewById(R.id.feedback)).getText().toString());
        // A delta of 0 is enough, because the rating set earlier was the whole number 4.
        assertEquals(4, ((RatingBar) saved.findViewById(R.id.rating_bar)).getRating(), 0);
        // Tapping edit must put the saved text back into the input and relabel the action control,
        // as the two checks below require.
        saved.findViewById(R.id.edit).performClick();
        assertEquals(saved.getString(R.string.edit), ((TextView) saved.findViewById(R.id.send_edit)).getText().toString());
        assertEquals("Clear and practical.", ((EditText) saved.findViewById(R.id.write_comment)).getText().toString());
        ((RatingBar) saved.findViewById(R.id.rating_bar)).setRating(5);
        ((EditText) saved.findViewById(R.id.write_comment)).setText("Clear, practical and short.");
        saved.findViewById(R.id.send_edit).performClick();
        // Waits on the shown feedback text instead of the edit control, because that control was
        // already visible before this send.
        waitFor(() -> "Clear, practical and short.".equals(((TextView) saved.findViewById(R.id.feedback)).getText().toString()));

        String review = serverGet("/api/reviews/author?reviewType=0&reviewableId=203");
        // Both the new text and rating 5 must appear, and the whole response is the failure
        // message, so a failure shows what the server holds.
        assertTrue(review, review.contains("\"reviewText\":\"Clear, practical and short.\"") && review.contains("\"courseRating\":5"));
    }

    @Test
    public void aRefusedReviewCanBeSentAgain() {
        signIn("learner@example.com", "secret123");
        // The card is made locally with id 999 rather than fetched, and the send is expected to
        // bring up a dialog.
        CourseFeedbackActivity form = Robolectric.buildActivity(CourseFeedbackActivity.class,
                new Intent().putExtra("CourseItem", courseCard(999, "Withdrawn course"))).setup().get();
        waitFor(() -> !busy(form));
        ((RatingBar) form.findViewById(R.id.rating_bar)).setRating(3);
        ((EditText) form.findViewById(R.id.write_comment)).setText("Useful.");
        form.findViewById(R.id.send_edit).performClick();
        waitFor(() -> dialogMessage() != null);
        tapDialogOk();
        // After the dialog is dismissed, both the comment field and the send control must be
        // usable so the review can be sent again.
        assertTrue(form.findViewById(R.id.write_comment).isEnabled() && form.findViewById(R.id.send_edit).isEnabled());
    }
}
