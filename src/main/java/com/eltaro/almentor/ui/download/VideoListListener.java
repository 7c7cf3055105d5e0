/*
 * Callbacks a video list uses to hand one Brightcove Video back to its host to pause, resume,
 * delete, renew or play it.
 */
package com.eltaro.almentor.ui.download;

import androidx.annotation.NonNull;

import com.brightcove.player.model.Video;

public interface VideoListListener {

    void pauseVideoDownload(@NonNull Video video);

    void resumeVideoDownload(@NonNull Video video);

    void deleteVideo(@NonNull Video video);

    void renewVideo(@NonNull Video video);

    void playVideo(@NonNull Video video);
}
