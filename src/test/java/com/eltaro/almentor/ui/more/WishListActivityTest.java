/*
 * Signs a shopper in and opens the wish list, then checks three things: the course and bundle
 * lists fill from the server, deleting a course removes it on screen and on the server, and
 * tapping a bundle starts the bundle screen with that bundle attached as a parcelable extra.
 */
package com.eltaro.almentor.ui.more;

import static com.eltaro.almentor.Screens.busy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.eltaro.almentor.R;
import com.eltaro.almentor.model.BundleItem;
import com.eltaro.almentor.ui.ShopTest;
import com.eltaro.almentor.ui.courses.BundleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job C5: the wish list lists courses and bundles, removes one and opens one. */
public class WishListActivityTest extends ShopTest {

    @Test
    public void listsRemovesAndOpens() {
        signIn("learner@example.com", "secret123");
        WishListActivity wishList = Robolectric.buildActivity(WishListActivity.class).setup().get();
        View courses = wishList.findViewById(R.id.wishlist_courses_list);
        View bundles = wishList.findViewById(R.id.wishlist_bundles_list);
        // The two lists load separately, so the wait needs both rows and the end of loading before
        // the empty notice is checked.
        waitFor(() -> withText(courses, "UX design") != null && withText(bundles, "Focus and habits") != null
                && !busy(wishList));
        assertEquals(View.GONE, wishList.findViewById(R.id.wish_list_empty).getVisibility());

        // The delete button sits inside a row, so the row is found as the course card that
        // encloses the matching title.
        ancestor(withText(courses, "UX design"), R.id.courseItem).findViewById(R.id.delete).performClick();
        waitFor(() -> withText(courses, "UX design") == null);
        // Course 202 is the UX design course just deleted, so the server's wish list must no
        // longer carry its id.
        assertFalse(serverGet("/api/users/1001/wish-list").contains("\"id\":202"));

        settle();
        ancestor(withText(bundles, "Focus and habits"), R.id.bundleItem).performClick();
        // The bundle screen may start after the click returns, so the test peeks without taking
        // the intent until one appears.
        waitFor(() -> shadowOf(wishList).peekNextStartedActivity() != null);
        Intent bundle = shadowOf(wishList).getNextStartedActivity();
        assertEquals(BundleActivity.class.getName(), bundle.getComponent().getClassName());
        // The extra must be the bundle the server data lists under id 401.
        assertEquals(401L, (long) ((BundleItem) bundle.getParcelableExtra("BundleItem")).getId());
    }
}
