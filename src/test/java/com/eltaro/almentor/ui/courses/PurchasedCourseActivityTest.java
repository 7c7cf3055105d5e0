/*
 * Tests the page of a bought course on a phone-sized screen. The long test builds
 * PurchasedCourseActivity for course 203, adds a DID_PLAY listener before start, and waits for the
 * automatic play. It lets the player's whole duration pass on the main looper until the server
 * reports progress 50 for the course. It then opens a material, a quiz, and, from the last tab,
 * the about, feedback and share actions. openOnTab signs in, opens the same course on a chosen
 * tab, and serves the FAQ and announcements tests.
 */
package com.eltaro.almentor.ui.courses;

import static com.eltaro.almentor.Screens.busy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventType;
import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.eltaro.almentor.R;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.ui.ShopTest;
import com.eltaro.almentor.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Jobs C9-C11: a bought course, its lectures (video, material, quiz) and its tabs; its FAQ and its
 * announcements. On a phone-sized screen: Robolectric's default one leaves the FAQ list no height
 * under the player.
 */
@Config(qualifiers = "w360dp-h780dp")
public class PurchasedCourseActivityTest extends ShopTest {

    @Test
    public void playsLecturesRecordsProgressAndOpensTheRest() {
        signIn("learner@example.com", "secret123");
        CourseItem course = fromServer("/api/courses/203", CourseItem.class);
        ActivityController<PurchasedCourseActivity> controller = Robolectric.buildActivity(PurchasedCourseActivity.class,
                new Intent().putExtra("CourseItem", course)).create();
        PurchasedCourseActivity activity = controller.get();
        List<String> played = new ArrayList<>();
        BrightcoveExoPlayerVideoView player = activity.findViewById(R.id.brightcove_video_view);
        player.getEventEmitter().on(EventType.DID_PLAY, e -> played.add(String.valueOf(e.properties.get(Event.VIDEO))));
        controller.start().postCreate(null).resume().visible();

        // The first lecture plays by itself; once it completes, the server holds the progress.
        waitFor(() -> played.size() == 1 && !busy(activity));
        assertTrue(played.get(0), played.get(0).contains("video-1/manifest.mpd"));
        View screen = activity.findViewById(R.id.fragment_section_list);
        View video = ancestor(withText(screen, "Week video"), R.id.lectureStuffItem);
        assertEquals(View.GONE, video.findViewById(R.id.isFinished).getVisibility());
        // Idling the main looper for the player's DURATION_MILLIS lets the first lecture reach its
        // end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BrightcoveExoPlayerVideoView.DURATION_MILLIS));
        waitFor(() -> serverGet("/api/courses/203").contains("\"userProgress\":50"));
        settle();
        // The row is looked up again because the list may have rebound its views after the
        // progress refresh.
        assertEquals(View.VISIBLE, ancestor(withText(screen, "Week video"), R.id.lectureStuffItem)
                .findViewById(R.id.isFinished).getVisibility());

        ancestor(withText(screen, "Planner"), R.id.lectureStuffItem).performClick();
        // A material opens in WebViewActivity, with its link under MATERIAL_LINK.
        Intent material = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), material.getComponent().getClassName());
        assertEquals("https://files.learning.example/material/203.pdf", material.getStringExtra("MATERIAL_LINK"));
        ancestor(withText(screen, "Check yourself"), R.id.quizStuffItem).performClick();
        String quiz = shadowOf(activity).getNextStartedActivity().getStringExtra("QUIZ_LINK");
        // Only the prefix is compared; the value after courseSignature= is not checked.
        assertTrue(quiz, quiz.startsWith("https://quiz.courses.example/en/quizzes/2032/start?courseId=203&courseSignature="));

        ViewPager tabs = activity.findViewById(R.id.view_pager);
        // Four tabs; index 3, the last, holds the about, feedback and share controls.
        assertEquals(4, tabs.getAdapter().getCount());
        tabs.setCurrentItem(3);
        // settle lets the pager lay out that page before its controls are looked up.
        settle();
        activity.findViewById(R.id.about).performClick();
        // The about Intent is built into a real activity so its long description can be read.
        AboutCourseActivity about = Robolectric.buildActivity(AboutCourseActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Plan your weeks and keep to the plan.",
                ((TextView) about.findViewById(R.id.longDescriptionLocal)).getText().toString());
        activity.findViewById(R.id.feedback).performClick();
        assertEquals(CourseFeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.learning-site.example/en/course/course-203", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The bought course's page, as My courses opens it, on the given tab. */
    private static PurchasedCourseActivity openOnTab(int tab) {
        // Signing in here puts every caller on the learner account before the page loads.
        signIn("learner@example.com", "secret123");
        PurchasedCourseActivity activity = Robolectric.buildActivity(PurchasedCourseActivity.class,
                new Intent().putExtra("CourseItem", fromServer("/api/courses/203", CourseItem.class))).setup().get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(tab);
        return activity;
    }

    @Test
    public void faqListsQuestionsAndAsksOne() {
        PurchasedCourseActivity activity = openOnTab(1);
        View list = activity.findViewById(R.id.fragment_faq_list);
        waitFor(() -> withText(list, "Is there a planner template?") != null && !busy(activity));
        assertNotNull(withText(list, "Ahmed Tarek"));
        EditText question = activity.findViewById(R.id.write_question);
        View ask = activity.findViewById(R.id.ask_question);

        // Spaces only: after the tap the ask control must still be enabled, and the final server
        // check requires that a three-space text was never stored.
        question.setText("   ");
        ask.performClick();
        assertTrue(ask.isEnabled());
        // A tab is sent, and the server refuses it as blank; after OK the question can be asked.
        question.setText("\t");
        ask.performClick();
        waitFor(() -> dialogMessage() != null);
        tapDialogOk();
        // After OK, both the input and the ask control are enabled, so a refused send leaves the
        // form usable.
        assertTrue(ask.isEnabled() && question.isEnabled());
        question.setText("Can I download the slides?");
        ask.performClick();
        // The new row and the re-enabled ask control together mark the send as done.
        waitFor(() -> withText(list, "Can I download the slides?") != null && ask.isEnabled());
        // A question that was accepted clears the input.
        assertEquals("", question.getText().toString());
        assertNotNull(withText(list, "Mona Samir"));
        // Reads the user's own question notifications for course 203 and requires that none has
        // the three-space text.
        assertFalse(serverGet("/api/users/notifications/own?courseId=203&type=QUESTION").contains("\"text\":\"   \""));
    }

    @Test
    public void announcementsListTheCourseNews() {
        PurchasedCourseActivity activity = openOnTab(2);
        View list = activity.findViewById(R.id.fragment_announcements_list);
        waitFor(() -> withText(list, "A new lesson on weekly reviews is online.") != null);
        assertNotNull(withText(list, "Laila Hassan"));
        assertNotNull(withText(list, "2024-03-03"));
        // The no-announcements view stays gone while the list has items.
        assertEquals(View.GONE, activity.findViewById(R.id.no_announcements).getVisibility());
    }
}
