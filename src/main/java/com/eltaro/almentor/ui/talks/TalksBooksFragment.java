/*
 * Builds a tabbed screen over a ViewPager whose pages come from TalksPagerAdapter. It passes the
 * child fragment manager so the pages are nested inside this fragment.
 */
package com.eltaro.almentor.ui.talks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.eltaro.almentor.R;
import com.eltaro.almentor.injection.BaseFragment;

public class TalksBooksFragment extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_parent, container, false);
        ViewPager viewPager = root.findViewById(R.id.view_pager);
        // In Arabic, a 180-degree rotation about Y mirrors the pager horizontally, and the layout
        // direction is set to right-to-left.
        if (isArabic) {
            viewPager.setRotationY(180);
            viewPager.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        viewPager.setAdapter(new TalksPagerAdapter(getContext(), getChildFragmentManager()));
        TabLayout tabs = root.findViewById(R.id.tabs);
        // setupWithViewPager creates one tab per page, titled from the adapter, and keeps tab and
        // page selection in step.
        tabs.setupWithViewPager(viewPager);
        return root;
    }

}
