/*
 * Walks the courses tab of one MainActivity against the browse data, in order. After the home tab
 * finishes loading, the test switches to courses, waits for three category strips, checks their
 * rows and opens a course. It then opens a category through its button, waits for two pages of
 * courses and switches category. Next it opens the offers list from the menu. Finally it uses the
 * tab strip to reach bundles and my courses, opening one item from each. Every open is checked
 * through its Intent, and the Intents for CoursesPerCategoryActivity are built into real
 * activities so their lists can be waited on.
 */
package com.eltaro.almentor.ui.courses;

import static com.eltaro.almentor.Screens.busy;
import static com.eltaro.almentor.Screens.button;
import static com.eltaro.almentor.Screens.count;
import static com.eltaro.almentor.Screens.opened;
import static com.eltaro.almentor.Screens.pickCategory;
import static com.eltaro.almentor.Screens.row;
import static com.eltaro.almentor.Screens.tap;
import static com.eltaro.almentor.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.AppTest;
import com.eltaro.almentor.MainActivity;
import com.eltaro.almentor.R;
import com.eltaro.almentor.model.BundleItem;
import com.eltaro.almentor.model.CourseItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

/** Job B5: the courses tab (store, a category's courses, offers, bundles, my courses). */
public class CoursesTabTest extends AppTest {

    @BeforeClass
    public static void data() throws IOException {
        startBackend("browse-data.json");
    }

    @Test
    public void coursesTabShowsStoreCategoriesOffersBundlesAndMyCourses() {
        signIn("learner@example.com", "secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !busy(main));  // the home tab's progress dialog holds the screen until it has loaded
        main.findViewById(R.id.navigation_courses).performClick();
        // An array lets the waitFor lambda store the strips, since a lambda can only capture
        // effectively final locals. The strips are looked up on every poll because they may not
        // exist until the tab has loaded.
        RecyclerView[] strips = new RecyclerView[3];
        waitFor(() -> {
            strips[0] = main.findViewById(R.id.courses_per_category_list_1);
            strips[1] = main.findViewById(R.id.courses_per_category_list_2);
            strips[2] = main.findViewById(R.id.courses_per_category_list_3);
            // strips[0] is checked for null before any count is taken. The expected counts 10, 1
            // and 1 must match the browse data.
            return strips[0] != null && count(strips[0]) == 10 && count(strips[1]) == 1 && count(strips[2]) == 1
                    && !busy(main);
        });
        assertEquals("Business", ((TextView) main.findViewById(R.id.courses_per_category_header_1)).getText().toString());
        assertEquals("Marketing basics", text(row(strips[0], 0), R.id.nameLocal));
        assertEquals("UX design", text(row(strips[1], 0), R.id.nameLocal));
        // Tapping the first row of the third strip must open the not-purchased screen for course
        // 203.
        tap(strips[2], 0, R.id.courseItem);
        Intent next = opened(main, NotPurchasedCourseActivity.class);
        assertEquals(203L, (long) next.<CourseItem>getParcelableExtra("CourseItem").getId());

        // A category's courses, page by page, then another category picked in CategoriesActivity
        button(main.findViewById(R.id.categories_row1), "Business").performClick();
        next = opened(main, CoursesPerCategoryActivity.class);
        // This flag extra marks the category chart mode of CoursesPerCategoryActivity; the offers
        // list later opens the same activity.
        assertEquals("COURSES_PER_CATEGORY_CHART", next.getStringExtra("flag"));
        ActivityController<CoursesPerCategoryActivity> category =
                Robolectric.buildActivity(CoursesPerCategoryActivity.class, next).setup();
        RecyclerView courses = category.get().findViewById(R.id.talks_or_courses_list_per_category);
        // 21 rows means page 0 with 20 courses and then page 1 with one more, so row index 20
        // holds the 21st course.
        waitFor(() -> count(courses) == 21 && !busy(category.get()));  // page 0 (20 courses), then page 1
        assertEquals("Business course 21", text(row(courses, 20), R.id.nameLocal));
        pickCategory(category, 3);  // Self-development
        // After the switch, the list must hold exactly one row showing the new category's course,
        // so leftover rows from the first category fail the wait.
        waitFor(() -> count(courses) == 1 && !busy(category.get()) && "Time management".equals(text(row(courses, 0), R.id.nameLocal)));
        tap(courses, 0, R.id.courseItem);  // bought, so it opens as a purchased course
        assertEquals(204L, (long) opened(category.get(), PurchasedCourseActivity.class)
                .<CourseItem>getParcelableExtra("CourseItem").getId());

        // The offers chart, from the main menu
        shadowOf(main).clickMenuItem(R.id.offers);
        next = opened(main, CoursesPerCategoryActivity.class);
        Activity offers = Robolectric.buildActivity(CoursesPerCategoryActivity.class, next).setup().get();
        RecyclerView deals = offers.findViewById(R.id.talks_or_courses_list_per_category);
        waitFor(() -> count(deals) == 1 && !busy(offers));
        assertEquals("Marketing basics", text(row(deals, 0), R.id.nameLocal));

        // The view with id tabs holds one container whose children are the tab views; children 1
        // and 2 are tapped below.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        RecyclerView bundles = main.findViewById(R.id.fragment_bundles_list);
        // Only the single bundle row is awaited here, not the busy state.
        waitFor(() -> count(bundles) == 1);
        tap(bundles, 0, R.id.bundleItem);
        assertEquals(401L, (long) opened(main, BundleActivity.class).<BundleItem>getParcelableExtra("BundleItem").getId());

        tabs.getChildAt(2).performClick();
        RecyclerView mine = main.findViewById(R.id.my_courses_list);
        // The row must show both the course name and its progress text as rendered, which the next
        // checks read.
        waitFor(() -> mine != null && count(mine) == 1 && !busy(main));
        View bought = row(mine, 0);
        assertEquals("Time management", text(bought, R.id.nameLocal));
        assertEquals("50% completed", text(bought, R.id.userProgressTextView));
        tap(mine, 0, R.id.courseItem);
        assertEquals(204L, (long) opened(main, PurchasedCourseActivity.class).<CourseItem>getParcelableExtra("CourseItem").getId());
    }
}
