/*
 * Fetches bundle data from the course API and reports each result to every registered
 * BundlesListener. Each public request method builds a full URL, enqueues a Retrofit call with the
 * authorization from AuthController, and a private response or failure handler then fans the
 * outcome out to a snapshot of the listener list. Bundle charts are cached per request URL, so a
 * repeated getBundles call for the same size answers at once from memory until clearBundles
 * empties the cache. The read/write lock covers only the listener list, not the cache.
 */
package com.eltaro.almentor.controller;

import androidx.annotation.NonNull;

import com.eltaro.almentor.App;
import com.eltaro.almentor.model.BundleItem;
import com.eltaro.almentor.model.Bundles;
import com.eltaro.almentor.rest.WebApiInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BundlesController {

    /**
     * Callbacks come in success/failure pairs, one pair per request kind; a failure with errorCode
     * 0 means the call never got an HTTP response, otherwise errorCode is the HTTP status.
     */
    public interface BundlesListener {
        void onGetBundlesSuccess(Bundles bundles);
        void onGetBundlesFailure(int errorCode, String errorMessage);

        void onGetBundleItemSuccess(BundleItem bundle);
        void onGetBundleItemFailure(int errorCode, String errorMessage);

        void onGetIsBundlePurchasedResultSuccess(int isPurchased);
        void onGetIsBundlePurchasedResultFailure(int errorCode, String errorBody);

        void onGetBundleIdSuccess(long bundleId);
        void onGetBundleIdFailure(int errorCode, String errorMessage);
    }

    // Cache of bundle charts keyed by request URL
    private Map<String, Bundles> urlToBundlesMap = new HashMap<>();

    /**
     * Write lock for register/unregister, read lock for taking the snapshot that notifications
     * iterate over.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Must stay an ArrayList, because getListeners casts it to ArrayList to clone it.
     */
    private List<BundlesListener> bundlesListeners;

    @Inject
    WebApiInterface webApiInterface;
    @Inject
    AuthController authController;

    public BundlesController() {
        // Fills the @Inject fields before any request can use them.
        App.component().inject(this);
        bundlesListeners = new ArrayList<>();
    }

    public void registerListener(BundlesListener listener) {
        Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            // Duplicates are ignored, judged by equals, so a listener is notified once per event
            // however often it registers.
            if (!bundlesListeners.contains(listener))
                bundlesListeners.add(listener);
        } finally {
            writeLock.unlock();
        }
    }

    public void unregisterListener(BundlesListener listener) {
        Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            // Removing a listener that was never registered does nothing.
            bundlesListeners.remove(listener);
        } finally {
            writeLock.unlock();
        }
    }

    // Returns a snapshot copy so listeners can be notified without holding the lock
    private ArrayList<BundlesListener> getListeners() {
        Lock readLock = lock.readLock();
        readLock.lock();
        try {
            // Because notification runs on the copy, a listener may unregister itself inside a
            // callback without disturbing the loop in progress.
            return (ArrayList<BundlesListener>) ((ArrayList<BundlesListener>) bundlesListeners).clone();
        } finally {
            readLock.unlock();
        }
    }

    /**
     * With amount 10 the query ends in "&page=0&size=10&sort=priority,asc"; Locale.ENGLISH keeps
     * the number in ASCII digits.
     */
    public void getBundles(int amount) {
        String url = "https://papi.coursehub.example/api/" +
                String.format(Locale.ENGLISH, "bundles/charts?" +
                "fields=name,nameLocal,coverImage,mainImage,isInCart,isPurchased,displayDiscountPrice,displayOriginalPrice,coursesCount" +
                "&page=0&size=%d&sort=priority,asc", amount);
        Bundles cachedBundles = urlToBundlesMap.get(url);
        // A cache hit notifies listeners right away on the caller's thread, before getBundles
        // returns, whereas a miss notifies them later from the network callback.
        if (cachedBundles != null) {
            for (BundlesListener bundlesListener : getListeners())
                bundlesListener.onGetBundlesSuccess(cachedBundles);
            return;
        }
        webApiInterface.getBundlesChart(url, authController.getAuthorization()).enqueue(getBundlesCallback);
    }

    /**
     * One callback object serves every chart request, which works because it holds no per-request
     * state and reads the URL back from the response.
     */
    private Callback<Bundles> getBundlesCallback = new Callback<Bundles>() {
        @Override
        public void onResponse(@NonNull Call<Bundles> call, @NonNull Response<Bundles> response) {
            onGetBundlesResponse(call, response);
        }

        @Override
        public void onFailure(@NonNull Call<Bundles> call, @NonNull Throwable t) {
            onGetBundlesFailure(call, t);
        }
    };

    private void onGetBundlesResponse(Call<Bundles> call, Response<Bundles> response) {
        if (response.isSuccessful()) {
            // The cache key is the URL of the request that was actually sent, which getBundles
            // rebuilds and looks up for the next call with the same amount.
            String url = response.raw().request().url().toString();
            Bundles bundles = response.body();
            // A null body is stored too, and since get returns null for it, getBundles treats that
            // entry as a miss.
            urlToBundlesMap.put(url, bundles);
            for (BundlesListener bundlesListener : getListeners())
                bundlesListener.onGetBundlesSuccess(bundles);
        } else {
            for (BundlesListener bundlesListener : getListeners())
                bundlesListener.onGetBundlesFailure(response.code(), response.message());
        }
    }

    private void onGetBundlesFailure(Call<Bundles> call, Throwable t) {
        // Code 0 marks a transport failure such as no connection, with the exception message as
        // text.
        for (BundlesListener bundlesListener : getListeners())
            bundlesListener.onGetBundlesFailure(0, t.getMessage());
    }

    public void clearBundles() {
        // The next getBundles call for any size goes to the network again.
        urlToBundlesMap.clear();
    }

    public void getIsBundlePurchasedResult(long bundleId) {
        // Positional arguments fill user then bundle: user 7 and bundle 42 give
        // "users/7/bundle/is-purchased?bundleId=42".
        String bundle = "https://papi.coursehub.example/api/" +
                String.format(Locale.ENGLISH, "users/%1$d/bundle/is-purchased?" +
                        "bundleId=%2$d", authController.getUserId(), bundleId);
        webApiInterface.getIsPurchasedResult(bundle, authController.getAuthorization()).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                onGetIsBundlePurchasedResultResponse(call, response);
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                onGetIsBundlePurchasedResultFailure(call, t);
            }
        });
    }

    private void onGetIsBundlePurchasedResultResponse(Call<Object> call, Response<Object> response) {
        // A successful status with an empty body takes the failure path below.
        if (response.isSuccessful() && response.body() != null) {
            String bodyJson = response.body().toString();
            // If the body has no integer "result" field the exception is only printed and
            // listeners still get success with 0.
            int result = 0;
            try {
                JSONObject jsonObject = new JSONObject(bodyJson);
                result = jsonObject.getInt("result");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (BundlesListener bundlesListener : getListeners())
                bundlesListener.onGetIsBundlePurchasedResultSuccess(result);
        } else {
            for (BundlesListener bundlesListener : getListeners())
                bundlesListener.onGetIsBundlePurchasedResultFailure(response.code(), response.message());
        }
    }

    private void onGetIsBundlePurchasedResultFailure(Call<Object> call, Throwable t) {
        for (BundlesListener bundlesListener : getListeners())
            bundlesListener.onGetIsBundlePurchasedResultFailure(0, t.getMessage());
    }

    public void getBundleItem(long bundleId) {
        // Asks for the bundle's course list and permanent link in addition to the chart fields;
        // the answer is not cached.
        String url = "https://papi.coursehub.example/api/" +
                String.format(Locale.ENGLISH, "bundles/%d?fields=name,nameLocal,coverImage,mainImage," +
                                "isFavourite,isInCart,isPurchased,displayDiscountPrice," +
                                "displayOriginalPrice,coursesCount,bundleCourses,permanentLink",
                        bundleId);
        webApiInterface.getBundle(url, authController.getAuthorization()).enqueue(getBundleItemCallback);
    }

    /**
     * Shared like getBundlesCallback; concurrent item requests each report their own response.
     */
    private Callback<BundleItem> getBundleItemCallback = new Callback<BundleItem>() {
        @Override
        public void onResponse(@NonNull Call<BundleItem> call, @NonNull Response<BundleItem> response) {
            onGetBundleItemResponse(call, response);
        }

        @Override
        public void onFailure(@NonNull Call<BundleItem> call, @NonNull Throwable t) {
            onGetBundleItemFailure(call, t);
        }
    };

    private void onGetBundleItemResponse(Call<BundleItem> call, Response<BundleItem> response) {
        if (response.isSuccessful()) {
            BundleItem bundleItem = response.body();
            for (BundlesListener bundlesListener : getListeners())
                bundlesListener.onGetBundleItemSuccess(bundleItem);
        } else {
            for (BundlesListener bundlesListener : getListeners())
                bundlesListener.onGetBundleItemFailure(response.code(), response.message());
        }
    }

    private void onGetBundleItemFailure(Call<BundleItem> call, Throwable t) {
        for (BundlesListener bundlesListener : getListeners())
            bundlesListener.onGetBundleItemFailure(0, t.getMessage());
    }

    public void getBundleId(String permanentLink) {
        // The link is inserted into the path as given, and this request goes without the
        // authorization value the other calls send.
        String url = "https://papi.coursehub.example/api/" +
                String.format("permanent-links/BUNDLE/%s/id", permanentLink);
        webApiInterface.getId(url).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                onGetBundleIdResponse(call, response);
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                onGetBundleIdFailure(call, t);
            }
        });
    }

    private void onGetBundleIdResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful() && response.body() != null) {
            // The body's string form is parsed as JSON and the "result" field read as a long.
            String bodyJson = response.body().toString();
            // A parse failure reaches listeners as a failure.
            long id = 0;
            try {
                JSONObject jsonObject = new JSONObject(bodyJson);
                id = jsonObject.getLong("result");
            } catch (JSONException e) {
                e.printStackTrace();
                for (BundlesListener bundlesListener : getListeners())
                    bundlesListener.onGetBundleIdFailure(0, e.getMessage());
                return;
            }
            for (BundlesListener bundlesListener : getListeners())
                bundlesListener.onGetBundleIdSuccess(id);
        } else {
            for (BundlesListener bundlesListener : getListeners())
                bundlesListener.onGetBundleIdFailure(response.code(), response.message());
        }
    }

    private void onGetBundleIdFailure(Call<Object> call, Throwable t) {
        // Code 0 again means no HTTP response was received.
        for (BundlesListener bundlesListener : getListeners())
            bundlesListener.onGetBundleIdFailure(0, t.getMessage());
    }
}
