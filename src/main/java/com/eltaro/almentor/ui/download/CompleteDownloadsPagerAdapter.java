/*
 * Supplies the two pages of the downloads pager. Position 0 gives a new TalksDownloadedFragment
 * and any other position a new CoursesDownloadedFragment, with tab titles looked up in TAB_TITLES
 * by position.
 */
package com.eltaro.almentor.ui.download;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.eltaro.almentor.R;

public class CompleteDownloadsPagerAdapter extends FragmentPagerAdapter {

    /**
     * getPageTitle indexes this array by position, so its order must match getItem and its length
     * must match getCount. A position of 2 or more would throw ArrayIndexOutOfBoundsException.
     */
    @StringRes
    private static final int[] TAB_TITLES = new int[]{R.string.talks, R.string.courses};
    private final Context mContext;

    CompleteDownloadsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        if (position == 0) {
            return new TalksDownloadedFragment();
        } else {
            return new CoursesDownloadedFragment();
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    /**
     * Must stay equal to TAB_TITLES.length, or getPageTitle will index past the array.
     */
    @Override
    public int getCount() {
        // Show 2 total pages.
        return 2;
    }
}
