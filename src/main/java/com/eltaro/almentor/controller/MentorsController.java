/*
 * Loads mentor lists, single mentor profiles and the numeric id behind a username from the web
 * API, and notifies registered listeners of each result. getMentors keeps two cached list results,
 * a top-ten list and a full list, which are filled by the response handler according to how many
 * items come back and reused by later calls. Single-item and id lookups are never cached.
 * Listeners are changed under the write lock and notified by iterating a copy taken under the read
 * lock. No authorization value is passed to any of these calls.
 */
package com.eltaro.almentor.controller;

import androidx.annotation.NonNull;

import com.eltaro.almentor.App;
import com.eltaro.almentor.model.MentorItem;
import com.eltaro.almentor.model.Mentors;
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

public class MentorsController {
    /**
     * Holds no duplicates, because registerListener checks contains first. It is guarded by the
     * lock below.
     */
    private List<MentorsListener> mentorsListeners;

    /**
     * Stored only when a list response has more than 10 items. Read by getMentors(true).
     */
    private Mentors mentorsAll;
    /**
     * Stored only when a list response has exactly 10 items. Read by getMentors(false).
     */
    private Mentors mentorsTopTen;

    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    @Inject
    WebApiInterface webApiInterface;

    /**
     * Failure callbacks get the HTTP status when a response arrived, and 0 with the throwable's
     * message when the call itself failed.
     */
    public interface MentorsListener {
        void onGetMentorsSuccess(Mentors mentors);
        void onGetMentorsFailure(int errorCode, String errorMessage);

        void onGetMentorItemSuccess(MentorItem mentorItem);
        void onGetMentorItemFailure(int errorCode, String errorMessage);

        void onGetMentorIdSuccess(long id);
        void onGetMentorIdFailure(int errorCode, String errorMessage);
    }

    public MentorsController() {
        App.component().inject(this);
        mentorsListeners = new ArrayList<>();
    }

