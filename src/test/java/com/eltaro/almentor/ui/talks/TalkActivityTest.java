/*
 * Exercises the talk screen, which shows both talks and books, under Robolectric against a server
 * loaded from media-data.json. It covers page details and links, the choice of video quality and
 * play counting, paged and posted comments, downloads under the Wi-Fi-only setting, retrying after
 * an offline start, and analytics events. Most tests open the screen as the lists do, with the
 * server's own TalkItem in the intent, and treat a filled comment heading as the sign that the
 * page has loaded. Server-side effects such as play and comment counts are checked by fetching
 * them again with fromServer.
 */
package com.eltaro.almentor.ui.talks;

import static com.eltaro.almentor.Media.analyticsEvents;
import static com.eltaro.almentor.Media.downloads;
import static com.eltaro.almentor.Media.fromServer;
import static com.eltaro.almentor.Media.network;
import static com.eltaro.almentor.Media.passTime;
import static com.eltaro.almentor.Screens.busy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brightcove.player.network.DownloadStatus;
import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.eltaro.almentor.AppTest;
import com.eltaro.almentor.R;
import com.eltaro.almentor.model.MentorItem;
import com.eltaro.almentor.model.TalkItem;
import com.eltaro.almentor.model.TalkReviews;
import com.eltaro.almentor.ui.account.AccountActivity;
import com.eltaro.almentor.ui.WebViewActivity;
import com.eltaro.almentor.ui.mentors.MentorActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.Map;

public class TalkActivityTest extends AppTest {

    /**
     * The server starts once per class, so counts it keeps, such as plays, carry over between the
     * tests in this class.
     */
    @BeforeClass
    public static void start() throws IOException {
        startBackend("media-data.json");
    }

    /** Opens the talk or book as the lists do, with the item the server listed, and waits for its page. */
    private static TalkActivity open(long id) throws IOException {
        // The intent carries the item exactly as the server lists it, under the "TalkItem" key the
        // screen reads.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TalkActivity.class)
                .putExtra("TalkItem", fromServer("/api/talks/" + id, TalkItem.class));
        // setup() takes the activity through create, start and resume.
        TalkActivity activity = Robolectric.buildActivity(TalkActivity.class, intent).setup().get();
        // Waiting for the comment heading makes every caller start from a loaded page.
        waitFor(() -> !text(activity, R.id.number_reviews).isEmpty());
        return activity;
    }

    /**
     * A list whose adapter is not set yet counts as 0, so polls can start before the screen binds
     * its lists.
     */
    private static int count(TalkActivity activity, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(listId)).getAdapter();
        // The adapter's item count is read, not the number of visible child views.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * The view must be a TextView, or the cast throws.
     */
    private static String text(TalkActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** D1: the talk's details, its related talks and courses, sharing, the mentor link; a book's read button. */
    @Test
    public void talkAndBookPages() throws IOException {
        TalkActivity talk = open(301);
        assertEquals("Pricing your first product", text(talk, R.id.nameLocal));
        assertEquals("Laila Hassan", text(talk, R.id.displayNameLocal));
        // The views, comment count and release date are joined with bullets into one line.
        assertEquals("0.1K views • 6 comments • 10/1/2023", text(talk, R.id.views_comments_released));
        // Related talks and courses load after the page itself, so they are polled for.
        waitFor(() -> count(talk, R.id.related_talks_list) == 1 && count(talk, R.id.related_courses_list) == 2);
        // Talks hide the read button; only books show it.
        assertEquals(View.GONE, talk.findViewById(R.id.read).getVisibility());

        // Sharing starts a chooser; the shared intent is nested under EXTRA_INTENT, and its text
        // is the talk's web address.
        talk.findViewById(R.id.share).performClick();
        Intent share = shadowOf(talk).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.talks-platform.example/en/talk/talk-pricing-your-first-product",
                share.getStringExtra(Intent.EXTRA_TEXT));

        talk.findViewById(R.id.mentor).performClick();
        // The mentor screen starts only after a fetch, so the test waits for a started activity.
        waitFor(() -> shadowOf(talk).peekNextStartedActivity() != null);
        Intent mentor = shadowOf(talk).getNextStartedActivity();
        assertEquals(MentorActivity.class.getName(), mentor.getComponent().getClassName());
        assertEquals(101, ((MentorItem) mentor.getParcelableExtra("MentorItem")).getId().longValue());

        // Id 302 is a book, which opens on the same screen.
        TalkActivity book = open(302);
        assertEquals("A short look at the lean startup, summarised.", text(book, R.id.shortDescriptionLocal));
        // For a book, read opens the document in WebViewActivity, with its address under
        // "documentURL".
        book.findViewById(R.id.read).performClick();
        Intent read = shadowOf(book).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("https://files.learning.example/books/302.pdf", read.getStringExtra("documentURL"));

        // A release time sent as a date object rather than a string
        assertEquals("Reading a balance sheet", text(open(304), R.id.nameLocal));
    }

