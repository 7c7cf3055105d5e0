/*
 * Robolectric test of the offline downloads screen's courses tab. It fetches course 204 and its
 * sections with the signed-in user's authorization. It stores the course and two of its lectures
 * in default shared preferences under keys the screen reads, and downloads both lecture videos
 * through the fake clock. A fresh screen then lists the course, and deleting it also removes the
 * downloaded videos. A screen opened before the downloads finish shows the empty courses text.
 */
package com.eltaro.almentor.ui.download;

import static com.eltaro.almentor.Media.authorization;
import static com.eltaro.almentor.Media.download;
import static com.eltaro.almentor.Media.downloads;
import static com.eltaro.almentor.Media.fromServer;
import static com.eltaro.almentor.Media.passTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.eltaro.almentor.ui.download.DownloadActivityTest.row;
import static com.eltaro.almentor.ui.download.DownloadActivityTest.text;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.brightcove.player.network.DownloadStatus;
import com.eltaro.almentor.AppTest;
import com.eltaro.almentor.R;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.model.LectureStuff;
import com.eltaro.almentor.model.Section;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;

public class OfflineDownloadActivityTest extends AppTest {

    @BeforeClass
    public static void start() throws IOException {
        startBackend("media-data.json");
    }

    /** D5: a course with downloaded lectures is listed under courses and deleted with them. */
    @Test
    public void downloadedCourseIsListedAndDeleted() throws IOException {
        signIn("learner@example.com", "secret123");
        // authorization() is used after signIn, since these course endpoints are fetched for the
        // signed-in learner.
        CourseItem course = fromServer("/api/courses/204", CourseItem.class, authorization());
        Section[] sections = fromServer("/api/courses/204/learnerSections", Section[].class, authorization());
        // The first LectureStuff of lectures 0 and 1 in section 0 are used; both lists are indexed
        // from zero.
        LectureStuff welcome = sections[0].getLectures().get(0).getLectureStuff().get(0);
        LectureStuff basics = sections[0].getLectures().get(1).getLectureStuff().get(0);
        Gson gson = new Gson();
        // Keys end in one-based section and lecture numbers, so section 0, lecture 1 is stored as
        // "1-2". The number between 204 and LectureStuff is the video id later passed to download.
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
                .putString("1001-204-DownloadedCourseItem", gson.toJson(course))
                .putString("1001-204-6401-LectureStuff-1-1", gson.toJson(welcome))
                .putString("1001-204-6402-LectureStuff-1-2", gson.toJson(basics))
                .apply();
        OfflineDownloadActivity empty = Robolectric.setupActivity(OfflineDownloadActivity.class);
        // Here the downloads have not started yet, and the courses tab, page 1, shows its empty
        // text.
        waitFor(() -> "There are no downloaded courses.".equals(emptyText(empty, 1)));
        download("6401");
        download("6402");
        passTime(Duration.ofSeconds(12));

        // A second activity is set up after twelve simulated seconds, and it lists the course on
        // page 1.
        OfflineDownloadActivity activity = Robolectric.setupActivity(OfflineDownloadActivity.class);
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView courses = page(activity, 1).findViewById(R.id.download_list);
        waitFor(() -> courses.getAdapter().getItemCount() == 1);
        assertEquals("Time management", text(row(courses, 0), R.id.nameLocal));
        // Once the delete is confirmed, the courses page shows its empty text again and no
        // complete download is left. Deleting the course therefore removes both lecture videos.
        row(courses, 0).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        passTime(Duration.ofMillis(100));
        assertEquals("There are no downloaded courses.", emptyText(activity, 1));
        assertTrue(downloads(DownloadStatus.STATUS_COMPLETE).isEmpty());
    }

    /** The tab's page: the talks (0) or courses (1) fragment's view. */
    private static View page(OfflineDownloadActivity activity, int tab) {
        // The tab number is used as an index into the support fragment list, so this holds only
        // while the fragments are kept in tab order. requireView throws if the fragment has no
        // view yet.
        return activity.getSupportFragmentManager().getFragments().get(tab).requireView();
    }

    private static String emptyText(OfflineDownloadActivity activity, int tab) {
        return ((TextView) page(activity, tab).findViewById(R.id.empty_list)).getText().toString();
    }
}
