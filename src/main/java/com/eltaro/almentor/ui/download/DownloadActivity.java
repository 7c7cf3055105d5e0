/*
 * Hosts the download screens in a bottom navigation bar wired to a Navigation controller, with
 * active and complete downloads as top-level destinations. It first sets up the Brightcove video
 * view and catalog through the base class, then uses intent extras to choose the starting tab.
 */
package com.eltaro.almentor.ui.download;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.eltaro.almentor.R;
import com.eltaro.almentor.injection.BaseBrightCoveActivity;

import timber.log.Timber;

public class DownloadActivity extends BaseBrightCoveActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        brightcoveVideoView = findViewById(R.id.brightcove_video_view);
        // brightcoveVideoView is assigned before initCatalog runs.
        initCatalog();

        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Both tabs count as top-level, so the action bar shows no Up arrow on either.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_active_downloads, R.id.navigation_complete_downloads)
                .build();
        NavController navController = Navigation.findNavController(this,  R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(navView, navController);

        if (getIntent() != null && getIntent().getExtras() != null) {
            Timber.e("getIntent().getExtras().keySet().toArray() %s", getIntent().getExtras().keySet().toArray());

            // Only the presence of each extra is checked, never its value; when
            // ActiveDownloadsFragment is present it wins over the others.
            if (getIntent().hasExtra("ActiveDownloadsFragment")) {
                navController.navigate(R.id.navigation_active_downloads);
            } else if (getIntent().hasExtra("TalksDownloadedFragment") ||
                    getIntent().hasExtra("CoursesDownloadedFragment")) {
                navController.navigate(R.id.navigation_complete_downloads);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When opened with extras the activity finishes after the default back handling, rather
        // than stepping back between tabs.
        if (getIntent() != null && getIntent().getExtras() != null) {
            finish();
        }
    }
}
