/*
 * Shows a two-tab pager of downloaded talks and courses, mirrored for Arabic, and opens the tab
 * named by an extra in the host activity's intent.
 */
package com.eltaro.almentor.ui.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.eltaro.almentor.R;
import com.eltaro.almentor.injection.BaseFragment;

public class CompleteDownloadsFragment extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_parent, container, false);
        ViewPager viewPager = root.findViewById(R.id.view_pager);
        // For Arabic, the inherited isArabic flag flips the pager horizontally with a 180-degree Y
        // rotation and gives it right-to-left layout direction.
        if (isArabic){
            viewPager.setRotationY(180);
            viewPager.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        CompleteDownloadsPagerAdapter pagerAdapter =
                new CompleteDownloadsPagerAdapter(getContext(), getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabs = root.findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
        // The "TalksDownloadedFragment" extra opens page 0 and "CoursesDownloadedFragment" opens
        // page 1. If both are present, talks wins; with neither, the pager stays on page 0.
        if (getActivity()!=null && getActivity().getIntent() !=null) {
            if (getActivity().getIntent().hasExtra("TalksDownloadedFragment")) {
                viewPager.setCurrentItem(0);
            }else if (getActivity().getIntent().hasExtra("CoursesDownloadedFragment")) {
                viewPager.setCurrentItem(1);
            }
        }
        return root;
    }

}
