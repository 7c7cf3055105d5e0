/*
 * Keeps the signed-in user's wish list in step with the server by sending asynchronous Retrofit
 * requests that fetch the list, add a course or bundle, or remove one, then reporting each outcome
 * to every registered WishListListener. Each request URL is built from the user id, and each
 * request carries the authorization value, both read from the injected AuthController when the
 * request is built. Each enqueue callback forwards to a private handler that decides between
 * success and failure. Listeners sit in a list guarded by a read-write lock, and every dispatch
 * loops over a copy of that list. Dependencies are injected in the constructor, so they are set
 * before any request method can run.
 */
package com.eltaro.almentor.controller;

import androidx.annotation.NonNull;

import com.eltaro.almentor.App;
import com.eltaro.almentor.model.BundleItem;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.model.WishListItem;
import com.eltaro.almentor.rest.WebApiInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WishListController {

    /**
     * Filled by Dagger in the constructor; every request Call is created through it.
     */
    @Inject
    WebApiInterface webApiInterface;

    /**
     * Supplies the user id placed in each URL path and the authorization value sent with each
     * request; both are read at the moment a request is built, not cached here.
     */
    @Inject
    AuthController authController;

    /**
     * Holds listeners without duplicates; it is changed only under the write lock and copied only
     * under the read lock.
     */
    private List<WishListListener> wishListListeners;

    /**
     * Several threads can take listener snapshots at once, while registration and removal are
     * exclusive.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    public WishListController() {
        // Injection has to come first because every public request method dereferences
        // webApiInterface and authController.
        App.component().inject(this);
        wishListListeners = new ArrayList<>();
    }

    public void registerListener(WishListListener listener) {
        final Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            // Skips a listener already present, judged by equals, so one listener is not notified
            // twice for the same event.
            if (!wishListListeners.contains(listener))
                wishListListeners.add(listener);
        } finally {
            writeLock.unlock();
        }
    }

    public void unregisterListener(WishListListener listener) {
        final Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            // Removing a listener that was never registered leaves the list unchanged.
            wishListListeners.remove(listener);
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Returns a shallow copy so the dispatch loops run outside the lock; a listener that
     * unregisters itself inside a callback changes only the original list, so the running loop
     * sees no ConcurrentModificationException, but that listener still gets the current round.
     */
    private ArrayList<WishListListener> getListeners() {
        final Lock readLock = lock.readLock();
        readLock.lock();
        try {
            // The cast holds because the constructor always assigns an ArrayList to this field.
            return (ArrayList<WishListListener>) ((ArrayList<WishListListener>) wishListListeners).clone();
        } finally {
            readLock.unlock();
        }
    }

    //region Get WishListItems
    public void getWishListItems() {
        // Locale.ENGLISH keeps the user id in ASCII digits whatever the device locale is;
        // size=1000 asks for up to 1000 entries in one response, and the fields list names the
        // values the mapping below reads.
        String url = "https://api.service.example/api/" + String.format(Locale.ENGLISH, "users/%d/wish-list?" +
                        "fields=name,nameLocal,coverImage,mainImage,introductionVideo,shortDescriptionLocal,duration,level,language,displayPrice," +
                        "discountPrice,rootMentor,numberLectures,viewsAmount,isInCart,isPurchased,isFavourite,displayDiscountPrice,displayOriginalPrice,coursesCount&size=1000",
                authController.getUserId());

        (webApiInterface.getWishListItems(url, authController.getAuthorization())).enqueue(new Callback<List<WishListItem>>() {
            @Override
            public void onResponse(@NonNull Call<List<WishListItem>> call, @NonNull Response<List<WishListItem>> response) {
                onGetWishListItemsResponse(call, response);
            }

            @Override
            public void onFailure(@NonNull Call<List<WishListItem>> call, @NonNull Throwable t) {
                onGetWishListItemsFailure(call, t);
            }
        });
    }

    private void onGetWishListItemsResponse(Call<List<WishListItem>> call, Response<List<WishListItem>> response) {
        // A 2xx response with no body is also treated as a failure and reported with its HTTP code
        // and message.
        if (response.isSuccessful() && response.body() != null) {
            List<WishListItem> wishListItems = response.body();
            List<CourseItem> courseItems = new ArrayList<>();
            List<BundleItem> bundleItems = new ArrayList<>();
            // Splits the mixed list by reference type; an entry whose type is neither BUNDLE nor
            // COURSE is dropped without notice.
            for (WishListItem wishListItem : wishListItems) {
                if (wishListItem.getReferenceItemType().equals("BUNDLE")) {
                    // Only the fields that a bundle entry needs are copied; every other field
                    // keeps its BundleItem default.
                    BundleItem bundleItem = new BundleItem();
                    bundleItem.setId(wishListItem.getId());
                    bundleItem.setCoverImage(wishListItem.getCoverImage());
                    bundleItem.setNameLocal(wishListItem.getNameLocal());
                    bundleItem.setDisplayOriginalPrice(wishListItem.getDisplayOriginalPrice());
                    bundleItem.setDisplayDiscountPrice(wishListItem.getDisplayDiscountPrice());
                    bundleItem.setCoursesCount(wishListItem.getCoursesCount());
                    bundleItem.setIsPurchased(wishListItem.getIsPurchased());
                    bundleItems.add(bundleItem);
                } else if (wishListItem.getReferenceItemType().equals("COURSE")) {
                    // Courses carry more copied detail than bundles: mentor, prices, views,
                    // language, level, lecture count, duration and short description.
                    CourseItem courseItem = new CourseItem();
                    courseItem.setId(wishListItem.getId());
                    courseItem.setCoverImage(wishListItem.getCoverImage());
                    courseItem.setRootMentor(wishListItem.getRootMentor());
                    courseItem.setNameLocal(wishListItem.getNameLocal());
                    courseItem.setDisplayPrice(wishListItem.getDisplayPrice());
                    courseItem.setDiscountPrice(wishListItem.getDiscountPrice());
                    courseItem.setViewsAmount(wishListItem.getViewsAmount());
                    courseItem.setLanguage(wishListItem.getLanguage());
                    courseItem.setLevel(wishListItem.getLevel());
                    courseItem.setNumberLectures(wishListItem.getNumberLectures());
                    courseItem.setDuration(wishListItem.getDuration());
                    courseItem.setShortDescriptionLocal(wishListItem.getShortDescriptionLocal());
                    courseItem.setIsPurchased(wishListItem.getIsPurchased());
                    courseItems.add(courseItem);
                }
            }
            // Each listener gets bundles first, then courses, and gets both lists even when one is
            // empty; for example, a wish list holding only courses yields an empty bundle list
            // followed by the courses.
            for (WishListListener listener : getListeners()) {
                listener.onGetWishListBundlesSuccess(bundleItems);
                listener.onGetWishListCoursesSuccess(courseItems);
            }
        } else {
            for (WishListListener listener : getListeners()) {
                listener.onGetWishListItemsFailure(response.code(), response.message());
            }
        }
    }

    /**
     * A transport failure has no HTTP response, so it reports code 0, which listeners can tell
     * apart from a real HTTP status.
     */
    private void onGetWishListItemsFailure(Call<List<WishListItem>> call, Throwable t) {
        for (WishListListener listener : getListeners()) {
            listener.onGetWishListItemsFailure(0, t.getMessage());
        }
    }
    //endregion

    //region Add Courses/Bundles To WishList
    public void addBundleToWishList(final BundleItem bundleItem){
        // %1$d is the user id and %2$d is the bundle id; for example, user 12 and bundle 7 give
        // users/12/wish-list-add/7?type=BUNDLE.
        String url = "https://api.service.example/api/" + String.format(Locale.ENGLISH, "users/%1$d/wish-list-add/%2$d?type=BUNDLE",
                authController.getUserId(), bundleItem.getId());

        (webApiInterface.addBundleToWishList(url, authController.getAuthorization())).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                // bundleItem is captured as final so the success callback hands back the same
                // object the caller passed in.
                onAddBundleToWishListResponse(call, response, bundleItem);
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                onAddToWishListFailure(call, t);
            }
        });
    }

    private void onAddBundleToWishListResponse(Call<Object> call, Response<Object> response, BundleItem bundleItem) {
        // Success also needs the body's text to contain true, so a 2xx response whose body is a
        // Boolean false is reported as a failure carrying the 2xx code.
        if (response.isSuccessful() && response.body() != null && response.body().toString().contains("true")) {
            for (WishListListener listener : getListeners()) {
                listener.onAddBundleToWishListSuccess(bundleItem);
            }
        } else {
            for (WishListListener listener : getListeners()) {
                listener.onAddToWishListFailure(response.code(), response.message());
            }
        }
    }

    /**
     * Same flow as addBundleToWishList with type=COURSE; both add requests share
     * onAddToWishListFailure, so the failure callback alone does not say which kind of item
     * failed.
     */
    public void addCourseToWishList(final CourseItem courseItem) {
        String url = "https://api.service.example/api/" + String.format(Locale.ENGLISH, "users/%1$d/wish-list-add/%2$d?type=COURSE",
                authController.getUserId(), courseItem.getId());

        (webApiInterface.addCourseToWishList(url, authController.getAuthorization())).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                onAddCourseToWishListResponse(call, response, courseItem);
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                onAddToWishListFailure(call,t);
            }
        });
    }

    private void onAddCourseToWishListResponse(Call<Object> call, Response<Object> response, CourseItem courseItem) {
        if (response.isSuccessful() && response.body() != null && response.body().toString().contains("true")) {
            for (WishListListener listener : getListeners()) {
                listener.onAddCourseToWishListSuccess(courseItem);
            }
        } else {
            for (WishListListener listener : getListeners()) {
                listener.onAddToWishListFailure(response.code(), response.message());
            }
        }
    }

    /**
     * Shared by both add requests; code 0 marks a call that got no HTTP response at all.
     */
    private void onAddToWishListFailure(Call<Object> call, Throwable t) {
        for (WishListListener listener : getListeners()) {
            listener.onAddToWishListFailure(0, t.getMessage());
        }
    }
    //endregion

    //region Remove Courses/Bundles from WishList
    public void removeBundleItem(final BundleItem bundleItem){
        // Same URL shape as the add request, but on the wish-list-remove path, e.g.
        // users/12/wish-list-remove/7?type=BUNDLE.
        String url = "https://api.service.example/api/" + String.format(Locale.ENGLISH, "users/%1$d/wish-list-remove/%2$d?type=BUNDLE",
                authController.getUserId(), bundleItem.getId());

        (webApiInterface.removeBundleFromWishList(url, authController.getAuthorization())).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                onRemoveBundleFromWishListResponse(call, response, bundleItem);
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                onRemoveFromWishListFailure(call, t);
            }
        });
    }

    private void onRemoveBundleFromWishListResponse(Call<Object> call, Response<Object> response, BundleItem bundleItem) {
        // Removal mirrors adding: success needs a body whose text contains false, and a body
        // reading true counts as a failure.
        if (response.isSuccessful() && response.body() != null && response.body().toString().contains("false")) {
            for (WishListListener listener : getListeners()) {
                listener.onRemoveBundleFromWishListSuccess(bundleItem);
            }
        } else {
            for (WishListListener listener : getListeners()) {
                listener.onRemoveFromWishListFailure(response.code(), response.message());
            }
        }
    }

    /**
     * Course counterpart of removeBundleItem; it builds
     * users/{user}/wish-list-remove/{course}?type=COURSE and reports through the remove callbacks.
     */
    public void RemoveCourseItem(final CourseItem courseItem) {
        String url = "https://api.service.example/api/" + String.format(Locale.ENGLISH, "users/%1$d/wish-list-remove/%2$d?type=COURSE",
                authController.getUserId(), courseItem.getId());

        (webApiInterface.removeCourseFromWishList(url, authController.getAuthorization())).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                onRemoveCourseFromWishListResponse(call, response, courseItem);
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                onRemoveFromWishListFailure(call, t);
            }
        });
    }

    private void onRemoveCourseFromWishListResponse(Call<Object> call, Response<Object> response, CourseItem courseItem) {
        if (response.isSuccessful() && response.body() != null && response.body().toString().contains("false")) {
            for (WishListListener listener : getListeners()) {
                listener.onRemoveCourseFromWishListSuccess(courseItem);
            }
        } else {
            for (WishListListener listener : getListeners()) {
                listener.onRemoveFromWishListFailure(response.code(), response.message());
            }
        }
    }

    /**
     * Shared transport-failure path for both remove requests, again with code 0.
     */
    private void onRemoveFromWishListFailure(Call<Object> call, Throwable t) {
        for (WishListListener listener : getListeners()) {
            listener.onRemoveFromWishListFailure(0, t.getMessage());
        }
    }
    //endregion

    public interface WishListListener {
        /**
         * The fetch result always arrives as this call followed by onGetWishListCoursesSuccess,
         * never as one combined call.
         */
        void onGetWishListBundlesSuccess(List<BundleItem> bundleItems);
        void onGetWishListCoursesSuccess(List<CourseItem> courseItems);
        /**
         * code is the HTTP status, or 0 when the request failed before any response; message is
         * the HTTP reason phrase or the exception message, and Throwable.getMessage may return
         * null.
         */
        void onGetWishListItemsFailure(int code, String message);

        void onAddBundleToWishListSuccess(BundleItem bundleItem);
        void onAddCourseToWishListSuccess(CourseItem courseItem);
        void onAddToWishListFailure(int code, String message);

        void onRemoveBundleFromWishListSuccess(BundleItem bundleItem);
        void onRemoveCourseFromWishListSuccess(CourseItem courseItem);
        void onRemoveFromWishListFailure(int code, String message);
    }
}
