/*
 * Contract for an indicator that follows a ViewPager's page changes: it binds to a pager,
 * optionally at a starting page, and can switch the page itself.
 */
package com.eltaro.almentor.ui.boarding;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener
{
    void setViewPager(ViewPager view);
    void setViewPager(ViewPager view, int initialPosition);
    void notifyDataSetChanged();

    /**
     * Set a page change listener.
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void setCurrentItem(int item);
}
