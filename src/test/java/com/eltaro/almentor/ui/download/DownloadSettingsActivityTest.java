/*
 * Robolectric test of the download settings screen. It picks the second choice of the
 * video-download list preference through its dialog and checks the summary text and the stored
 * value. It then sets the network to mobile data and opens talk 301. Tapping download there starts
 * video 6301 without showing any dialog. The setting must be saved before the talk screen is
 * opened, since the download step relies on it.
 */
package com.eltaro.almentor.ui.download;

import static com.eltaro.almentor.Media.downloads;
import static com.eltaro.almentor.Media.fromServer;
import static com.eltaro.almentor.Media.network;
import static com.eltaro.almentor.Media.passTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.brightcove.player.network.DownloadStatus;
import com.eltaro.almentor.AppTest;
import com.eltaro.almentor.R;
import com.eltaro.almentor.model.TalkItem;
import com.eltaro.almentor.ui.talks.TalkActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;

public class DownloadSettingsActivityTest extends AppTest {

    @BeforeClass
    public static void start() throws IOException {
        startBackend("media-data.json");
    }

    /** D7: choosing "Wi-Fi or mobile data" is shown, kept, and lets a talk download on mobile data. */
    @Test
    public void mobileDataCanBeAllowed() throws IOException {
        DownloadSettingsActivity settings = Robolectric.setupActivity(DownloadSettingsActivity.class);
        // The preference fragment is a framework PreferenceFragment, so it is found through
        // getFragmentManager, not the support manager.
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager()
                .findFragmentById(R.id.download_settings_fragment);
        ListPreference setting = (ListPreference) fragment.findPreference(settings.getString(R.string.setting_video_download_key));
        ListView rows = fragment.getView().findViewById(android.R.id.list);
        // Clicking row 0 of the preference list opens the choice dialog for that preference, and
        // item 1 is then chosen in it.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        passTime(Duration.ofMillis(100));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        passTime(Duration.ofMillis(100));
        assertEquals("Wi-Fi or mobile data", setting.getSummary().toString());
        // The choice is stored as the string "true" under the key from
        // R.string.setting_video_download_key, not as a boolean.
        assertEquals("true", PreferenceManager.getDefaultSharedPreferences(settings)
                .getString(settings.getString(R.string.setting_video_download_key), null));

        // Only the network type changes here; the device stays connected.
        network(ConnectivityManager.TYPE_MOBILE);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TalkActivity.class)
                .putExtra("TalkItem", fromServer("/api/talks/301", TalkItem.class));
        TalkActivity talk = Robolectric.buildActivity(TalkActivity.class, intent).setup().get();
        // The download button may not exist right after setup, so the test polls for it before
        // clicking.
        waitFor(() -> talk.findViewById(R.id.download) != null);
        talk.findViewById(R.id.download).performClick();
        passTime(Duration.ofSeconds(1));
        // dialogMessage is null, so no message dialog was raised for the mobile connection.
        // Download 6301 is then in progress.
        assertNull(dialogMessage());
        assertEquals("6301", downloads(DownloadStatus.STATUS_DOWNLOADING).get(0).getId());
    }
}
