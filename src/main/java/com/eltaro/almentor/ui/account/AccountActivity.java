/*
 * Hosts a tabbed ViewPager of BaseFragment pages. It keeps only the visible page's listeners
 * registered: on page selection and on start, page 0 or page 1 is registered and the other is
 * unregistered. On stop, every page unregisters. Back presses are ignored. For Arabic the pager is
 * mirrored and set to right-to-left.
 */
package com.eltaro.almentor.ui.account;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.injection.BaseActivity;
import com.eltaro.almentor.injection.BaseFragment;

import timber.log.Timber;

public class AccountActivity extends BaseActivity {

    private ViewPager viewPager;
    private SectionsPagerAdapter sectionsPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before `super.onCreate`, so injected fields are already set when the base
        // class's `onCreate` runs.
        App.component().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager());
        viewPager = findViewById(R.id.view_pager);
        if (isArabic) {
            // Rotating 180 degrees about the Y axis mirrors the pager horizontally. The RTL layout
            // direction is set alongside it.
            viewPager.setRotationY(180.0F);
            viewPager.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                handlePosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // `setupWithViewPager` builds its tabs from the adapter attached to the pager, so the
        // adapter is set just before it.
        viewPager.setAdapter(sectionsPagerAdapter);
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    @Override
    protected void onStart() {
        super.onStart();
        // `onPageSelected` does not fire for the page already showing when the screen starts or
        // returns. Applying the current position here restores the registration that `onStop`
        // removed.
        handlePosition(viewPager.getCurrentItem());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters every page the adapter reports, not just the visible one, so no page stays
        // registered while stopped.
        int pageCount = sectionsPagerAdapter.getCount();
        for (int i = 0; i < pageCount; i++) {
            Timber.e("counter %s", i);
            ((BaseFragment) sectionsPagerAdapter.getItem(i)).unregisterListeners();
        }
    }

    private void handlePosition(int position) {
        Timber.e("position %s", position);
        // Only positions 0 and 1 are handled, and each touches both pages. This assumes at least
        // two pages; any other position changes nothing.
        switch (position) {
            case 0:
                ((BaseFragment) sectionsPagerAdapter.getItem(1)).unregisterListeners();
                ((BaseFragment) sectionsPagerAdapter.getItem(0)).registerListeners();
                break;
            case 1:
                ((BaseFragment) sectionsPagerAdapter.getItem(0)).unregisterListeners();
                ((BaseFragment) sectionsPagerAdapter.getItem(1)).registerListeners();
                break;
        }
    }
}
