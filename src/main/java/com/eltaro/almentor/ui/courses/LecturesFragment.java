/*
 * Shows a course's sections and lectures in a list and downloads lecture videos for offline play
 * under a 30-day rental license. Sections arrive through SectionsController callbacks. update()
 * then asks the shared Brightcove catalog for completed, downloading and pending downloads, pushes
 * those id lists into SectionsAdapter and, on its first full pass, starts the first lecture
 * through the host activity. A single or whole-course download first writes the course and each
 * lecture item as JSON into default SharedPreferences under user- and course-prefixed keys, then
 * queues videos for licensing. licenseEventListener starts the next queued license request after
 * each license event, and downloadEventListener updates row views and the id lists as files
 * arrive.
 */
package com.eltaro.almentor.ui.courses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brightcove.player.edge.CatalogError;
import com.brightcove.player.edge.OfflineCallback;
import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.model.Video;
import com.brightcove.player.network.ConnectivityMonitor;
import com.brightcove.player.network.DownloadStatus;
import com.brightcove.player.network.HttpRequestConfig;
import com.brightcove.player.offline.MediaDownloadable;
import com.google.gson.Gson;
import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.SectionsController;
import com.eltaro.almentor.injection.BaseBrightCoveActivity;
import com.eltaro.almentor.injection.BaseFragment;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.model.Lecture;
import com.eltaro.almentor.model.LectureStuff;
import com.eltaro.almentor.model.QuizStuff;
import com.eltaro.almentor.model.Section;
import com.eltaro.almentor.ui.WebViewActivity;
import com.eltaro.almentor.ui.download.DownloadSettingsActivity;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.BrightcoveDownloadUtil;
import com.eltaro.almentor.util.CustomDividerItemDecoration;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Acts as the sections listener, the adapter's row click listener, a network listener and the
 * retry target for the error dialogs it opens.
 */
