/*
 * Drives the main screen's talks and books tabs under Robolectric against a server loaded from
 * browse-data.json. It checks the category strips on the talks tab, then the per-category page,
 * where talkDefTypeId 1 lists talks and 2 lists books, loaded 20 items per page. It also covers
 * switching category, opening an item, the books tab's paging, and the tab reloading after the
 * server stops.
 */
package com.eltaro.almentor.ui.talks;

import static com.eltaro.almentor.Screens.busy;
import static com.eltaro.almentor.Screens.button;
import static com.eltaro.almentor.Screens.count;
import static com.eltaro.almentor.Screens.opened;
import static com.eltaro.almentor.Screens.pickCategory;
import static com.eltaro.almentor.Screens.row;
import static com.eltaro.almentor.Screens.tap;
import static com.eltaro.almentor.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.AppTest;
import com.eltaro.almentor.MainActivity;
import com.eltaro.almentor.R;
import com.eltaro.almentor.model.TalkItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

/** Jobs B3 and B4: the talks tab with its category strips and pages, and the books tab. */
public class TalksTabTest extends AppTest {

    /**
     * The server starts once per class; the second test stops it and must start it again.
     */
    @BeforeClass
    public static void data() throws IOException {
        startBackend("browse-data.json");
    }

    @Test
    public void talksTabShowsStripsAndACategoryPageByPageWhoseCategoryCanBeSwitched() {
        signIn("learner@example.com", "secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting the bottom navigation item shows the talks tab.
        main.findViewById(R.id.navigation_talks_books).performClick();
        // An array holds the strips because a lambda can only capture effectively final locals;
        // each poll looks them up again because the fragment's views may not exist yet.
        RecyclerView[] strips = {null, null, null};
        waitFor(() -> {
            strips[0] = main.findViewById(R.id.talks_per_category_list_1);
            strips[1] = main.findViewById(R.id.talks_per_category_list_2);
            strips[2] = main.findViewById(R.id.talks_per_category_list_3);
            // Checking strips[2] for null first keeps count() from reading lists that are not
            // created yet.
            return strips[2] != null && count(strips[0]) == 10 && count(strips[1]) == 1 && count(strips[2]) == 2
                    && !busy(main);
        });
        assertEquals("Business", ((TextView) main.findViewById(R.id.talks_per_category_header_1)).getText().toString());
        assertEquals("Marketing on a budget", text(row(strips[0], 0), R.id.nameLocal));
        assertEquals("Colour for beginners", text(row(strips[1], 0), R.id.nameLocal));
        assertEquals("Study with a partner", text(row(strips[2], 1), R.id.nameLocal));

        // The category button opens the per-category page for category 1, listing talks
        // (talkDefTypeId 1).
        button(main.findViewById(R.id.categories_row1), "Business").performClick();
        Intent perCategory = opened(main, TalksPerCategoryActivity.class);
        assertEquals(1, perCategory.getIntExtra("categoryId", 0));
        assertEquals(1, perCategory.getIntExtra("talkDefTypeId", 0));

        // The controller is kept because pickCategory drives the screen through it.
        ActivityController<TalksPerCategoryActivity> controller =
                Robolectric.buildActivity(TalksPerCategoryActivity.class, perCategory).setup();
        TalksPerCategoryActivity talks = controller.get();
        // The same category's books, listed alongside, get the books alone.
        TalksPerCategoryActivity books = Robolectric.buildActivity(TalksPerCategoryActivity.class,
                new Intent(perCategory).putExtra("talkDefTypeId", 2)).setup().get();
        // The books copy of the screen lists the single book in this category.
        RecyclerView bookList = books.findViewById(R.id.talks_or_courses_list_per_category);
        RecyclerView list = talks.findViewById(R.id.talks_or_courses_list_per_category);
        waitFor(() -> count(list) == 21 && count(bookList) == 1 && !busy(books));  // page 0 (20 talks), then page 1
        // Row 20 is the 21st item, the only one on page 1.
        assertEquals("Business talk 21", text(row(list, 20), R.id.nameLocal));
        assertEquals("Marketing myths", text(row(bookList, 0), R.id.nameLocal));

        TextView spinner = talks.findViewById(R.id.text_view_spinner);
        // The label the spinner shows ends with a space.
        assertEquals("Business ", spinner.getText().toString());
        pickCategory(controller, 1);  // Design
        // The wait also checks the first row's name, so it does not pass on the old list while it
        // is still being replaced.
        waitFor(() -> count(list) == 1 && !busy(talks) && "Colour for beginners".equals(text(row(list, 0), R.id.nameLocal)));
        assertEquals("Design ", spinner.getText().toString());
        tap(list, 0, R.id.talkItem);
        // Tapping the Design talk opens the talk screen with that talk, id 303.
        assertEquals(303L, (long) opened(talks, TalkActivity.class).<TalkItem>getParcelableExtra("TalkItem").getId());
    }

    @Test
    public void booksTabShowsBooksPageByPage() throws IOException {
        signIn("learner@example.com", "secret123");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.navigation_talks_books).performClick();
        // The tabs exist only once the talks and books fragment is shown.
        waitFor(() -> main.findViewById(R.id.tabs) != null);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
        // The TabLayout's first child holds the tab views, and index 1 is Books.
        tabs.getChildAt(1).performClick();  // Books
        RecyclerView books = main.findViewById(R.id.fragment_books_list);
        waitFor(() -> count(books) == 21 && !busy(main));  // page 0 (20 books), then page 1
        // Books are listed in the same row layout as talks.
        assertEquals("Marketing myths", text(row(books, 0), R.id.nameLocal));
        assertEquals("Design book 21", text(row(books, 20), R.id.nameLocal));

        tap(books, 0, R.id.talkItem);
        // A book opens the talk screen, here with id 302.
        assertEquals(302L, (long) opened(main, TalkActivity.class).<TalkItem>getParcelableExtra("TalkItem").getId());

        // Back from the book with the server gone: the tab reloads, fails, and the spinner goes.
        backend.stop();
        // The server is restarted in finally so that it runs again even if the wait fails.
        try {
            // Pausing through to resuming again plays the return from another screen, which makes
            // the tab reload.
            controller.pause().stop().restart().start().resume();
            waitFor(() -> !busy(main));
        } finally {
            startBackend("browse-data.json");
        }
    }
}
