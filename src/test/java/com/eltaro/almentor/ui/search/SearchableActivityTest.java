/*
 * Drives the search screen under Robolectric against a server loaded from a data file. Typing
 * fills the keyword suggestion list, the keyboard's done action runs the search and shows six tabs
 * titled with their hit counts, and tapping the first hit on each tab starts that hit's detail
 * screen with the item as a parcelable extra. The helpers below locate tabs and pages. open
 * expects the tab strip's first child to hold one view per tab, and page expects the fragment tags
 * a FragmentPagerAdapter gives its pages.
 */
package com.eltaro.almentor.ui.search;

import static com.eltaro.almentor.Screens.busy;
import static com.eltaro.almentor.Screens.count;
import static com.eltaro.almentor.Screens.tap;
import static com.eltaro.almentor.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.AppTest;
import com.eltaro.almentor.R;
import com.eltaro.almentor.model.BundleItem;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.model.MentorItem;
import com.eltaro.almentor.model.PartnerItem;
import com.eltaro.almentor.model.TalkItem;
import com.eltaro.almentor.ui.courses.BundleActivity;
import com.eltaro.almentor.ui.courses.NotPurchasedCourseActivity;
import com.eltaro.almentor.ui.mentors.MentorActivity;
import com.eltaro.almentor.ui.partners.PartnerActivity;
import com.eltaro.almentor.ui.talks.TalkActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job B8: search with suggestions and result tabs, through the Algolia client. */
public class SearchableActivityTest extends AppTest {

    /**
     * The server starts once for the whole class, before any test runs.
     */
    @BeforeClass
    public static void data() throws IOException {
        startBackend("browse-data.json");
    }

    @Test
    public void typingSuggestsKeywordsAndSearchShowsSixTabsWhoseHitsOpen() {
        // The test runs as a signed-in learner.
        signIn("learner@example.com", "secret123");
        SearchableActivity search = Robolectric.buildActivity(SearchableActivity.class).setup().get();
        // Typing waits until the screen stops reporting busy, so the later checks do not race its
        // first load.
        waitFor(() -> !busy(search));
        EditText box = search.findViewById(R.id.search_box);
        RecyclerView suggestions = search.findViewById(R.id.search_keywords_list);
        TabLayout tabs = search.findViewById(R.id.tabs);

        box.setText("zzz");  // no match: every tab is empty
        // The done action runs the search; the tab strip becomes visible only once results are
        // shown.
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> tabs.getVisibility() == View.VISIBLE);
        // Tabs keep a fixed order and are titled "name (count)"; with no match every count is
        // zero.
        assertEquals(Arrays.asList("Talks (0)", "Courses (0)", "Bundles (0)", "Books (0)", "Mentors (0)",
                "Partners (0)"), titles(tabs));
        // Page 0 is the Talks page, and its empty message names the tab.
        assertEquals("No results found in Talks.", ((TextView) page(search, 0)
                .findViewById(R.id.no_search_results_found)).getText().toString());

        box.setText("mar");
        // Suggestions arrive asynchronously, so the test polls for the row count. "mar" matches
        // "marketing" at its start and "smart money" inside a word, so matching is not by prefix
        // alone.
        waitFor(() -> count(suggestions) == 2);
        assertEquals(Arrays.asList("marketing", "smart money"), texts(suggestions, R.id.search_keyword));
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> tabs.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("Talks (1)", "Courses (1)", "Bundles (1)", "Books (1)", "Mentors (1)",
                "Partners (1)"), titles(tabs));

        // Each call taps tab i and its first hit, then reads the id from the started intent. Tab 3
        // (Books) reuses the talks list and row ids and opens the talk screen.
        assertEquals(301L, (long) open(search, 0, R.id.search_talks_list, R.id.talkItem, TalkActivity.class, "TalkItem")
                .<TalkItem>getParcelableExtra("TalkItem").getId());
        assertEquals(201L, (long) open(search, 1, R.id.search_courses_list, R.id.courseItem,
                NotPurchasedCourseActivity.class, "CourseItem").<CourseItem>getParcelableExtra("CourseItem").getId());
        assertEquals(401L, (long) open(search, 2, R.id.search_bundles_list, R.id.bundleItem, BundleActivity.class,
                "BundleItem").<BundleItem>getParcelableExtra("BundleItem").getId());
        assertEquals(302L, (long) open(search, 3, R.id.search_talks_list, R.id.talkItem, TalkActivity.class, "TalkItem")
                .<TalkItem>getParcelableExtra("TalkItem").getId());
        // Mentor and partner rows are tapped with View.NO_ID instead of an inner item id.
        assertEquals(102L, (long) open(search, 4, R.id.search_mentors_list, View.NO_ID, MentorActivity.class,
                "MentorItem").<MentorItem>getParcelableExtra("MentorItem").getId());
        assertEquals(105L, (long) open(search, 5, R.id.search_partners_list, View.NO_ID, PartnerActivity.class,
                "PartnerItem").<PartnerItem>getParcelableExtra("PartnerItem").getId());
    }

    /** Taps the tab, then the first hit on its page; the item is fetched and its screen opens. */
    private static Intent open(SearchableActivity search, int tab, int listId, int rowViewId, Class<?> screen,
                               String extra) {
        // The TabLayout's first child is the strip that holds one view per tab, in tab order.
        ViewGroup tabViews = (ViewGroup) ((TabLayout) search.findViewById(R.id.tabs)).getChildAt(0);
        // Clicking a tab view selects that tab and moves the pager to the same position.
        tabViews.getChildAt(tab).performClick();
        // The page fragment must already have a view here, or page() throws.
        RecyclerView hits = page(search, tab).findViewById(listId);
        tap(hits, 0, rowViewId);
        // Both conditions are needed: the hit is fetched before its screen starts, so a started
        // activity alone could arrive while the screen is still busy.
        waitFor(() -> !busy(search) && shadowOf(search).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent from the queue, so the next open call sees
        // only the activity that its own tap started.
        Intent next = shadowOf(search).getNextStartedActivity();
        // Classes are compared by the component's class name because the intent only names the
        // target.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * A position with no fragment makes findFragmentByTag return null and the call fails.
     * requireView throws if the fragment's view is not created yet.
     */
    private static View page(SearchableActivity search, int position) {
        // "android:switcher:<pager id>:<position>" is the tag that FragmentPagerAdapter gives each
        // page it creates.
        return search.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).requireView();
    }

    /**
     * Reads every tab's text in order. String.valueOf turns a missing title into "null" instead of
     * failing.
     */
    private static List<String> titles(TabLayout tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }
}
