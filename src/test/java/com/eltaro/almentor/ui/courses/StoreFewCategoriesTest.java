package com.eltaro.almentor.ui.courses;

import static com.eltaro.almentor.Screens.busy;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.eltaro.almentor.AppTest;
import com.eltaro.almentor.MainActivity;
import com.eltaro.almentor.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

/** The store of a catalogue with three categories: their buttons, and the progress closes. */
public class StoreFewCategoriesTest extends AppTest {

    @BeforeClass
    public static void data() throws IOException {
        startBackend("browse-3-categories-data.json");
    }

    @Test
    public void storeWithThreeCategoriesShowsTheirButtonsAndStopsWaiting() {
        signIn("learner@example.com", "secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !busy(main));  // the home tab's progress dialog holds the screen until it has loaded
        main.findViewById(R.id.navigation_courses).performClick();
        waitFor(() -> main.findViewById(R.id.categories_row1) != null
                && ((ViewGroup) main.findViewById(R.id.categories_row1)).getChildCount() == 2);
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.categories_row2)).getChildCount());
        waitFor(() -> !busy(main));
    }
}
