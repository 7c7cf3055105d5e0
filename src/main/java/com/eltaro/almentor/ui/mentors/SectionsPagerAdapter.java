/*
 * Supplies the three tabs of a mentor's page, taking each tab's fragment from
 * MentorFragment.newInstance for the given mentor and titling each tab from a fixed list of string
 * resources.
 */
package com.eltaro.almentor.ui.mentors;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.eltaro.almentor.R;
import com.eltaro.almentor.model.MentorItem;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    @StringRes
    private static final int[] TAB_TITLES = new int[]{R.string.overview, R.string.talks, R.string.courses};
    private final Context mContext;
    private final MentorItem mItem;

    public SectionsPagerAdapter(Context context, FragmentManager fm, MentorItem item) {
        super(fm);
        mContext = context;
        mItem = item;
    }

    @Override
    public Fragment getItem(int position) {
        // Sections are numbered from one, so tab positions 0, 1 and 2 become sections 1, 2 and 3.
        return MentorFragment.newInstance(position + 1, mItem);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        // Must stay equal to the length of TAB_TITLES, which getPageTitle indexes by position.
        return 3;
    }
}
