/*
 * Tests the page of a course not yet bought. open builds the activity from a course card and
 * registers a DID_PLAY listener after create but before start, so even the first automatic play is
 * recorded in played. It then finishes the lifecycle and waits for the short description to fill.
 * The tests count and search entries in played to learn how many videos started and from which
 * source. One test covers the quality fallback; one covers the shown details, lecture taps,
 * sharing, and sign-in before checkout; and one covers the wish list and cart being stored on the
 * server.
 */
package com.eltaro.almentor.ui.courses;

import static com.eltaro.almentor.Screens.busy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventType;
import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.eltaro.almentor.R;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.ui.account.AccountActivity;
import com.eltaro.almentor.ui.payment.PrePaymentActivity;
import com.eltaro.almentor.ui.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Jobs C1 and C2 (course): a course not yet bought, and adding it to the wish list and cart. */
public class NotPurchasedCourseActivityTest extends ShopTest {

    /**
     * An instance field, so the new test instance JUnit makes for each test method starts with an
     * empty list.
     */
    private final List<String> played = new ArrayList<>();

    /** Opens the course page as a course card does; videos the player starts go to played. */
    private NotPurchasedCourseActivity open(long id, String name) {
        Intent intent = new Intent().putExtra("CourseItem", courseCard(id, name));
        ActivityController<NotPurchasedCourseActivity> controller =
                Robolectric.buildActivity(NotPurchasedCourseActivity.class, intent).create();
        NotPurchasedCourseActivity activity = controller.get();
        BrightcoveExoPlayerVideoView player = activity.findViewById(R.id.brightcove_video_view);
        // Each play event adds the string form of its Event.VIDEO property; the assertions search
        // that string for source paths.
        player.getEventEmitter().on(EventType.DID_PLAY, e -> played.add(String.valueOf(e.properties.get(Event.VIDEO))));
        // postCreate gets null, meaning no saved state, as on a first launch.
        controller.start().postCreate(null).resume().visible();
        // A non-empty short description marks that the course details have loaded.
        waitFor(() -> ((TextView) activity.findViewById(R.id.shortDescriptionLocal)).length() > 0);
        return activity;
    }

    @Test
    public void aVideoWithOnlyTallerSourcesPlaysItsLowest() {
        NotPurchasedCourseActivity activity = open(201, "Marketing basics");
        // The first entry is the automatic play; the quality is stored after it, so it only
        // affects the next video.
        waitFor(() -> played.size() == 1);
        // A quality chosen on another screen, below every source of the next video.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("quality selection", "240p").commit();
        ancestor(withText(activity.findViewById(android.R.id.content), "Welcome video"), R.id.lectureStuffItem).performClick();
        waitFor(() -> played.size() == 2 && !busy(activity));
        // With 240p stored and the next video offering only taller sources, the lowest of them,
        // 270p, must be the one played.
        assertTrue(played.get(1), played.get(1).contains("video-2/270p.mp4"));
    }

    @Test
    public void showsTheCoursePlaysOpenLecturesAndEnrols() {
        NotPurchasedCourseActivity activity = open(201, "Marketing basics");
        View screen = activity.findViewById(android.R.id.content);

        assertEquals("Marketing basics", ((TextView) activity.findViewById(R.id.nameLocal)).getText().toString());
        assertEquals(activity.getString(R.string.enroll_free), ((TextView) activity.findViewById(R.id.price)).getText().toString());
        assertEquals("Laila Hassan", ((TextView) activity.findViewById(R.id.displayNameLocal)).getText().toString());
        waitFor(() -> played.size() == 1);
        assertTrue(played.get(0), played.get(0).contains("video-1"));
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.related_courses_list)).getChildCount() == 1);
        assertTrue(withText(activity.findViewById(R.id.related_courses_list), "UX design") != null);

        // Two taps in quick succession; the checks below expect exactly one new play, and it must
        // be from video-2.
        ancestor(withText(screen, "Basics video"), R.id.lectureStuffItem).performClick();
        ancestor(withText(screen, "Welcome video"), R.id.lectureStuffItem).performClick();
        waitFor(() -> played.size() == 2);
        assertTrue(played.get(1), played.get(1).contains("video-2"));
        // settle gives any late event a chance to arrive; the count must still be 2 afterwards.
        settle();
        assertEquals(2, played.size());
        assertFalse(busy(activity));

        activity.findViewById(R.id.share).performClick();
        // The started Intent wraps the share Intent under EXTRA_INTENT, so the text is read from
        // the inner Intent.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.learning.example/en/course/marketing-basics", share.getStringExtra(Intent.EXTRA_TEXT));

        // Enrolling asks a signed-out user to log in first, then goes on to checkout.
        activity.findViewById(R.id.price).performClick();
        // No user is signed in at this point, so the enroll tap must first go to AccountActivity.
        assertEquals(AccountActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        signIn("buyer@example.com", "secret123");
        // peekNextStartedActivity polls without consuming, so the checkout Intent is still there
        // for the next line to take.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent checkout = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrePaymentActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals(201L, (long) ((CourseItem) checkout.getParcelableExtra("CourseItem")).getId());
    }

    @Test
    public void addsTheCourseToTheWishListAndTheCart() {
        signIn("buyer@example.com", "secret123");
        NotPurchasedCourseActivity activity = open(202, "UX design");
        // Signing in before opening means the wish list and cart labels are built for the buyer's
        // state.
        waitFor(() -> !busy(activity));
        TextView wish = activity.findViewById(R.id.add_wishlist);
        TextView cart = activity.findViewById(R.id.add_cart);
        assertEquals(activity.getString(R.string.add_to_wishlist), wish.getText().toString());
        assertEquals(activity.getString(R.string.add_to_cart), cart.getText().toString());

        wish.performClick();
        cart.performClick();
        waitFor(() -> wish.getText().toString().equals(activity.getString(R.string.added_to_wishlist))
                && cart.getText().toString().equals(activity.getString(R.string.added_to_cart)));
        // Both server reads must contain course 202, so a label change with nothing stored fails
        // the test.
        assertTrue(serverGet("/api/users/1002/wish-list").contains("\"id\":202"));
        assertTrue(serverGet("/api/cart/items").contains("\"id\":202"));
    }
}
