/*
 * Robolectric test of the cart screen, using the shop fixtures of ShopTest. The test opens the
 * cart three times, each time destroying the previous one. Together the three visits check
 * loading, removing a course, opening a bundle, checking out, and the empty state. Each change
 * must be made on the server, because every new cart reloads its lists rather than sharing state
 * with the one before.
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
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.ui.ShopTest;
import com.eltaro.almentor.ui.courses.BundleActivity;
import com.eltaro.almentor.ui.payment.PrePaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/**
 * Job C4: the cart lists courses and bundles, removes, opens and checks them out; an empty cart
 * shows its empty text.
 */
public class CartActivityTest extends ShopTest {

    /** The cart as the main menu opens it, once its items have come. */
    private static ActivityController<CartActivity> openCart() {
        ActivityController<CartActivity> controller = Robolectric.buildActivity(CartActivity.class).setup();
        // Setup returns before the items arrive, so callers get the controller only once the busy
        // state is over.
        waitFor(() -> !busy(controller.get()));
        return controller;
    }

    @Test
    public void listsRemovesOpensAndChecksOut() {
        signIn("learner@example.com", "secret123");
        ActivityController<CartActivity> first = openCart();
        CartActivity cart = first.get();
        View courses = cart.findViewById(R.id.cart_courses_list);
        View bundles = cart.findViewById(R.id.cart_bundles_list);
        // Rows are found by their text, so the test polls until both titles are bound.
        waitFor(() -> withText(courses, "UX design") != null && withText(bundles, "Focus and habits") != null);
        assertEquals(View.GONE, cart.findViewById(R.id.cart_empty).getVisibility());

        // The delete button is searched inside the course row found from its title. Afterwards the
        // server's cart JSON no longer holds id 202.
        ancestor(withText(courses, "UX design"), R.id.courseItem).findViewById(R.id.delete).performClick();
        waitFor(() -> withText(courses, "UX design") == null);
        assertFalse(serverGet("/api/cart/items").contains("\"id\":202"));

        ancestor(withText(bundles, "Focus and habits"), R.id.bundleItem).performClick();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can still
        // read it on the next line.
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        Intent bundle = shadowOf(cart).getNextStartedActivity();
        assertEquals(BundleActivity.class.getName(), bundle.getComponent().getClassName());
        assertEquals(401L, (long) ((BundleItem) bundle.getParcelableExtra("BundleItem")).getId());
        // The first cart is torn down so the second one loads from the server and shows what the
        // removal left.
        first.pause().stop().destroy();

        ActivityController<CartActivity> second = openCart();
        CartActivity again = second.get();
        View bundlesAgain = again.findViewById(R.id.cart_bundles_list);
        waitFor(() -> withText(bundlesAgain, "Focus and habits") != null);
        again.findViewById(R.id.checkout).performClick();
        Intent checkout = shadowOf(again).getNextStartedActivity();
        assertEquals(PrePaymentActivity.class.getName(), checkout.getComponent().getClassName());
        // With the course gone, checkout passes only bundle 401 and an empty course list to
        // PrePaymentActivity.
        ArrayList<BundleItem> checkedOut = checkout.getParcelableArrayListExtra("bundleItemList");
        assertEquals(401L, (long) checkedOut.get(0).getId());
        assertEquals(0, checkout.<CourseItem>getParcelableArrayListExtra("courseItemList").size());

        // Removing the last bundle turns on the empty text. A third cart then shows that state
        // from the server, with the checkout button hidden.
        ancestor(withText(bundlesAgain, "Focus and habits"), R.id.bundleItem).findViewById(R.id.delete).performClick();
        waitFor(() -> again.findViewById(R.id.cart_empty).getVisibility() == View.VISIBLE);
        second.pause().stop().destroy();
        CartActivity empty = openCart().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.cart_empty).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.checkout).getVisibility());
    }
}
