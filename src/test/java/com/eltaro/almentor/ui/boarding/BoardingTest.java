/*
 * Drives the onboarding screen under Robolectric. The test builds BoardingActivity and taps the
 * Arabic choice on the page in view. It then checks that the pager is on its second page with
 * Arabic text, jumps to the last page and taps the get-started button. It ends by checking the
 * Intent started for MainActivity and that the activity is finishing. pageShowing picks the pager
 * child actually in view, because a ViewPager keeps neighbouring pages as children, so a plain
 * findViewById on the activity could return a view from an off-screen page.
 */
package com.eltaro.almentor.ui.boarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.eltaro.almentor.AppTest;
import com.eltaro.almentor.MainActivity;
import com.eltaro.almentor.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Job A1: onboarding, with the language chosen on its first page, then "get started".
 */
public class BoardingTest extends AppTest {

    @BeforeClass
    public static void server() throws Exception {
        startBackend("account-data.json");
    }

    @Test
    public void chooseArabicPageOnAndGetStarted() {
        ActivityController<BoardingActivity> boarding = Robolectric.buildActivity(BoardingActivity.class).setup();
        pageShowing(boarding.get(), R.id.arabic).findViewById(R.id.arabic).performClick();
        // Runs the tasks the click posted to the main looper, so the pager state read next
        // reflects them.
        shadowOf(Looper.getMainLooper()).idle();

        // Recreated in Arabic on the next page.
        ViewPager pager = boarding.get().findViewById(R.id.board_pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("محاضرات وكتب", ((TextView) pageShowing(boarding.get(), R.id.board_icon)
                .findViewById(R.id.first_line)).getText().toString());

        // Steps one page at a time, without animation, up to index 3. The idle that follows lets
        // the pager lay that page out before pageShowing searches its children.
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        Button getStarted = pageShowing(boarding.get(), R.id.get_started).findViewById(R.id.get_started);
        assertEquals("ابدأ", getStarted.getText().toString());
        getStarted.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(boarding.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(boarding.get().isFinishing());
    }

    /** The page of the pager now in view that shows the view with this id. */
    private static View pageShowing(BoardingActivity activity, int id) {
        ViewPager pager = activity.findViewById(R.id.board_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A page counts as in view when the view with this id is visible and the page's left
            // edge equals the pager's scroll offset. For example, if every page is 480 px wide and
            // item 3 is current, scrollX is 1440, and only the child laid out at left 1440 passes.
            if (page.findViewById(id).getVisibility() == View.VISIBLE
                    && page.getLeft() - pager.getScrollX() == 0) {
                return page;
            }
        }
        // Reached only when no child passed both checks; the resource entry name in the message
        // says which view was sought.
        throw new AssertionError("no page in view shows " + activity.getResources().getResourceEntryName(id));
    }
}
