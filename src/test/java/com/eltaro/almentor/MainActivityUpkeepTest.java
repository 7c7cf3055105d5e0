/*
 * Sets up the state a device has after offline use, then signs in through the screen Main opens
 * and returns to Main. Two lecture items are saved as JSON in the default preferences, one marked
 * finished with a progress update pending. Both videos are then downloaded into the offline
 * catalog. After the return to Main, the test polls the server until item 20401 of course 204 is
 * finished. It then checks that only video 6401 is still downloaded and that its licence runs
 * beyond 29 days. Media supplies the server reads, downloads and simulated time.
 */
package com.eltaro.almentor;

import static com.eltaro.almentor.Media.download;
import static com.eltaro.almentor.Media.downloads;
import static com.eltaro.almentor.Media.fromServer;
import static com.eltaro.almentor.Media.lectureFinished;
import static com.eltaro.almentor.Media.passTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadStatus;
import com.eltaro.almentor.model.LectureStuff;
import com.eltaro.almentor.model.Section;
import com.eltaro.almentor.ui.account.AccountActivity;
import com.eltaro.almentor.ui.download.OfflineDownloadActivity;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainActivityUpkeepTest extends AppTest {

    @BeforeClass
    public static void start() throws IOException {
        startBackend("media-data.json");
    }

    /**
     * D8: back on Main after signing in, lecture progress watched offline reaches the server, the
     * downloads of a course the user no longer owns are deleted, and missing licences are renewed.
     */
    @Test
    public void upkeepAfterSignIn() throws IOException {
        Gson gson = new Gson();
        // The item comes from the curriculum as the server serves it, so only finished and the
        // update flag differ from what the app received.
        Section[] sections = fromServer("/api/courses/204/Curriculum", Section[].class);
        LectureStuff watchedOffline = sections[0].getLectures().get(0).getLectureStuff().get(0);
        watchedOffline.setFinished(true);
        watchedOffline.setUpdateUserProgress(true);
        // A minimal item holding only id, type and link; its link 6101 matches the second
        // download, just as 6401 appears in the first key.
        LectureStuff refunded = gson.fromJson("{\"id\":20101,\"type\":\"VIDEO\",\"link\":\"6101\"}", LectureStuff.class);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext());
        preferences.edit()
                .putString("1001-204-6401-LectureStuff-1-1", gson.toJson(watchedOffline))
                .putString("1001-201-6101-LectureStuff-1-1", gson.toJson(refunded))
                .apply();
        // Opening this screen sets up BaseBrightCoveActivity.catalog, which AppTest clears before
        // each test; download needs it.
        Robolectric.setupActivity(OfflineDownloadActivity.class);
        download("6401");
        download("6101");
        // passTime is used instead of waitFor because the download screens keep re-posting
        // progress polls, so the looper never idles. Twelve seconds pass in 10 ms steps while both
        // downloads complete.
        passTime(Duration.ofSeconds(12));

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // With no token stored, Main starts AccountActivity. That same intent builds the sign-in
        // screen, so finishing it returns to Main.
        Intent signIn = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), signIn.getComponent().getClassName());
        // Main is paused and stopped as if covered by another screen, and
        // restart().start().resume() later brings it back the way a return to it does.
        main.pause().stop();
        ActivityController<AccountActivity> account = Robolectric.buildActivity(AccountActivity.class, signIn).setup();
        View login = loginTab(account.get()).requireView();
        ((EditText) login.findViewById(R.id.etEmail)).setText("learner@example.com");
        ((EditText) login.findViewById(R.id.etPassword)).setText("secret123");
        login.findViewById(R.id.login).performClick();
        // AccountActivity finishing marks a completed sign-in.
        waitFor(() -> account.get().isFinishing());
        account.pause().stop().destroy();
        main.restart().start().resume();

        // Polls the server with the token saved at sign-in until the offline progress has been
        // uploaded.
        waitFor(() -> lectureFinished(204, 20401));
        List<Video> kept = downloads(DownloadStatus.STATUS_COMPLETE);
        // Of the two completed downloads, only the one for course 204 is expected to remain.
        assertEquals(1, kept.size());
        assertEquals("6401", kept.get(0).getId());
        // TimeUnit.DAYS.toMillis(29) is 2,505,600,000 ms, so the expiry must lie more than 29 days
        // after now.
        assertTrue(kept.get(0).getLicenseExpiryDate().getTime() > System.currentTimeMillis() + TimeUnit.DAYS.toMillis(29));
    }
}
