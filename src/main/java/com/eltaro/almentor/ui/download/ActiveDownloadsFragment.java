/*
 * Lists videos whose offline downloads are downloading, pending or paused, and lets the user
 * pause, resume, cancel or renew them. onCreateView registers a download event listener on the
 * shared catalog and a connectivity listener, then builds the list with three chained catalog
 * queries: downloading, then pending, then paused. While one rebuild runs, the isUpdatingVideoList
 * flag stops another from starting. Download events then change the adapter in place, and after
 * each change onVideoListUpdated picks between the list and the empty message. Renewal asks for a
 * rental license whose result comes back through licenseEventListener, and a failed query opens a
 * dialog whose retry restarts the chain at the step that failed.
 */
package com.eltaro.almentor.ui.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.brightcove.player.offline.MediaDownloadable;
import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.injection.BaseBrightCoveActivity;
import com.eltaro.almentor.injection.BaseFragment;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;
import com.eltaro.almentor.util.ViewUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
public class ActiveDownloadsFragment extends BaseFragment implements RetryHandler {
    /**
     * Request codes passed to utils.showDialog and handed back to retry; each one names the query
     * step that failed, so retry can restart the chain from that step.
     */
    private static final int RETRY_DOWNLOADING = 101;
    private static final int RETRY_PENDING = 102;
    private static final int RETRY_PAUSED = 103;
    private ConnectivityMonitor connectivityMonitor;
    private VideoListAdapter videoListAdapter;
    private HttpRequestConfig httpRequestConfig;
    /**
     * Every video passed to renewVideo is added here just before its license request goes out.
     */
    private List<Video> toRequestRentalLicenseVideoList = new ArrayList<>();
    @Inject
    ProgressHandler progressHandler;
    @Inject
    Utils utils;
    private RecyclerView videoListView;
    private TextView emptyListMessage;
    /**
     * Set when updateVideoList starts a rebuild and cleared by any step's failure callback or by
     * the paused step's success. While it is true, updateVideoList returns at once, so repeated
     * connectivity changes cannot start query chains that overlap.
     */
    private boolean isUpdatingVideoList;
    /**
     * On reconnect the whole list is rebuilt from the catalog. On disconnect the adapter is
     * emptied and the empty message is shown, so active downloads are listed only while a network
     * is available.
     */
    private final ConnectivityMonitor.Listener connectivityListener =
            (isConnected, networkInfo) -> {
                Timber.e("connected %s", isConnected);
                if (isConnected) {
                    updateVideoList();
                } else {
                    videoListAdapter.setVideoList(null);
                    onVideoListUpdated();
                }
            };
    /**
     * Registered on the catalog in onCreateView and removed in onDestroyView. Between full
     * rebuilds, these callbacks are the only place where single rows are refreshed, added or
     * removed.
     */
    private final MediaDownloadable.DownloadEventListener downloadEventListener =
            new MediaDownloadable.DownloadEventListener() {
                @Override
                public void onDownloadRequested(@NonNull Video video) {
                    Timber.e("video.getName() %s", video.getName());
                    videoListAdapter.notifyVideoChanged(video);
                }

                @Override
                public void onDownloadStarted(@NonNull Video video, long estimatedSize, @NonNull Map<String, Serializable> properties) {
                    Timber.e("Started to download %s video. Estimated = %s, width = %s, height = %s, mimeType = %s",
                            video.getName(),
                            estimatedSize,
                            properties.get("renditionWidth"),
                            properties.get("renditionHeight"),
                            properties.get("renditionMimeType"));
                    // A video whose download starts after the last rebuild is not yet in the
                    // adapter's list. It is appended, and the empty-state check runs again because
                    // the list may have been empty. A video already in the list only has its row
                    // refreshed.
                    if (videoListAdapter.getVideoList().contains(video)) {
                        videoListAdapter.notifyVideoChanged(video);
                    } else {
                        videoListAdapter.addVideo(video);
                        onVideoListUpdated();
                    }
                }

                @Override
                public void onDownloadProgress(@NonNull Video video, @NonNull DownloadStatus status) {
                    Timber.e("Downloaded %s out of %s of %s video. Progress %3.2f",
                            status.getBytesDownloaded(),
                            status.getMaxSize(),
                            video.getName(),
                            status.getProgress());

                    videoListAdapter.notifyVideoChanged(video, status);
                }

                @Override
                public void onDownloadPaused(@NonNull Video video, @NonNull DownloadStatus status) {
                    Timber.e("Paused download of %s video: Reason #%d", video.getName(), status.getReason());
                    videoListAdapter.notifyVideoChanged(video, status);
                }

                @Override
                public void onDownloadCompleted(@NonNull Video video, @NonNull DownloadStatus status) {
                    Timber.e("Successfully saved %s video", video.getName());
                    // The finished video leaves this list. Its catalog copy is then fetched by ID
                    // and passed to renewVideo, so each completed download also triggers a rental
                    // license request.
                    videoListAdapter.removeVideo(video);
                    BaseBrightCoveActivity.catalog.findVideoByID(video.getId(), new VideoListener() {
                        @Override
                        public void onVideo(Video video) {
                            renewVideo(video);
                        }
                    });
                    // Runs straight after the removal rather than in the findVideoByID callback,
                    // because the license request does not change which videos are listed.
                    onVideoListUpdated();
                }

                @Override
                public void onDownloadCanceled(@NonNull Video video) {
                    Timber.e("Cancelled download of %s video removed", video.getName());
                    videoListAdapter.removeVideo(video);
                    onVideoListUpdated();
                }

                @Override
                public void onDownloadDeleted(@NonNull Video video) {
                    Timber.e("Offline copy of %s video removed", video.getName());
                    videoListAdapter.removeVideo(video);
                    onVideoListUpdated();
                }

                @Override
                public void onDownloadFailed(@NonNull Video video, @NonNull DownloadStatus status) {
                    Timber.e("Failed to download %s video: Error #%d", video.getName(), status.getReason());
                    videoListAdapter.notifyVideoChanged(video, status);
                }
            };
    private final VideoListListener videoListListener =
            new VideoListListener() {
                // Rows on this screen offer no playback, so a play request is ignored.
                @Override
                public void playVideo(@NonNull Video video) {
                }

                @Override
                public void pauseVideoDownload(@NonNull Video video) {
                    ActiveDownloadsFragment.this.pauseVideoDownload(video);
                }

                @Override
                public void resumeVideoDownload(@NonNull Video video) {
                    ActiveDownloadsFragment.this.resumeVideoDownload(video);
                }

                @Override
                public void deleteVideo(@NonNull Video video) {
                    ActiveDownloadsFragment.this.deleteVideo(video);
                }

                @Override
                public void renewVideo(@NonNull Video video) {
                    // The video is fetched again by ID before renewal, so the license is requested
                    // for the catalog's copy and not for the row's object.
                    BaseBrightCoveActivity.catalog.findVideoByID(video.getId(), new VideoListener() {
                        @Override
                        public void onVideo(Video video) {
                            ActiveDownloadsFragment.this.renewVideo(video);
                        }
                    });
                }
            };


