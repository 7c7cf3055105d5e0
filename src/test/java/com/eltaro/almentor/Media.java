package com.eltaro.almentor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import com.brightcove.player.edge.OfflineCallback;
import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadStatus;
import com.eltaro.almentor.injection.BaseBrightCoveActivity;
import com.eltaro.almentor.model.Lecture;
import com.eltaro.almentor.model.LectureStuff;
import com.eltaro.almentor.model.Section;
import com.eltaro.almentor.model.TokenResponse;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.gson.Gson;

import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Helpers of the video, download and background tests: items as the server hands them to the
 * app, the device's network, time passing on a main looper that never idles, and the events
 * Firebase Analytics logs.
 */
public final class Media {

    private Media() {
    }

    /**
     * What the server answers to a GET, read as the app reads it (the screens' callers pass the
     * items of such answers on as intent extras). A token, when given, signs the call.
     */
    public static <T> T fromServer(String path, Class<T> type, String authorization) throws IOException {
        URL url = new URL("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                + AppTest.backend.httpPort() + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        if (authorization != null) {
            connection.setRequestProperty("Authorization", authorization);
        }
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, type);
        }
    }

    public static <T> T fromServer(String path, Class<T> type) throws IOException {
        return fromServer(path, type, null);
    }

    /** Puts the device on a connected network of this type (ConnectivityManager.TYPE_WIFI, ...). */
    public static void network(int type) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ApplicationProvider
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Lets this much time pass on the main looper in small steps, running what falls due. Unlike
     * idle(), it returns while a screen's runnable re-posts itself with no delay (the download
     * progress polls do).
     */
    public static void passTime(Duration duration) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long step = 0; step < duration.toMillis() / 10; step++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            for (int task = 0; task < 50 && !looper.isIdle()
                    && looper.getNextScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis(); task++) {
                looper.runOneTask();
            }
        }
    }

    /**
     * The parameters of the last event of each name that Firebase Analytics logs from now on, as
     * the measurement SDK's own event listener receives them.
     */
    public static Map<String, Bundle> analyticsEvents() {
        Map<String, Bundle> events = new ConcurrentHashMap<>();
        AppMeasurementSdk.getInstance(ApplicationProvider.getApplicationContext()).registerOnMeasurementEventListener(
                (origin, name, params, timestamp) -> events.put(name, params));
        return events;
    }

    /** The offline catalog's downloads with this status code, as the download screens ask for them. */
    public static List<Video> downloads(int status) {
        List<Video> found = new ArrayList<>();
        boolean[] answered = {false};
        BaseBrightCoveActivity.catalog.findAllVideoDownload(status, new OfflineCallback<List<Video>>() {
            @Override
            public void onSuccess(List<Video> videos) {
                found.addAll(videos);
                answered[0] = true;
            }

            @Override
            public void onFailure(Throwable throwable) {
                throw new AssertionError(throwable);
            }
        });
        while (!answered[0]) {
            passTime(Duration.ofMillis(10));
        }
        return found;
    }

    /** The signed-in user's Authorization header, from the token the app saved at sign-in. */
    public static String authorization() {
        return "Bearer " + tokens().getAccessToken();
    }

    /** The tokens the app holds now, as it saved them. */
    public static TokenResponse tokens() {
        return new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(
                ApplicationProvider.getApplicationContext()).getString("PREF_TOKEN", null), TokenResponse.class);
    }

    /** Asks the offline catalog for a download of this video, as the talk and lecture screens do. */
    public static void download(String videoId) {
        BaseBrightCoveActivity.catalog.findVideoByID(videoId, new VideoListener() {
            @Override
            public void onVideo(Video video) {
                BaseBrightCoveActivity.catalog.downloadVideo(video, new OfflineCallback<DownloadStatus>() {
                    @Override
                    public void onSuccess(DownloadStatus status) {
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        throw new AssertionError(throwable);
                    }
                });
            }
        });
    }

    /** Whether the server has this lecture item of the course finished for the signed-in user. */
    public static boolean lectureFinished(long courseId, long stuffId) {
        try {
            for (Section section : fromServer("/api/courses/" + courseId + "/learnerSections", Section[].class, authorization())) {
                for (Lecture lecture : section.getLectures()) {
                    for (LectureStuff stuff : lecture.getLectureStuff()) {
                        if (stuff.getId() == stuffId) {
                            return stuff.getFinished();
                        }
                    }
                }
            }
            return false;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
