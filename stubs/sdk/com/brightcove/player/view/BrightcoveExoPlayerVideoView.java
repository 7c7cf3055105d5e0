// Stand-in for the Brightcove player SDK (not served by any registry): a video view that renders
// nothing and emits playback events.
package com.brightcove.player.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventType;
import com.brightcove.player.model.Video;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The video view. It renders nothing. It "plays" the first video added by emitting, on the main
 * looper, the events a real player emits: didSetVideo when the video is set, didPlay on start,
 * progress each second, and completed after {@link #DURATION_MILLIS}. It enters and leaves full
 * screen when an enterFullScreen / exitFullScreen event is emitted on its emitter, answering with
 * didEnterFullScreen / didExitFullScreen.
 */
public class BrightcoveExoPlayerVideoView extends FrameLayout {

    /** How long every stand-in video plays. */
    public static final int DURATION_MILLIS = 10000;
    private static final int PROGRESS_INTERVAL_MILLIS = 1000;

    private final EventEmitter eventEmitter = new EventEmitter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Video> videos = new ArrayList<>();
    private boolean playing;
    private boolean fullScreen;
    private int playheadPosition;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            playheadPosition = Math.min(playheadPosition + PROGRESS_INTERVAL_MILLIS, DURATION_MILLIS);
            if (playheadPosition < DURATION_MILLIS) {
                eventEmitter.emit(EventType.PROGRESS, videoProperties());
                handler.postDelayed(this, PROGRESS_INTERVAL_MILLIS);
            } else {
                playing = false;
                playheadPosition = 0;
                eventEmitter.emit(EventType.COMPLETED, videoProperties());
            }
        }
    };

    public BrightcoveExoPlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        eventEmitter.on(EventType.ENTER_FULL_SCREEN, event -> setFullScreen(true));
        eventEmitter.on(EventType.EXIT_FULL_SCREEN, event -> setFullScreen(false));
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    /**
     * Adds the video to the play list; the first one becomes the current video.
     */
    public void add(Video video) {
        videos.add(video);
        if (videos.size() == 1) {
            handler.post(() -> {
                if (!videos.isEmpty() && videos.get(0) == video) {
                    eventEmitter.emit(EventType.DID_SET_VIDEO, videoProperties());
                }
            });
        }
    }

    /**
     * Plays the current video from its start; does nothing without a video or while playing.
     */
    public void start() {
        if (videos.isEmpty() || playing) {
            return;
        }
        playing = true;
        handler.post(() -> {
            eventEmitter.emit(EventType.DID_PLAY, videoProperties());
            handler.postDelayed(progress, PROGRESS_INTERVAL_MILLIS);
        });
    }

    public void stopPlayback() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        playheadPosition = 0;
    }

    /**
     * Stops and empties the play list.
     */
    public void clear() {
        stopPlayback();
        videos.clear();
    }

    /**
     * The video playing or set to play, or null while the play list is empty.
     */
    public Video getCurrentVideo() {
        return videos.isEmpty() ? null : videos.get(0);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    @Override
    protected void onDetachedFromWindow() {
        // A view that left its screen plays no more, so no event reaches a closed screen.
        stopPlayback();
        super.onDetachedFromWindow();
    }

    private void setFullScreen(boolean fullScreen) {
        if (this.fullScreen == fullScreen) {
            return;
        }
        this.fullScreen = fullScreen;
        eventEmitter.emit(fullScreen ? EventType.DID_ENTER_FULL_SCREEN : EventType.DID_EXIT_FULL_SCREEN);
    }

    private Map<String, Object> videoProperties() {
        Map<String, Object> properties = new HashMap<>();
        if (!videos.isEmpty()) {
            properties.put(Event.VIDEO, videos.get(0));
        }
        properties.put(Event.PLAYHEAD_POSITION, playheadPosition);
        properties.put(Event.VIDEO_DURATION, DURATION_MILLIS);
        return properties;
    }
}
