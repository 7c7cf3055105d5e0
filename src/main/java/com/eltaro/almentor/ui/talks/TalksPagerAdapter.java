/*
 * Supplies the two pages of a tabbed pager. Position 0 creates a TalksFragment and any other
 * position a BooksFragment, with titles taken from TAB_TITLES at the same position. getCount
 * returns 2, which keeps positions within the two-entry title array.
 */
package com.eltaro.almentor.ui.talks;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.eltaro.almentor.R;

public class TalksPagerAdapter extends FragmentPagerAdapter {
    @StringRes
    private static final int[] TAB_TITLES = new int[]{R.string.talks, R.string.books};
    private final Context mContext;

    TalksPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0)
            return new TalksFragment();
        return new BooksFragment();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The context kept by the constructor resolves the string resource; position is 0 or 1
        // because getCount is 2.
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
