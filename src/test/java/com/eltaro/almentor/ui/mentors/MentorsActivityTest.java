/*
 * Robolectric test of the mentors list and a single mentor's page, against the browse test
 * backend. The list loads three mentors and is filtered through its SearchView. Tapping the
 * remaining row produces a MentorActivity intent, which is then used to build that activity. From
 * the mentor page, a talk tap, a course tap and the share button are checked through the intents
 * and text they produce. Finally the same intent is reused with the photo cleared.
 */
package com.eltaro.almentor.ui.mentors;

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
import com.eltaro.almentor.model.MentorItem;
import com.eltaro.almentor.model.TalkItem;
import com.eltaro.almentor.ui.courses.PurchasedCourseActivity;
import com.eltaro.almentor.ui.talks.TalkActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.Arrays;

/** Job B6: the mentors list with its filter, and a mentor's page. */
public class MentorsActivityTest extends AppTest {

    @BeforeClass
    public static void data() throws IOException {
        startBackend("browse-data.json");
    }

    @Test
    public void mentorsAreFilteredAndAMentorShowsOverviewTalksAndCourses() {
        signIn("learner@example.com", "secret123");
        MentorsActivity mentors = Robolectric.buildActivity(MentorsActivity.class).setup().get();
        RecyclerView list = mentors.findViewById(R.id.home_featured_mentors_list);
        // The test waits for both the three rows and the end of the busy state before reading
        // names.
        waitFor(() -> count(list) == 3 && !busy(mentors));
        assertEquals(Arrays.asList("Laila Hassan", "Omar Khaled", "Sara Nabil"), texts(list, R.id.mentor_name));
        SearchView filter = mentors.findViewById(R.id.search_bar);
        // The filter is checked right after setQuery with no wait, so it runs as the text changes.
        // "Laila Hassan" contains "sa" inside "Hassan" yet is dropped, so the filter does not
        // match just any substring of the name.
        filter.setQuery("sa", false);
        assertEquals(Arrays.asList("Sara Nabil"), texts(list, R.id.mentor_name));
        // View.NO_ID taps the row itself rather than a child view. The intent carries mentor 103,
        // the only row left.
        tap(list, 0, View.NO_ID);
        Intent next = opened(mentors, MentorActivity.class);
        assertEquals(103L, (long) next.<MentorItem>getParcelableExtra("MentorItem").getId());

        MentorActivity mentor = Robolectric.buildActivity(MentorActivity.class, next).setup().get();
        RecyclerView talks = mentor.findViewById(R.id.mentor_talks_list);
        RecyclerView courses = mentor.findViewById(R.id.mentor_courses_list);
        // The counters compared below are the numbers of talks and courses, 1 and 2, matching
        // these list sizes.
        waitFor(() -> count(talks) == 1 && count(courses) == 2 && !busy(mentor));
        assertEquals("Sara Nabil", shown(mentor, R.id.mentor_name));
        assertEquals("Software engineer", shown(mentor, R.id.mentor_title));
        assertEquals("2", shown(mentor, R.id.courses_number));
        assertEquals("1", shown(mentor, R.id.talks_number));
        assertEquals("Sara Nabil teaches here.", shown(mentor, R.id.mentor_about));
        assertEquals("Why learn Python", text(row(talks, 0), R.id.nameLocal));
        assertEquals(Arrays.asList("Python for beginners", "Time management"), texts(courses, R.id.nameLocal));

        tap(talks, 0, R.id.talkItem);
        assertEquals(304L, (long) opened(mentor, TalkActivity.class).<TalkItem>getParcelableExtra("TalkItem").getId());
        tap(courses, 1, R.id.courseItem);  // bought by the user
        assertEquals(204L, (long) opened(mentor, PurchasedCourseActivity.class)
                .<CourseItem>getParcelableExtra("CourseItem").getId());
        mentor.findViewById(R.id.share).performClick();
        // Share produces the mentor's public page address, built from the name "sara-nabil".
        assertEquals("https://www.learning.example/en/mentor/sara-nabil", shared(mentor));

        // A mentor without a photo still gets the header.
        MentorItem noPhoto = next.getParcelableExtra("MentorItem");
        // The mentor from the earlier intent is changed and put back into that same intent, so the
        // second activity differs from the first only in the missing image.
        noPhoto.setProfileImage(null);
        MentorActivity plain = Robolectric.buildActivity(MentorActivity.class, next.putExtra("MentorItem", noPhoto)).setup().get();
        assertEquals("Sara Nabil", shown(plain, R.id.mentor_name));
    }
}
