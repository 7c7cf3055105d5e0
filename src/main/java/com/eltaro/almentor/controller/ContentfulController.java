/*
 * Fetches two kinds of remote content over Retrofit, a popup offer and a set of banners, and
 * passes the results to registered listeners. Both requests take the first item of the response,
 * parse its start and end dates as Cairo time to decide what to show, and then pick the matching
 * entries from the response's included entries. The popup path counts displays in the default
 * SharedPreferences. The banner path keeps in-memory maps of image ids for each language and
 * answers later calls from them. Listener handling matches the other controllers: the write lock
 * to change the list, and a snapshot copy taken under the read lock to notify.
 */
package com.eltaro.almentor.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.eltaro.almentor.App;
import com.eltaro.almentor.model.Asset;
import com.eltaro.almentor.model.Contentful;
import com.eltaro.almentor.model.ContentfulItem;
import com.eltaro.almentor.model.Entry;
import com.eltaro.almentor.model.Fields;
import com.eltaro.almentor.model.RotatingBanner;
import com.eltaro.almentor.rest.WebApiInterface;
import com.eltaro.almentor.util.LanguageSwitcher;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ContentfulController {
    @Inject
    WebApiInterface webApiInterface;
    @Inject
    Context context;
    @Inject
    LanguageSwitcher languageSwitcher;

    /**
     * Guards the listener list only; the banner maps and the date parser are used without it.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private List<ContentfulListener> contentfulListeners;
    /**
     * Parses timestamps down to the minute; the T must appear literally, and parse ignores any
     * text after the minutes, such as seconds or a zone suffix.
     */
    private SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH);
    private SharedPreferences sharedPreferences;

    /**
     * Keyed by image asset id, filled by getContentfulBanners and kept for the life of this
     * controller, so later calls skip the network. After a full load each value is [fileUrl,
     * [isDeepLink, link]].
     */
    private Map<String, List<Object>> arabicImageIdMap = new HashMap<>();
    private Map<String, List<Object>> englishImageIdMap = new HashMap<>();

    public ContentfulController() {
        App.component().inject(this);
        contentfulListeners = new ArrayList<>();
        // Parsed times are read as Cairo local time, so a start of 10:00 means 08:00 UTC while
        // Cairo is at UTC+2.
        sdfSource.setTimeZone(TimeZone.getTimeZone("Africa/Cairo"));
        // Needs the injected context, so it must come after inject(this).
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void registerListener(ContentfulListener contentfulListener) {
        final Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            // Registering the same listener twice keeps a single entry.
            if (!contentfulListeners.contains(contentfulListener)) {
                contentfulListeners.add(contentfulListener);
            }
        } finally {
            writeLock.unlock();
        }
    }

    public void unregisterListener(ContentfulListener contentfulListener) {
        final Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            contentfulListeners.remove(contentfulListener);
        } finally {
            writeLock.unlock();
        }
    }

    private ArrayList<ContentfulListener> getListeners() {
        final Lock readLock = lock.readLock();
        readLock.lock();
        try {
            // Returns a shallow copy, so a listener that unregisters during a callback does not
            // disturb the loop that is calling it.
            return (ArrayList<ContentfulListener>) ((ArrayList<ContentfulListener>) this.contentfulListeners).clone();
        } finally {
            readLock.unlock();
        }
    }

    public void getContentfulPopup() {
        Call<Contentful> call = webApiInterface.getContentful("https://api.learning.example/api/contentful/3rQbiec7BKk8W4hXFJtCjG");
        call.enqueue(new Callback<Contentful>() {
            @Override
            public void onResponse(@NonNull Call<Contentful> call, @NonNull Response<Contentful> response) {
                Timber.e("getContentfulPopup: response %s", response);
                Timber.e("getContentfulPopup: new Gson().toJson(response.body()) %s", new Gson().toJson(response.body()));
                // A 2xx response with a null body goes to the failure callback, carrying that 2xx
                // code, for example 200.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getItems() != null && response.body().getItems().size() != 0) {

                        // Only the first item is read; any further items are ignored.
                        ContentfulItem contentfulItem = response.body().getItems().get(0);

                        // NumberOfDisplay
                        // 0: forever
                        // x: number of times
                        Timber.e("getContentfulPopup: contentfulItem.getFields().getNumberOfDisplay() %s", contentfulItem.getFields().getNumberOfDisplay());
                        // StartDate, EndDate and StopNotification:
                        List<String> popupIdList = new ArrayList<>();
                        // If either date fails to parse, listeners get success with null, meaning
                        // there is no popup.
                        try {
                            // A string that does not match the pattern throws ParseException and
                            // ends in the catch below.
                            Date startDate = sdfSource.parse(contentfulItem.getFields().getStartDate());
                            Date endDate = sdfSource.parse(contentfulItem.getFields().getEndDate());
                            Date currentDate = new Date(System.currentTimeMillis());

                            // The window includes both ends: a start equal to the current
                            // millisecond, or an end equal to it, still counts as open.
                            boolean notStartedYet = startDate != null && startDate.getTime() > currentDate.getTime();
                            boolean alreadyEnded = endDate != null && endDate.getTime() < currentDate.getTime();
                            // StopNotification overrides an open date window.
                            if (notStartedYet || alreadyEnded || contentfulItem.getFields().getStopNotification()) {
                                for (ContentfulListener contentfulListener : getListeners()) {
                                    contentfulListener.onGetContentfulPopupSuccess(null);
                                }
                                return;
                            } else {
                                if (contentfulItem.getFields().getNumberOfDisplay() != 0) {
                                    // The stored counter is keyed by the space id, and -1 means nothing
                                    // stored yet. With NumberOfDisplay 3 the stored values go 2, 1, 0, so
                                    // the fourth call gets null. The counter is used up only after the
                                    // date and stop checks pass.
                                    long numberOfDisplay = sharedPreferences.getLong(contentfulItem.getSys().getSpace().getSys().getId(), -1);
                                    Timber.e("getContentfulPopup: numberOfDisplay %s", numberOfDisplay);
                                    // apply writes to disk in the background but updates the
                                    // in-memory preferences at once, so a quick second request
                                    // already sees the new count.
                                    if (numberOfDisplay == -1) {
                                        SharedPreferences.Editor edit = sharedPreferences.edit();
                                        edit.putLong(contentfulItem.getSys().getSpace().getSys().getId(), contentfulItem.getFields().getNumberOfDisplay() - 1);
                                        edit.apply();
                                    } else if (numberOfDisplay == 0) {
                                        for (ContentfulListener contentfulListener : getListeners()) {
                                            contentfulListener.onGetContentfulPopupSuccess(null);
                                        }
                                        return;
                                    } else {
                                        SharedPreferences.Editor edit = sharedPreferences.edit();
                                        edit.putLong(contentfulItem.getSys().getSpace().getSys().getId(), numberOfDisplay - 1);
                                        edit.apply();
                                    }
                                }

                                // IsBasicOffer decides which linked offer id is searched for; the
                                // list only ever holds that one id.
                                if (contentfulItem.getFields().getIsBasicOffer()) {
                                    popupIdList.add(contentfulItem.getFields().getBasicOffer().getSys().getId());
                                } else {
                                    popupIdList.add(contentfulItem.getFields().getCampaignOffer().getSys().getId());
                                }

                            }
                        } catch (ParseException e) {
                            Timber.e(e);
                            e.printStackTrace();
                            for (ContentfulListener contentfulListener : getListeners()) {
                                contentfulListener.onGetContentfulPopupSuccess(null);
                            }
                            return;
                        }
                        Timber.e("getContentfulPopup: popupIdList %s", popupIdList);

                        // Listeners get the Fields of the first included entry whose id matches,
                        // and the method returns.
                        for (Entry entry : response.body().getIncludes().getEntry()) {
                            Timber.e("getContentfulPopup: entry.getSys().getId() %s", entry.getSys().getId());
                            if (popupIdList.contains(entry.getSys().getId())) {
                                Fields fields = entry.getFields();
                                for (ContentfulListener contentfulListener : getListeners()) {
                                    contentfulListener.onGetContentfulPopupSuccess(fields);
                                }
                                return;
                            }
                        }
                    } else {
                        // A response with no items counts as success with null, which means there
                        // is no popup to show.
                        for (ContentfulListener contentfulListener : getListeners()) {
                            contentfulListener.onGetContentfulPopupSuccess(null);
                        }
                    }
                } else {
                    for (ContentfulListener contentfulListener : getListeners()) {
                        // Covers both non-2xx responses and a 2xx response with a null body.
                        contentfulListener.onGetContentfulPopupFailure(response.code(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<Contentful> call, @NonNull Throwable t) {
                Timber.e(t, "getContentfulPopup:");
                for (ContentfulListener contentfulListener : getListeners()) {
                    // Code 0 marks a failure with no HTTP response, unlike the status codes above.
                    contentfulListener.onGetContentfulPopupFailure(0, t.getMessage());
                }
            }
        });
    }

    public void getContentfulBanners() {
        // A non-empty map for the current language is sent without a request. One response fills
        // both maps, so after a language switch the other map is usually already filled.
        if (languageSwitcher.isArabic() && arabicImageIdMap.size() > 0) {
            for (ContentfulListener contentfulListener : getListeners()) {
                contentfulListener.onGetContentfulBannersSuccess(arabicImageIdMap);
            }
            return;
        } else if (!languageSwitcher.isArabic() && englishImageIdMap.size() > 0) {
            for (ContentfulListener contentfulListener : getListeners()) {
                contentfulListener.onGetContentfulBannersSuccess(englishImageIdMap);
            }
            return;
        }
        // Every path below ends in exactly one listener call for each registered listener.
        Call<Contentful> call = webApiInterface.getContentful("https://api.learning.example/api/contentful/6xDRJ0fqpKyL9ebOWgFNd8");
        call.enqueue(new Callback<Contentful>() {
            @Override
            public void onResponse(@NonNull Call<Contentful> call, @NonNull Response<Contentful> response) {
                Timber.e("getContentfulBanners: response %s", response);
                Timber.e("getContentfulBanners: new Gson().toJson(response.body()) %s", new Gson().toJson(response.body()));
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getItems() != null && response.body().getItems().size() != 0) {

                        // Only the first item is read; any further items are ignored.
                        ContentfulItem contentfulItem = response.body().getItems().get(0);

                        // StartDate, EndDate
                        List<String> bannerIdList = new ArrayList<>();
                        try {
                            Date startDate = sdfSource.parse(contentfulItem.getFields().getStartDate());
                            Date endDate = sdfSource.parse(contentfulItem.getFields().getEndDate());
                            Date currentDate = new Date(System.currentTimeMillis());

                            boolean notStartedYet = startDate != null && startDate.getTime() > currentDate.getTime();
                            boolean alreadyEnded = endDate != null && endDate.getTime() < currentDate.getTime();
                            // The default banner is used when no rotating banners are listed or
                            // the date window is closed; otherwise every rotating banner id is
                            // used.
                            if (contentfulItem.getFields().getRotatingBanners() == null || contentfulItem.getFields().getRotatingBanners().size() == 0 || notStartedYet || alreadyEnded) {
                                bannerIdList.add(contentfulItem.getFields().getDefaultBanner().getSys().getId());
                            } else {
                                for (RotatingBanner rotatingBanner : contentfulItem.getFields().getRotatingBanners()) {
                                    bannerIdList.add(rotatingBanner.getSys().getId());
                                }
                            }
                        } catch (ParseException e) {
                            // On a parse error the id list stays empty, so no entries are added
                            // and listeners get the stored maps as they already are.
                            Timber.e(e);
                            e.printStackTrace();
                        }
                        Timber.e("getContentfulBanners: bannerIdList %s", bannerIdList);

                        for (Entry entry : response.body().getIncludes().getEntry()) {
                            if (bannerIdList.contains(entry.getSys().getId())) {
                                // This list of [isDeepLink, link] is shared by both maps for this
                                // entry until the asset loop wraps it.
                                List<Object> imageInfo = new ArrayList<>();
                                imageInfo.add(entry.getFields().getIsDeepLink());
                                imageInfo.add(entry.getFields().getLink());
                                // Keyed by the id of each language's image asset, which the asset
                                // loop uses to attach the file URL.
                                arabicImageIdMap.put(entry.getFields().getArabicImage().getSys().getId(), imageInfo);
                                englishImageIdMap.put(entry.getFields().getEnglishImage().getSys().getId(), imageInfo);
                            }
                        }

                        Timber.e("getContentfulBanners: arabicImageIdMap %s", arabicImageIdMap);
                        Timber.e("getContentfulBanners: englishImageIdMap %s", englishImageIdMap);

                        // For asset id A with URL U, an Arabic value [true, L] becomes [U, [true,
                        // L]]. The English map gets its own new outer list, so the two maps never
                        // share an outer list.
                        for (Asset asset : response.body().getIncludes().getAsset()) {
                            String imageUrl = asset.getFields().getFile().getUrl();
                            List<Object> imageInfo = new ArrayList<>();
                            String id = asset.getSys().getId();
                            // Assets that no chosen entry points to are skipped. An id already
                            // wrapped by an earlier call is wrapped again, nesting the older
                            // value.
                            if (arabicImageIdMap.containsKey(id)) {
                                imageInfo.add(imageUrl);
                                imageInfo.add(arabicImageIdMap.get(id));

                                // override with value
                                arabicImageIdMap.put(id, imageInfo);
                            }
                            if (englishImageIdMap.containsKey(id)) {
                                imageInfo = new ArrayList<>();
                                imageInfo.add(imageUrl);
                                imageInfo.add(englishImageIdMap.get(id));

                                // override with value
                                englishImageIdMap.put(id, imageInfo);
                            }
                        }

                        // Both maps were filled, but only the one for the current language is
                        // sent.
                        if (languageSwitcher.isArabic()) {
                            Timber.e("getContentfulBanners: arabicImageIdMap %s", arabicImageIdMap);
                            for (ContentfulListener contentfulListener : getListeners()) {
                                contentfulListener.onGetContentfulBannersSuccess(arabicImageIdMap);
                            }
                        } else {
                            Timber.e("getContentfulBanners: englishImageIdMap %s", englishImageIdMap);
                            for (ContentfulListener contentfulListener : getListeners()) {
                                contentfulListener.onGetContentfulBannersSuccess(englishImageIdMap);
                            }
                        }
                    } else {
                        for (ContentfulListener contentfulListener : getListeners()) {
                            // Listeners get a new empty map each; the stored maps are left as they
                            // are.
                            contentfulListener.onGetContentfulBannersSuccess(new HashMap<>());
                        }
                    }
                } else {
                    for (ContentfulListener contentfulListener : getListeners()) {
                        contentfulListener.onGetContentfulBannersFailure(response.code(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<Contentful> call, @NonNull Throwable t) {
                Timber.e(t, "getContentfulBanners:");
                for (ContentfulListener contentfulListener : getListeners()) {
                    // Code 0 marks a failure with no HTTP response.
                    contentfulListener.onGetContentfulBannersFailure(0, t.getMessage());
                }
            }
        });
    }

    /**
     * A popup success with null means there is nothing to show. Banner callbacks receive the
     * controller's own stored maps, not copies, so changing them changes what later calls return.
     */
    public interface ContentfulListener {
        // popup
        void onGetContentfulPopupSuccess(Fields fields);

        void onGetContentfulPopupFailure(int code, String message);

        // banner
        void onGetContentfulBannersSuccess(Map<String, List<Object>> data);

        void onGetContentfulBannersFailure(int code, String message);
    }
}
