/*
 * Feeds a pager exactly one page, a new NotificationsFragment. getCount is fixed at 1, so getItem
 * never needs to look at its position.
 */
package com.eltaro.almentor.ui.notifications;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class NotificationsPagerAdapter extends FragmentPagerAdapter {

  NotificationsPagerAdapter(FragmentManager fm) {
    // The fragment manager passed in decides where the created page fragments are attached.
    super(fm);
  }

  @NonNull
  @Override
  public Fragment getItem(int position) {
    return new NotificationsFragment();
  }

  @Override
  public int getCount() {
    return 1;
  }
}