    /**
     * Asks the catalog for a rental license whose start date is 30 days from now. The same instant
     * in epoch milliseconds is passed as the third argument. For example, a call at time T ms
     * gives a start of T + 2,592,000,000, and that same sum is the third argument. The outcome
     * arrives asynchronously at licenseEventListener, using the default httpRequestConfig built in
     * onCreateView.
     */
    private void renewVideo(@NonNull Video video) {
        toRequestRentalLicenseVideoList.add(video);
        Date startDate = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30L));
        BaseBrightCoveActivity.catalog.requestRentalLicense(
                video,
                startDate,
                startDate.getTime(),
                licenseEventListener,   // EventListener
                httpRequestConfig       // HttpRequestConfig
        );
        Timber.e("catalog.requestRentalLicense " + video.getId() + "\t" + video);
    }

    /**
     * Handles license outcomes, and ignores any event without a Video property. Only
     * ODRM_LICENSE_ACQUIRED changes the list: the adapter's entry is replaced by the event's
     * video, so the row can show the new license. The error cases are only logged.
     */
    private final EventListener licenseEventListener = event -> {
        @EventType String eventType = event.getType();
        Video video = (Video) event.properties.get(Event.VIDEO);
        if (video != null) {
            switch (eventType) {
                case EventType.ODRM_LICENSE_ACQUIRED: {
                    videoListAdapter.replaceVideo(video);
                    Timber.e("case EventType.ODRM_LICENSE_ACQUIRED: Successfully downloaded license for %s video", video.getName());
                    Timber.e("case EventType.ODRM_LICENSE_ACQUIRED: video.getLicenseExpiryDate() %s", video.getLicenseExpiryDate());
                    break;
                }
                case EventType.ODRM_PLAYBACK_NOT_ALLOWED: {
                    Timber.e("case EventType.ODRM_PLAYBACK_NOT_ALLOWED: Failed to downloaded license for %s video: %s", video.getName(), eventType);
                    break;
                }
                case EventType.ODRM_SOURCE_NOT_FOUND: {
                    Timber.e("case EventType.ODRM_SOURCE_NOT_FOUND: Failed to downloaded license for %s video: %s", video.getName(), eventType);
                    break;
                }
                case EventType.ODRM_LICENSE_ERROR: {
                    // The ERROR property is cast to Throwable so that its stack trace is logged
                    // with the message.
                    Timber.e((Throwable) event.properties.get(Event.ERROR),
                            "case EventType.ODRM_LICENSE_ERROR: Error encountered while downloading license for %s video", video.getName());
                    break;
                }
                case EventType.ANY: {
                    Timber.e("case ANY: %s video: %s", video.getName(), eventType);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which adds the pause-all, resume-all and
        // cancel-all items.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come before updateVideoList at the end of this method, because the
        // rebuild uses progressHandler, and failed steps use utils.
        App.component().inject(this);
        View view = inflater.inflate(R.layout.fragment_downloads, container, false);
        // Both listeners are tied to the view's lifetime and are removed in onDestroyView.
        BaseBrightCoveActivity.catalog.addDownloadEventListener(downloadEventListener);
        connectivityMonitor = ConnectivityMonitor.getInstance(Objects.requireNonNull(getContext()));
        connectivityMonitor.addListener(connectivityListener);
        // A default request config, used only for the license requests in renewVideo.
        httpRequestConfig = new HttpRequestConfig.Builder()
                .build();
        emptyListMessage = ViewUtil.findView(view, R.id.empty_list);
        videoListView = ViewUtil.findView(view, R.id.download_list);
        videoListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(Objects.requireNonNull(getContext()), DividerItemDecoration.VERTICAL);
        videoListView.addItemDecoration(dividerItemDecoration);
        // The adapter gets videoListListener, so row actions come back to this fragment's pause,
        // resume, delete and renew methods.
        videoListAdapter = new VideoListAdapter(BaseBrightCoveActivity.catalog, videoListListener);
        videoListView.setAdapter(videoListAdapter);
        // First fill of the list; it also sets isUpdatingVideoList, so an immediate connectivity
        // callback will not start a second chain.
        updateVideoList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without these removals, catalog or connectivity callbacks could reach an adapter and
        // views that belong to a destroyed layout.
        connectivityMonitor.removeListener(connectivityListener);
        BaseBrightCoveActivity.catalog.removeDownloadEventListener(downloadEventListener);
        Timber.e("");
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.active_downloads_fragment_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // Confirmation is asked for only when the list has items. On "yes", a delete request
            // goes to the catalog for every listed video. Rows are not removed here: the download
            // listener removes them when the catalog reports the cancel or delete.
            case R.id.cancel_all_active_downloads: {
                if (videoListAdapter.getItemCount() != 0) {
                    AlertDialog.Builder cancelAllBuilder =
                            new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
                    cancelAllBuilder
                            .setMessage(R.string.cancel_all_active_downloads_dialog_message)
                            .setPositiveButton(R.string.yes, (dialog, id) -> {
                                for (Video video : videoListAdapter.getVideoList()) {
                                    deleteVideo(video);
                                }
                            })
                            .setNegativeButton(R.string.no, (dialog, id) -> {
                                // NOP
                            });
                    AlertDialog alertDialog = cancelAllBuilder.create();
                    alertDialog.show();
                }
                break;
            }
            // Pause-all and resume-all need no confirmation. Each video becomes its own
            // asynchronous catalog call, and an empty list does nothing.
            case R.id.pause_all_active_downloads: {
                for (Video video : videoListAdapter.getVideoList()) {
                    pauseVideoDownload(video);
                }
                break;
            }
            case R.id.resume_all_active_downloads: {
                for (Video video : videoListAdapter.getVideoList()) {
                    resumeVideoDownload(video);
                }
                break;
            }
        }
        // Returns true for every item, matched or not, so each selection is reported as handled.
        return true;
    }

    /**
     * The callback only logs the result. The row's state changes when downloadEventListener
     * receives the matching pause or progress event.
     */
    private void pauseVideoDownload(Video video) {
        BaseBrightCoveActivity.catalog.pauseVideoDownload(video, new OfflineCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                Timber.e("pauseVideoDownload: integer %s", integer);
            }

            @Override
            public void onFailure(Throwable throwable) {
                Timber.e(throwable, "pauseVideoDownload:");
            }
        });
    }

    private void resumeVideoDownload(Video video) {
        BaseBrightCoveActivity.catalog.resumeVideoDownload(video, new OfflineCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                Timber.e("resumeVideoDownload: integer %s", integer);
            }

            @Override
            public void onFailure(Throwable throwable) {
                Timber.e(throwable, "resumeVideoDownload:");
            }
        });
    }

    /**
     * Serves both the per-row delete and cancel-all; the row is removed later, in
     * onDownloadCanceled or onDownloadDeleted.
     */
    private void deleteVideo(Video video) {
        BaseBrightCoveActivity.catalog.deleteVideo(video, new OfflineCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                Timber.e("deleteVideo: aBoolean %s", aBoolean);
            }

            @Override
            public void onFailure(Throwable throwable) {
                Timber.e(throwable, "deleteVideo:");
            }
        });
    }

    /**
     * Starts a full rebuild: it clears the adapter, shows progress and runs the three-step chain.
     * A call made while a rebuild is running is dropped, not queued.
     */
    private void updateVideoList() {
        Timber.e("isUpdatingVideoList %s", isUpdatingVideoList);
        if (isUpdatingVideoList) {
            return;
        }
        isUpdatingVideoList = true;
        videoListAdapter.setVideoList(null);
        progressHandler.showProgress(getActivity());
        getStatusDownloadingVideos();

    }

    /**
     * First step. Its result replaces the adapter's contents, and the pending step then runs. The
     * later steps append, so the list order is downloading, then pending, then paused.
     */
    private void getStatusDownloadingVideos() {
        BaseBrightCoveActivity.catalog.findAllVideoDownload(DownloadStatus.STATUS_DOWNLOADING,
                new OfflineCallback<List<Video>>() {
                    @Override
                    public void onSuccess(List<Video> videos) {
                        Timber.e("STATUS_DOWNLOADING: videos %s", videos);
                        videoListAdapter.setVideoList(videos);
                        getStatusPendingVideos();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        Timber.e(throwable, "STATUS_DOWNLOADING:");
                        // The retry dialog is shown only while the fragment is attached to an
                        // activity. Either way, the empty-state check runs and the flag is
                        // cleared, so a later rebuild can start.
                        if (getActivity() != null) {
                            utils.showDialog(false, utils.getErrorMessage(utils.getThrowableErrorCode(throwable), throwable.getMessage()),
                                    getActivity(), true, false,
                                    true, ActiveDownloadsFragment.this, RETRY_DOWNLOADING);
                        }
                        onVideoListUpdated();
                        isUpdatingVideoList = false;
                    }
                }
        );
    }

    /**
     * Second step: appends pending videos to the downloading ones already in the adapter, then
     * runs the paused step.
     */
    private void getStatusPendingVideos() {
        BaseBrightCoveActivity.catalog.findAllVideoDownload(DownloadStatus.STATUS_PENDING,
                new OfflineCallback<List<Video>>() {
                    @Override
                    public void onSuccess(List<Video> videos) {
                        Timber.e("STATUS_PENDING: videos %s", videos);
                        videoListAdapter.addVideoList(videos);
                        getStatusPausedVideos();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        Timber.e(throwable, "STATUS_PENDING:");
                        if (getActivity() != null) {
                            utils.showDialog(false, utils.getErrorMessage(utils.getThrowableErrorCode(throwable), throwable.getMessage()),
                                    getActivity(), true, false,
                                    true, ActiveDownloadsFragment.this, RETRY_PENDING);
                        }
                        onVideoListUpdated();
                        isUpdatingVideoList = false;
                    }
                }
        );
    }

    /**
     * Last step, and the only place where progress is hidden. Both success and failure clear the
     * flag, which ends the rebuild.
     */
    private void getStatusPausedVideos() {
        BaseBrightCoveActivity.catalog.findAllVideoDownload(DownloadStatus.STATUS_PAUSED,
                new OfflineCallback<List<Video>>() {
                    @Override
                    public void onSuccess(List<Video> videos) {
                        Timber.e("STATUS_PAUSED: videos %s", videos);
                        videoListAdapter.addVideoList(videos);
                        onVideoListUpdated();
                        isUpdatingVideoList = false;
                        progressHandler.hideProgress();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        Timber.e(throwable, "STATUS_PAUSED:");
                        if (getActivity() != null) {
                            utils.showDialog(false, utils.getErrorMessage(utils.getThrowableErrorCode(throwable), throwable.getMessage()),
                                    getActivity(), true, false,
                                    true, ActiveDownloadsFragment.this, RETRY_PAUSED);
                        }
                        onVideoListUpdated();
                        isUpdatingVideoList = false;
                        progressHandler.hideProgress();
                    }
                }
        );
    }

    /**
     * Called after every change to the adapter. With zero items the list is hidden and the
     * no-active-downloads text is shown; otherwise the list is shown and the text is hidden.
     */
    private void onVideoListUpdated() {
        if (videoListAdapter.getItemCount() == 0) {
            videoListView.setVisibility(View.GONE);
            emptyListMessage.setVisibility(View.VISIBLE);
            emptyListMessage.setText(R.string.no_active_downloads);
        } else {
            videoListView.setVisibility(View.VISIBLE);
            emptyListMessage.setVisibility(View.GONE);
        }
    }


    /**
     * Gets the request code from a failed step's dialog, sets the flag again, and reruns from that
     * step so the later steps still follow. For example, after RETRY_PENDING the downloading
     * videos already in the adapter stay, and pending and then paused videos are appended. An
     * unknown code does nothing.
     */
    @Override
    public void retry(int requestCode) {
        switch (requestCode) {
            case RETRY_DOWNLOADING:
                isUpdatingVideoList = true;
                getStatusDownloadingVideos();
                break;
            case RETRY_PENDING:
                isUpdatingVideoList = true;
                getStatusPendingVideos();
                break;
            case RETRY_PAUSED:
                isUpdatingVideoList = true;
                getStatusPausedVideos();
                break;
        }
    }
}
