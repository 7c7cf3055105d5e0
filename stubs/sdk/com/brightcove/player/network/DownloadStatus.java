// Stand-in for the Brightcove player SDK (not served by any registry): the state of one download.
package com.brightcove.player.network;

/**
 * The state of one offline download, as OfflineCatalog reports it. The app compares the codes as
 * plain numbers.
 */
public class DownloadStatus {

    public static final int STATUS_NOT_QUEUED = 0;
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_COMPLETE = 8;
    public static final int STATUS_PAUSED = -4;

    private final int code;
    private final int reason;
    private final long maxSize;
    private final long bytesDownloaded;

    public DownloadStatus(int code, int reason, long maxSize, long bytesDownloaded) {
        this.code = code;
        this.reason = reason;
        this.maxSize = maxSize;
        this.bytesDownloaded = bytesDownloaded;
    }

    public int getCode() {
        return code;
    }

    /**
     * Why a download paused or failed; the stand-in always reports 0.
     */
    public int getReason() {
        return reason;
    }

    public long getMaxSize() {
        return maxSize;
    }

    public long getBytesDownloaded() {
        return bytesDownloaded;
    }

    /**
     * Percent done, 0 to 100; exactly 100 once complete.
     */
    public double getProgress() {
        return maxSize > 0 ? bytesDownloaded * 100.0 / maxSize : 0;
    }

    /**
     * A string resource id for the status. The stand-in has no resources of its own, so it names
     * the framework's "Unknown" string for every status.
     */
    public int getStatusMessage() {
        return android.R.string.unknownName;
    }

    @Override
    public String toString() {
        return "DownloadStatus{code=" + code + ", progress=" + getProgress() + ", bytes=" + bytesDownloaded + "/" + maxSize + "}";
    }
}
