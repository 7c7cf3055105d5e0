package com.eltaro.almentor.controller;

import androidx.annotation.NonNull;

import com.eltaro.almentor.App;
import com.eltaro.almentor.model.VideoItem;
import com.eltaro.almentor.rest.WebApiInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Asks the Brightcove playback API for the sources and poster of one video and sends the result
 * to every registered listener.
 */
public class VideoController {

    /**
     * Placeholders for the Brightcove account and its playback policy key. BaseBrightCoveActivity
     * builds its catalog with the same two values.
     */
    public static final String ACCOUNT_ID = "YOUR_BRIGHTCOVE_ACCOUNT_ID";
    public static final String POLICY_KEY = "YOUR_BRIGHTCOVE_POLICY_KEY";

    private static final String BASE_URL = "https://edge.api.brightcove.example/playback/v1/";

    @Inject
    WebApiInterface webApiInterface;
    @Inject
    AuthController authController;

    private List<VideoListener> videoListeners;

    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    public VideoController() {
        App.component().inject(this);
        videoListeners = new ArrayList<>();
    }

    public void registerListener(VideoListener listener) {
        Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            if (!videoListeners.contains(listener))
                videoListeners.add(listener);
        } finally {
            writeLock.unlock();
        }
    }

    public void unregisterListener(VideoListener listener) {
        Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            videoListeners.remove(listener);
        } finally {
            writeLock.unlock();
        }
    }

    private ArrayList<VideoListener> getListeners() {
        Lock readLock = lock.readLock();
        readLock.lock();
        try {
            // A copy, so a listener may unregister from inside its callback.
            return (ArrayList<VideoListener>) ((ArrayList<VideoListener>) videoListeners).clone();
        } finally {
            readLock.unlock();
        }
    }

    /**
     * flag is not used in the request; it is handed back to onGetVideoSuccess. The Authorization
     * header is null when nobody is signed in, and Retrofit then leaves it out.
     */
    public void getVideo(String videoId, boolean flag) {
        String url = BASE_URL + String.format("accounts/%s/videos/%s", ACCOUNT_ID, videoId);

        webApiInterface.getVideo(url, authController.getAuthorization(), POLICY_KEY).enqueue(new Callback<VideoItem>() {
            @Override
            public void onResponse(@NonNull Call<VideoItem> call, @NonNull Response<VideoItem> response) {
                onGetVideoResponse(response, flag);
            }

            @Override
            public void onFailure(@NonNull Call<VideoItem> call, @NonNull Throwable t) {
                Timber.e(t, "getVideo:");
                onGetVideoFailure(t);
            }
        });
    }

    private void onGetVideoResponse(Response<VideoItem> response, boolean flag) {
        if (response.isSuccessful() && response.body() != null) {
            for (VideoListener listener : getListeners()) {
                listener.onGetVideoSuccess(response.body(), flag);
            }
        } else if (response.isSuccessful()) {
            // Listeners read the sources at once, so an empty 2xx reply is rejected.
            for (VideoListener listener : getListeners()) {
                listener.onGetVideoFailure(-1, response.message());
            }
        } else {
            for (VideoListener listener : getListeners()) {
                listener.onGetVideoFailure(response.code(), response.message());
            }
        }
    }

    private void onGetVideoFailure(Throwable t) {
        for (VideoListener listener : getListeners()) {
            listener.onGetVideoFailure(0, t.getMessage());
        }
    }

    public interface VideoListener {
        void onGetVideoSuccess(VideoItem videoItem, boolean flag);
        void onGetVideoFailure(int code, String message);
    }
}
