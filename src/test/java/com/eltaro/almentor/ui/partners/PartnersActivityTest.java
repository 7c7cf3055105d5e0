/*
 * Walks a visitor who has not signed in from the partner list to one partner's page. The list is
 * filtered through its search view, and its single row opens the partner screen with the partner
 * item as an extra. That screen is built from the captured intent. It loads one talk and one
 * course, shows their counts and the about text, opens the talk and course screens from its rows
 * and shares the partner's page link. Each screen is checked only after its lists have filled and
 * its loading has ended.
 */
package com.eltaro.almentor.ui.partners;

import static com.eltaro.almentor.Screens.busy;
import static com.eltaro.almentor.Screens.count;
import static com.eltaro.almentor.Screens.opened;
import static com.eltaro.almentor.Screens.row;
import static com.eltaro.almentor.Screens.shared;
import static com.eltaro.almentor.Screens.shown;
import static com.eltaro.almentor.Screens.tap;
import static com.eltaro.almentor.Screens.text;
import static com.eltaro.almentor.Screens.texts;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.AppTest;
import com.eltaro.almentor.R;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.model.PartnerItem;
import com.eltaro.almentor.model.TalkItem;
import com.eltaro.almentor.ui.courses.NotPurchasedCourseActivity;
import com.eltaro.almentor.ui.talks.TalkActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

/** Job B7: the partners list and a partner's page, for a visitor who has not signed in. */
public class PartnersActivityTest extends AppTest {

    @BeforeClass
    public static void data() throws IOException {
        startBackend("browse-data.json");
    }

    @Test
    public void partnersAreListedAndAPartnerShowsOverviewTalksAndCourses() {
        PartnersActivity partners = Robolectric.buildActivity(PartnersActivity.class).setup().get();
        RecyclerView list = partners.findViewById(R.id.home_featured_partners_list);
        // The browse data yields a single partner, so one row plus the end of loading means the
        // list is complete.
        waitFor(() -> count(list) == 1 && !busy(partners));
        SearchView filter = partners.findViewById(R.id.search_bar);
        // Passing false sets the query without submitting it; "zz" matches no name, and the list
        // empties with no wait, so the filtering takes effect before setQuery returns.
        filter.setQuery("zz", false);
        assertEquals(0, count(list));
        // The lowercase "sm" still brings back "Smart Academy", so matching ignores case.
        filter.setQuery("sm", false);
        assertEquals(Collections.singletonList("Smart Academy"), texts(list, R.id.partner_name));
        // The row is tapped with View.NO_ID as the target, while the talk and course rows below
        // are tapped on their item views.
        tap(list, 0, View.NO_ID);
        Intent next = opened(partners, PartnerActivity.class);
        // 105 is the id the browse data gives Smart Academy.
        assertEquals(105L, (long) next.<PartnerItem>getParcelableExtra("PartnerItem").getId());

        PartnerActivity partner = Robolectric.buildActivity(PartnerActivity.class, next).setup().get();
        RecyclerView talks = partner.findViewById(R.id.partner_talks_list);
        RecyclerView courses = partner.findViewById(R.id.partner_courses_list);
        waitFor(() -> count(talks) == 1 && count(courses) == 1 && !busy(partner));
        // The course and talk counts on the page agree with the one row in each list.
        assertEquals(Arrays.asList("Smart Academy", "1", "1"), Arrays.asList(shown(partner, R.id.partner_name),
                shown(partner, R.id.courses_number), shown(partner, R.id.talks_number)));
        assertEquals("Smart Academy teaches here.", shown(partner, R.id.partner_about));
        assertEquals("Study with a partner", text(row(talks, 0), R.id.nameLocal));
        assertEquals("Learning plans", text(row(courses, 0), R.id.nameLocal));

        // Each tap is checked against the started intent, so the talk and course screens receive
        // the ids of the single rows shown, 305 and 205.
        tap(talks, 0, R.id.talkItem);
        assertEquals(305L, (long) opened(partner, TalkActivity.class).<TalkItem>getParcelableExtra("TalkItem").getId());
        tap(courses, 0, R.id.courseItem);
        assertEquals(205L, (long) opened(partner, NotPurchasedCourseActivity.class)
                .<CourseItem>getParcelableExtra("CourseItem").getId());
        partner.findViewById(R.id.share).performClick();
        // The shared text is the partner's public web page link.
        assertEquals("https://www.learning-site.example/en/partner/smart-academy", shared(partner));
    }
}
