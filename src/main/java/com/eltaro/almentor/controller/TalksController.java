package com.eltaro.almentor.controller;

import androidx.annotation.NonNull;

import com.eltaro.almentor.App;
import com.eltaro.almentor.model.TalkItem;
import com.eltaro.almentor.model.Talks;
import com.eltaro.almentor.rest.WebApiInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Loads talk and book charts, single talks, talk ids and a mentor's talks, and sends each result
 * to every registered listener. Talk requests carry no Authorization header.
 */
public class TalksController {

    public static final String TALKS_CHARTS_FLAG = "TALKS_CHARTS";
    public static final String TALKS_PER_CATEGORY_CHART_FLAG = "TALKS_PER_CATEGORY_CHART";
    public static final String RELATED_TALKS_PER_TALK_CHART_FLAG = "RELATED_TALKS_PER_TALK_CHART";

    private static final String BASE_URL = "https://api.learning.example/api/";

    @Inject
    WebApiInterface webApiInterface;

    private List<TalksListener> talksListeners;

    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    public TalksController() {
        App.component().inject(this);
        talksListeners = new ArrayList<>();
    }

    public void registerListener(TalksListener listener) {
        Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            if (!talksListeners.contains(listener))
                talksListeners.add(listener);
        } finally {
            writeLock.unlock();
        }
    }

    public void unregisterListener(TalksListener listener) {
        Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            talksListeners.remove(listener);
        } finally {
            writeLock.unlock();
        }
    }

    private ArrayList<TalksListener> getListeners() {
        Lock readLock = lock.readLock();
        readLock.lock();
        try {
            // A copy, so a listener may unregister from inside its callback.
            return (ArrayList<TalksListener>) ((ArrayList<TalksListener>) talksListeners).clone();
        } finally {
            readLock.unlock();
        }
    }

    /**
     * id is the category (0 = all) or, for related talks, the talk. talkDefTypeId is 1 for talks
     * and 2 for books. Every listener hears every chart, so the request (id, page, size,
     * talkDefTypeId) is echoed back on success, and (id, talkDefTypeId) on failure, for each
     * listener to pick its own replies.
     */
    public void getTalks(String talksChartFlag, long id, long page, int size, long talkDefTypeId) {
        String url;
        switch (talksChartFlag) {
            case TALKS_CHARTS_FLAG:
                // The top chart ignores id, page and size and always asks for the first 10 items.
                url = BASE_URL + String.format(Locale.ENGLISH, "talks/charts?chartType=TOP&definitionTypeId=%d&page=0&size=10&sort=priority,id,asc",
                        talkDefTypeId);
                break;
            case TALKS_PER_CATEGORY_CHART_FLAG:
                // page -1 (first screen of TalksFragment) is sent as is; the server reads it as 0.
                url = BASE_URL + String.format(Locale.ENGLISH, "talks/charts?categoryId=%1$d&definitionTypeId=%2$d&page=%3$d&size=%4$d&sort=priority,asc",
                        id, talkDefTypeId, page, size);
                break;
            case RELATED_TALKS_PER_TALK_CHART_FLAG:
                url = BASE_URL + String.format(Locale.ENGLISH, "talks/%1$d/related/talks?definitionTypeId=%2$d&page=0&size=100",
                        id, talkDefTypeId);
                break;
            default:
                Timber.e("getTalks: unknown flag %s", talksChartFlag);
                return;
        }

        webApiInterface.getTalksChart(url).enqueue(new Callback<Talks>() {
            @Override
            public void onResponse(@NonNull Call<Talks> call, @NonNull Response<Talks> response) {
                onGetTalksResponse(response, id, page, size, talkDefTypeId);
            }

            @Override
            public void onFailure(@NonNull Call<Talks> call, @NonNull Throwable t) {
                onGetTalksFailure(t, id, talkDefTypeId);
            }
        });
    }

    private void onGetTalksResponse(Response<Talks> response, long id, long page, int size, long talkDefTypeId) {
        if (response.isSuccessful() && response.body() != null) {
            for (TalksListener listener : getListeners()) {
                listener.onGetTalksSuccess(response.body(), id, page, size, talkDefTypeId);
            }
        } else if (response.isSuccessful()) {
            // Listeners read the items at once, so an empty 2xx reply is rejected.
            for (TalksListener listener : getListeners()) {
                listener.onGetTalksFailure(-1, response.message(), id, talkDefTypeId);
            }
        } else {
            for (TalksListener listener : getListeners()) {
                listener.onGetTalksFailure(response.code(), response.message(), id, talkDefTypeId);
            }
        }
    }

    private void onGetTalksFailure(Throwable t, long id, long talkDefTypeId) {
        for (TalksListener listener : getListeners()) {
            listener.onGetTalksFailure(0, t.getMessage(), id, talkDefTypeId);
        }
    }

    public void getTalkItem(long talkId) {
        String url = BASE_URL + String.format(Locale.ENGLISH, "talks/%d", talkId);

        webApiInterface.getTalk(url).enqueue(new Callback<TalkItem>() {
            @Override
            public void onResponse(@NonNull Call<TalkItem> call, @NonNull Response<TalkItem> response) {
                onGetTalkItemResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<TalkItem> call, @NonNull Throwable t) {
                onGetTalkItemFailure(t);
            }
        });
    }

    private void onGetTalkItemResponse(Response<TalkItem> response) {
        if (response.isSuccessful() && response.body() != null) {
            for (TalksListener listener : getListeners()) {
                listener.onGetTalkItemSuccess(response.body());
            }
        } else if (response.isSuccessful()) {
            for (TalksListener listener : getListeners()) {
                listener.onGetTalkItemFailure(-1, response.message());
            }
        } else {
            for (TalksListener listener : getListeners()) {
                listener.onGetTalkItemFailure(response.code(), response.message());
            }
        }
    }

    private void onGetTalkItemFailure(Throwable t) {
        for (TalksListener listener : getListeners()) {
            listener.onGetTalkItemFailure(0, t.getMessage());
        }
    }

    /**
     * Resolves the last path segment of a /talk/ or /book/ link to the talk id.
     */
    public void getTalkId(String permanentLink) {
        String url = BASE_URL + String.format("permanent-links/TALK/%s/id", permanentLink);

        webApiInterface.getId(url).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                onGetTalkIdResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                onGetTalkIdFailure(t);
            }
        });
    }

    private void onGetTalkIdResponse(Response<Object> response) {
        if (response.isSuccessful() && response.body() != null) {
            // The body is {"result": id}; Gson has read it into a map, so it is parsed again from
            // its text, as in the other controllers.
            long id = 0;
            try {
                id = new JSONObject(response.body().toString()).getLong("result");
            } catch (JSONException e) {
                Timber.e(e, "getTalkId:");
                for (TalksListener listener : getListeners()) {
                    listener.onGetTalkIdFailure(-1, e.getMessage());
                }
                return;
            }
            for (TalksListener listener : getListeners()) {
                listener.onGetTalkIdSuccess(id);
            }
        } else {
            for (TalksListener listener : getListeners()) {
                listener.onGetTalkIdFailure(response.isSuccessful() ? -1 : response.code(), response.message());
            }
        }
    }

    private void onGetTalkIdFailure(Throwable t) {
        for (TalksListener listener : getListeners()) {
            listener.onGetTalkIdFailure(0, t.getMessage());
        }
    }

    /**
     * The talks a mentor or partner gave. The reply names no mentor, so every listener gets it.
     */
    public void getMentorTalks(long mentorId) {
        String url = BASE_URL + String.format(Locale.ENGLISH, "users/%d/own/talks?page=0&size=100", mentorId);

        webApiInterface.getMentorTalks(url).enqueue(new Callback<Talks>() {
            @Override
            public void onResponse(@NonNull Call<Talks> call, @NonNull Response<Talks> response) {
                onGetMentorTalksResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<Talks> call, @NonNull Throwable t) {
                onGetMentorTalksFailure(t);
            }
        });
    }

    private void onGetMentorTalksResponse(Response<Talks> response) {
        if (response.isSuccessful() && response.body() != null) {
            for (TalksListener listener : getListeners()) {
                listener.onGetMentorTalksSuccess(response.body());
            }
        } else if (response.isSuccessful()) {
            for (TalksListener listener : getListeners()) {
                listener.onGetMentorTalksFailure(-1, response.message());
            }
        } else {
            for (TalksListener listener : getListeners()) {
                listener.onGetMentorTalksFailure(response.code(), response.message());
            }
        }
    }

    private void onGetMentorTalksFailure(Throwable t) {
        for (TalksListener listener : getListeners()) {
            listener.onGetMentorTalksFailure(0, t.getMessage());
        }
    }

    /**
     * Records a view without telling listeners. The outcome is only logged.
     */
    public void visitTalk(long talkId) {
        String url = BASE_URL + String.format(Locale.ENGLISH, "talks/%d/visit", talkId);
        webApiInterface.visitTalk(url).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                Timber.e("visitTalk: response %s", response);
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                Timber.e(t, "visitTalk:");
            }
        });
    }

    /**
     * Failure codes are the HTTP status, 0 when no response came, or -1 for a 2xx reply with no
     * body.
     */
    public interface TalksListener {
        void onGetTalksSuccess(Talks talks, long id, long page, int size, long talkDefTypeId);
        void onGetTalksFailure(int code, String message, long id, long talkDefTypeId);
        void onGetTalkItemSuccess(TalkItem talkItem);
        void onGetTalkItemFailure(int code, String message);
        void onGetTalkIdSuccess(long talkId);
        void onGetTalkIdFailure(int code, String message);
        void onGetMentorTalksSuccess(Talks talks);
        void onGetMentorTalksFailure(int code, String message);
    }
}