    /**
     * Registering a listener that is already present, judged by equals, does nothing.
     */
    public void registerListener(MentorsController.MentorsListener mentorsListener) {
        Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            if (!mentorsListeners.contains(mentorsListener)) {
                mentorsListeners.add(mentorsListener);
            }
        } finally {
            writeLock.unlock();
        }
    }

    public void unregisterListener(MentorsController.MentorsListener mentorsListener) {
        Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            mentorsListeners.remove(mentorsListener);
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Returns a shallow copy, so listeners are called without the lock held and can unregister
     * during a callback. The cast relies on the constructor storing an ArrayList.
     */
    private ArrayList<MentorsController.MentorsListener> getListeners() {
        Lock readLock = lock.readLock();
        readLock.lock();
        try {
            return (ArrayList<MentorsController.MentorsListener>) ((ArrayList<MentorsController.MentorsListener>) mentorsListeners).clone();
        } finally {
            readLock.unlock();
        }
    }

    /**
     * all selects size=1000 or size=10. A cache hit notifies listeners right away on the caller's
     * thread. A miss notifies them later through the callback. If the top-ten request returns only
     * 8 items, nothing is cached, so every getMentors(false) fetches again.
     */
    public void getMentors(boolean all) {
        // Serve the cached list when it was already loaded
        if (!all && mentorsTopTen != null && mentorsTopTen.getItems().size() == 10) {
            for (MentorsController.MentorsListener listener : getListeners()) {
                listener.onGetMentorsSuccess(mentorsTopTen);
            }
            return;
        }

        // The full list counts as cached only with more than 10 items. If getMentors(true) gets
        // back exactly 10, that result is stored as the top-ten list instead, and the next
        // getMentors(true) fetches again.
        if (all && mentorsAll != null && mentorsAll.getItems().size() > 10) {
            for (MentorsController.MentorsListener listener : getListeners()) {
                listener.onGetMentorsSuccess(mentorsAll);
            }
            return;
        }

        // Asks for the listed profile fields, sorted by priority in ascending order. Only the size
        // parameter differs between the two modes.
        String URL = "https://api.courses.example/api/users/type/MENTOR?fields=displayNameLocal,profileImage,titleLocal,numberCourses,numberTalks,numberViews,aboutLocal,workInformation&sort=priority,asc";
        if (all)
            URL += "&size=1000";
        else
            URL += "&size=10";

        Call<Mentors> call = webApiInterface.getMentorsChart(URL);
        call.enqueue(getMentorsCallback);
    }

    /**
     * One callback serves both modes. The handler tells them apart only by the size of the result.
     */
    private Callback<Mentors> getMentorsCallback = new Callback<Mentors>() {
        @Override
        public void onResponse(@NonNull Call<Mentors> call, @NonNull Response<Mentors> response) {
            onGetMentorsResponse(call, response);
        }

        @Override
        public void onFailure(@NonNull Call<Mentors> call, @NonNull Throwable t) {
            onGetMentorsFailure(call, t);
        }
    };

    private void onGetMentorsResponse(Call<Mentors> call, Response<Mentors> response) {
        if (response.isSuccessful() && response.body() != null) {
            // Cache by result size: exactly 10 is the top-ten list, more is the full list
            if (response.body().getItems().size() == 10)
                mentorsTopTen = response.body();
            else if (response.body().getItems().size() > 10)
                mentorsAll = response.body();

            // Listeners get the body whatever its size, including lists with fewer than 10 items,
            // which are not cached.
            for (MentorsController.MentorsListener listener : getListeners()) {
                listener.onGetMentorsSuccess(response.body());
            }
        } else {
            for (MentorsController.MentorsListener listener : getListeners()) {
                listener.onGetMentorsFailure(response.code(), response.message());
            }
        }
    }

    private void onGetMentorsFailure(Call<Mentors> call, Throwable t) {
        for (MentorsController.MentorsListener listener : getListeners()) {
            listener.onGetMentorsFailure(0, t.getMessage());
        }
    }

    /**
     * For userId 15 the URL becomes ".../users/15?fields=..." with the same profile fields as the
     * list request.
     */
    public void getMentorItem(long userId) {
        final String URL = "https://api.courses.example/api/" + String.format(Locale.ENGLISH, "users/%d?fields=displayNameLocal,profileImage,titleLocal,numberCourses,numberTalks,numberViews,aboutLocal,workInformation",
                userId);

        Call<MentorItem> call = webApiInterface.getMentorItem(URL);
        call.enqueue(getMentorItemCallback);
    }

    private Callback<MentorItem> getMentorItemCallback = new Callback<MentorItem>() {
        @Override
        public void onResponse(@NonNull Call<MentorItem> call, @NonNull Response<MentorItem> response) {
            onGetMentorItemResponse(call, response);
        }

        @Override
        public void onFailure(@NonNull Call<MentorItem> call, @NonNull Throwable t) {
            onGetMentorItemFailure(call, t);
        }
    };

    /**
     * Only the status is checked here. A 2xx response with no body therefore reaches
     * onGetMentorItemSuccess with null.
     */
    private void onGetMentorItemResponse(Call<MentorItem> call, Response<MentorItem> response) {
        if (response.isSuccessful()) {
            MentorItem mentorItem = response.body();

            for (MentorsController.MentorsListener listener : getListeners()) {
                listener.onGetMentorItemSuccess(mentorItem);
            }
        } else {
            for (MentorsController.MentorsListener listener : getListeners()) {
                listener.onGetMentorItemFailure(response.code(), response.message());
            }
        }
    }

    private void onGetMentorItemFailure(Call<MentorItem> call, Throwable t) {
        for (MentorsController.MentorsListener listener : getListeners()) {
            listener.onGetMentorItemFailure(0, t.getMessage());
        }
    }

    /**
     * For userName "jane" the path is "permanent-links/USER/jane/id". The name is inserted as
     * given.
     */
    public void getMentorId(String userName) {
        final String URL = "https://api.courses.example/api/" + String.format("permanent-links/USER/%s/id",
                userName);

        Call<Object> call = webApiInterface.getId(URL);
        // A new callback is created for each call, unlike the shared callback fields used by the
        // other requests.
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                onGetMentorIdResponse(call, response);
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                onGetMentorIdFailure(call, t);
            }
        });
    }

    private void onGetMentorIdResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful() && response.body() != null) {
            // If the body cannot be parsed, or has no numeric "result", the exception is printed
            // and listeners get a failure.
            long id = 0;
            // The body is declared as Object, so its string form is parsed as JSON and the id is
            // read from its "result" key.
            String responseText = response.body().toString();
            try {
                JSONObject jObj = new JSONObject(responseText);
                id = jObj.getLong("result");
            } catch (JSONException e) {
                e.printStackTrace();
                for (MentorsController.MentorsListener listener : getListeners()) {
                    listener.onGetMentorIdFailure(0, e.getMessage());
                }
                return;
            }

            // Reached only after parsing succeeded, so the id passed on comes from the response.
            for (MentorsController.MentorsListener listener : getListeners()) {
                listener.onGetMentorIdSuccess(id);
            }
        } else {
            for (MentorsController.MentorsListener listener : getListeners()) {
                listener.onGetMentorIdFailure(response.code(), response.message());
            }
        }
    }

    /**
     * Reached when no response was produced. Listeners get code 0 and the throwable's message.
     */
    private void onGetMentorIdFailure(Call<Object> call, Throwable t) {
        for (MentorsController.MentorsListener listener : getListeners()) {
            listener.onGetMentorIdFailure(0, t.getMessage());
        }
    }
}