public class LecturesFragment extends BaseFragment implements SectionsController.SectionsListener,
        SectionsAdapter.ThirdLevelLectureClickListener, NetworkController.NetworkListener, RetryHandler {

    /**
     * Codes handed to utils.showDialog with this fragment as handler; the dialog passes them back
     * into retry(int), which picks the action to repeat.
     */
    private static final int RETRY_LEARNER_SECTIONS = 100, RETRY_DOWNLOAD = 101;

    @Inject
    LanguageSwitcher languageSwitcher;
    @Inject
    SectionsController sectionsController;
    @Inject
    AuthController authController;
    @Inject
    NetworkController networkController;
    @Inject
    ActivityLauncher launcher;
    @Inject
    ProgressHandler progressHandler;
    @Inject
    Utils utils;
    /**
     * Built with default settings in onCreateView and passed to every requestRentalLicense call in
     * this class.
     */
    private HttpRequestConfig httpRequestConfig;
    /**
     * Maps a video id (the lecture item's link) to its row views: index 0 is hidden when progress
     * starts, index 1 is the ProgressBar, and index 2 is shown on completion. It is static, so it
     * outlives this fragment instance and is shared by all of them.
     */
    private static Map<String, List<View>> videoDownloadingIdToViewsMap = new HashMap<>();
    /**
     * The host activity, set in onAttach; it receives lecture clicks and the downloaded id list
     * after each update().
     */
    private FourthLevelLectureStuffClickListener listener;
    private List<Section> sectionList;
    /**
     * Static and replaced with a new adapter on every onCreateView, so callbacks always refresh
     * the adapter of the latest view.
     */
    public static SectionsAdapter sectionsAdapter;
    private ConnectivityMonitor connectivityMonitor;
    private CourseItem courseItem;
    /**
     * True once a "DownloadedCourseItem" key exists for this user and course, either found by the
     * scan in onCreateView or written by the first download, so the course JSON is stored at most
     * once per fragment.
     */
    private boolean isCourseItemSaved;
    /**
     * Video ids currently downloading or pending, and ids already downloaded; both are passed to
     * the adapter to choose each row's state.
     */
    private List<String> videoDownloadingIdList = new ArrayList<>(), videoDownloadedIdList = new ArrayList<>();
    private Set<String> keySet;
    /**
     * Kept from onCreateOptionsMenu so retry(RETRY_DOWNLOAD) can fire the download item again.
     */
    private Menu menu;
    private SharedPreferences sharedPreferences;
    /**
     * Makes sure update() auto-plays the first lecture only once, not on every connectivity
     * change.
     */
    private boolean wasFirstVideoStarted = false;
    /**
     * Videos waiting for a rental license. The head is requested, and each license event removes
     * its video and requests the new head, so requests run one after another.
     */
    private List<Video> toRequestRentalLicenseVideoList = new ArrayList<>();

    /**
     * Starts at -1 so it cannot equal any list size before a whole-course download; that download
     * resets it to 0 and counts found videos. When it reaches videoDownloadingIdList.size(),
     * onPrepareOptionsMenu blanks the download item.
     */
    private int counter = -1;

    /**
     * Any connectivity change re-queries download states so the adapter gets the current
     * connection flag and id lists.
     */
    private final ConnectivityMonitor.Listener connectivityListener = (isConnect, netInfo) -> {
        Timber.e("connected %s", isConnect);
        update();
    };

    private final EventListener licenseEventListener = event -> {
        final String eventType = event.getType();
        final Video video = (Video) event.properties.get("video");
        // Runs before the switch and for every event type, even when no video is attached
        // (removing null changes nothing), so a failed license still lets the queue move on to the
        // next video.
        requestRentalLicenseForNextVideo(video);
        if (video != null) {
            switch (eventType) {
                case "odrmLicenseAcquired":
                    Timber.e("case EventType.ODRM_LICENSE_ACQUIRED: Successfully downloaded license for %s video", video.getName());
                    Timber.e("case EventType.ODRM_LICENSE_ACQUIRED: video.getLicenseExpiryDate() %s", video.getLicenseExpiryDate());
                    // A license alone does not fetch media: tracks are chosen first, then the
                    // download starts, and its progress arrives through downloadEventListener.
                    BaseBrightCoveActivity.catalog.getMediaFormatTracksAvailable(video, (downloadable, mediaFormatTracks) -> {
                        BrightcoveDownloadUtil.selectMediaFormatTracksAvailable(downloadable, mediaFormatTracks);
                        BaseBrightCoveActivity.catalog.downloadVideo(video, new OfflineCallback<DownloadStatus>() {
                            @Override
                            public void onSuccess(DownloadStatus downloadStatus) {
                                Timber.e("catalog.downloadVideo: downloadStatus %s", downloadStatus);
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                Timber.e(throwable, "catalog.downloadVideo:");
                            }
                        });
                    });
                    break;
                case "odrmPlaybackNotAllowed":
                    Timber.e("case EventType.ODRM_PLAYBACK_NOT_ALLOWED: Failed to downloaded license for %s video: %s", video.getName(), eventType);
                    break;
                case "odrmSourceNotFound":
                    Timber.e("case EventType.ODRM_SOURCE_NOT_FOUND: Failed to downloaded license for %s video: %s", video.getName(), eventType);
                    break;
                case "odrmLicenseError":
                    Timber.e((Throwable) event.properties.get("error"), "case EventType.ODRM_LICENSE_ERROR: Error encountered while downloading license for %s video", video.getName());
                    // On a license error the offline copy is deleted, and only when deletion
                    // reports true a fresh license is requested with this same listener. The new
                    // event then passes through this switch again.
                    BaseBrightCoveActivity.catalog.deleteVideo(video, new OfflineCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            Timber.e("deleteVideo: aBoolean %s", aBoolean);
                            if (aBoolean) {
                                // Expiry is now plus 30 days; the same instant in epoch
                                // milliseconds is also passed as the third argument.
                                Date licenseExpiryDate = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30));
                                BaseBrightCoveActivity.catalog.requestRentalLicense(video, licenseExpiryDate, licenseExpiryDate.getTime(), licenseEventListener, httpRequestConfig);
                                Timber.e("deleteVideo: catalog.requestRentalLicense " + video.getId() + "\t" + video);
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            Timber.e(throwable, "deleteVideo:");
                        }
                    });

                    break;
                // Logs the wildcard event type; other types not listed above fall through the
                // switch with no action.
                case "*":
                    Timber.e("case ANY: %s video: %s", video.getName(), eventType);
                    break;
            }
        }
    };

    /**
     * Registered with the catalog in onCreateView and removed in onDestroyView, so it only sees
     * events while this view exists.
     */
    private final MediaDownloadable.DownloadEventListener downloadEventListener = new MediaDownloadable.DownloadEventListener() {

        @Override
        public void onDownloadRequested(@NonNull Video video) {
            Timber.e("video.getName() %s", video.getName());
        }

        @Override
        public void onDownloadStarted(@NonNull Video video, long estimatedSize, @NonNull Map<String, Serializable> properties) {
            Timber.e("Started to download %s video. Estimated = %s, width = %s, height = %s, mimeType = %s",
                    video.getName(), estimatedSize, properties.get("renditionWidth"), properties.get("renditionHeight"),
                    properties.get("renditionMimeType"));
            // The same video can report a start more than once; this guard keeps the id list free
            // of duplicates and refreshes the adapter only on the first start.
            if (videoDownloadingIdList.contains(video.getId())) {
                return;
            }
            videoDownloadingIdList.add(video.getId());
            sectionsAdapter.setData(sectionList, courseItem.getIsPurchased(), connectivityMonitor.isConnected(), videoDownloadingIdList,
                    videoDownloadedIdList);
            sectionsAdapter.notifyDataSetChanged();
        }

        @Override
        public void onDownloadProgress(@NonNull Video video, @NonNull DownloadStatus status) {
            long downloadedBytes = status.getBytesDownloaded();
            long totalBytes = status.getMaxSize();
            double percent = status.getProgress();
            Timber.e("Downloaded %s out of %s of %s video. Progress %3.2f", downloadedBytes, totalBytes, video.getName(), percent);
            Timber.e("videoDownloadingIdToViewsMap %s", videoDownloadingIdToViewsMap);
            List<View> viewList = videoDownloadingIdToViewsMap.get(video.getId());
            // Only videos started from a row click have views in the map. Downloads started from
            // the menu item have no entry, so their progress is logged but no view changes.
            if (videoDownloadingIdToViewsMap.size() == 0 || viewList == null || viewList.size() == 0) {
                return;
            }
            // Hides the index-0 view and shows a determinate bar; the percent is truncated for the
            // bar, so 42.7 shows as 42.
            viewList.get(0).setVisibility(View.GONE);
            viewList.get(1).setVisibility(View.VISIBLE);
            ((ProgressBar) viewList.get(1)).setIndeterminate(false);
            ((ProgressBar) viewList.get(1)).setProgress((int) percent);
        }

        @Override
        public void onDownloadPaused(@NonNull Video video, @NonNull DownloadStatus status) {
            Timber.e("Paused download of %s video: Reason #%d", video.getName(), status.getReason());
        }

        @Override
        public void onDownloadCompleted(@NonNull Video video, @NonNull DownloadStatus status) {
            Timber.e("Successfully saved %s video", video.getName());
            List<View> viewList = videoDownloadingIdToViewsMap.get(video.getId());
            // Swaps the progress bar (index 1) for the index-2 view, only when this video's views
            // are known.
            if (videoDownloadingIdToViewsMap.size() != 0 && viewList != null && viewList.size() != 0) {
                viewList.get(1).setVisibility(View.GONE);
                viewList.get(2).setVisibility(View.VISIBLE);
            }
            // Moves the id from the downloading list to the downloaded list and drops its views.
            // The adapter is not refreshed here; the row views were already switched above.
            videoDownloadingIdToViewsMap.remove(video.getId());
            videoDownloadingIdList.remove(video.getId());
            videoDownloadedIdList.add(video.getId());
            // Looks the video up again and sends it to renewVideo, which requests a new 30-day
            // license for the saved copy.
            BaseBrightCoveActivity.catalog.findVideoByID(video.getId(), new VideoListener() {
                @Override
                public void onVideo(Video video) {
                    renewVideo(video);
                }
            });
        }

        @Override
        public void onDownloadCanceled(@NonNull Video video) {
            Timber.e("Cancelled download of %s video removed", video.getName());
        }

        @Override
        public void onDownloadDeleted(@NonNull Video video) {
            Timber.e("Offline copy of %s video removed", video.getName());
        }

        @Override
        public void onDownloadFailed(@NonNull Video video, @NonNull DownloadStatus status) {
            Timber.e("Failed to download %s video: Error #%d", video.getName(), status.getReason());
        }
    };

    /**
     * Queues the video and requests its license at once. When its license event arrives,
     * requestRentalLicenseForNextVideo removes it and requests whatever is next in the queue.
     */
    private void renewVideo(@NonNull Video video) {
        toRequestRentalLicenseVideoList.add(video);
        Date licenseExpiryDate = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30));
        BaseBrightCoveActivity.catalog.requestRentalLicense(video, licenseExpiryDate, licenseExpiryDate.getTime(), licenseEventListener, httpRequestConfig);
        Timber.e("catalog.requestRentalLicense " + video.getId() + "\t" + video);
    }

    /**
     * The host activity must implement FourthLevelLectureStuffClickListener; any other context
     * fails fast with ClassCastException.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FourthLevelLectureStuffClickListener) {
            listener = (FourthLevelLectureStuffClickListener) context;
        } else {
            throw new ClassCastException(context.toString()
                    + " must implement LecturesFragment.LectureStuffClickListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Injection must happen first, because every injected controller is used further down this
        // method.
        App.component().inject(this);

        sectionsAdapter = new SectionsAdapter();
        sectionsAdapter.setThirdLevelLectureClickListener(this);
        // The course comes from the host activity's intent extra "CourseItem"; later steps treat
        // it as non-null.
        courseItem = Objects.requireNonNull(getActivity()).getIntent().getParcelableExtra("CourseItem");

        progressHandler.showProgress(getActivity());
        sectionsController.registerListener(this);
        // When offline, a retryable dialog is shown instead; retry(RETRY_LEARNER_SECTIONS) repeats
        // the request once the connection is back.
        if (networkController.checkConnection(false)) {
            sectionsController.getLearnerSections(Objects.requireNonNull(courseItem).getId());
        } else {
            utils.showDialog(false, utils.getErrorMessage(0, null),
                    Objects.requireNonNull(getActivity()), true, false, true, this, RETRY_LEARNER_SECTIONS);

        }
        // Paired with removal in onDestroyView, so each created view adds exactly one download
        // listener.
        BaseBrightCoveActivity.catalog.addDownloadEventListener(downloadEventListener);
        httpRequestConfig = new HttpRequestConfig.Builder().build();
        final View view = inflater.inflate(R.layout.fragment_lectures, container, false);
        // When isArabic is set, the whole view is mirrored by a 180° Y rotation for right-to-left
        // layout.
        if (isArabic) {
            view.setRotationY(180f);
        }
        RecyclerView recyclerView = view.findViewById(R.id.fragment_section_list);
        recyclerView.setAdapter(sectionsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        CustomDividerItemDecoration itemDecoration = new CustomDividerItemDecoration(Objects.requireNonNull(getContext()), DividerItemDecoration.VERTICAL);
        Drawable drawable =
                ContextCompat.getDrawable(Objects.requireNonNull(getContext()), R.drawable.custom_divider);
        itemDecoration.setDrawable(Objects.requireNonNull(drawable));
        recyclerView.addItemDecoration(itemDecoration);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Checks whether the course JSON was saved on an earlier visit. For user 7 and course 12
        // it looks for a key that starts with "7-12-" and ends with "DownloadedCourseItem", as
        // written in the download paths below.
        for (String key : sharedPreferences.getAll().keySet()) {
            if (key.endsWith("DownloadedCourseItem") && key.startsWith(authController.getUserId() + "-" + courseItem.getId() + "-")) {
                isCourseItemSaved = true;
                break;
            }
        }
        connectivityMonitor = ConnectivityMonitor.getInstance(getContext());
        // Removed again in onDestroyView; while registered, each change triggers update().
        connectivityMonitor.addListener(connectivityListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        connectivityMonitor.removeListener(connectivityListener);
        BaseBrightCoveActivity.catalog.removeDownloadEventListener(downloadEventListener);
        Timber.e("");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        sectionsController.unregisterListener(this);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.lectures_fragment_menu, menu);
        this.menu = menu;
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // After a whole-course download settles, counter equals the list size and the menu is
        // invalidated. The download item then loses its icon and title. For example, 5 lecture
        // items all found gives counter 5 == size 5.
        if (counter == videoDownloadingIdList.size()) {
            menu.findItem(R.id.download).setIcon(null);
            menu.findItem(R.id.download).setTitle("");
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.download_settings:
                launcher.launch(getActivity(), DownloadSettingsActivity.class);
                break;
            case R.id.download:
                // The setting is stored as the string "true" or "false"; a missing value reads as
                // false, meaning downloads are limited to Wi-Fi.
                boolean downloadVideosValue = Boolean.parseBoolean(sharedPreferences.getString(getString(R.string.setting_video_download_key), "false"));
                boolean isWifi = connectivityMonitor.isWifiConnection();
                boolean isConnected = connectivityMonitor.isConnected();
                // Three outcomes: setting off on a non-Wi-Fi connection shows the Wi-Fi-only
                // dialog; no connection shows a retryable dialog with RETRY_DOWNLOAD; any other
                // case (Wi-Fi, or setting on) starts downloading every lecture item.
                if (!downloadVideosValue && !isWifi && isConnected) {
                    utils.showDialog(false,
                            utils.getErrorMessage(-1,
                                    Html.fromHtml(getString(R.string.download_setting_wifi_only))),
                            Objects.requireNonNull(getActivity()), true, false, false, null, 0);
                    return true;
                } else if (!isConnected) {
                    utils.showDialog(false, utils.getErrorMessage(0, null),
                            Objects.requireNonNull(getActivity()), true, false, true, this, RETRY_DOWNLOAD);
                    return true;
                } else {
                    // Replaces the icon with a progress action view. Its x position is set in a
                    // posted runnable, after the view has been attached.
                    item.setActionView(R.layout.progress_action_bar);
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    item.getActionView().postDelayed(() -> {
                        if (!isArabic) {
                            // Left-to-right layouts place it twice the dimension in from the right
                            // edge; Arabic places it one dimension from the left.
                            item.getActionView().setX(displayMetrics.widthPixels - getResources().getDimension(R.dimen.download_progress_bar_progress_action_bar) * 2);
                        } else {
                            item.getActionView().setX(getResources().getDimension(R.dimen.download_progress_bar_progress_action_bar));
                        }
                        Timber.e("case R.id.download: item.getIcon() %s", item.getIcon());
                        if (item.getIcon() != null) {
                            Timber.e("case R.id.download: item.getIcon().getBounds().width() %s", item.getIcon().getBounds().width());
                        }
                        Timber.e("case R.id.download: item.getActionView().getX() %s", item.getActionView().getX());
                        Timber.e("case R.id.download: item.getActionView().getY() %s", item.getActionView().getY());
                    }, 0);
                    item.setTitle("");
                    Handler handler = new Handler();
                    // Reposts itself with zero delay while the progress bar is attached or shown.
                    // Once neither holds, it stops and finishes the activity. Both settle paths
                    // below remove it once every lookup has returned.
                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            ProgressBar downloadProgressBar = item.getActionView().findViewById(R.id.downloadProgressBar);

                            if (downloadProgressBar.isAttachedToWindow() || downloadProgressBar.isShown()) {
                                handler.postDelayed(this, 0);
                            } else {
                                handler.removeCallbacks(this);
                                // Get the activity and finish it
                                Activity activity = getActivity();
                                if (activity != null) {
                                    activity.finish();
                                }
                            }
                        }
                    };
                    handler.post(r);
                    // Resets the tracking so the list size becomes the number of expected lookups
                    // and counter counts completed ones from zero.
                    videoDownloadingIdList.clear();
                    counter = 0;
                    // One-element array so the anonymous callbacks can flip it. Only the first
                    // found video requests a license directly; the others are only queued and are
                    // reached through licenseEventListener.
                    final boolean[] isFirstRequestStarted = {false};
                    if (sectionList != null) {
                        for (Section section : sectionList) {
                            if (section.getLectures() != null) {
                                for (Lecture lecture : section.getLectures()) {
                                    if (lecture.getLectureStuff() != null) {
                                        for (final LectureStuff lectureStuff : lecture.getLectureStuff()) {
                                            // Added before its lookup so the list size already
                                            // counts this item when earlier callbacks compare
                                            // against it.
                                            videoDownloadingIdList.add(lectureStuff.getLink());
                                            BaseBrightCoveActivity.catalog.findVideoByID(lectureStuff.getLink(), new VideoListener() {
                                                @Override
                                                public void onVideo(Video video) {
                                                    SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                                                    Gson gson = new Gson();
                                                    if (!isCourseItemSaved) {
                                                        String json = gson.toJson(courseItem);
                                                        sharedPreferencesEditor.putString(authController.getUserId() + "-" + courseItem.getId() + "-" + "DownloadedCourseItem", json);
                                                        isCourseItemSaved = true;
                                                    }
                                                    String json = gson.toJson(lectureStuff);
                                                    // Key format is
                                                    // userId-courseId-link-LectureStuff-section-lecture,
                                                    // e.g. "7-12-abc-LectureStuff-2-3". update() finds
                                                    // downloaded videos by the "7-12-abc-LectureStuff"
                                                    // part.
                                                    sharedPreferencesEditor.putString(authController.getUserId() + "-" + courseItem.getId() + "-" + lectureStuff.getLink() + "-" + "LectureStuff" + "-" + section.getNumber() + "-" + lecture.getNumber(), json);
                                                    sharedPreferencesEditor.apply();
                                                    toRequestRentalLicenseVideoList.add(video);
                                                    if (!isFirstRequestStarted[0]) {
                                                        Date licenseExpiryDate = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30));
                                                        BaseBrightCoveActivity.catalog.requestRentalLicense(video, licenseExpiryDate, licenseExpiryDate.getTime(), licenseEventListener, httpRequestConfig);
                                                        Timber.e("findVideoByID: catalog.requestRentalLicense " + video.getId() + "\t" + video);
                                                        isFirstRequestStarted[0] = true;
                                                    }
                                                    counter++;
                                                    Timber.e("counter %s ", counter);
                                                    Timber.e("videoDownloadingIdList.size() %s ", videoDownloadingIdList.size());
                                                    // Equality means every lookup has returned, so the
                                                    // adapter is refreshed, the polling runnable is
                                                    // stopped and the menu is rebuilt.
                                                    if (counter == videoDownloadingIdList.size()) {
                                                        sectionsAdapter.setData(sectionList, courseItem.getIsPurchased(), connectivityMonitor.isConnected(), videoDownloadingIdList,
                                                                videoDownloadedIdList);
                                                        sectionsAdapter.notifyDataSetChanged();
                                                        handler.removeCallbacks(r);
                                                        if (getActivity() != null) {
                                                            getActivity().invalidateOptionsMenu();
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onError(@NonNull List<CatalogError> errors) {
                                                    super.onError(errors);
                                                    Timber.e("errors %s", errors);
                                                    // A failed lookup removes its id, lowering the
                                                    // target instead of raising counter. With 4 items
                                                    // and one failure, 3 successes reach counter 3 ==
                                                    // size 3.
                                                    videoDownloadingIdList.remove(lectureStuff.getLink());
                                                    Timber.e("counter %s ", counter);
                                                    Timber.e("videoDownloadingIdList.size() %s ", videoDownloadingIdList.size());
                                                    if (counter == videoDownloadingIdList.size()) {
                                                        sectionsAdapter.setData(sectionList, courseItem.getIsPurchased(), connectivityMonitor.isConnected(), videoDownloadingIdList,
                                                                videoDownloadedIdList);
                                                        sectionsAdapter.notifyDataSetChanged();
                                                        handler.removeCallbacks(r);
                                                        if (getActivity() != null) {
                                                            getActivity().invalidateOptionsMenu();
                                                        }
                                                    }
                                                }
                                            });

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
        }
        // Every item, including the download item after it starts, also goes through the
        // superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onGetLearnerSectionsSuccess(List<Section> sectionList) {
        // Keeps the sections for the adapter and the download loops, then merges them with
        // download states in update().
        this.sectionList = sectionList;
        update();
    }

    @Override
    public void onGetLearnerSectionsFailure(int code, String message) {
        // The failure code and message select the error text; the dialog can retry with
        // RETRY_LEARNER_SECTIONS.
        utils.showDialog(false, utils.getErrorMessage(code, message),
                Objects.requireNonNull(getActivity()), true, false, true, this, RETRY_LEARNER_SECTIONS);
    }

    @Override
    public void onThirdLevelLectureStuffClicked(LectureStuff lectureStuff, boolean isEnabled, int sectionNumber, int lectureNumber) {
        // Forwards to the host whether or not the row is enabled.
        listener.onFourthLevelLectureStuffClicked(lectureStuff, sectionNumber, lectureNumber);
    }

    @Override
    public void onThirdLevelQuizStuffClicked(QuizStuff quizStuff, boolean isEnabled) {
        // Only items of type "QUIZ" open anything; other types are ignored.
        if (quizStuff.getType().equals("QUIZ")) {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            // Strips the "Bearer " prefix from the stored authorization, so "Bearer xyz" gives
            // "xyz"; a shorter value makes substring throw.
            String token = authController.getAuthorization().substring("Bearer ".length());
            // Fills the quiz address with the saved language, quiz id, course id and the token.
            String quizUrl = String.format(Locale.ENGLISH, "https://quiz.courses.example/%1$s/quizzes/%2$d/start?courseId=%3$d&courseSignature=%4$s"
                    , languageSwitcher.getSavedLanguage(), quizStuff.getId(), courseItem.getId(), token);
            intent.putExtra("QUIZ_LINK", quizUrl);
            startActivity(intent);
        }
    }

    /**
     * Handles a row's download button; the views are kept so downloadEventListener can show this
     * row's progress.
     */
    @Override
    public void onThirdLevelDownloadVideoClicked(LectureStuff lectureStuff, List<View> viewList) {
        // Stored before the duplicate check, so a download already running reports its progress to
        // the newest row views.
        videoDownloadingIdToViewsMap.put(lectureStuff.getLink(), viewList);
        Timber.e("videoDownloadingIdToViewsMap.keySet() %s", videoDownloadingIdToViewsMap.keySet());
        Timber.e("videoDownloadingIdToViewsMap.size() %s", videoDownloadingIdToViewsMap.size());
        Timber.e("videoDownloadingIdList %s", videoDownloadingIdList);
        if (videoDownloadingIdList.contains(lectureStuff.getLink())) {
            return;
        }
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        if (!isCourseItemSaved) {
            String json = gson.toJson(courseItem);
            sharedPreferencesEditor.putString(authController.getUserId() + "-" + courseItem.getId() + "-" + "DownloadedCourseItem", json);
            isCourseItemSaved = true;
        }

        // Section and lecture numbers are found by matching the item's lecture id. They stay 0
        // when sections are not loaded or nothing matches. The labeled block exits both loops on
        // the first match.
        long lectureNumber = 0, sectionNumber = 0;
        if (sectionList != null) {
            sectionNumbLectureNumbAction:
            {
                for (int sectionIndex = 0; sectionIndex < sectionList.size(); sectionIndex++) {
                    for (int lectureIndex = 0; lectureIndex < (sectionList.get(sectionIndex).getLectures()).size(); lectureIndex++) {
                        if (sectionList.get(sectionIndex).getLectures().get(lectureIndex).getId().equals(lectureStuff.getLectureId())) {
                            lectureNumber = sectionList.get(sectionIndex).getLectures().get(lectureIndex).getNumber();
                            sectionNumber = sectionList.get(sectionIndex).getNumber();
                            break sectionNumbLectureNumbAction;
                        }
                    }
                }
            }
        }
        String json = gson.toJson(lectureStuff);
        sharedPreferencesEditor.putString(authController.getUserId() + "-" + courseItem.getId() + "-" + lectureStuff.getLink() + "-" + "LectureStuff" + "-" + sectionNumber + "-" + lectureNumber, json);
        sharedPreferencesEditor.apply();
        // Any existing offline copy is deleted first, and a license is requested whether or not
        // deletion works. Only the success path queues the video, so on the failure path the later
        // license event finds nothing to remove and just starts the queue head.
        BaseBrightCoveActivity.catalog.findVideoByID(lectureStuff.getLink(), new VideoListener() {
            @Override
            public void onVideo(Video video) {
                BaseBrightCoveActivity.catalog.deleteVideo(video, new OfflineCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        Timber.e("deleteVideo: aBoolean %s", aBoolean);
                        toRequestRentalLicenseVideoList.add(video);
                        Date licenseExpiryDate = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30));
                        BaseBrightCoveActivity.catalog.requestRentalLicense(video, licenseExpiryDate, licenseExpiryDate.getTime(), licenseEventListener, httpRequestConfig);
                        Timber.e("deleteVideo: catalog.requestRentalLicense " + video.getId() + "\t" + video);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        Timber.e(throwable, "deleteVideo:");
                        Date licenseExpiryDate = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30));
                        BaseBrightCoveActivity.catalog.requestRentalLicense(video, licenseExpiryDate, licenseExpiryDate.getTime(), licenseEventListener, httpRequestConfig);
                        Timber.e("deleteVideo: catalog.requestRentalLicense " + video.getId() + "\t" + video);
                    }
                });

            }

            @Override
            public void onError(@NonNull List<CatalogError> errors) {
                super.onError(errors);
                Timber.e("errors %s", errors);
            }
        });
    }


    /**
     * Implemented by the host activity, which is checked in onAttach.
     */
    public interface FourthLevelLectureStuffClickListener {
        void onFourthLevelLectureStuffClicked(LectureStuff lectureStuff, int sectionNumber, int lectureNumber);

        /**
         * Called by update() with the downloaded ids each time the adapter is refreshed.
         */
        void onConnectivityChanged(List<String> videoDownloadedIdList);
    }

    /**
     * Curriculum callbacks are not used by this screen and do nothing.
     */
    @Override
    public void onGetCurriculumFailure(int code, String message) {
    }

    @Override
    public void onGetCurriculumSuccess(List<Section> sectionList) {
    }

    /**
     * Network failures need no action here; offline cases are caught by checkConnection before
     * each request.
     */
    @Override
    public void onNetworkFailure() {
    }

    /**
     * Example: with queue [A, B, C], an event for A leaves [B, C] and requests B. The requested
     * video stays at the head until its own event removes it.
     */
    private void requestRentalLicenseForNextVideo(Video video) {
        toRequestRentalLicenseVideoList.remove(video);
        Timber.e("toRequestRentalLicenseVideoList.size() %s ", toRequestRentalLicenseVideoList.size());
        if (toRequestRentalLicenseVideoList.size() != 0) {
            Video nextVideo = toRequestRentalLicenseVideoList.get(0);
            Date licenseExpiryDate = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30));
            BaseBrightCoveActivity.catalog.requestRentalLicense(nextVideo, licenseExpiryDate, licenseExpiryDate.getTime(), licenseEventListener, httpRequestConfig);
        }
    }

    /**
     * When the connection is still down, the same dialog reopens with the same code, so the user
     * can keep retrying.
     */
    @Override
    public void retry(int code) {
        if (networkController.checkConnection(false)) {
            switch (code) {
                case RETRY_LEARNER_SECTIONS:
                    sectionsController.getLearnerSections(Objects.requireNonNull(courseItem).getId());
                    break;
                case RETRY_DOWNLOAD:
                    // Runs onOptionsItemSelected for the download item again, which repeats the
                    // Wi-Fi and connection checks.
                    menu.performIdentifierAction(R.id.download, 0);
                    break;
            }
        } else {
            utils.showDialog(false, utils.getErrorMessage(0, null),
                    Objects.requireNonNull(getActivity()), true, false, true, this, code);
        }

    }

    /**
     * Three catalog queries: completed downloads fill videoDownloadedIdList, and a second chain
     * fills videoDownloadingIdList with downloading then pending videos. Only that chain's last
     * step refreshes the adapter.
     */
    private void update() {
        // Completed downloads
        BaseBrightCoveActivity.catalog.findAllVideoDownload(DownloadStatus.STATUS_COMPLETE, new OfflineCallback<List<Video>>() {
            @Override
            public void onSuccess(List<Video> videos) {
                Timber.e("STATUS_COMPLETE: videos %s", videos);
                videoDownloadedIdList.clear();
                keySet = sharedPreferences.getAll().keySet();
                for (Video video : videos) {
                    for (String key : keySet) {
                        // A completed video counts only if a LectureStuff key exists for this user
                        // and course. One video with several matching keys is added once per key.
                        if (key.contains(authController.getUserId() + "-" + courseItem.getId() + "-" + video.getId() + "-" + "LectureStuff")) {
                            videoDownloadedIdList.add(video.getId());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                Timber.e(throwable, "STATUS_COMPLETE:");
            }
        });
        // Downloads in progress, then pending downloads
        BaseBrightCoveActivity.catalog.findAllVideoDownload(DownloadStatus.STATUS_DOWNLOADING, new OfflineCallback<List<Video>>() {
            @Override
            public void onSuccess(List<Video> videos) {
                Timber.e("STATUS_DOWNLOADING: videos %s", videos);
                videoDownloadingIdList.clear();
                for (Video video : videos) {
                    videoDownloadingIdList.add(video.getId());
                }
                // Nested so pending ids are appended after the downloading query has cleared and
                // refilled the list.
                BaseBrightCoveActivity.catalog.findAllVideoDownload(DownloadStatus.STATUS_PENDING, new OfflineCallback<List<Video>>() {
                    @Override
                    public void onSuccess(List<Video> videos) {
                        Timber.e("STATUS_PENDING: videos %s", videos);
                        for (Video video : videos) {
                            videoDownloadingIdList.add(video.getId());
                        }
                        // Skips the refresh until sections have loaded; an empty section list also
                        // leaves the adapter unchanged.
                        if (sectionList != null && sectionList.size() != 0) {
                            sectionsAdapter.setData(sectionList, courseItem.getIsPurchased(), connectivityMonitor.isConnected(), videoDownloadingIdList,
                                    videoDownloadedIdList);
                            sectionsAdapter.notifyDataSetChanged();
                            listener.onConnectivityChanged(videoDownloadedIdList);
                            if (!wasFirstVideoStarted) {
                                // The first refresh starts the adapter's first lecture item,
                                // reported as section 1, lecture 1.
                                listener.onFourthLevelLectureStuffClicked(sectionsAdapter.getFirstLectureStuff(), 1, 1);
                                wasFirstVideoStarted = true;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        Timber.e(throwable, "STATUS_PENDING:");
                    }
                });
            }

            @Override
            public void onFailure(Throwable throwable) {
                Timber.e(throwable, "STATUS_DOWNLOADING:");
            }
        });
    }
}