    /**
     * The play count is read fresh from the server on each call.
     */
    private static long played() {
        try {
            return fromServer("/api/talks/301", TalkItem.class).getNumberPlayed();
        } catch (IOException e) {
            // The IOException is rethrown unchecked so that played() can be called inside waitFor
            // lambdas, which cannot throw checked exceptions.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * String.valueOf gives "null" when no video is set. The tests match the end of the text, where
     * the source address is followed by the closing brace.
     */
    private static String playing(TalkActivity activity) {
        return String.valueOf(((BrightcoveExoPlayerVideoView) activity.findViewById(R.id.brightcove_video_view)).getCurrentVideo());
    }

    /** D2: the talk plays the source of the chosen quality ("Auto" is 270p) and the play is counted. */
    @Test
    public void watchingPlaysTheChosenQualityAndCountsThePlay() throws IOException {
        // The starting count is recorded because plays are kept by the server across the tests in
        // this class.
        long before = played();
        TalkActivity talk = open(301);
        // Without a stored choice ("Auto"), the 270p source plays, and opening the talk counts one
        // play.
        waitFor(() -> playing(talk).endsWith("/6301/270p.mp4}") && played() == before + 1);

        BrightcoveExoPlayerVideoView player = talk.findViewById(R.id.brightcove_video_view);
        // The quality spinner is added as the player view's last child once playback is set up, so
        // the test waits for it.
        waitFor(() -> player.getChildCount() > 0 && player.getChildAt(player.getChildCount() - 1) instanceof Spinner);
        Spinner quality = (Spinner) player.getChildAt(player.getChildCount() - 1);
        // The choice is made by label, not by position, so the order of the spinner's items does
        // not matter.
        for (int i = 0; i < quality.getCount(); i++) {
            if ("720p".equals(quality.getItemAtPosition(i))) {
                quality.setSelection(i);
            }
        }
        // Idling the main looper lets the selection's listeners run before the screen is opened
        // again.
        shadowOf(Looper.getMainLooper()).idle();

        TalkActivity again = open(301);
        // A fresh screen plays 720p, which shows that the choice was stored; the count is now two
        // above the start.
        waitFor(() -> playing(again).endsWith("/6301/720p.mp4}") && played() == before + 2);

        // A quality below every source, as chosen for another video, plays the lowest one.
        PreferenceManager.getDefaultSharedPreferences(again).edit().putString("quality selection", "144p").commit();
        TalkActivity low = open(301);
        // Waiting until the screen is no longer busy keeps its later loads from running into the
        // next test.
        waitFor(() -> playing(low).endsWith("/6301/270p.mp4}") && !busy(low));
    }

    /** D3: comments come five at a time; posting needs a user and some text, and reaches the server. */
    @Test
    public void commentsArePagedAndPosted() throws IOException {
        TalkActivity talk = open(301);
        // The heading shows the total of 6 while only the first page of 5 comments is listed.
        assertEquals("Comments (6)", text(talk, R.id.number_reviews));
        assertEquals(5, count(talk, R.id.reviews_list));
        // View more loads the next page; once all 6 are listed, the button is hidden.
        talk.findViewById(R.id.view_more_comments).performClick();
        waitFor(() -> count(talk, R.id.reviews_list) == 6);
        assertEquals(View.GONE, talk.findViewById(R.id.view_more_comments).getVisibility());

        EditText write = talk.findViewById(R.id.write_comment);
        write.setText("Very practical, thanks.");
        // Posting with no user signed in opens the account screen.
        talk.findViewById(R.id.post_comment).performClick();
        assertEquals(AccountActivity.class.getName(), shadowOf(talk).getNextStartedActivity().getComponent().getClassName());

        signIn("learner@example.com", "secret123");
        write.setText("   ");
        talk.findViewById(R.id.post_comment).performClick();
        // The box is disabled while a post is in flight, so staying enabled shows that
        // whitespace-only text was not sent.
        assertTrue(write.isEnabled());

        write.setText("Very practical, thanks.");
        talk.findViewById(R.id.post_comment).performClick();
        // A finished post enables the box again and clears it.
        waitFor(() -> write.isEnabled() && write.getText().length() == 0);
        // Page 0 of size 10 holds all 7 comments, with the new one first and credited to the
        // signed-in learner.
        TalkReviews reviews = fromServer("/api/reviews/allEntityReviews?reviewType=1&reviewableId=301&page=0&size=10", TalkReviews.class);
        assertEquals(7, reviews.getItems().size());
        assertEquals("Very practical, thanks.", reviews.getItems().get(0).getReviewText());
        assertEquals("Mona Samir", reviews.getItems().get(0).getAuthor().getFullName());
    }

    /** D4: a talk downloads over Wi-Fi; on mobile data the "Wi-Fi only" setting stops it. */
    @Test
    public void downloadingATalkHonoursWifiOnly() throws IOException {
        // On mobile data, the Wi-Fi-only rule stops the download with a dialog instead of starting
        // it.
        network(ConnectivityManager.TYPE_MOBILE);
        TalkActivity talk = open(301);
        talk.findViewById(R.id.download).performClick();
        assertEquals("Downloads use Wi-Fi only. To download over mobile data, change this in Download settings.", dialogMessage());

        network(ConnectivityManager.TYPE_WIFI);
        TalkActivity again = open(301);
        again.findViewById(R.id.download).performClick();
        // The catalog moves the download one step every 500 ms: one step from pending to
        // downloading, then ten steps of a tenth each (2,700,000 of the 27,000,000 bytes for
        // 270p). That is 5.5 s in all, which 7 s covers.
        passTime(Duration.ofSeconds(7));
        assertFalse(again.isFinishing());
        ActionMenuItemView download = again.findViewById(R.id.download);
        // When the download completes, the menu item's icon switches to the downloaded drawable.
        assertEquals(R.drawable.ic_downloaded, shadowOf(download.getItemData().getIcon()).getCreatedFromResId());
        // The screen records the download in a preference whose key includes the video id 6301.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(again).contains("0-6301-DownloadedTalkItem"));
        // The catalog builds a new store for each new application context, so each test starts
        // with no downloads and exactly one complete download is expected.
        assertEquals(1, downloads(DownloadStatus.STATUS_COMPLETE).size());
    }

    /** Opened offline, the talk page offers a retry, which loads it once the device is back online. */
    @Test
    public void offlineStartIsRetried() throws IOException {
        // A null active network makes the device look offline.
        ConnectivityManager connectivity = (ConnectivityManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The screen is built directly, without open()'s wait for the comment heading, because an
        // offline start shows a dialog instead of loading.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TalkActivity.class)
                .putExtra("TalkItem", fromServer("/api/talks/301", TalkItem.class));
        TalkActivity talk = Robolectric.buildActivity(TalkActivity.class, intent).setup().get();
        assertEquals(talk.getString(R.string.check_network_connection), dialogMessage());

        network(ConnectivityManager.TYPE_WIFI);
        // The retry button sits in the dialog the offline start showed; the network is back first,
        // so the retry can load.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_retry).performClick();
        // A successful retry loads both the comments and the default 270p source.
        waitFor(() -> count(talk, R.id.reviews_list) == 5 && playing(talk).endsWith("/6301/270p.mp4}"));
    }

    /** D12: playing a talk and opening a book's download link are logged through Firebase Analytics. */
    @Test
    public void talkViewsAndBookDownloadsAreLogged() throws IOException {
        // This same map is polled below, so events logged after this call must show up in it.
        Map<String, Bundle> events = analyticsEvents();
        TalkActivity talk = open(301);
        waitFor(() -> events.containsKey("talk_viewed"));
        // Viewing a talk logs its id and name.
        assertEquals(301, events.get("talk_viewed").getLong("talk_ID"));
        assertEquals("Pricing your first product", events.get("talk_viewed").getString("talk_Name"));

        // A document viewer is installed.
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "org.example.viewer";
        viewer.activityInfo.name = "org.example.viewer.ViewerActivity";
        viewer.activityInfo.applicationInfo = new ApplicationInfo();
        viewer.activityInfo.applicationInfo.packageName = "org.example.viewer";
        shadowOf(talk.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://files.learning.example/books/302.pdf")), viewer);
        TalkActivity book = open(302);
        // The download button starts an ACTION_VIEW intent and logs the book's id and name.
        book.findViewById(R.id.download_book).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(book).getNextStartedActivity().getAction());
        waitFor(() -> events.containsKey("book_downloaded"));
        assertEquals(302, events.get("book_downloaded").getLong("book_ID"));
        assertEquals("The lean startup, summarised", events.get("book_downloaded").getString("book_name"));
    }
}
