/*
 * Builds the courses screen as a tabbed pager. The view inflates a pager and a tab strip, fills
 * the pager from CoursesBundlesPagerAdapter using the child fragment manager, and links the tabs
 * to it. onStart can then jump to the third page when the host activity was opened with a marker
 * extra.
 */
package com.eltaro.almentor.ui.courses;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.eltaro.almentor.R;
import com.eltaro.almentor.injection.BaseFragment;

public class CoursesFragment extends BaseFragment {

    private ViewPager viewPager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parent, container, false);

        viewPager = view.findViewById(R.id.view_pager);

        // For Arabic the pager is mirrored around its vertical axis and laid out right-to-left.
        if (isArabic) {
            viewPager.setRotationY(180);
            viewPager.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        }

        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        CoursesBundlesPagerAdapter coursesBundlesPagerAdapter =
                new CoursesBundlesPagerAdapter(getContext(), getChildFragmentManager());

        viewPager.setAdapter(coursesBundlesPagerAdapter);

        TabLayout tabLayout = view.findViewById(R.id.tabs);

        tabLayout.setupWithViewPager(viewPager);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() != null && getActivity().getIntent().hasExtra("MyCoursesFragment")) {
            viewPager.setCurrentItem(2);
            // Replacing the intent drops the extra, so later onStart calls leave the selected page
            // alone.
            getActivity().setIntent(new Intent());
        }
    }

}
