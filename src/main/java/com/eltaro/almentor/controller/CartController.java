/*
 * Manages the signed-in user's cart through the course API: loading its contents, and adding or
 * removing single bundles or courses. Every operation enqueues a Retrofit call with the
 * authorization from AuthController, and its handler reports to a snapshot of the registered
 * CartListener list. Loading the cart turns each server CartItem into either a BundleItem or a
 * CourseItem, copying the relevant fields, and delivers the two lists separately. Add and remove
 * calls answer with a Boolean, and on true the listeners get back the same item object the caller
 * passed in. Listener registration uses the same read/write lock scheme as the bundle controller.
 */
package com.eltaro.almentor.controller;

import androidx.annotation.NonNull;

import com.eltaro.almentor.App;
import com.eltaro.almentor.model.BundleItem;
import com.eltaro.almentor.model.CartItem;
import com.eltaro.almentor.model.CourseItem;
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

public class CartController {

    /**
     * errorCode 0 in any failure callback means no HTTP response arrived; otherwise it is the HTTP
     * status. Adding and removing share one failure callback each for bundles and courses.
     */
    public interface CartListener {
        void onGetCartBundlesSuccess(List<BundleItem> bundles);
        void onGetCartCoursesSuccess(List<CourseItem> courses);
        void onGetCartItemsFailure(int errorCode, String errorMessage);

        void onAddBundleToCartSuccess(BundleItem bundleItem);
        void onAddCourseToCartSuccess(CourseItem courseItem);
        void onAddToCartFailure(int errorCode, String errorMessage);

        void onRemoveBundleFromCartSuccess(BundleItem bundleItem);
        void onRemoveCourseFromCartSuccess(CourseItem courseItem);
        void onRemoveFromCartFailure(int errorCode, String errorMessage);
    }

    /**
     * Must stay an ArrayList, because getListeners casts it to ArrayList to clone it.
     */
    private List<CartListener> cartListeners;

