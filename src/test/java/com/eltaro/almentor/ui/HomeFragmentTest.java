/*
 * Runs a signed-in user's home tab against a server fed from browse-data.json. The test first
 * waits for the banners and the five featured lists to fill, then checks the first rows. It then
 * taps a banner, a talk, a bought course, a bundle and a mentor, and checks which screen each tap
 * opens and the item it carries. comeBack returns MainActivity to the front between taps and waits
 * for the lists to reload. browserInstalled gives the banners' https links a handler, and browsed
 * reads back each link that was opened.
 */
package com.eltaro.almentor.ui;

import static com.eltaro.almentor.Screens.busy;
import static com.eltaro.almentor.Screens.count;
import static com.eltaro.almentor.Screens.opened;
import static com.eltaro.almentor.Screens.row;
import static com.eltaro.almentor.Screens.tap;
import static com.eltaro.almentor.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.AppTest;
import com.eltaro.almentor.MainActivity;
import com.eltaro.almentor.R;
import com.eltaro.almentor.model.BundleItem;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.model.MentorItem;
import com.eltaro.almentor.model.TalkItem;
import com.eltaro.almentor.ui.courses.BundleActivity;
import com.eltaro.almentor.ui.courses.CoursesPerCategoryActivity;
import com.eltaro.almentor.ui.courses.PurchasedCourseActivity;
import com.eltaro.almentor.ui.mentors.MentorActivity;
import com.eltaro.almentor.ui.mentors.MentorsActivity;
import com.eltaro.almentor.ui.talks.TalkActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

/** Job B1: the home tab of a signed-in user. */
public class HomeFragmentTest extends AppTest {

    @BeforeClass
    public static void data() throws IOException {
        // @BeforeClass starts one server for every test in this class, before any activity is
        // built.
        startBackend("browse-data.json");
    }

    @Test
    public void homeShowsBannersAndFeaturedListsAndOpensItems() throws Exception {
        // Signing in before MainActivity is created makes the home tab load this user's data,
        // including which courses they own.
        signIn("learner@example.com", "secret123");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView banners = main.findViewById(R.id.contentful_banners_list);
        RecyclerView talks = main.findViewById(R.id.home_featured_talks_list);
        RecyclerView books = main.findViewById(R.id.home_featured_books_list);
        RecyclerView courses = main.findViewById(R.id.home_featured_courses_list);
        RecyclerView bundles = main.findViewById(R.id.home_featured_bundles_list);
        RecyclerView mentors = main.findViewById(R.id.home_featured_mentors_list);
        // These counts come from browse-data.json. busy(main) must also be false, so the checks
        // below run after loading has finished, not just after the rows appear.
        waitFor(() -> count(banners) == 2 && count(talks) == 10 && count(books) == 10
                && count(courses) == 10 && count(bundles) == 1 && count(mentors) == 3 && !busy(main));
        // The indicator has one child for each of the two banners.
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.indicator)).getChildCount());
        assertEquals("Marketing on a budget", text(row(talks, 0), R.id.nameLocal));
        assertEquals("Marketing myths", text(row(books, 0), R.id.nameLocal));
        assertEquals("Marketing basics", text(row(courses, 0), R.id.nameLocal));
        assertEquals("Marketing and time", text(row(bundles, 0), R.id.nameLocal));
        assertEquals("Laila Hassan", text(row(mentors, 0), R.id.mentor_name));

        // Registers an activity that accepts https VIEW intents, so the banner links have a
        // handler on the device.
        browserInstalled(main);
        tap(banners, 0, R.id.bannerImage);
        tap(banners, 1, R.id.bannerImage);
        // Compared as sets, so the test does not depend on the order in which the two taps'
        // intents are read back.
        assertEquals(new HashSet<>(Arrays.asList("https://www.learning.example/en/course/ux-design",
                "https://www.learning.example/en/bundle/marketing-and-time")),
                new HashSet<>(Arrays.asList(browsed(main), browsed(main))));

        tap(talks, 0, R.id.talkItem);
        Intent next = opened(main, TalkActivity.class);
        assertEquals(301L, (long) next.<TalkItem>getParcelableExtra("TalkItem").getId());

        comeBack(controller);
        // The fourth course row is bought, so it opens PurchasedCourseActivity rather than a shop
        // screen.
        tap(courses, 3, R.id.courseItem);  // "Time management", which the user bought
        next = opened(main, PurchasedCourseActivity.class);
        assertEquals(204L, (long) next.<CourseItem>getParcelableExtra("CourseItem").getId());

        comeBack(controller);
        tap(bundles, 0, R.id.bundleItem);
        assertEquals(401L, (long) opened(main, BundleActivity.class).<BundleItem>getParcelableExtra("BundleItem").getId());

        comeBack(controller);
        tap(mentors, 1, View.NO_ID);
        assertEquals(102L, (long) opened(main, MentorActivity.class).<MentorItem>getParcelableExtra("MentorItem").getId());

        // No comeBack is needed here: the two buttons sit on the home tab itself.
        main.findViewById(R.id.go_to_offers).performClick();
        assertEquals("OFFERS_CHART", opened(main, CoursesPerCategoryActivity.class).getStringExtra("flag"));
        main.findViewById(R.id.view_all_mentors).performClick();
        opened(main, MentorsActivity.class);
    }

    /** The user returns from the screen a tap opened; the home tab loads again. */
    private static void comeBack(ActivityController<MainActivity> controller) {
        // Pause, stop, restart and resume is what the activity goes through when the user leaves
        // it and comes back. Waiting for three mentor rows makes sure the reloaded lists are ready
        // before the next tap.
        controller.pause().stop().restart().resume();
        RecyclerView mentors = controller.get().findViewById(R.id.home_featured_mentors_list);
        waitFor(() -> count(mentors) == 3);
    }

    /** A browser on the device, which opens https links. */
    private static void browserInstalled(MainActivity main) throws Exception {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(browser, web);
    }

    /**
     * Each call takes one intent off the started-activity queue, checks it is a VIEW intent and
     * returns its URL. Two banner taps need two calls.
     */
    private static String browsed(MainActivity main) {
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }
}
