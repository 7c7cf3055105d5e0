/*
 * Binds six search result tabs to fragments by position and sends each result type to its tab. The
 * setSearch methods pass lists to the held fragments. getPageTitle shows each tab's name with its
 * fragment's current list size. instantiateItem replaces a held fragment with the one the fragment
 * manager actually shows, copying the held list across. The books tab uses a second
 * SearchTalksFragment and is fed TalkItem lists.
 */
package com.eltaro.almentor.ui.search;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.eltaro.almentor.R;
import com.eltaro.almentor.model.BundleItem;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.model.MentorItem;
import com.eltaro.almentor.model.PartnerItem;
import com.eltaro.almentor.model.TalkItem;

import java.util.List;

/**
 * Search result tabs. Each tab's fragment is created once with the adapter, or taken over from the
 * fragment manager when restored, and kept, so results
 * can be pushed in before its page is ever shown.
 */
public class SearchPagerAdapter extends FragmentPagerAdapter {

    /**
     * The order here must match the positions in getItem, instantiateItem and getPageTitle. The
     * array length is the tab count.
     */
    @StringRes
    private static final int[] TAB_TITLES = new int[]{ R.string.talks, R.string.courses, R.string.bundles, R.string.books, R.string.mentors, R.string.partners };
    private final Context mContext;
    private SearchTalksFragment searchTalksFragment = new SearchTalksFragment();
    private SearchCoursesFragment searchCoursesFragment = new SearchCoursesFragment();
    private SearchBundlesFragment searchBundlesFragment = new SearchBundlesFragment();
    /**
     * The books tab is a separate instance of the talks fragment, with its own list.
     */
    private SearchTalksFragment searchBooksFragment = new SearchTalksFragment();
    private SearchMentorsFragment searchMentorsFragment = new SearchMentorsFragment();
    private SearchPartnersFragment searchPartnersFragment = new SearchPartnersFragment();

    SearchPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 5 map to the same indexes as TAB_TITLES.
        switch(position) {
            case 0:
                return searchTalksFragment;
            case 1:
                return  searchCoursesFragment;
            case 2:
                return searchBundlesFragment;
            case 3:
                return searchBooksFragment;
            case 4:
                return searchMentorsFragment;
            case 5:
                return searchPartnersFragment;
        }
        return null;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass returns either a fragment the manager already holds, for example one
        // restored after recreation, or the one from getItem. When it differs from the held one,
        // the held results are copied into it and it becomes the held fragment. After that, later
        // setSearch calls and titles use the fragment on screen.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        switch(position) {
            case 0:
                if (fragment != searchTalksFragment) {
                    ((SearchTalksFragment) fragment).setSearchTalks(searchTalksFragment.getTalkItemList());
                    searchTalksFragment = (SearchTalksFragment) fragment;
                }
                break;
            case 1:
                if (fragment != searchCoursesFragment) {
                    ((SearchCoursesFragment) fragment).setSearchCourses(searchCoursesFragment.getCourseItemList());
                    searchCoursesFragment = (SearchCoursesFragment) fragment;
                }
                break;
            case 2:
                if (fragment != searchBundlesFragment) {
                    ((SearchBundlesFragment) fragment).setSearchBundles(searchBundlesFragment.getBundleItemList());
                    searchBundlesFragment = (SearchBundlesFragment) fragment;
                }
                break;
            case 3:
                if (fragment != searchBooksFragment) {
                    ((SearchTalksFragment) fragment).setSearchTalks(searchBooksFragment.getTalkItemList());
                    searchBooksFragment = (SearchTalksFragment) fragment;
                }
                break;
            case 4:
                if (fragment != searchMentorsFragment) {
                    ((SearchMentorsFragment) fragment).setSearchMentors(searchMentorsFragment.getMentorItemList());
                    searchMentorsFragment = (SearchMentorsFragment) fragment;
                }
                break;
            case 5:
                if (fragment != searchPartnersFragment) {
                    ((SearchPartnersFragment) fragment).setSearchPartners(searchPartnersFragment.getPartnerItemList());
                    searchPartnersFragment = (SearchPartnersFragment) fragment;
                }
                break;
        }
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        switch(position) {
            case 0:
                // The title is the tab's string followed by the item count in parentheses, for
                // example " (3)" for three talks. The count is read each time the title is asked
                // for.
                return mContext.getResources().getString(TAB_TITLES[position]) + " (" + searchTalksFragment.getTalkItemList().size() + ")" ;
            case 1:
                return mContext.getResources().getString(TAB_TITLES[position]) + " (" + searchCoursesFragment.getCourseItemList().size() + ")" ;
            case 2:
                return mContext.getResources().getString(TAB_TITLES[position]) + " (" + searchBundlesFragment.getBundleItemList().size() + ")" ;
            case 3:
                return mContext.getResources().getString(TAB_TITLES[position]) + " (" + searchBooksFragment.getTalkItemList().size() + ")" ;
            case 4:
                return mContext.getResources().getString(TAB_TITLES[position]) + " (" + searchMentorsFragment.getMentorItemList().size() + ")" ;
            case 5:
                return mContext.getResources().getString(TAB_TITLES[position]) + " (" + searchPartnersFragment.getPartnerItemList().size() + ")" ;
        }
        return null;
    }

    @Override
    public int getCount() {
        // Six tabs, one for each title.
        return TAB_TITLES.length;

    }

    /**
     * Passes the list to the held fragment. If its view does not exist yet, the fragment stores
     * the list and shows it when its view is created.
     */
    void setSearchTalks(List<TalkItem> talkItemList) {
        searchTalksFragment.setSearchTalks(talkItemList);
    }

    void setSearchCourses(List<CourseItem> courseItemList) {
        searchCoursesFragment.setSearchCourses(courseItemList);
    }

    void setSearchBundles(List<BundleItem> bundleItemList) {
        searchBundlesFragment.setSearchBundles(bundleItemList);
    }

    /**
     * Book results go to the second talks fragment.
     */
    void setSearchBooks(List<TalkItem> bookItemList) {
        searchBooksFragment.setSearchTalks(bookItemList);
    }

    void setSearchMentors(List<MentorItem> mentorItemList) {
        searchMentorsFragment.setSearchMentors(mentorItemList);
    }

    /**
     * Partner results go to the partners tab. Its count appears the next time the titles are read.
     */
    void setSearchPartners(List<PartnerItem> partnerItemList) {
        searchPartnersFragment.setSearchPartners(partnerItemList);
    }
}
