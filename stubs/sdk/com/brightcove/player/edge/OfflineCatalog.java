// Stand-in for the Brightcove player SDK (not served by any registry): offline downloads and
// licences, kept in memory.
package com.brightcove.player.edge;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.EventType;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadStatus;
import com.brightcove.player.network.HttpRequestConfig;
import com.brightcove.player.offline.MediaDownloadable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The offline download manager and licence service. It makes no network calls and stores no files:
 * it keeps one download record per video id in memory, shared by every catalog of the same
 * application (as a device's downloads are), so a catalog set up again still sees earlier
 * downloads.
 * <p>
 * Every answer and event comes on the main looper. A download moves from queued (pending) to
 * downloading, reporting progress every {@link #STEP_MILLIS} ms in tenths, to complete, and tells
 * the registered DownloadEventListeners at each step. Licences are always granted: the listener
 * given to requestRentalLicense receives "odrmLicenseAcquired" and the video carries the expiry.
 * findVideoByID builds the video for any id but a link itself: protected, offline playback allowed.
 */
public class OfflineCatalog implements MediaDownloadable {

    public static final long STEP_MILLIS = 500;
    private static final int STEPS = 10;
    /** Renditions every stand-in video offers, by height in pixels. */
    private static final List<Integer> RENDITION_HEIGHTS = Arrays.asList(270, 360, 540, 720, 1080);
    /** Estimated bytes per pixel of rendition height. */
    private static final long BYTES_PER_LINE = 100_000L;

    private static Store store;

    /**
     * The account and policy key would authorise a real catalog's requests; the stand-in makes
     * none and does not keep them.
     */
    public OfflineCatalog(Context context, String accountId, String policyKey) {
        Context applicationContext = context.getApplicationContext();
        synchronized (OfflineCatalog.class) {
            if (store == null || store.context != applicationContext) {
                store = new Store(applicationContext);
            }
        }
    }

    public void findVideoByID(String videoId, VideoListener videoListener) {
        post(() -> {
            // A link (a lecture's material, say) names no video: the playback API answers 404.
            if (videoId == null || videoId.isEmpty() || videoId.contains("://")) {
                videoListener.onError(Collections.singletonList(new CatalogError("No video with id " + videoId)));
                return;
            }
            Video video = Video.createVideo(null, DeliveryType.DASH);
            video.getProperties().put(Video.Fields.ID, videoId);
            video.getProperties().put(Video.Fields.NAME, videoId);
            video.getProperties().put(Video.Fields.OFFLINE_PLAYBACK_ALLOWED, true);
            video.getProperties().put(Video.Fields.PROTECTED, true);
            Record record = store.records.get(videoId);
            if (record != null) {
                video.getProperties().put(Video.Fields.LICENSE_EXPIRY_DATE, record.video.getLicenseExpiryDate());
            }
            videoListener.onVideo(video);
        });
    }

    public void getMediaFormatTracksAvailable(Video video, MediaFormatListener listener) {
        post(() -> {
            Bundle bundle = new Bundle();
            bundle.putIntegerArrayList(VIDEO_RENDITIONS, new ArrayList<>(RENDITION_HEIGHTS));
            listener.onResult(this, bundle);
        });
    }

    @Override
    public void setConfigurationBundle(Bundle bundle) {
        store.configuration = bundle;
    }

    public void addDownloadEventListener(DownloadEventListener listener) {
        if (!store.listeners.contains(listener)) {
            store.listeners.add(listener);
        }
    }

    public void removeDownloadEventListener(DownloadEventListener listener) {
        store.listeners.remove(listener);
    }

    /**
     * Queues the download. A video already queued, downloading, paused or complete is not
     * downloaded again; the callback gets its current status.
     */
    public void downloadVideo(Video video, OfflineCallback<DownloadStatus> callback) {
        if (video.getId() == null) {
            post(() -> callback.onFailure(new IllegalArgumentException("The video has no id")));
            return;
        }
        Record existing = store.records.get(video.getId());
        if (existing != null) {
            post(() -> callback.onSuccess(existing.status()));
            return;
        }
        Record record = new Record(video, selectedHeight());
        store.records.put(video.getId(), record);
        post(() -> {
            for (DownloadEventListener listener : listeners()) {
                listener.onDownloadRequested(video);
            }
            callback.onSuccess(record.status());
        });
        schedule(record);
    }

    public void pauseVideoDownload(Video video, OfflineCallback<Integer> callback) {
        Record record = store.records.get(video.getId());
        if (record != null && (record.code == DownloadStatus.STATUS_PENDING
                || record.code == DownloadStatus.STATUS_DOWNLOADING)) {
            store.handler.removeCallbacks(record.step);
            record.code = DownloadStatus.STATUS_PAUSED;
            DownloadStatus status = record.status();
            post(() -> {
                for (DownloadEventListener listener : listeners()) {
                    listener.onDownloadPaused(record.video, status);
                }
            });
        }
        int code = record != null ? record.code : DownloadStatus.STATUS_NOT_QUEUED;
        post(() -> callback.onSuccess(code));
    }

    public void resumeVideoDownload(Video video, OfflineCallback<Integer> callback) {
        Record record = store.records.get(video.getId());
        if (record != null && record.code == DownloadStatus.STATUS_PAUSED) {
            record.code = record.bytesDownloaded > 0
                    ? DownloadStatus.STATUS_DOWNLOADING : DownloadStatus.STATUS_PENDING;
            schedule(record);
        }
        int code = record != null ? record.code : DownloadStatus.STATUS_NOT_QUEUED;
        post(() -> callback.onSuccess(code));
    }

    /**
     * Cancels an unfinished download or removes a finished one; the callback gets false when
     * there was nothing to remove.
     */
    public void deleteVideo(Video video, OfflineCallback<Boolean> callback) {
        deleteVideo(video.getId(), callback);
    }

    public void deleteVideo(String videoId, OfflineCallback<Boolean> callback) {
        Record record = videoId != null ? store.records.remove(videoId) : null;
        if (record == null) {
            post(() -> callback.onSuccess(false));
            return;
        }
        store.handler.removeCallbacks(record.step);
        boolean complete = record.code == DownloadStatus.STATUS_COMPLETE;
        post(() -> {
            for (DownloadEventListener listener : listeners()) {
                if (complete) {
                    listener.onDownloadDeleted(record.video);
                } else {
                    listener.onDownloadCanceled(record.video);
                }
            }
            callback.onSuccess(true);
        });
    }

    /**
     * Grants the licence: the video (and its download, if any) carries the expiry date, and the
     * listener receives "odrmLicenseAcquired" with the video under Event.VIDEO.
     */
    public void requestRentalLicense(Video video, Date expiryDate, long playDuration,
                                     EventListener listener, HttpRequestConfig httpRequestConfig) {
        post(() -> {
            Map<String, Object> properties = new HashMap<>();
            properties.put(Event.VIDEO, video);
            if (video.getId() == null) {
                listener.processEvent(new Event(EventType.ODRM_SOURCE_NOT_FOUND, properties));
                return;
            }
            video.getProperties().put(Video.Fields.LICENSE_EXPIRY_DATE, expiryDate);
            Record record = store.records.get(video.getId());
            if (record != null) {
                record.video.getProperties().put(Video.Fields.LICENSE_EXPIRY_DATE, expiryDate);
            }
            listener.processEvent(new Event(EventType.ODRM_LICENSE_ACQUIRED, properties));
        });
    }

    public void getVideoDownloadStatus(Video video, OfflineCallback<DownloadStatus> callback) {
        getVideoDownloadStatus(video.getId(), callback);
    }

    public void getVideoDownloadStatus(String videoId, OfflineCallback<DownloadStatus> callback) {
        Record record = videoId != null ? store.records.get(videoId) : null;
        DownloadStatus status = record != null ? record.status()
                : new DownloadStatus(DownloadStatus.STATUS_NOT_QUEUED, 0, 0, 0);
        post(() -> callback.onSuccess(status));
    }

    /**
     * The downloaded videos whose status has this code, in the order they were queued.
     */
    public void findAllVideoDownload(int statusCode, OfflineCallback<List<Video>> callback) {
        List<Video> videos = new ArrayList<>();
        for (Record record : store.records.values()) {
            if (record.code == statusCode) {
                videos.add(record.video);
            }
        }
        post(() -> callback.onSuccess(videos));
    }

    /**
     * The video of a completed download; any other id fails.
     */
    public void findOfflineVideoById(String videoId, OfflineCallback<Video> callback) {
        Record record = videoId != null ? store.records.get(videoId) : null;
        if (record != null && record.code == DownloadStatus.STATUS_COMPLETE) {
            post(() -> callback.onSuccess(record.video));
        } else {
            post(() -> callback.onFailure(new Exception("No offline copy of video " + videoId)));
        }
    }

    private int selectedHeight() {
        if (store.configuration != null) {
            List<Integer> heights = store.configuration.getIntegerArrayList(VIDEO_RENDITIONS);
            if (heights != null && !heights.isEmpty()) {
                return heights.get(0);
            }
        }
        return RENDITION_HEIGHTS.get(0);
    }

    private void schedule(Record record) {
        record.step = () -> step(record);
        store.handler.postDelayed(record.step, STEP_MILLIS);
    }

    /**
     * One step of a download: pending becomes downloading, then each step adds a tenth until the
     * download is complete.
     */
    private void step(Record record) {
        if (store.records.get(record.video.getId()) != record) {
            return;
        }
        if (record.code == DownloadStatus.STATUS_PENDING) {
            record.code = DownloadStatus.STATUS_DOWNLOADING;
            Map<String, Serializable> properties = new HashMap<>();
            properties.put(RENDITION_WIDTH, record.height * 16 / 9);
            properties.put(RENDITION_HEIGHT, record.height);
            properties.put(RENDITION_MIME_TYPE, "video/mp4");
            for (DownloadEventListener listener : listeners()) {
                listener.onDownloadStarted(record.video, record.maxSize, properties);
            }
        } else {
            record.bytesDownloaded = Math.min(record.maxSize, record.bytesDownloaded + record.maxSize / STEPS);
            if (record.bytesDownloaded >= record.maxSize) {
                record.code = DownloadStatus.STATUS_COMPLETE;
                DownloadStatus status = record.status();
                for (DownloadEventListener listener : listeners()) {
                    listener.onDownloadCompleted(record.video, status);
                }
                return;
            }
            DownloadStatus status = record.status();
            for (DownloadEventListener listener : listeners()) {
                listener.onDownloadProgress(record.video, status);
            }
        }
        store.handler.postDelayed(record.step, STEP_MILLIS);
    }

    private List<DownloadEventListener> listeners() {
        // A copy, because listeners register and unregister while being told.
        return new ArrayList<>(store.listeners);
    }

    private void post(Runnable runnable) {
        store.handler.post(runnable);
    }

    /**
     * The downloads of one application.
     */
    private static final class Store {
        final Context context;
        final Handler handler = new Handler(Looper.getMainLooper());
        final Map<String, Record> records = new LinkedHashMap<>();
        final List<DownloadEventListener> listeners = new ArrayList<>();
        Bundle configuration;

        Store(Context context) {
            this.context = context;
        }
    }

    private static final class Record {
        final Video video;
        final int height;
        final long maxSize;
        int code = DownloadStatus.STATUS_PENDING;
        long bytesDownloaded;
        Runnable step;

        Record(Video video, int height) {
            this.video = video;
            this.height = height;
            this.maxSize = height * BYTES_PER_LINE;
        }

        DownloadStatus status() {
            return new DownloadStatus(code, 0, maxSize, bytesDownloaded);
        }
    }
}
