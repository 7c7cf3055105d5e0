package com.eltaro.almentor.util;

import android.os.Bundle;

import com.brightcove.player.offline.MediaDownloadable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Chooses what the offline catalog downloads for a video.
 */
public final class BrightcoveDownloadUtil {

    private BrightcoveDownloadUtil() {
    }

    /**
     * Narrows the offered tracks to the lowest video rendition, which is the quality the players
     * use on "Auto" and the smallest file, and hands that choice to the downloadable. The given
     * bundle is left as it is, because the quality picker reads it too.
     */
    public static void selectMediaFormatTracksAvailable(MediaDownloadable mediaDownloadable, Bundle mediaFormatTracks) {
        List<Integer> heights = mediaFormatTracks.getIntegerArrayList(MediaDownloadable.VIDEO_RENDITIONS);
        if (heights == null || heights.isEmpty()) {
            Timber.e("selectMediaFormatTracksAvailable: no video renditions offered");
            return;
        }
        ArrayList<Integer> selected = new ArrayList<>();
        selected.add(Collections.min(heights));

        Bundle configuration = new Bundle(mediaFormatTracks);
        configuration.putIntegerArrayList(MediaDownloadable.VIDEO_RENDITIONS, selected);
        mediaDownloadable.setConfigurationBundle(configuration);
        Timber.e("selectMediaFormatTracksAvailable: selected %s", selected);
    }
}
