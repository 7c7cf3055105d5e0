/*
 * Robolectric test of the offline video player for downloaded course lectures. Each test signs in
 * and fetches course 204 and its sections. It stores lecture entries in shared preferences and
 * downloads their videos on the fake clock. It then opens VideoPlayerActivity with the course as
 * an extra. The first test checks the order, licences and playback, and that the backend records
 * the lecture as finished. The second plays offline and checks that the finish is kept in the
 * stored entry instead of sent.
 */
package com.eltaro.almentor.ui.download;

import static com.eltaro.almentor.Media.authorization;
import static com.eltaro.almentor.Media.download;
import static com.eltaro.almentor.Media.downloads;
import static com.eltaro.almentor.Media.fromServer;
import static com.eltaro.almentor.Media.lectureFinished;
import static com.eltaro.almentor.Media.passTime;
import static com.eltaro.almentor.ui.download.DownloadActivityTest.row;
import static com.eltaro.almentor.ui.download.DownloadActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadStatus;
import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.eltaro.almentor.AppTest;
import com.eltaro.almentor.R;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.model.LectureStuff;
import com.eltaro.almentor.model.Section;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.time.Duration;

public class VideoPlayerActivityTest extends AppTest {

    @BeforeClass
    public static void start() throws IOException {
        startBackend("media-data.json");
    }

    private static LectureStuff stuff(Section[] sections, int section, int lecture) {
        // This returns the first LectureStuff of one lecture, using zero-based section and lecture
        // indexes.
        return sections[section].getLectures().get(lecture).getLectureStuff().get(0);
    }

    /** D6: a course's downloaded lectures are listed in order, licensed, played, and a finished one is reported. */
    @Test
    public void downloadedLecturesPlay() throws IOException {
        signIn("learner@example.com", "secret123");
        CourseItem course = fromServer("/api/courses/204", CourseItem.class, authorization());
        Section[] sections = fromServer("/api/courses/204/learnerSections", Section[].class, authorization());
        Gson gson = new Gson();
        // The entries are written in reverse, with "2-1" before "1-1", yet the player lists
        // Welcome (section 0, video 6401) before Practice (section 1, video 6403). The order
        // therefore comes from the section and lecture numbers, not from the order of the writes.
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
                .putString("1001-204-6403-LectureStuff-2-1", gson.toJson(stuff(sections, 1, 0)))
                .putString("1001-204-6401-LectureStuff-1-1", gson.toJson(stuff(sections, 0, 0)))
                .apply();
        Robolectric.setupActivity(OfflineDownloadActivity.class);
        download("6403");
        download("6401");
        // Twelve simulated seconds pass before the player opens. Every download reported complete
        // below then has a licence expiry date.
        passTime(Duration.ofSeconds(12));

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VideoPlayerActivity.class)
                .putExtra("CourseItem", course);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        passTime(Duration.ofMillis(100));
        RecyclerView list = player.findViewById(R.id.video_list_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Welcome video", text(row(list, 0), R.id.video_title));
        assertEquals("Practice video", text(row(list, 1), R.id.video_title));
        for (Video video : downloads(DownloadStatus.STATUS_COMPLETE)) {
            assertNotNull(video.getLicenseExpiryDate());
        }

        // Tapping row 1 loads video 6403 and shows its title. Eleven more seconds of playback
        // follow, and the test then polls until the backend helper reports the lecture finished.
        row(list, 1).performClick();
        passTime(Duration.ofMillis(100));
        BrightcoveExoPlayerVideoView view = player.findViewById(R.id.brightcove_video_view);
        assertEquals("6403", view.getCurrentVideo().getId());
        assertEquals("Practice video", text(player.findViewById(android.R.id.content), R.id.lectureStuff_titleLocal));
        passTime(Duration.ofSeconds(11));
        waitFor(() -> lectureFinished(204, 20404));
    }

    /** A lecture finished offline is kept marked, for Main to report once online (D8). */
    @Test
    public void lectureFinishedOfflineIsKeptForLater() throws IOException {
        signIn("learner@example.com", "secret123");
        CourseItem course = fromServer("/api/courses/204", CourseItem.class, authorization());
        Section[] sections = fromServer("/api/courses/204/learnerSections", Section[].class, authorization());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext());
        // Only one lecture, stored as "1-2" with video 6402, is saved and downloaded here. The
        // player's list therefore has only row 0.
        preferences.edit().putString("1001-204-6402-LectureStuff-1-2", new Gson().toJson(stuff(sections, 0, 1))).apply();
        Robolectric.setupActivity(OfflineDownloadActivity.class);
        download("6402");
        passTime(Duration.ofSeconds(6));

        ConnectivityManager connectivity = (ConnectivityManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to code that checks
        // ConnectivityManager.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VideoPlayerActivity.class)
                .putExtra("CourseItem", course);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        row(player.findViewById(R.id.video_list_view), 0).performClick();
        passTime(Duration.ofSeconds(11));

        // The same preference entry is read back and parsed with Gson. Both the finished flag and
        // the update-progress flag are set, yet the backend has no finish recorded.
        LectureStuff kept = new Gson().fromJson(preferences.getString("1001-204-6402-LectureStuff-1-2", null), LectureStuff.class);
        assertTrue(kept.getFinished() && kept.getUpdateUserProgress());
        assertFalse(lectureFinished(204, 20402));
    }
}
