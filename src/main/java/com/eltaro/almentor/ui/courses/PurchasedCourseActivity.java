/*
 * Shows a purchased course: a Brightcove video player next to a tabbed pager of course fragments,
 * with the course name and root mentor above or beside the video. Lecture clicks from the lectures
 * fragment arrive in onFourthLevelLectureStuffClicked. Videos are fetched through VideoController,
 * whose result reaches onGetVideoSuccess, or played from a downloaded copy when offline. Materials
 * open in a WebView and other links open externally. When playback completes, progress is posted
 * to CoursesController or flagged for later, and the lecture is saved as JSON in SharedPreferences
 * under a key built from user, course and lecture link. Controllers are registered right before
 * each request and unregistered on success and in onDestroy; failures show a dialog whose retry
 * comes back through retry with a request code.
 */
package com.eltaro.almentor.ui.courses;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.brightcove.player.edge.OfflineCallback;
import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventType;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Video;
import com.brightcove.player.network.ConnectivityMonitor;
import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.MentorsController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.VideoController;
import com.eltaro.almentor.injection.BaseBrightCoveActivity;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.model.Courses;
import com.eltaro.almentor.model.LectureStuff;
import com.eltaro.almentor.model.MentorItem;
import com.eltaro.almentor.model.Mentors;
import com.eltaro.almentor.model.Source;
import com.eltaro.almentor.model.TalkReviewItemOrCourseFeedback;
import com.eltaro.almentor.model.VideoItem;
import com.eltaro.almentor.ui.WebViewActivity;
import com.eltaro.almentor.ui.mentors.MentorActivity;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Listens to three controllers, the lectures fragment and the retry dialog; most course and mentor
 * callbacks are empty because this screen only requests videos, progress updates and the root
 * mentor's item.
 */
