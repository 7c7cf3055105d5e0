/*
 * Supplies the two profile pages, account and purchases, and their tab titles to the ViewPager in
 * ProfileActivity.
 */
package com.eltaro.almentor.ui.profile;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.eltaro.almentor.R;
import com.eltaro.almentor.model.User;

public class ProfilePagerAdapter extends FragmentPagerAdapter {

    private final Context mContext;
    private User mUser;

    /**
     * Indexed by page position, so its length must stay in step with getCount and getItem; a
     * position of 2 or more would throw in getPageTitle.
     */
    @StringRes
    private static final int[] TAB_TITLES = new int[] {R.string.account, R.string.purchases};

    ProfilePagerAdapter(Context context, FragmentManager fm, User user) {
        super(fm);
        mContext = context;
        mUser = user;
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        //fragment instance to be displayed according to index of the view
        if (position==0){
            // Position 0 is the account page and any other position returns PurchasesFragment;
            // each call builds a new instance.
            return new AccountFragment();
        }else
            return new PurchasesFragment();


    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
