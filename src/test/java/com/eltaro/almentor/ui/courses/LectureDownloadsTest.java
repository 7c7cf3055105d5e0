/*
 * Tests downloading the lectures of a bought course against the media data. openBoughtCourse
 * fetches course 204 with an authorization header, opens PurchasedCourseActivity, and waits until
 * LecturesFragment's static sections adapter has items. On a mobile network, the download tap must
 * show a Wi-Fi-only dialog and leave nothing pending. On Wi-Fi, the course is reopened and the
 * test checks the completed videos and the preference keys written for the course and its
 * lectures.
 */
package com.eltaro.almentor.ui.courses;

import static com.eltaro.almentor.Media.authorization;
import static com.eltaro.almentor.Media.downloads;
import static com.eltaro.almentor.Media.fromServer;
import static com.eltaro.almentor.Media.network;
import static com.eltaro.almentor.Media.passTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadStatus;
import com.eltaro.almentor.AppTest;
import com.eltaro.almentor.R;
import com.eltaro.almentor.model.CourseItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class LectureDownloadsTest extends AppTest {

    @BeforeClass
    public static void start() throws IOException {
        startBackend("media-data.json");
    }

    /**
     * Called again for the Wi-Fi half, so the second tap runs on an activity created after the
     * network change.
     */
    private static PurchasedCourseActivity openBoughtCourse() throws IOException {
        CourseItem course = fromServer("/api/courses/204", CourseItem.class, authorization());
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PurchasedCourseActivity.class)
                .putExtra("CourseItem", course);
        PurchasedCourseActivity activity = Robolectric.buildActivity(PurchasedCourseActivity.class, intent).setup().get();
        // The wait reads the static adapter rather than the activity's own views.
        waitFor(() -> LecturesFragment.sectionsAdapter.getItemCount() > 0);
        return activity;
    }

    /** D4: "download" on a bought course's lectures downloads its lecture videos, over Wi-Fi only. */
    @Test
    public void boughtCourseLecturesDownload() throws IOException {
        signIn("learner@example.com", "secret123");
        network(ConnectivityManager.TYPE_MOBILE);
        openBoughtCourse().findViewById(R.id.download).performClick();
        assertEquals("Downloads use Wi-Fi only. To download over mobile data, change this in Download settings.", dialogMessage());
        // One simulated second gives a download queued despite the dialog the time to show up as
        // pending.
        passTime(Duration.ofSeconds(1));
        assertTrue(downloads(DownloadStatus.STATUS_PENDING).isEmpty());

        network(ConnectivityManager.TYPE_WIFI);
        PurchasedCourseActivity course = openBoughtCourse();
        course.findViewById(R.id.download).performClick();
        // passTime moves simulated time forward, so queued downloads can run to completion without
        // real waiting.
        passTime(Duration.ofSeconds(20));
        assertFalse(course.isFinishing());
        List<String> downloaded = new ArrayList<>();
        for (Video video : downloads(DownloadStatus.STATUS_COMPLETE)) {
            downloaded.add(video.getId());
        }
        // The ids must come back in this exact order from the completed-downloads list.
        assertEquals(List.of("6401", "6402", "6403"), downloaded);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext());
        // Every key starts with 1001-204. The lecture keys add a video id, then LectureStuff and
        // two more numbers.
        assertTrue(preferences.contains("1001-204-DownloadedCourseItem"));
        assertTrue(preferences.contains("1001-204-6402-LectureStuff-1-2"));
        assertTrue(preferences.contains("1001-204-6403-LectureStuff-2-1"));
    }
}
