package com.eltaro.almentor.injection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.brightcove.player.edge.OfflineCatalog;
import com.brightcove.player.event.EventType;
import com.brightcove.player.offline.MediaDownloadable;
import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.eltaro.almentor.App;
import com.eltaro.almentor.controller.VideoController;
import com.eltaro.almentor.ui.QualitySpinnerAdapter;
import com.eltaro.almentor.util.InAppReview;
import com.eltaro.almentor.util.LanguageSwitcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Base of the screens that play or download videos. It applies the chosen language like
 * BaseActivity, and holds the player view, the offline catalog shared by every screen and
 * fragment, and the size of the screen the player is fitted to.
 */
public class BaseBrightCoveActivity extends AppCompatActivity {

    /**
     * Preference that holds the chosen video quality, "Auto" or a height such as "720p".
     */
    private static final String QUALITY_SELECTION = "quality selection";
    private static final String QUALITY_AUTO = "Auto";

    /**
     * Read statically by the download fragments and adapters, so it is set up in onCreate whenever
     * it is still null; initCatalog sets it up again for screens that ask for a fresh one.
     */
    public static OfflineCatalog catalog;

    @Inject
    LanguageSwitcher languageSwitcher;

    /**
     * Requested by App at start; each player screen launches the review flow once the Play
     * review request has answered.
     */
    @Inject
    InAppReview inAppReview;

    /**
     * Assigned by each subclass from its layout before it calls initEventHandlers.
     */
    protected BrightcoveExoPlayerVideoView brightcoveVideoView;

    /**
     * The default preferences: the download screens and Utils read what the subclasses write here
     * through PreferenceManager.getDefaultSharedPreferences.
     */
    protected SharedPreferences sharedPreferences;

    protected boolean isArabic;

    /**
     * Refreshed by setBrightcoveVideoViewLayoutParams, which the subclasses call before sizing the
     * player.
     */
    protected int orientation;
    protected DisplayMetrics displayMetrics;

    private Spinner qualitySpinner;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Injection must come first: attachBaseContext runs before onCreate, and languageSwitcher
        // is read just below.
        App.component().inject(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Configuration config = newBase.getResources().getConfiguration();
            Locale locale = new Locale(languageSwitcher.getCurrentLanguage());
            Locale.setDefault(locale);
            config.setLocale(locale);
            newBase = newBase.createConfigurationContext(config);
        }
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        languageSwitcher.setActivityLanguage(this);
        isArabic = languageSwitcher.isArabic();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        orientation = getResources().getConfiguration().orientation;
        displayMetrics = getResources().getDisplayMetrics();
        // TalkActivity, the course screens and VideoPlayerActivity read the catalog without
        // setting it up, so a screen opened first (a deep link, a test) still finds one.
        if (catalog == null) {
            initCatalog();
        }
        inAppReview.launchInAppReview(this);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change may carry another locale, so the language is applied again.
        languageSwitcher.setActivityLanguage(this);
    }

    /**
     * Sets up the offline catalog. Downloads are kept per application, so a catalog set up again
     * still lists the earlier ones.
     */
    protected void initCatalog() {
        catalog = new OfflineCatalog(getApplicationContext(), VideoController.ACCOUNT_ID, VideoController.POLICY_KEY);
    }

    /**
     * Hides the action bar while the player is full screen and lets the player fill the screen;
     * leaving full screen shows the bar again, and the subclasses' exit listeners restore the
     * 16:9 size. Then fits the player to the current orientation.
     */
    protected void initEventHandlers(int margins) {
        brightcoveVideoView.getEventEmitter().on(EventType.DID_ENTER_FULL_SCREEN, event -> {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            ViewGroup.LayoutParams layoutParams = brightcoveVideoView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                brightcoveVideoView.setLayoutParams(layoutParams);
            }
        });
        brightcoveVideoView.getEventEmitter().on(EventType.DID_EXIT_FULL_SCREEN, event -> {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
            }
        });
        setBrightcoveVideoViewLayoutParams(margins);
    }

    /**
     * Reads the orientation and screen size the subclasses size the player from; each subclass
     * calls this first, then applies its own layout.
     */
    protected void setBrightcoveVideoViewLayoutParams(int margins) {
        orientation = getResources().getConfiguration().orientation;
        displayMetrics = getResources().getDisplayMetrics();
    }

    /**
     * Height of the system status bar in pixels, or 0 when the system does not name one.
     */
    protected int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Shows a quality picker on the player with "Auto" and the renditions the catalog offers
     * (a height such as 720 shows as "720p"). The choice is saved under "quality selection",
     * which the screens read the next time they pick a source to play.
     */
    protected void setQualitySpinner(Bundle mediaFormatTracks) {
        if (brightcoveVideoView == null || isFinishing()) {
            return;
        }
        List<String> qualities = new ArrayList<>();
        qualities.add(QUALITY_AUTO);
        List<Integer> heights = mediaFormatTracks.getIntegerArrayList(MediaDownloadable.VIDEO_RENDITIONS);
        if (heights != null) {
            for (Integer height : heights) {
                qualities.add(height + "p");
            }
        }
        QualitySpinnerAdapter adapter = new QualitySpinnerAdapter(this,
                android.R.layout.simple_spinner_dropdown_item, qualities);

        if (qualitySpinner == null) {
            qualitySpinner = new Spinner(this, Spinner.MODE_DROPDOWN);
            brightcoveVideoView.addView(qualitySpinner, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.END));
        }
        qualitySpinner.setAdapter(adapter);

        // An unknown saved value falls back to "Auto".
        int selected = Math.max(0, qualities.indexOf(sharedPreferences.getString(QUALITY_SELECTION, QUALITY_AUTO)));
        qualitySpinner.setSelection(selected);
        adapter.setSelection(selected);
        qualitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelection(position);
                sharedPreferences.edit().putString(QUALITY_SELECTION, qualities.get(position)).apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
