/*
 * Fetches a course's sections from a web API and passes each outcome to every registered listener.
 * Callers register a SectionsListener, then call getCurriculum or getLearnerSections. Each call
 * queues an asynchronous request whose shared callback hands the reply to a response or failure
 * handler, and that handler sorts the sections by number and notifies a copy of the listener list.
 * That list is the only shared mutable state: registration takes the write lock and copying takes
 * the read lock.
 */
package com.eltaro.almentor.controller;

import com.eltaro.almentor.App;
import com.eltaro.almentor.model.Section;
import com.eltaro.almentor.rest.WebApiInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SectionsController {

    @Inject
    WebApiInterface webApiInterface;
    @Inject
    AuthController authController;

    public interface SectionsListener {
        void onGetCurriculumSuccess(List<Section> sections);
        void onGetCurriculumFailure(int errorCode, String errorMessage);
        void onGetLearnerSectionsSuccess(List<Section> sections);
        void onGetLearnerSectionsFailure(int errorCode, String errorMessage);
    }

    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private List<SectionsListener> sectionsListeners;

    public SectionsController() {
        // Injection runs before anything else, so both injected fields are set before any request
        // can be built; the callback fields are already set by their initializers when this body
        // runs.
        App.component().inject(this);
        sectionsListeners = new ArrayList<>();
    }

    public void registerListener(SectionsListener listener) {
        Lock w = lock.writeLock();
        w.lock();
        try {
            // Membership is tested with equals, so registering a listener twice is a no-op and it
            // is notified once per result.
            if (!sectionsListeners.contains(listener)) {
                sectionsListeners.add(listener);
            }
        } finally {
            w.unlock();
        }
    }

    public void unregisterListener(SectionsListener listener) {
        Lock w = lock.writeLock();
        w.lock();
        try {
            sectionsListeners.remove(listener);
        } finally {
            w.unlock();
        }
    }

    // Returns a copy so listeners may (un)register while being notified
    private ArrayList<SectionsListener> getListeners() {
        Lock r = lock.readLock();
        r.lock();
        try {
            // The cast holds only because the constructor assigns an ArrayList; clone copies the
            // list but not the listeners in it.
            return (ArrayList<SectionsListener>) ((ArrayList<SectionsListener>) sectionsListeners).clone();
        } finally {
            r.unlock();
        }
    }

    public void getCurriculum(long courseId) {
        // Locale.ENGLISH keeps %d in ASCII digits whatever the device locale, so courseId 42
        // always yields courses/42/Curriculum.
        String url = "https://api.learning.example/api/" + String.format(Locale.ENGLISH, "courses/%d/Curriculum", courseId);
        Call call = webApiInterface.getCurriculum(url);
        // enqueue returns at once; the result comes later through getCurriculumCallback, which
        // serves every request and passes no courseId on, so overlapping requests all reach the
        // same listeners.
        call.enqueue(getCurriculumCallback);
    }

    private Callback<List<Section>> getCurriculumCallback = new Callback<List<Section>>() {
        @Override
        public void onResponse(@NotNull Call<List<Section>> call, @NotNull Response<List<Section>> response) {
            onGetCurriculumResponse(call, response);
        }

        @Override
        public void onFailure(@NotNull Call<List<Section>> call, @NotNull Throwable t) {
            onGetCurriculumFailure(call, t);
        }
    };

    private void onGetCurriculumResponse(Call<List<Section>> call, Response<List<Section>> response) {
        // A 2xx reply with no body counts as a failure and is reported with its HTTP code and
        // message.
        if (response.isSuccessful() && response.body() != null) {
            List<Section> sections = response.body();
            // Sorts the response list in place by number, e.g. 3, 1, 2 becomes 1, 2, 3; a null
            // number would throw here. Every listener receives this same list instance.
            Collections.sort(sections, (s1, s2) -> s1.getNumber().compareTo(s2.getNumber()));
            for (SectionsListener listener : getListeners()) {
                listener.onGetCurriculumSuccess(sections);
            }
        } else {
            for (SectionsListener listener : getListeners()) {
                listener.onGetCurriculumFailure(response.code(), response.message());
            }
        }
    }

    private void onGetCurriculumFailure(Call<List<Section>> call, Throwable t) {
        for (SectionsListener listener : getListeners()) {
            // Code 0 marks a failure with no HTTP response; the message comes from the throwable
            // and may be null.
            listener.onGetCurriculumFailure(0, t.getMessage());
        }
    }

    public void getLearnerSections(long courseId) {
        String url = "https://api.learning.example/api/" + String.format(Locale.ENGLISH, "courses/%d/learnerSections", courseId);
        // The authorization value is read when the request is built, not when it is sent.
        Call call = webApiInterface.getLearnerSections(url, authController.getAuthorization());
        call.enqueue(getLearnerSectionsCallback);
    }

    private Callback<List<Section>> getLearnerSectionsCallback = new Callback<List<Section>>() {
        @Override
        public void onResponse(@NotNull Call<List<Section>> call, @NotNull Response<List<Section>> response) {
            onGetLearnerSectionsResponse(call, response);
        }

        @Override
        public void onFailure(@NotNull Call<List<Section>> call, @NotNull Throwable t) {
            onGetLearnerSectionsFailure(call, t);
        }
    };

    private void onGetLearnerSectionsResponse(Call<List<Section>> call, Response<List<Section>> response) {
        if (response.isSuccessful() && response.body() != null) {
            List<Section> sections = response.body();
            Collections.sort(sections, (s1, s2) -> s1.getNumber().compareTo(s2.getNumber()));
            for (SectionsListener listener : getListeners()) {
                listener.onGetLearnerSectionsSuccess(sections);
            }
        } else {
            for (SectionsListener listener : getListeners()) {
                listener.onGetLearnerSectionsFailure(response.code(), response.message());
            }
        }
    }

    private void onGetLearnerSectionsFailure(Call<List<Section>> call, Throwable t) {
        for (SectionsListener listener : getListeners()) {
            listener.onGetLearnerSectionsFailure(0, t.getMessage());
        }
    }

}