public class PurchasedCourseActivity extends BaseBrightCoveActivity implements VideoController.VideoListener, CoursesController.CoursesListener,
        MentorsController.MentorsListener, LecturesFragment.FourthLevelLectureStuffClickListener, RetryHandler {
    /**
     * Request codes given to the error dialog and handed back to retry to pick which request to
     * repeat.
     */
    private static final int RETRY_VIDEO = 100;
    private static final int RETRY_MENTOR = 101;
    public EventEmitter eventEmitter;
    /**
     * Set by the completion handler when an existing preference key for the current lecture was
     * found and overwritten, so no new key is added.
     */
    boolean oldKey;
    private TextView nameLocal;
    private TextView rootMentor;
    private ConnectivityMonitor connectivityMonitor;
    private TextView lectureStuff_titleLocal;
    private CourseItem courseItem;
    private LectureStuff lectureStuff;
    /**
     * Links of lectures with downloaded copies, replaced as a whole by onConnectivityChanged;
     * offline playback is tried only for links in this list.
     */
    private List<String> videoDownloadedIdList = new ArrayList<>();
    /**
     * Position of the current lecture, set on each video click and sent with progress updates and
     * used in the fallback preference key.
     */
    private int sectionNumber;
    private int lectureNumber;
    @Inject
    VideoController videoController;
    @Inject
    CoursesController coursesController;
    @Inject
    MentorsController mentorsController;
    @Inject
    AuthController authController;
    @Inject
    NetworkController networkController;
    @Inject
    ProgressHandler progressHandler;
    @Inject
    ActivityLauncher launcher;
    @Inject
    Utils utils;

    /**
     * Number of finished loads counted by checkClose.
     */
    private int loadDataCount = 0;
    /**
     * Token of the exit-full-screen listener added in setBrightcoveVideoViewLayoutParams, kept so
     * that listener can be removed before a new one is added.
     */
    private Integer exitFullScreenToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchased_course);

        // Precondition: the launching intent carries the course as a parcelable extra named
        // CourseItem, since its name and mentor are read right below.
        courseItem = getIntent().getParcelableExtra("CourseItem");
        // Injection has to happen before any controller is touched, including inside the listeners
        // registered below.
        App.component().inject(this);
        brightcoveVideoView = findViewById(R.id.brightcove_video_view);
        initEventHandlers(0);
        lectureStuff_titleLocal = findViewById(R.id.lectureStuff_titleLocal);

        nameLocal = findViewById(R.id.nameLocal);
        nameLocal.setText(courseItem.getNameLocal().getName(isArabic));

        rootMentor = findViewById(R.id.rootMentor);
        rootMentor.setText(courseItem.getRootMentor().getDisplayNameLocal().getName(isArabic));
        // A tap disables further taps and fetches the mentor; success opens MentorActivity,
        // failure re-enables the view, and onStart re-enables it when the user comes back.
        rootMentor.setOnClickListener(view -> {
            rootMentor.setClickable(false);
            progressHandler.showProgress(this);
            mentorsController.registerListener(this);
            mentorsController.getMentorItem(courseItem.getRootMentor().getId());
        });

        LinearLayout fragmentsLayout = findViewById(R.id.fragments_layout);

        // In full screen, the titles and the fragment area are hidden; the exit handler below
        // shows them again.
        brightcoveVideoView.getEventEmitter().on(EventType.DID_ENTER_FULL_SCREEN, v -> {
            lectureStuff_titleLocal.setVisibility(View.GONE);
            nameLocal.setVisibility(View.GONE);
            rootMentor.setVisibility(View.GONE);
            fragmentsLayout.setVisibility(View.GONE);
        });

        brightcoveVideoView.getEventEmitter().on(EventType.DID_EXIT_FULL_SCREEN, v -> {
            lectureStuff_titleLocal.setVisibility(View.VISIBLE);
            nameLocal.setVisibility(View.VISIBLE);
            rootMentor.setVisibility(View.VISIBLE);
            fragmentsLayout.setVisibility(View.VISIBLE);
        });

        // Online, progress is posted right away; offline, the lecture is flagged with
        // setUpdateUserProgress so that the flag is part of the JSON saved below.
        brightcoveVideoView.getEventEmitter().on(EventType.COMPLETED, v -> {
            if (connectivityMonitor.isConnected()) {
                coursesController.registerListener(this);
                coursesController.updateUserProgress(courseItem.getId(), lectureStuff, lectureNumber, sectionNumber);
            } else {
                lectureStuff.setUpdateUserProgress(true);
            }
            // Marked finished before serializing so the stored JSON records completion.
            lectureStuff.setFinished(true);
            String lectureStuffJson = new Gson().toJson(lectureStuff);
            SharedPreferences.Editor sharedPreferencesEdit = sharedPreferences.edit();
            Set<String> allKeySet = sharedPreferences.getAll().keySet();
            oldKey = false;

            // Looks for an existing key for this user, course and link in either the -LectureStuff
            // or the -LectureStuffTitleLocal form, and writes the same JSON over the first one
            // found.
            for (String key : allKeySet) {
                if (key.equals(authController.getUserId() + "-" + courseItem.getId() + "-" + lectureStuff.getLink() + "-LectureStuff")) {
                    sharedPreferencesEdit.putString(authController.getUserId() + "-" + courseItem.getId() + "-" + lectureStuff.getLink() + "-LectureStuff", lectureStuffJson);
                    oldKey = true;
                    break;
                }
                if (key.equals(authController.getUserId() + "-" + courseItem.getId() + "-" + lectureStuff.getLink() + "-LectureStuffTitleLocal")) {
                    sharedPreferencesEdit.putString(authController.getUserId() + "-" + courseItem.getId() + "-" + lectureStuff.getLink() + "-LectureStuffTitleLocal", lectureStuffJson);
                    oldKey = true;
                    break;
                }
            }
            // With no existing key, a new one gets section and lecture numbers appended; user 7,
            // course 12, link abc, section 2, lecture 3 give 7-12-abc-LectureStuff-2-3.
            if (!oldKey) {
                sharedPreferencesEdit.putString(authController.getUserId() + "-" + courseItem.getId() + "-" + lectureStuff.getLink() + "-LectureStuff-" + sectionNumber + "-" + lectureNumber, lectureStuffJson);
            }
            sharedPreferencesEdit.apply();
            // Redraws the lecture list from the fragment's static adapter after the preferences
            // change.
            LecturesFragment.sectionsAdapter.notifyDataSetChanged();
        });

        eventEmitter = brightcoveVideoView.getEventEmitter();
        // Both the completion handler and lecture clicks query this monitor, so it must be set
        // before either can run.
        connectivityMonitor = ConnectivityMonitor.getInstance(this);

        ViewPager viewPager = findViewById(R.id.view_pager);
        // Keeps up to three pages on each side of the current one alive, so all four tabs stay
        // created.
        viewPager.setOffscreenPageLimit(3);

        // For Arabic, the pager is mirrored horizontally and laid out right to left.
        if (isArabic) {
            viewPager.setRotationY(180);
            viewPager.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

        viewPager.setAdapter(new CourseActivityPagerAdapter(getSupportFragmentManager()));

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Icons are set by tab position; requireNonNull throws if the adapter yields fewer than
        // four tabs.
        final int[] carouselIcons = {R.drawable.playlist, R.drawable.question_circle, R.drawable.rss, R.drawable.more};
        for (int i = 0; i < carouselIcons.length; i++) {
            Objects.requireNonNull(tabLayout.getTabAt(i)).setIcon(carouselIcons[i]);
        }

        // Applies the layout for the starting orientation, because onConfigurationChanged handles
        // only later changes.
        handleOrientation(getResources().getConfiguration().orientation);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        setTitle("");
    }

    @Override
    protected void onStart() {
        super.onStart();
        rootMentor.setClickable(true);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // When the configuration changes in place, the views are rearranged and the player is
        // resized with no margin.
        handleOrientation(newConfig.orientation);
        setBrightcoveVideoViewLayoutParams(0);
    }

    /**
     * Landscape puts the fragments first in a horizontal row, with both panes sharing the width at
     * weight 1; portrait stacks the video pane above the fragments. Any other orientation value
     * leaves the layout as it is.
     */
    private void handleOrientation(int orientation) {
        LinearLayout parentLayout = findViewById(R.id.parent_layout);
        LinearLayout videoLayout = findViewById(R.id.video_layout);
        LinearLayout fragmentsLayout = findViewById(R.id.fragments_layout);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            parentLayout.setOrientation(LinearLayout.HORIZONTAL);

            // Each view is removed before being added again, because addView throws for a child
            // that already has a parent; this also lets the method run on every change.
            parentLayout.removeView(fragmentsLayout);
            parentLayout.addView(fragmentsLayout, 0);

            videoLayout.removeView(lectureStuff_titleLocal);
            videoLayout.removeView(nameLocal);
            videoLayout.removeView(rootMentor);

            // Name and mentor go on top; after those two inserts the pane's other children start
            // at index 2, so the lecture title lands right after the first of them.
            videoLayout.addView(nameLocal, 0);
            videoLayout.addView(rootMentor, 1);
            videoLayout.addView(lectureStuff_titleLocal, 3);

            LinearLayout.LayoutParams videoLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            LinearLayout.LayoutParams fragmentsLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            videoLayout.setLayoutParams(videoLayoutParams);
            fragmentsLayout.setLayoutParams(fragmentsLayoutParams);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            parentLayout.setOrientation(LinearLayout.VERTICAL);

            parentLayout.removeView(fragmentsLayout);
            parentLayout.addView(fragmentsLayout, 1);

            videoLayout.removeView(lectureStuff_titleLocal);
            videoLayout.removeView(nameLocal);
            videoLayout.removeView(rootMentor);

            // Portrait order is the title first, then the pane's first other child, then the name
            // and the mentor.
            videoLayout.addView(lectureStuff_titleLocal, 0);
            videoLayout.addView(nameLocal, 2);
            videoLayout.addView(rootMentor, 3);

            // With weight 0, the video pane keeps its wrapped height and the fragments take the
            // parent's height below it.
            LinearLayout.LayoutParams videoLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
            LinearLayout.LayoutParams fragmentsLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
            videoLayout.setLayoutParams(videoLayoutParams);
            fragmentsLayout.setLayoutParams(fragmentsLayoutParams);
        }
    }

    @Override
    protected void setBrightcoveVideoViewLayoutParams(int margin) {
        super.setBrightcoveVideoViewLayoutParams(margin);
        // One-element arrays let the lambda below write the computed size.
        final int[] brightcoveVideoViewWidth = new int[1];
        final int[] brightcoveVideoViewHeight = new int[1];

        // Drops the previous exit listener so repeated calls do not stack resize handlers.
        if (exitFullScreenToken != null) {
            brightcoveVideoView.getEventEmitter().off(EventType.DID_EXIT_FULL_SCREEN, exitFullScreenToken);
        }
        // Leaving full screen resizes the player again; orientation and displayMetrics are read
        // when the event fires, not when the listener is added.
        exitFullScreenToken = brightcoveVideoView.getEventEmitter().on(EventType.DID_EXIT_FULL_SCREEN, v -> {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                brightcoveVideoViewWidth[0] = displayMetrics.widthPixels - 2 * margin;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                brightcoveVideoViewWidth[0] = displayMetrics.widthPixels / 2 - 2 * margin;
            }
            // 16:9 aspect ratio
            brightcoveVideoViewHeight[0] = (int) (brightcoveVideoViewWidth[0] / (16.0 / 9));
            brightcoveVideoView.setLayoutParams(new LinearLayout.LayoutParams(brightcoveVideoViewWidth[0], brightcoveVideoViewHeight[0]));
        });

        // While full screen is on, the size is left alone and the exit listener applies it later.
        if (!brightcoveVideoView.isFullScreen()) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                brightcoveVideoViewWidth[0] = displayMetrics.widthPixels - 2 * margin;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                brightcoveVideoViewWidth[0] = displayMetrics.widthPixels / 2 - 2 * margin;
            }
            brightcoveVideoViewHeight[0] = (int) (brightcoveVideoViewWidth[0] / (16.0 / 9));
            brightcoveVideoView.setLayoutParams(new LinearLayout.LayoutParams(brightcoveVideoViewWidth[0], brightcoveVideoViewHeight[0]));
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The action bar's up button just closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from all three controllers so later callbacks don't reach this activity,
        // then stops and clears the player.
        videoController.unregisterListener(this);
        coursesController.unregisterListener(this);
        mentorsController.unregisterListener(this);
        brightcoveVideoView.stopPlayback();
        brightcoveVideoView.clear();
    }

    @Override
    public void onGetVideoFailure(int responseCode, String errorMessage) {
        // The dialog is tagged RETRY_VIDEO so that retry repeats the video fetch.
        utils.showDialog(false, utils.getErrorMessage(responseCode, errorMessage), this, true, false, true, this, RETRY_VIDEO);
    }

    @Override
    public void onGetVideoSuccess(VideoItem videoItem, boolean fromCache) {
        videoController.unregisterListener(this);
        boolean isVideoPlaying = false;
        for (Source source : videoItem.getSources()) {
            if (source.getType() != null) {
                if (source.getType().equals("application/dash+xml")) {
                    Video video = Video.createVideo(source.getSrc(), DeliveryType.DASH);
                    if (source.getKeySystems() != null && source.getKeySystems().getComWidevineAlpha() != null) {
                        video.getProperties().put("defaultUrl", source.getKeySystems().getComWidevineAlpha().getLicenseUrl());
                    }
                    try {
                        // A malformed poster URI only skips the still image; the video is still
                        // added.
                        URI imageUri = new URI(videoItem.getPoster());
                        video.getProperties().put("stillImageUri", imageUri);
                    } catch (URISyntaxException exc) {
                        exc.printStackTrace();
                    }
                    brightcoveVideoView.add(video);
                    brightcoveVideoView.start();
                    // The progress indicator is hidden once playback actually starts.
                    brightcoveVideoView.getEventEmitter().on(EventType.DID_PLAY, v -> checkClose());
                    isVideoPlaying = true;
                    break;
                }
            }
        }
        if (!isVideoPlaying) {
            checkClose();
        }
    }

    @Override
    public void onUpdateUserProgressFailure(int responseCode, String errorMessage) {

    }

    @Override
    public void onGetMentorItemSuccess(MentorItem mentorItem) {
        mentorsController.unregisterListener(this);
        // Opens the mentor screen with the fetched item, then hides the progress indicator.
        launcher.launch(this, MentorActivity.class, "MentorItem", mentorItem);
        checkClose();
    }

    @Override
    public void onGetMentorItemFailure(int errorCode, String errorMessage) {
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage), this, true, false, true, this, RETRY_MENTOR);
        // Re-enables the mentor name so a new tap can fetch again.
        rootMentor.setClickable(true);
    }

    @Override
    public void onGetCourseItemSuccess(CourseItem courseItem) {

    }

    @Override
    public void onGetCourseItemFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onGetCoursesSuccess(Courses courses, long id, long page, int size) {

    }

    @Override
    public void onGetCoursesFailure(int errorCode, String errorMessage, long id) {

    }

    @Override
    public void onGetMyCoursesSuccess(Courses courses, boolean fromCache) {

    }

    @Override
    public void onGetMyCoursesFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onGetIsCoursePurchasedResultSuccess(int isCoursePurchased) {

    }

    @Override
    public void onGetIsCoursePurchasedResultFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onUpdateUserProgressSuccess(Long courseId, LectureStuff lectureStuff, int lectureNumber, int sectionNumber) {
        // The update is done; the next completion registers this activity again before posting.
        coursesController.unregisterListener(this);
    }

    @Override
    public void onGetCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback courseFeedback) {

    }

    @Override
    public void onPostCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback courseFeedback) {

    }

    @Override
    public void onGetCourseFeedbackFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onPostCourseFeedbackFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onGetMentorCoursesSuccess(Courses courses) {

    }

    @Override
    public void onGetMentorCoursesFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onGetMentorsSuccess(Mentors mentors) {

    }

    @Override
    public void onGetMentorsFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onGetMentorIdSuccess(long mentorId) {

    }

    @Override
    public void onGetMentorIdFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onGetCourseIdSuccess(long courseId) {

    }

    @Override
    public void onGetCourseIdFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onFourthLevelLectureStuffClicked(LectureStuff lectureStuff, int sectionNumber, int lectureNumber) {
        // VIDEO plays in place, MATERIAL opens in WebViewActivity, and for any other type the link
        // goes to an outside app if one can handle it.
        if (lectureStuff.getType().equals("VIDEO")) {
            // Stored so the completion handler and retry refer to this lecture.
            this.lectureStuff = lectureStuff;
            this.sectionNumber = sectionNumber;
            this.lectureNumber = lectureNumber;
            // Clears the previous video before a new one is loaded.
            brightcoveVideoView.stopPlayback();
            brightcoveVideoView.clear();
            // Online, playback data comes from VideoController, while a catalog lookup of the same
            // id fills the quality choices from the video's available tracks.
            if (connectivityMonitor.isConnected()) {
                progressHandler.showProgress(this);
                videoController.registerListener(this);
                videoController.getVideo(lectureStuff.getLink(), true);
                catalog.findVideoByID(lectureStuff.getLink(), new VideoListener() {
                    @Override
                    public void onVideo(Video video) {
                        Timber.e("catalog.findVideoByID video %s", video);
                        catalog.getMediaFormatTracksAvailable(video, (mediaDownloadable, mediaFormatTracks) -> setQualitySpinner(mediaFormatTracks));
                    }
                });
                lectureStuff_titleLocal.setText(lectureStuff.getTitleLocal().getTitle(isArabic));
            } else if (videoDownloadedIdList.contains(lectureStuff.getLink()))
                catalog.findOfflineVideoById(lectureStuff.getLink(), new OfflineCallback<Video>() {
                    @Override
                    public void onSuccess(Video video) {
                        brightcoveVideoView.add(video);
                        brightcoveVideoView.start();
                    }

                    @Override
                    public void onFailure(Throwable exception) {
                        Timber.e(exception, "catalog.findOfflineVideoById lectureStuff.getLink() %s", lectureStuff.getLink());
                    }
                });
        } else if (lectureStuff.getType().equals("MATERIAL")) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("MATERIAL_LINK", lectureStuff.getLink());
            startActivity(intent);
        } else {
            Uri uri = Uri.parse(lectureStuff.getLink());
            Intent intent = new Intent((Intent.ACTION_VIEW), uri);
            // Starts the view only when some app resolves the intent, since startActivity would
            // otherwise throw ActivityNotFoundException.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onConnectivityChanged(List<String> videoDownloadedIdList) {
        this.videoDownloadedIdList = videoDownloadedIdList;
    }

    @Override
    public void retry(int requestCode) {
        if (networkController.checkConnection(false)) {
            switch (requestCode) {
                case RETRY_VIDEO:
                    videoController.getVideo(lectureStuff.getLink(), true);
                    break;
                case RETRY_MENTOR:
                    mentorsController.getMentorItem(courseItem.getRootMentor().getId());
                    break;
            }
        } else {
            utils.showDialog(false, utils.getErrorMessage(0, null), this, true, false, true, this, requestCode);
        }
    }

    private void checkClose() {
        // Counts a finished load; with the threshold at 1, every call hides the progress
        // indicator.
        loadDataCount += 1;
        if (loadDataCount >= 1) {
            progressHandler.hideProgress();
        }
    }
}