    /**
     * Guards only the listener list; requests themselves run without it.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    @Inject
    WebApiInterface webApiInterface;
    @Inject
    AuthController authController;

    public CartController() {
        // Fills the @Inject fields before any request can use them.
        App.component().inject(this);
        cartListeners = new ArrayList<>();
    }

    public void registerListener(CartListener listener) {
        Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            // A listener already present, judged by equals, is not added again, so it gets each
            // event once.
            if (!cartListeners.contains(listener))
                cartListeners.add(listener);
        } finally {
            writeLock.unlock();
        }
    }

    public void unregisterListener(CartListener listener) {
        Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            // Removing an unregistered listener does nothing.
            cartListeners.remove(listener);
        } finally {
            writeLock.unlock();
        }
    }

    // Returns a snapshot copy so listeners can be notified without holding the lock
    private ArrayList<CartListener> getListeners() {
        Lock readLock = lock.readLock();
        readLock.lock();
        try {
            // Iterating a copy lets a listener unregister from inside its callback without
            // breaking the loop that is notifying it.
            return (ArrayList<CartListener>) ((ArrayList<CartListener>) cartListeners).clone();
        } finally {
            readLock.unlock();
        }
    }

    public void getCartItems() {
        // The whole cart comes in one request of up to 1000 items; the field list covers both
        // course and bundle fields, since one response holds both kinds.
        webApiInterface.getCartItems("https://papi.coursehub.example/api/cart/items?" +
                        "fields=name,nameLocal,coverImage,mainImage,introductionVideo," +
                        "shortDescriptionLocal,longDescriptionLocal,duration,level," +
                        "language,displayPrice,discountPrice,rootMentor,numberLectures," +
                        "viewsAmount,isFavourite,isInCart,isPurchased,acceptCoupons,type," +
                        "displayDiscountPrice,displayOriginalPrice,coursesCount&size=1000",
                authController.getAuthorization())
                .enqueue(new Callback<List<CartItem>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<CartItem>> call, @NonNull Response<List<CartItem>> response) {
                        onGetCartItemsResponse(call, response);
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<CartItem>> call, @NonNull Throwable t) {
                        onGetCartItemsFailure(call, t);
                    }
                });
    }

    // Splits the cart into bundles and courses by reference item type
    private void onGetCartItemsResponse(Call<List<CartItem>> call, Response<List<CartItem>> response) {
        // A successful status with no body is reported as a failure below.
        if (response.isSuccessful() && response.body() != null) {
            List<CartItem> cartItems = response.body();
            List<CourseItem> courses = new ArrayList<>();
            List<BundleItem> bundles = new ArrayList<>();
            for (CartItem item : cartItems) {
                // The reference type picks the kind; items of any other type are dropped and
                // appear in neither list.
                if (item.getReferenceItemType().equals("BUNDLE")) {
                    // Only the fields a bundle card uses are copied, and the cart item's id
                    // becomes the bundle id.
                    BundleItem bundleItem = new BundleItem();
                    bundleItem.setId(item.getId());
                    bundleItem.setCoverImage(item.getCoverImage());
                    bundleItem.setNameLocal(item.getNameLocal());
                    bundleItem.setDisplayOriginalPrice(item.getDisplayOriginalPrice());
                    bundleItem.setDisplayDiscountPrice(item.getDisplayDiscountPrice());
                    bundleItem.setCoursesCount(item.getCoursesCount());
                    bundleItem.setIsPurchased(item.getIsPurchased());
                    bundleItem.setIsInCart(item.getIsInCart());
                    bundleItem.setIsFavourite(item.getIsFavourite());
                    bundles.add(bundleItem);
                } else if (item.getReferenceItemType().equals("COURSE")) {
                    // Course items get the wider set of course details, including mentor, level,
                    // language and descriptions.
                    CourseItem course = new CourseItem();
                    course.setId(item.getId());
                    course.setCoverImage(item.getCoverImage());
                    course.setRootMentor(item.getRootMentor());
                    course.setNameLocal(item.getNameLocal());
                    course.setDisplayPrice(item.getDisplayPrice());
                    course.setDiscountPrice(item.getDiscountPrice());
                    course.setViewsAmount(item.getViewsAmount());
                    course.setLanguage(item.getLanguage());
                    course.setLevel(item.getLevel());
                    course.setNumberLectures(item.getNumberLectures());
                    course.setDuration(item.getDuration());
                    course.setShortDescriptionLocal(item.getShortDescriptionLocal());
                    course.setLongDescriptionLocal(item.getLongDescriptionLocal());
                    course.setIsPurchased(item.getIsPurchased());
                    course.setIsInCart(item.getIsInCart());
                    course.setIsFavourite(item.getIsFavourite());
                    course.setAcceptCoupons(item.getAcceptCoupons());
                    course.setType(item.getType());
                    courses.add(course);
                }
            }
            // Each listener gets bundles first, then courses, and all listeners share the same two
            // list objects; an empty cart still delivers two empty lists.
            for (CartListener cartListener : getListeners()) {
                cartListener.onGetCartBundlesSuccess(bundles);
                cartListener.onGetCartCoursesSuccess(courses);
            }
        } else {
            for (CartListener cartListener : getListeners())
                cartListener.onGetCartItemsFailure(response.code(), response.message());
        }
    }

    private void onGetCartItemsFailure(Call<List<CartItem>> call, Throwable t) {
        // Code 0 stands for a transport failure, with the exception message as text.
        for (CartListener cartListener : getListeners())
            cartListener.onGetCartItemsFailure(0, t.getMessage());
    }

    public void addBundleToCart(BundleItem bundleItem) {
        // Bundle id 42 gives ".../api/cart/add-bundle/42"; Locale.ENGLISH keeps the digits ASCII.
        String url = "https://papi.coursehub.example/api/" + String.format(Locale.ENGLISH,
                "cart/add-bundle/%d", bundleItem.getId());
        webApiInterface.addBundleToCart(url, authController.getAuthorization())
                .enqueue(new Callback<Boolean>() {
                    @Override
                    public void onResponse(@NonNull Call<Boolean> call, @NonNull Response<Boolean> response) {
                        // The item is captured here so the success callback can hand the caller's
                        // own object back.
                        onAddBundleToCartResponse(call, response, bundleItem);
                    }
                    @Override
                    public void onFailure(@NonNull Call<Boolean> call, @NonNull Throwable t) {
                        onAddToCartFailure(call, t);
                    }
                });
    }

    private void onAddBundleToCartResponse(Call<Boolean> call, Response<Boolean> response, BundleItem bundleItem) {
        // A false body ends with no listener being notified; a missing body or an error status
        // reports onAddToCartFailure.
        if (response.isSuccessful() && response.body() != null) {
            if (response.body()) {
                for (CartListener cartListener : getListeners())
                    cartListener.onAddBundleToCartSuccess(bundleItem);
            }
        } else {
            for (CartListener cartListener : getListeners())
                cartListener.onAddToCartFailure(response.code(), response.message());
        }
    }

    public void addCourseToCart(CourseItem courseItem) {
        // Course id 42 gives ".../api/cart/add-course/42".
        String url = "https://papi.coursehub.example/api/" + String.format(Locale.ENGLISH,
                "cart/add-course/%d", courseItem.getId());
        webApiInterface.addCourseToCart(url, authController.getAuthorization())
                .enqueue(new Callback<Boolean>() {
                    @Override
                    public void onResponse(@NonNull Call<Boolean> call, @NonNull Response<Boolean> response) {
                        onAddCourseToCartResponse(call, response, courseItem);
                    }
                    @Override
                    public void onFailure(@NonNull Call<Boolean> call, @NonNull Throwable t) {
                        onAddToCartFailure(call, t);
                    }
                });
    }

    private void onAddCourseToCartResponse(Call<Boolean> call, Response<Boolean> response, CourseItem courseItem) {
        // Same rules as for bundles: true means success, false notifies no one, no body or an
        // error status means failure.
        if (response.isSuccessful() && response.body() != null) {
            if (response.body()) {
                for (CartListener cartListener : getListeners())
                    cartListener.onAddCourseToCartSuccess(courseItem);
            }
        } else {
            for (CartListener cartListener : getListeners())
                cartListener.onAddToCartFailure(response.code(), response.message());
        }
    }

    private void onAddToCartFailure(Call<Boolean> call, Throwable t) {
        // Shared by both add methods, so listeners cannot tell from the failure whether a bundle
        // or a course was being added.
        for (CartListener cartListener : getListeners())
            cartListener.onAddToCartFailure(0, t.getMessage());
    }

    public void removeBundleItem(BundleItem bundleItem) {
        // Bundle id 42 gives ".../api/cart/remove-bundle/42".
        String url = "https://papi.coursehub.example/api/" + String.format(Locale.ENGLISH,
                "cart/remove-bundle/%d", bundleItem.getId());
        webApiInterface.removeBundleFromCart(url, authController.getAuthorization())
                .enqueue(new Callback<Boolean>() {
                    @Override
                    public void onResponse(@NonNull Call<Boolean> call, @NonNull Response<Boolean> response) {
                        onRemoveBundleFromCartResponse(call, response, bundleItem);
                    }
                    @Override
                    public void onFailure(@NonNull Call<Boolean> call, @NonNull Throwable t) {
                        onRemoveFromCartFailure(call, t);
                    }
                });
    }

    private void onRemoveBundleFromCartResponse(Call<Boolean> call, Response<Boolean> response, BundleItem bundleItem) {
        // Success is reported only when the server answers true; a false body calls no listener.
        if (response.isSuccessful() && response.body() != null) {
            if (response.body()) {
                for (CartListener cartListener : getListeners())
                    cartListener.onRemoveBundleFromCartSuccess(bundleItem);
            }
        } else {
            for (CartListener cartListener : getListeners())
                cartListener.onRemoveFromCartFailure(response.code(), response.message());
        }
    }

    public void RemoveCourseItem(CourseItem courseItem) {
        // Course id 42 gives ".../api/cart/remove-course/42".
        String url = "https://papi.coursehub.example/api/" + String.format(Locale.ENGLISH,
                "cart/remove-course/%d", courseItem.getId());
        webApiInterface.removeCourseFromCart(url, authController.getAuthorization())
                .enqueue(new Callback<Boolean>() {
                    @Override
                    public void onResponse(@NonNull Call<Boolean> call, @NonNull Response<Boolean> response) {
                        onRemoveCourseFromCartResponse(call, response, courseItem);
                    }
                    @Override
                    public void onFailure(@NonNull Call<Boolean> call, @NonNull Throwable t) {
                        onRemoveFromCartFailure(call, t);
                    }
                });
    }

    private void onRemoveCourseFromCartResponse(Call<Boolean> call, Response<Boolean> response, CourseItem courseItem) {
        // Mirrors the bundle case: the caller's courseItem comes back on a true answer.
        if (response.isSuccessful() && response.body() != null) {
            if (response.body()) {
                for (CartListener cartListener : getListeners())
                    cartListener.onRemoveCourseFromCartSuccess(courseItem);
            }
        } else {
            for (CartListener cartListener : getListeners())
                cartListener.onRemoveFromCartFailure(response.code(), response.message());
        }
    }

    private void onRemoveFromCartFailure(Call<Boolean> call, Throwable t) {
        // Shared by both remove methods, with code 0 for a call that got no HTTP response.
        for (CartListener cartListener : getListeners())
            cartListener.onRemoveFromCartFailure(0, t.getMessage());
    }
}
