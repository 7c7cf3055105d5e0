package com.eltaro.almentor.ui.account;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.eltaro.almentor.R;
import com.eltaro.almentor.injection.BaseFragment;

/**
 * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    @StringRes
    private static final int[] TAB_TITLES = new int[]{R.string.login, R.string.register};
    private final Context mContext;
    private BaseFragment[] items;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
        // Both fragments are created once, here. Indexes 0 and 1 must line up with TAB_TITLES.
        items = new BaseFragment[]{LoginFragment.newInstance(0), RegisterFragment.newInstance(1)};
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment created up front for the given page.
        return items[position];
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        // Show 2 total pages.
        return 2;
    }
}
