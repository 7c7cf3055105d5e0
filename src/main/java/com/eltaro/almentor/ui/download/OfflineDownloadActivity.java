/*
 * Shows completed downloads in swipeable tabs. After the Brightcove view and catalog are set up
 * through the base class, a CompleteDownloadsPagerAdapter fills a ViewPager that is mirrored for
 * Arabic, and the TabLayout builds its tabs from that pager.
 */
package com.eltaro.almentor.ui.download;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.google.android.material.tabs.TabLayout;
import com.eltaro.almentor.R;
import com.eltaro.almentor.injection.BaseBrightCoveActivity;

public class OfflineDownloadActivity extends BaseBrightCoveActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_offline_download);

        brightcoveVideoView = findViewById(R.id.brightcove_video_view);
        initCatalog();

        ViewPager viewPager = findViewById(R.id.view_pager);
        // Only the pager is mirrored; the tab strip keeps its own direction.
        if (isArabic) {
            viewPager.setRotationY(180);
            viewPager.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        CompleteDownloadsPagerAdapter completeDownloadsPagerAdapter = new CompleteDownloadsPagerAdapter(OfflineDownloadActivity.this, getSupportFragmentManager());
        viewPager.setAdapter(completeDownloadsPagerAdapter);
        TabLayout tabs = findViewById(R.id.tabs);
        // The tab titles come from the adapter's page titles, and selecting a tab moves the pager.
        tabs.setupWithViewPager(viewPager);

    }
}
