/*
 * Checks the announcements screen for two signed-in users from the browse data. For the first
 * user, two announcements are listed in order with their text, date and sender, and the empty
 * notice is hidden. For the second user, who has none, the list stays empty and the notice shows.
 */
package com.eltaro.almentor.ui.notifications;

import static com.eltaro.almentor.Screens.busy;
import static com.eltaro.almentor.Screens.count;
import static com.eltaro.almentor.Screens.row;
import static com.eltaro.almentor.Screens.text;
import static com.eltaro.almentor.Screens.texts;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.AppTest;
import com.eltaro.almentor.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.Arrays;

/** Job B9: the user's announcements; the empty text for a user with none. */
public class NotificationsActivityTest extends AppTest {

    @BeforeClass
    public static void data() throws IOException {
        // Both tests read the same data and differ only in the user who signs in.
        startBackend("browse-data.json");
    }

    @Test
    public void notificationsListTheUsersAnnouncements() {
        signIn("learner@example.com", "secret123");
        NotificationsActivity notifications = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        RecyclerView list = notifications.findViewById(R.id.fragment_announcements_list);
        // Waiting for exactly two rows and for loading to end keeps the text checks from reading a
        // list that is still filling.
        waitFor(() -> count(list) == 2 && !busy(notifications));
        assertEquals(Arrays.asList("A new lesson on weekly reviews is online.", "Welcome! New courses arrive every month."),
                texts(list, R.id.text));
        // Row 0 is the first announcement in the expected order, so its date and sender belong to
        // that text.
        assertEquals("2024-03-03", text(row(list, 0), R.id.createdAt));
        assertEquals("The team", text(row(list, 0), R.id.displayNameLocal));
        assertEquals(View.GONE, notifications.findViewById(R.id.no_announcements).getVisibility());
    }

    @Test
    public void notificationsTellWhenThereAreNone() {
        signIn("reader@example.com", "secret123");
        NotificationsActivity none = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        // With no rows to wait for, only the end of loading shows that the request has come back.
        waitFor(() -> !busy(none));
        assertEquals(0, count(none.findViewById(R.id.fragment_announcements_list)));
        assertEquals(View.VISIBLE, none.findViewById(R.id.no_announcements).getVisibility());
    }
}
