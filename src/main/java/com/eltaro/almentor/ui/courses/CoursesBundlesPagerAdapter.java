/*
 * Supplies three tabs to a ViewPager: store, bundles and the user's courses. It creates each tab's
 * fragment on request and takes each title from TAB_TITLES.
 */
package com.eltaro.almentor.ui.courses;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.eltaro.almentor.R;

public class CoursesBundlesPagerAdapter extends FragmentPagerAdapter {

  @StringRes
  private static final int[] TAB_TITLES = {
    R.string.store,
    R.string.bundles,
    R.string.my_courses
  };
  private final Context mContext;

  CoursesBundlesPagerAdapter(Context context, FragmentManager fm) {
    super(fm);
    mContext = context;
  }

  @NonNull
  @Override
  public Fragment getItem(int position) {
    // Any position other than 0 or 1 yields MyCoursesFragment.
    if (position == 0) {
      return new StoreFragment();
    } else if (position == 1) {
      return new BundlesFragment();
    }
    return new MyCoursesFragment();
  }

  @Nullable
  @Override
  public CharSequence getPageTitle(int position) {
    // position indexes TAB_TITLES directly, so it must stay within 0 to 2, the range that getCount
    // allows.
    return mContext.getResources().getString(TAB_TITLES[position]);
  }

  @Override
  public int getCount() {
    return 3;
  }
}
