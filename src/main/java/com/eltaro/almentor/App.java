/*
 * Sets up process-wide state when the application starts: logging and Mixpanel analytics, a static
 * dependency graph that other code reaches through component(), injection of its own language and
 * review helpers, Facebook event tracking, and a default notification channel on Android O and
 * later. The order of these steps matters. The static instance must be assigned before
 * buildComponentGraph runs, because the graph is initialised from it. The graph must exist before
 * inject fills the two @Inject fields that onCreate and onConfigurationChanged then use.
 */
package com.eltaro.almentor;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.eltaro.almentor.injection.DaggerGraphComponent;
import com.eltaro.almentor.util.InAppReview;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.TimberLogImplementation;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.Objects;

import javax.inject.Inject;

public class App extends MultiDexApplication {
    @Inject LanguageSwitcher languageSwitcher;
    @Inject InAppReview inAppReview;

    /**
     * Assigned in onCreate and read by buildComponentGraph, so calling that method before onCreate
     * passes null to the initializer.
     */
    private static App instance;
    /**
     * Holds the graph that component() returns; it is null until buildComponentGraph runs, and
     * each call to that method replaces it with a new one.
     */
    private static DaggerGraphComponent graph;

    @Override
    public void onCreate() {
        super.onCreate();

        TimberLogImplementation.init();
        MixpanelAPI.getInstance(this, "YOUR_MIXPANEL_TOKEN");

        instance = this;

        buildComponentGraph();

        // Fills languageSwitcher and inAppReview; both are null until this line, so it must come
        // before their use just below.
        component().inject(this);

        languageSwitcher.validateLanguage(null);
        inAppReview.requestInAppReview(this);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        // Setup notification channel for Android O and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            String id = getString(R.string.notification_channel_id);
            // The user-visible name of the channel.
            CharSequence name = getString(R.string.notification_channel_name);
            // The user-visible description of the channel.
            String description = getString(R.string.notification_channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            // The channel is created only when the manager reports none with this id, so later
            // starts reuse the existing channel; requireNonNull throws if the notification service
            // lookup returned null.
            if (Objects.requireNonNull(notificationManager).getNotificationChannel(id) == null){
                NotificationChannel channel = new NotificationChannel(id, name, importance);
                // Configure the notification channel.
                channel.setDescription(description);
                notificationManager.createNotificationChannel(channel);
            }
            
        }

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static DaggerGraphComponent component() {
        return graph;
    }

    /**
     * Public and static so callers can rebuild the graph after start-up; fields already injected
     * from the earlier graph keep the objects they were given.
     */
    public static void buildComponentGraph() {
        graph = DaggerGraphComponent.Initializer.init(instance);
    }


    /**
     * Re-checks the language after a configuration change such as a locale switch, using the field
     * injected in onCreate.
     */
    @Override public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        languageSwitcher.validateLanguage(null);
    }
}
