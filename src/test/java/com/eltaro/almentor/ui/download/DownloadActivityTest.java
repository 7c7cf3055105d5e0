/*
 * Robolectric test of the downloads screen, driving downloads through the Media helpers and a fake
 * clock instead of waiting for real transfers. It first seeds a saved-talk entry in default shared
 * preferences and signs in. It then starts two downloads, pauses, resumes and cancels them on the
 * active list, and deletes the finished talk from the completed list. The static row and text
 * helpers are also imported by the other download tests.
 */
package com.eltaro.almentor.ui.download;

import static com.eltaro.almentor.Media.download;
import static com.eltaro.almentor.Media.downloads;
import static com.eltaro.almentor.Media.fromServer;
import static com.eltaro.almentor.Media.passTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadStatus;
import com.eltaro.almentor.AppTest;
import com.eltaro.almentor.R;
import com.eltaro.almentor.model.TalkItem;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DownloadActivityTest extends AppTest {

    @BeforeClass
    public static void start() throws IOException {
        startBackend("media-data.json");
    }

    static View row(RecyclerView list, int position) {
        // The simulated clock moves 50 ms before the lookup so the row can be laid out. If the
        // position still has no holder, findViewHolderForAdapterPosition returns null and reading
        // itemView throws NullPointerException.
        passTime(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        // The view under id must be a TextView, or the cast throws ClassCastException.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** D5: active downloads are paused, resumed, cancelled and licensed when done; a downloaded talk is deleted. */
    @Test
    public void activeAndDownloadedTalks() throws IOException {
        signIn("learner@example.com", "secret123");
        // The key joins 1001, the video id 6301 and "DownloadedTalkItem". The value is talk 301 as
        // served by the test backend, stored as Gson JSON.
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
                .putString("1001-6301-DownloadedTalkItem", new Gson().toJson(fromServer("/api/talks/301", TalkItem.class)))
                .apply();
        DownloadActivity activity = Robolectric.setupActivity(DownloadActivity.class);
        // Both downloads start after the activity is up. One second later, row 0 shows talk 6301's
        // title and row 1 is still in progress.
        download("6301");
        download("6303");
        passTime(Duration.ofSeconds(1));
        RecyclerView active = activity.findViewById(R.id.download_list);
        assertEquals("Pricing your first product", text(row(active, 0), R.id.video_title));
        // Only the prefix is checked, because more text follows "Downloading… " in the status.
        assertTrue(text(row(active, 1), R.id.video_status).startsWith("Downloading… "));

        // Pausing row 0 leaves 6301 as the first paused download, and the row swaps in a visible
        // resume button.
        row(active, 0).findViewById(R.id.video_pause).performClick();
        passTime(Duration.ofSeconds(1));
        assertEquals("6301", downloads(DownloadStatus.STATUS_PAUSED).get(0).getId());
        assertEquals(View.VISIBLE, row(active, 0).findViewById(R.id.video_resume).getVisibility());
        row(active, 0).findViewById(R.id.video_resume).performClick();
        // With 6301 resumed and 6303 cancelled, seven more seconds leave no active row and exactly
        // one complete download, 6301.
        row(active, 1).findViewById(R.id.video_delete).performClick();
        passTime(Duration.ofSeconds(7));
        assertEquals("There are no active downloads.", text(activity.findViewById(android.R.id.content), R.id.empty_list));
        List<Video> done = downloads(DownloadStatus.STATUS_COMPLETE);
        assertEquals(1, done.size());
        assertEquals("6301", done.get(0).getId());
        // The finished download carries a licence that runs more than 29 days past the current
        // time.
        assertTrue(done.get(0).getLicenseExpiryDate().getTime() > System.currentTimeMillis() + TimeUnit.DAYS.toMillis(29));

        activity.findViewById(R.id.navigation_complete_downloads).performClick();
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.download_list)).getAdapter().getItemCount() == 1);
        // The list is looked up again after the tab switch instead of reusing the active-list
        // reference.
        RecyclerView talks = activity.findViewById(R.id.download_list);
        assertEquals("Pricing your first product", text(row(talks, 0), R.id.nameLocal));
        // Deleting asks for confirmation in an AlertDialog; the positive button confirms. After
        // 100 ms the list is empty and no complete download remains.
        row(talks, 0).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        passTime(Duration.ofMillis(100));
        assertEquals(0, talks.getAdapter().getItemCount());
        assertTrue(downloads(DownloadStatus.STATUS_COMPLETE).isEmpty());
    }
}
