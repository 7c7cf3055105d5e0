// Stand-in for the Brightcove player SDK (not served by any registry): download track choice and
// download listeners.
package com.brightcove.player.offline;

import android.os.Bundle;

import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadStatus;

import java.io.Serializable;
import java.util.Map;

/**
 * Something that downloads videos for offline playback (OfflineCatalog is one), with the listeners
 * it reports to.
 */
public interface MediaDownloadable {

    /**
     * Key of the media format Bundle: an int ArrayList of the video rendition heights in pixels.
     */
    String VIDEO_RENDITIONS = "videoRenditions";

    /** Keys of the properties passed to DownloadEventListener.onDownloadStarted. */
    String RENDITION_WIDTH = "renditionWidth";
    String RENDITION_HEIGHT = "renditionHeight";
    String RENDITION_MIME_TYPE = "renditionMimeType";

    /**
     * Chooses the tracks later downloads take: a media format Bundle narrowed to the wanted
     * renditions (the first listed height is downloaded).
     */
    void setConfigurationBundle(Bundle bundle);

    /**
     * Receives the tracks a video offers, as a media format Bundle.
     */
    interface MediaFormatListener {
        void onResult(MediaDownloadable mediaDownloadable, Bundle mediaFormatBundle);
    }

    /**
     * Receives the progress of every download; called on the main looper.
     */
    interface DownloadEventListener {
        void onDownloadRequested(Video video);

        void onDownloadStarted(Video video, long estimatedSize, Map<String, Serializable> properties);

        void onDownloadProgress(Video video, DownloadStatus status);

        void onDownloadPaused(Video video, DownloadStatus status);

        void onDownloadCompleted(Video video, DownloadStatus status);

        void onDownloadCanceled(Video video);

        void onDownloadDeleted(Video video);

        void onDownloadFailed(Video video, DownloadStatus status);
    }
}
