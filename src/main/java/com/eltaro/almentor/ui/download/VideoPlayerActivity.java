/*
 * Plays and manages the offline copies of a talk's or course's videos. What is shown depends on
 * whether the launching intent carries a "TalkItem" or a "CourseItem" extra. A course's download
 * list is built from the catalog's finished downloads, filtered and ordered by SharedPreferences
 * keys that hold per-lecture JSON. Finishing a course video marks its lecture done in those
 * preferences and, when online, reports progress through CoursesController. Rental licenses are
 * renewed one after another through a shared queue and event listener, both on start for expired
 * downloads and on user request, with retry dialogs when offline.
 */
package com.eltaro.almentor.ui.download;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.brightcove.player.edge.OfflineCallback;
import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.EventType;
import com.brightcove.player.model.Video;
import com.brightcove.player.network.ConnectivityMonitor;
import com.brightcove.player.network.DownloadStatus;
import com.brightcove.player.network.HttpRequestConfig;
import com.google.gson.Gson;
import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.injection.BaseBrightCoveActivity;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.model.Courses;
import com.eltaro.almentor.model.LectureStuff;
import com.eltaro.almentor.model.TalkItem;
import com.eltaro.almentor.model.TalkReviewItemOrCourseFeedback;
import com.eltaro.almentor.ui.courses.PurchasedCourseActivity;
import com.eltaro.almentor.ui.talks.TalkActivity;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;
import com.eltaro.almentor.util.ViewUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implements every CoursesListener callback, though only the purchase-check and progress-update
 * results act. RetryHandler lets the error dialogs call retry() with the request code they were
 * shown with.
 */
public class VideoPlayerActivity extends BaseBrightCoveActivity implements CoursesController.CoursesListener, RetryHandler {
    /**
     * Request code given to showDialog when the purchase check fails; retry() matches it to repeat
     * that check.
     */
    private static final int RETRY_IS_PURCHASED_RESULT = 100;
    /**
     * Request code for a renewal attempted offline; retry() matches it to renew videoToRenew
     * again.
     */
    private static final int RETRY_Renew_Video = 101;
    /**
     * Filled in by the connectivity listener from the CourseItem extra, so retry() can repeat the
     * purchase check with the same id.
     */
    private long courseId;

    @Inject CoursesController coursesController;
    @Inject AuthController authController;
    @Inject NetworkController networkController;
    @Inject Utils utils;
    @Inject ActivityLauncher launcher;

    /**
     * Videos still waiting for a rental license. renewVideo appends to it and licenseEventListener
     * drains it from the front.
     */
    private List<Video> toRequestRentalLicenseVideoList = new ArrayList<>();
    private VideoListAdapter videoListAdapter;
    /**
     * Handle of the current exit-full-screen layout listener, kept so a layout recompute can
     * remove the old one before adding a new one.
     */
    private Integer exitFullScreenToken;
    private RecyclerView videoListView;
    private TextView emptyListMessage;
    private TextView lectureStuff_titleLocal;
    private NestedScrollView scrollView;
    /**
     * Next TreeMap key for lecture entries that carry no unit and lesson suffix. It is a field, so
     * it keeps counting across list refreshes.
     */
    int counter = 0;
    /**
     * Id of the video picked from the list. playVideo and its completion handler compare against
     * it before touching lecture data.
     */
    String videoId;
    /**
     * Last video the user asked to renew, kept so retry() can renew it again after a connection
     * error.
     */
    Video videoToRenew;

    private ConnectivityMonitor connectivityMonitor;

    private HttpRequestConfig httpRequestConfig;

