/*
 * Supplies the four tabs of a course screen to a ViewPager.
 */
package com.eltaro.almentor.ui.courses;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class CourseActivityPagerAdapter extends FragmentPagerAdapter {

    CourseActivityPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        // Positions 0 to 2 map to lectures, FAQ and announcements. Any other index, including 3,
        // yields MoreFragment.
        if (position == 0) {
            return new LecturesFragment();
        } else if (position == 1) {
            return new FAQFragment();
        } else if (position == 2) {
            return new AnnouncementsFragment();
        } else {
            return new MoreFragment();
        }
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of tabs the branches in getItem distinguish.
        return 4;
    }
}
