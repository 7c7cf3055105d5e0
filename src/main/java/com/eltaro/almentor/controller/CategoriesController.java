/*
 * Fetches the category list over Retrofit, keeps it in memory once a request succeeds, and reports
 * it to every registered listener; it also turns a category id into a localized name.
 * getCategories either replays the stored list straight away or enqueues a request, and the shared
 * callback sends the result to onGetCategoriesResponse or onGetCategoriesFailure. Adding or
 * removing listeners takes the write lock, while each notification loops over a copy taken under
 * the read lock, so a listener may unregister itself during a callback without disturbing the
 * loop. getCategoryName returns an empty string until a successful response has filled the list.
 */
package com.eltaro.almentor.controller;

import androidx.annotation.NonNull;

import com.eltaro.almentor.App;
import com.eltaro.almentor.model.Category;
import com.eltaro.almentor.rest.WebApiInterface;
import com.eltaro.almentor.util.LanguageSwitcher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoriesController {
    @Inject
    WebApiInterface webApiInterface;
    @Inject
    AuthController authController;
    @Inject
    LanguageSwitcher languageSwitcher;

    /**
     * Guards the listener list only.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private List<CategoriesListener> categoriesListeners;
    /**
     * One callback object serves every request, so all responses go through the same two private
     * handlers.
     */
    private Callback<List<Category>> getCategoriesCallback = new Callback<List<Category>>() {
        @Override
        public void onResponse(@NonNull Call<List<Category>> call, @NonNull Response<List<Category>> response) {
            onGetCategoriesResponse(call, response);
        }

        @Override
        public void onFailure(@NonNull Call<List<Category>> call, @NonNull Throwable t) {
            onGetCategoriesFailure(call, t);
        }
    };

    public CategoriesController() {
        App.component().inject(this);
        categoriesListeners = new ArrayList<>();
    }

    public void registerListener(CategoriesListener categoriesListener) {
        final Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            // Registering the same listener twice keeps a single entry, so it is notified once per
            // event.
            if (!categoriesListeners.contains(categoriesListener)) {
                categoriesListeners.add(categoriesListener);
            }
        } finally {
            writeLock.unlock();
        }
    }

    public void unregisterListener(CategoriesListener categoriesListener) {
        final Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            // Removing a listener that was never registered leaves the list unchanged.
            categoriesListeners.remove(categoriesListener);
        } finally {
            writeLock.unlock();
        }
    }

    private ArrayList<CategoriesListener> getListeners() {
        final Lock readLock = lock.readLock();
        readLock.lock();
        try {
            // Returns a shallow copy, so the caller loops over a snapshot that later register or
            // unregister calls cannot change. The cast holds because the constructor creates an
            // ArrayList.
            return (ArrayList<CategoriesListener>) ((ArrayList<CategoriesListener>) this.categoriesListeners).clone();
        } finally {
            readLock.unlock();
        }
    }

    private List<Category> categories;

    public void getCategories() {
        // A non-null list means an earlier request succeeded, and listeners are then called within
        // this call, with no network request.
        if (categories != null) {
            for (CategoriesListener categoriesListener : getListeners()) {
                categoriesListener.onGetCategoriesSuccess(categories);
            }
        } else {
            webApiInterface.getCategories("https://api.learning.example/api/categories").enqueue(getCategoriesCallback);
        }
    }

    private void onGetCategoriesResponse(@NonNull Call<List<Category>> call, @NonNull Response<List<Category>> response) {
        if (response.isSuccessful()) {
            // The body is stored even when it is null, and a null list makes the next
            // getCategories call request again.
            categories = response.body();
            for (CategoriesListener categoriesListener : getListeners()) {
                categoriesListener.onGetCategoriesSuccess(categories);
            }
        } else {
            for (CategoriesListener categoriesListener : getListeners()) {
                // Listeners get the HTTP status and reason, for example 404 with its message.
                categoriesListener.onGetCategoriesFailure(response.code(), response.message());
            }
        }
    }

    private void onGetCategoriesFailure(@NonNull Call<List<Category>> call, @NonNull Throwable t) {
        for (CategoriesListener categoriesListener : getListeners()) {
            // Code 0 marks a failure with no HTTP response, such as a lost connection, which keeps
            // it apart from real status codes.
            categoriesListener.onGetCategoriesFailure(0, t.getMessage());
        }
    }

    public String getCategoryName(long categoryId) {
        // Stays empty when the list is not loaded yet or no category has this id.
        String categoryName = "";
        if (categories != null) {
            for (Category category : categories) {
                if (category.getId() == categoryId) {
                    // The language is read on every call, so the name follows the current setting.
                    categoryName = category.getName(languageSwitcher.isArabic());
                    break;
                }
            }
        }
        return categoryName;
    }


    public interface CategoriesListener {
        void onGetCategoriesSuccess(List<Category> categories);
        void onGetCategoriesFailure(int code, String message);
    }
}