    /**
     * Runs whenever connectivity changes. On a connection with a CourseItem extra, it registers
     * for course callbacks and asks whether the course is purchased. The answer arrives in
     * onGetIsCoursePurchasedResultSuccess or onGetIsCoursePurchasedResultFailure.
     */
    private final ConnectivityMonitor.Listener connectivityListener = (connected, networkInfo) -> {
        Timber.e("connected %s", connected);
        Timber.e("getIntent().getExtras() %s", getIntent().getExtras());
        if (getIntent().getExtras() != null) {
            Timber.e("getIntent().getExtras().keySet().toArray() %s", getIntent().getExtras().keySet().toArray());
        }
        if (connected) {

            if (getIntent().hasExtra("CourseItem")) {
                courseId = ((CourseItem) Objects.requireNonNull(getIntent().getParcelableExtra("CourseItem"))).getId();
                coursesController.registerListener(this);
                coursesController.getIsCoursePurchasedResult(courseId);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and dependencies injected before the private onCreate(), which reads
        // views and uses the injected controllers.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        App.component().inject(this);
        onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so expired licenses are checked each time the screen comes back,
        // not only on first creation.
        updateDownloadedVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Setup order matters here. Views are looked up first, and the adapter exists before
     * updateVideoList, whose asynchronous callbacks add videos to it.
     */
    private void onCreate() {
        videoListView = ViewUtil.findView(this, R.id.video_list_view);
        emptyListMessage = ViewUtil.findView(this, R.id.empty_list_message);
        lectureStuff_titleLocal = findViewById(R.id.lectureStuff_titleLocal);

        brightcoveVideoView = ViewUtil.findView(this, R.id.brightcove_video_view);

        initEventHandlers(0);

        connectivityMonitor = ConnectivityMonitor.getInstance(this);
        connectivityMonitor.addListener(connectivityListener);

        scrollView = findViewById(R.id.scroll_view);
        // While full screen, the scroll view's touch listener returns true and so consumes every
        // touch, stopping the page behind the player from scrolling. On exit it returns false and
        // normal scrolling resumes.
        brightcoveVideoView.getEventEmitter().on(EventType.DID_ENTER_FULL_SCREEN,
                e-> scrollView.setOnTouchListener((v, event) -> true));
        brightcoveVideoView.getEventEmitter().on(EventType.DID_EXIT_FULL_SCREEN,
                e-> scrollView.setOnTouchListener((v, event) -> false));

        videoListAdapter = new VideoListAdapter(catalog, videoListListener);
        videoListView.setAdapter(videoListAdapter);

        updateVideoList();

        // Default request configuration, reused for every rental-license request this screen
        // makes.
        httpRequestConfig = new HttpRequestConfig.Builder().build();
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        setTitle("");

        // The lecture title is hidden in full screen and shown again on exit. These listeners are
        // added beside the scroll-lock ones registered above.
        this.brightcoveVideoView.getEventEmitter().on(EventType.DID_ENTER_FULL_SCREEN,
               e-> {
            lectureStuff_titleLocal.setVisibility(View.GONE);

        });

        this.brightcoveVideoView.getEventEmitter().on(EventType.DID_EXIT_FULL_SCREEN,
                e-> {
            lectureStuff_titleLocal.setVisibility(View.VISIBLE);

        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both listeners are removed here so neither the course controller nor the connectivity
        // monitor calls back into a destroyed activity.
        coursesController.unregisterListener(this);
        connectivityMonitor.removeListener(connectivityListener);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the player size for the new orientation with no side margin.
        this.setBrightcoveVideoViewLayoutParams(0);
    }

    @Override
    protected void setBrightcoveVideoViewLayoutParams(int sideMargin) {
        super.setBrightcoveVideoViewLayoutParams(sideMargin);
        LinearLayout.LayoutParams[] parameters = new LinearLayout.LayoutParams[1];
        int[] width = new int[1];
        int[] height = new int[1];

        // Each call registers a fresh exit-full-screen listener, so the previous one is removed by
        // its token first. Otherwise each configuration change would add another.
        if (exitFullScreenToken != null) {
            brightcoveVideoView.getEventEmitter().off(EventType.DID_EXIT_FULL_SCREEN, exitFullScreenToken);
        }
        // After leaving full screen, the size is recomputed, because the full-screen layout has
        // replaced the one set below.
        exitFullScreenToken = this.brightcoveVideoView.getEventEmitter().on(EventType.DID_EXIT_FULL_SCREEN, e -> {
            if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Portrait: the width fills the screen minus both margins, and the height follows
                // at 16:9. With widthPixels 1080 and margin 0, height is (int)(1080 / 1.777…) =
                // 607.
                width[0] = this.displayMetrics.widthPixels - 2 * sideMargin;
                parameters[0] = new LinearLayout.LayoutParams(width[0], height[0] = (int)(width[0] / 1.7777777777777777D));
                parameters[0].gravity = Gravity.CENTER;
                brightcoveVideoView.setLayoutParams(parameters[0]);
            } else if (this.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape is posted so the action bar has been laid out and its real height is
                // known. The height is the screen less the action bar, status bar and vertical
                // margin, and the width follows at 16:9. For example, 1080 − 144 − 72 − 16 = 848
                // gives a width of (int)(848 × 1.777…) = 1507.
                this.brightcoveVideoView.post(() -> {
                    height[0] = (int)((double) this.displayMetrics.heightPixels - Objects.requireNonNull(getSupportActionBar()).getHeight() - this.getStatusBarHeight()
                            - this.getResources().getDimension(R.dimen.activity_vertical_margin));
                    parameters[0] = new LinearLayout.LayoutParams(width[0] = (int)(height[0] * 1.7777777777777777D), height[0]);
                    parameters[0].gravity = Gravity.CENTER;
                    brightcoveVideoView.setLayoutParams(parameters[0]);
                });
            }
        });
        // In full screen the player manages its own size, so the layout is only applied when not
        // full screen. The listener above covers the exit.
        if (!this.brightcoveVideoView.isFullScreen()) {
            if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
                width[0] = this.displayMetrics.widthPixels - 2 * sideMargin;
                parameters[0] = new LinearLayout.LayoutParams(width[0], height[0] = (int)(width[0] / 1.7777777777777777D));
                parameters[0].gravity = Gravity.CENTER;
                brightcoveVideoView.setLayoutParams(parameters[0]);
            } else if (this.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.brightcoveVideoView.post(() -> {
                    height[0] = (int)((double) this.displayMetrics.heightPixels - Objects.requireNonNull(getSupportActionBar()).getHeight() - this.getStatusBarHeight() - this.getResources().getDimension(R.dimen.activity_vertical_margin));
                    parameters[0] = new LinearLayout.LayoutParams(width[0] = (int)(height[0] * 1.7777777777777777D), height[0]);
                    parameters[0].gravity = Gravity.CENTER;
                    brightcoveVideoView.setLayoutParams(parameters[0]);
                });
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.video_player_activity_menu, menu);
        MenuItem item = menu.findItem(R.id.go_to_talk_course_page);
        // The single menu item is reworded to point to the talk or the course page, matching the
        // extra that opened this screen.
        if (getIntent().hasExtra("TalkItem")){
            item.setTitle(getString(R.string.go_to_talk_page));
        } else if (getIntent().hasExtra("CourseItem")){
            item.setTitle(getString(R.string.go_to_course_page));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Opens the talk or course page for whichever item opened this screen. The home arrow acts
        // as back. Every selection is reported as handled.
        if (item.getItemId() == R.id.go_to_talk_course_page) {
            if (getIntent().hasExtra("TalkItem")) {
                TalkItem talkItem = Objects.requireNonNull(getIntent().getParcelableExtra("TalkItem"));
                launcher.launch(this, TalkActivity.class, "TalkItem", talkItem);

            } else if (getIntent().hasExtra("CourseItem")) {
                CourseItem courseItem = Objects.requireNonNull(getIntent().getParcelableExtra("CourseItem"));
                launcher.launch(this, PurchasedCourseActivity.class, "CourseItem", courseItem);
            }

        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Fills the adapter asynchronously. A talk yields its one offline video. A course yields
     * finished downloads that have a matching lecture entry in preferences.
     */
    private void updateVideoList() {
        Intent intent = getIntent();
        if (intent.hasExtra("TalkItem")) {

            TalkItem talkItem = Objects.requireNonNull(getIntent().getParcelableExtra("TalkItem"));

            // If the talk's video is not stored offline, onFailure does nothing and the empty-list
            // message is not updated.
            catalog.findOfflineVideoById(talkItem.getVideo(), new OfflineCallback<Video>() {

                // on Video found
                @Override
                public void onSuccess(Video video) {
                    videoListAdapter.addVideo(video);
                    videoListAdapter.notifyDataSetChanged();
                    onVideoListUpdated();
                }

                @Override
                public void onFailure(Throwable error) {

                }
            });
        } else if (intent.hasExtra("CourseItem")) {

            CourseItem courseItem = Objects.requireNonNull(getIntent().getParcelableExtra("CourseItem"));

            catalog.findAllVideoDownload(DownloadStatus.STATUS_COMPLETE, new OfflineCallback<List<Video>>() {
                @Override
                public void onSuccess(List<Video> videoList) {

                    // Keys are matched against videos by the pattern
                    // userId-courseId-…-<videoId>-LectureStuff…, so only this user's lectures for
                    // this course pass. A video matching several keys is put once per key.
                    Set<String> keySet = sharedPreferences.getAll().keySet();
                    TreeMap<Integer, Video> videoTreeMap = new TreeMap<>();

                    for (String key : keySet) {
                        if (key.contains("LectureStuff")) {
                            for (Video video : videoList) {
                                if ((key.contains(video.getId() + "-LectureStuff") && key.startsWith(authController.getUserId() + "-" + courseItem.getId() + "-"))) {
                                    // Keys ending in "-unit-lesson" are ordered by those numbers.
                                    // Keys ending in LectureStuff or LectureStuffTitleLocal get
                                    // the next counter value instead.
                                    if (!key.endsWith("LectureStuff") && !key.endsWith("LectureStuffTitleLocal")) {

                                        try {
                                            int unit;
                                            int lesson;

                                            // Finds the character after the fourth dash. In
                                            // "7-42-abc-LectureStuff-3-5" that is the "3", the
                                            // unit ends at the next dash, and the lesson is "5".
                                            // The TreeMap key is the digits joined, 35, so lessons
                                            // sort by unit then lesson.
                                            int unitIdxStart = 1 + key.indexOf("-", key.indexOf("-", key.indexOf("-", key.indexOf("-") + 1) + 1) + 1);
                                            int unitIdxEnd = key.indexOf("-", unitIdxStart);
                                            unit = Integer.valueOf(key.substring(unitIdxStart, unitIdxEnd));

                                            int lessonIdxStart = unitIdxEnd + 1;
                                            lesson = Integer.valueOf(key.substring(lessonIdxStart));

                                            videoTreeMap.put(Integer.valueOf(String.valueOf(unit) + String.valueOf(lesson)), video);

                                        } catch (RuntimeException e) {
                                            Timber.e(e);
                                        }

                                    }
                                    else {
                                        videoTreeMap.put(counter, video);
                                        counter++;
                                    }
                                }
                            }
                        }

                    }
                    // TreeMap iteration is in ascending key order, so the adapter receives videos
                    // already sorted.
                    for (Map.Entry<Integer, Video> entry : videoTreeMap.entrySet()) {
                        videoListAdapter.addVideo(entry.getValue());
                    }

                    videoListAdapter.notifyDataSetChanged();
                    onVideoListUpdated();
                }

                @Override
                public void onFailure(Throwable error) {
                    Timber.e(error, "Error fetching all videos downloaded: ");
                }
            });
        }

    }

    /**
     * Bridges adapter row actions to this activity. Pause and resume of downloads do nothing here.
     */
    private final VideoListListener videoListListener = new VideoListListener() {
        @Override
        public void playVideo(@NonNull Video video) {
            // The id is recorded before playing so playVideo's check against videoId can match
            // this selection.
            videoId=video.getId();
            VideoPlayerActivity.this.playVideo(video);
        videoListAdapter.notifyVideoChanged(video);
        }

        @Override
        public void deleteVideo(@NonNull Video video) {
            VideoPlayerActivity.this.deleteVideo(video);
        }

        @Override
        public void renewVideo(@NonNull Video video) {
            // Kept for retry(). Online, the video is fetched again by id and renewed. Offline, a
            // retryable dialog is shown with RETRY_Renew_Video.
            videoToRenew = video;
            if (networkController.checkConnection(false)) {
                VideoPlayerActivity.catalog.findVideoByID(video.getId(), new VideoListener() {
                    @Override
                    public void onVideo(Video video) {
                        VideoPlayerActivity.this.renewVideo(video);
                    }
                });
            } else {
                utils.showDialog(false, utils.getErrorMessage(400, getString(R.string.video_download_license_renew)), VideoPlayerActivity.this, false, true, true, VideoPlayerActivity.this, RETRY_Renew_Video);
            }
        }

        @Override
        public void pauseVideoDownload(@NonNull Video video) {

        }

        @Override
        public void resumeVideoDownload(@NonNull Video video) {

        }
    };

    /**
     * Replaces whatever is playing with this video and starts it. For courses, it also shows the
     * lecture title and registers a completion handler that records progress.
     */
    private void playVideo(@NonNull Video video) {
        brightcoveVideoView.stopPlayback();
        brightcoveVideoView.clear();
        brightcoveVideoView.add(video);
        brightcoveVideoView.start();


        if (getIntent().hasExtra("CourseItem")) {
            if (video.getId()==videoId) {
                CourseItem courseItem = Objects.requireNonNull(getIntent().getParcelableExtra("CourseItem"));
                // Every matching key sets the title, so the last one in the preferences' iteration
                // order is what stays shown.
                for (String key : sharedPreferences.getAll().keySet()) {
                    if ((key.contains(video.getId() + "-LectureStuff") && key.startsWith(authController.getUserId() + "-"))) {

                        String json =  sharedPreferences.getString(key, null);
                        LectureStuff lectureStuff = new Gson().fromJson(json, LectureStuff.class);
                        lectureStuff_titleLocal.setText(lectureStuff.getTitleLocal().getTitle(isArabic));

                    } }
            }
        }


        // On completion, only the first matching lecture key is handled, because of the break at
        // the end of the loop.
        brightcoveVideoView.getEventEmitter().on(EventType.COMPLETED, e -> {

            if (getIntent().hasExtra("CourseItem")) {
                if (video.getId()==videoId) {
                    CourseItem courseItem = Objects.requireNonNull(getIntent().getParcelableExtra("CourseItem"));

                    // only the first matching lecture entry is processed
                    for (String key : sharedPreferences.getAll().keySet()) {

                        if ((key.contains(video.getId() + "-LectureStuff") && key.startsWith(authController.getUserId() + "-"))) {

                            String json = sharedPreferences.getString(key, null);

                            // lesson and unit start at fixed fallback values, switch to another
                            // fixed pair for TitleLocal keys, and are parsed from a "-unit-lesson"
                            // suffix otherwise. If parsing fails, the fallback stays.
                            int lesson = Integer.parseInt("101010");
                            int unit = Integer.parseInt("101010");

                            if (key.endsWith("LectureStuffTitleLocal")) {
                                lesson = Integer.parseInt("100000");
                                unit = Integer.parseInt("100000");
                            } else if (!key.endsWith("LectureStuff") && !key.endsWith("LectureStuffTitleLocal")) {
                                try {

                                    int unitIdxStart = 1 + key.indexOf("-", key.indexOf("-", key.indexOf("-", key.indexOf("-") + 1) + 1) + 1);
                                    int unitIdxEnd = key.indexOf("-", unitIdxStart);
                                    unit = Integer.valueOf(key.substring(unitIdxStart, unitIdxEnd));

                                    int lessonIdxStart = unitIdxEnd + 1;
                                    lesson = Integer.valueOf(key.substring(lessonIdxStart));

                                } catch (NumberFormatException e1) {
                                    Timber.e(e1);
                                }
                            }
                            try {

                                Gson gson = new Gson();
                                LectureStuff lectureStuff = gson.fromJson(json, LectureStuff.class);

                                // Online, progress is sent now and onUpdateUserProgressSuccess
                                // unregisters the listener. Offline, the lecture is flagged with
                                // setUpdateUserProgress(true) before being saved.
                                if (connectivityMonitor.isConnected()) {
                                    coursesController.registerListener(this);
                                    coursesController.updateUserProgress(courseItem.getId(), lectureStuff, lesson, unit);

                                } else {
                                    lectureStuff.setUpdateUserProgress(true);
                                }
                                lectureStuff.setFinished(true);
                                videoListAdapter.notifyVideoChanged(video);
                                // The updated lecture JSON is written under a key rebuilt from
                                // user, course and lecture link, keeping the same suffix form as
                                // the key it was read from.
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                String videoJson = gson.toJson(lectureStuff);
                                if (key.endsWith("LectureStuffTitleLocal")) {
                                    editor.putString(authController.getUserId() + "-" + courseItem.getId() + "-" + lectureStuff.getLink() + "-LectureStuffTitleLocal", videoJson);
                                } else if (key.endsWith("LectureStuff")) {
                                    editor.putString(authController.getUserId() + "-" + courseItem.getId() + "-" + lectureStuff.getLink() + "-LectureStuff", videoJson);
                                } else {
                                    editor.putString(authController.getUserId() + "-" + courseItem.getId() + "-" + lectureStuff.getLink() + "-LectureStuff-" + unit + "-" + lesson, videoJson);
                                }
                                editor.apply();

                            } catch (RuntimeException e1) {
                                Timber.e(e1);
                            }

                            // Stops after the first matching key, so a video stored under several
                            // keys updates only one.
                            break;
                        }

                    }
                }
            }
        });
        // Scrolls the page back to the player so the video that just started is in view.
        scrollView.smoothScrollTo(brightcoveVideoView.getScrollX(), brightcoveVideoView.getScrollY());

    }

    /**
     * The download is deleted first. Only on success is the row removed, the empty state
     * refreshed, and the first matching lecture key deleted from preferences.
     */
    private void deleteVideo(@NonNull Video video) {
        catalog.deleteVideo(video, new OfflineCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                videoListAdapter.removeVideo(video);
                onVideoListUpdated();
                Set<String> keySet = sharedPreferences.getAll().keySet();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                for (String key : keySet) {
                    if ((key.contains(video.getId() + "-LectureStuff") && key.startsWith(authController.getUserId() + "-"))) {
                        editor.remove(key);
                        editor.apply();
                        break;
                    }
                }
                Timber.e("deleteVideo: aBoolean %s", aBoolean);
            }

            @Override
            public void onFailure(Throwable error) {
                Timber.e(error, "deleteVideo:");
            }
        });
    }

    /**
     * Queues the video and requests a rental license that expires 30 days from now. Results arrive
     * in licenseEventListener, which also moves on to the next queued video.
     */
    public void renewVideo(@NonNull Video video) {
        toRequestRentalLicenseVideoList.add(video);
        Date in30days = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30));
        VideoPlayerActivity.catalog.requestRentalLicense(video, in30days, in30days.getTime(), licenseEventListener, httpRequestConfig);
        Timber.e("catalog.requestRentalLicense " + video.getId() + "\t" + video);

        videoListAdapter.notifyVideoChanged(video);

    }

    /**
     * Handles every license result the same way first. The reported video leaves the queue and the
     * next one, if any, is requested. Only an acquired license changes the list, by swapping in
     * the updated video. Other outcomes are logged.
     */
    private final EventListener licenseEventListener = event -> {
        final String type = event.getType();
        final Video video = (Video) event.properties.get("video");

        requestRentalLicenseForNextVideo(video);

        if (video != null) {
            switch (type) {
                case EventType.ODRM_LICENSE_ACQUIRED:
                    videoListAdapter.replaceVideo(video);
                    Timber.e("case EventType.ODRM_LICENSE_ACQUIRED: Successfully downloaded license for %s video", video.getName());
                    Timber.e("case EventType.ODRM_LICENSE_ACQUIRED: video.getLicenseExpiryDate() %s", video.getLicenseExpiryDate());
                    break;

                case EventType.ODRM_PLAYBACK_NOT_ALLOWED:
                    Timber.e("case EventType.ODRM_PLAYBACK_NOT_ALLOWED: Failed to downloaded license for %s video: %s", video.getName(), type);
                    break;

                case EventType.ODRM_SOURCE_NOT_FOUND:
                    Timber.e("case EventType.ODRM_SOURCE_NOT_FOUND: Failed to downloaded license for %s video: %s", video.getName(), type);
                    break;

                case EventType.ODRM_LICENSE_ERROR:
                    Throwable error = (Throwable) event.properties.get(Event.ERROR);
                    Timber.e(error, "case EventType.ODRM_LICENSE_ERROR: Error encountered while downloading license for %s video", video.getName());
                    break;

                case EventType.ANY:
                    Timber.e("case ANY: %s video: %s", video.getName(), type);
                    break;
            }
        }
    };

    /**
     * Looks through downloads with the given status. Any with no expiry date, or one already past,
     * is fetched again by id and sent to renewVideo.
     */
    private void updateDownloadedVideos() {
        catalog.findAllVideoDownload(8, new OfflineCallback<List<Video>>() {
            @Override
            public void onSuccess(List<Video> videoList) {

                Date currentTime = new Date(System.currentTimeMillis());

                for (Video video: videoList){
                    Date expiryDate = video.getLicenseExpiryDate();
                    if (expiryDate == null || expiryDate.getTime() < currentTime.getTime()){
                        VideoPlayerActivity.catalog.findVideoByID(video.getId(), new VideoListener() {
                            @Override
                            public void onVideo(Video video) {
                                VideoPlayerActivity.this.renewVideo(video);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                Timber.e(error, "Error fetching all videos downloaded: ");
            }
        });
    }

    /**
     * Shows either the list or an empty message. The message text depends on whether a talk or a
     * course opened this screen.
     */
    private void onVideoListUpdated() {
        if (videoListAdapter.getItemCount() == 0) {
            videoListView.setVisibility(View.GONE);
            emptyListMessage.setVisibility(View.VISIBLE);
            if (getIntent().hasExtra("TalkItem")){
                emptyListMessage.setText(R.string.empty_downloaded_talk);
            } else if (getIntent().hasExtra("CourseItem")){
                emptyListMessage.setText(R.string.empty_downloaded_course);
            }
        } else {
            videoListView.setVisibility(View.VISIBLE);
            emptyListMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Removing the video first keeps the queue from requesting the same item twice. With nothing
     * left, the chain stops.
     */
    private void requestRentalLicenseForNextVideo(Video video) {
        toRequestRentalLicenseVideoList.remove(video);
        Timber.e("toRequestRentalLicenseVideoList.size() %s ", toRequestRentalLicenseVideoList.size());

        if (toRequestRentalLicenseVideoList.size() != 0) {
            Video videoNext = toRequestRentalLicenseVideoList.get(0);
            Date in30days = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30));

            VideoPlayerActivity.catalog.requestRentalLicense(videoNext, in30days, in30days.getTime(), licenseEventListener, httpRequestConfig);
        }
    }

    /**
     * This and the other empty callbacks satisfy CoursesListener. This screen never calls the
     * requests they answer.
     */
    @Override
    public void onGetCourseIdSuccess(long CourseId) {

    }

    @Override
    public void onGetCourseIdFailure(int code, String message) {

    }

    @Override
    public void onGetCoursesSuccess(Courses courses, long id, long page, int size) {

    }

    @Override
    public void onGetCoursesFailure(int code, String message, long id) {

    }

    @Override
    public void onGetMyCoursesSuccess(Courses myCourses, boolean fromCache) {

    }

    @Override
    public void onGetMyCoursesFailure(int code, String message) {

    }

    @Override
    public void onGetMentorCoursesSuccess(Courses talks) {

    }

    @Override
    public void onGetMentorCoursesFailure(int code, String message) {

    }

    @Override
    public void onGetIsCoursePurchasedResultSuccess(int isPurchased) {
        // The listener is unregistered here since it was registered only for this check. The
        // result itself is only logged.
        coursesController.unregisterListener(this);

        Timber.e("result %s", isPurchased);
        Timber.e("videoListAdapter.getVideoList().size() %s", videoListAdapter.getVideoList().size());

    }

    @Override
    public void onGetIsCoursePurchasedResultFailure(int code, String error) {
        Timber.e("code %s", code);
        Timber.e("message %s", error);
        // Shows a retryable dialog. Choosing retry calls retry() with RETRY_IS_PURCHASED_RESULT.
        utils.showDialog(false, utils.getErrorMessage(code, error), this, false, false, true, this, RETRY_IS_PURCHASED_RESULT);
    }

    /**
     * Runs again the request named by requestCode if the connection is back. Otherwise the error
     * dialog reappears with the same code, so the user can keep retrying.
     */
    @Override
    public void retry(int requestCode) {
        if (networkController.checkConnection(false)) {
            if (requestCode == RETRY_IS_PURCHASED_RESULT) {
                coursesController.getIsCoursePurchasedResult(courseId);
            } else if (requestCode == RETRY_Renew_Video) {
                VideoPlayerActivity.catalog.findVideoByID(videoToRenew.getId(), new VideoListener() {
                    @Override
                    public void onVideo(Video video) {
                        VideoPlayerActivity.this.renewVideo(video);
                    }
                });
            }
        } else {
            utils.showDialog(false, utils.getErrorMessage(0, null), this, false, false, true, this, requestCode);
        }
    }

    @Override
    public void onGetCourseItemSuccess(CourseItem courseItem) {

    }

    @Override
    public void onGetCourseItemFailure(int code, String message) {

    }

    @Override
    public void onGetCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback talkReviewItemOrCourseFeedback) {

    }

    @Override
    public void onGetCourseFeedbackFailure(int code, String message) {

    }

    @Override
    public void onPostCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback talkReviewItemOrCourseFeedback) {

    }

    @Override
    public void onPostCourseFeedbackFailure(int code, String message) {

    }

    @Override
    public void onUpdateUserProgressSuccess(Long courseId, LectureStuff lectureStuff, int lesson, int unit) {
        // Ends the registration made in the completion handler once the progress report succeeds.
        coursesController.unregisterListener(this);
    }

    @Override
    public void onUpdateUserProgressFailure(int code, String error) {

    }
}
