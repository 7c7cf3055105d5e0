/*
 * Supplies the three tabs shown for one partner. Each page is a PartnerFragment built with a
 * one-based section number and the same PartnerItem, and each tab title comes from the fixed title
 * array.
 */
package com.eltaro.almentor.ui.partners;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.eltaro.almentor.R;
import com.eltaro.almentor.model.PartnerItem;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    @StringRes
    private static final int[] TAB_TITLES = new int[]{R.string.overview, R.string.talks, R.string.courses};
    private final Context context;
    private PartnerItem item;

    SectionsPagerAdapter(Context context, FragmentManager fm, PartnerItem item) {
        super(fm);
        this.context = context;
        this.item = item;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Adding one turns pager positions 0, 1 and 2 into section numbers 1, 2 and 3.
        return PartnerFragment.newInstance(position + 1, item);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // TAB_TITLES must keep as many entries as getCount returns. A position outside 0 to 2
        // throws ArrayIndexOutOfBoundsException.
        return context.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        // Show 3 total pages.
        return 3;
    }
}
