/*
 * Signs in, fetches bundle 401 from the backend and opens BundleActivity with it as the
 * "BundleItem" extra, as a bundle card would. Once the course list is filled and loading has
 * ended, the test checks the name and both prices. It then taps wish list and cart, waits for both
 * labels to change, and confirms through the server that the wish list and the cart now hold id
 * 401. Last, a tap on the price must start PrePaymentActivity carrying the same bundle.
 */
package com.eltaro.almentor.ui.courses;

import static com.eltaro.almentor.Screens.busy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.eltaro.almentor.R;
import com.eltaro.almentor.model.BundleItem;
import com.eltaro.almentor.ui.ShopTest;
import com.eltaro.almentor.ui.payment.PrePaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job C3, and C2 for a bundle: a bundle's page, adding it to the wish list and cart, enrolling. */
public class BundleActivityTest extends ShopTest {

    @Test
    public void showsTheBundleAddsItAndEnrols() {
        signIn("buyer@example.com", "secret123");
        BundleItem card = fromServer("/api/bundles/401", BundleItem.class);
        BundleActivity activity = Robolectric.buildActivity(BundleActivity.class,
                new Intent().putExtra("BundleItem", card)).setup().get();
        // Two asynchronous results must both be in: a row reading "Habits" in the bundle's course
        // list, and the end of the busy state.
        waitFor(() -> withText(activity.findViewById(R.id.bundle_courses_list), "Habits") != null
                && !busy(activity));

        assertEquals("Focus and habits", ((TextView) activity.findViewById(R.id.nameLocal)).getText().toString());
        // The expected price texts end in a space after the number.
        assertEquals("48 ", ((TextView) activity.findViewById(R.id.displayOriginalPrice)).getText().toString());
        assertEquals("39 ", ((TextView) activity.findViewById(R.id.displayDiscountPrice)).getText().toString());
        assertNotNull(withText(activity.findViewById(R.id.bundle_courses_list), "Focus"));

        TextView wish = activity.findViewById(R.id.add_wishlist);
        TextView cart = activity.findViewById(R.id.add_cart);
        wish.performClick();
        cart.performClick();
        waitFor(() -> wish.getText().toString().equals(activity.getString(R.string.added_to_wishlist))
                && cart.getText().toString().equals(activity.getString(R.string.added_to_cart)));
        // Reading back from the server shows the taps were stored and did not only relabel the
        // controls.
        assertTrue(serverGet("/api/users/1002/wish-list").contains("\"id\":401"));
        assertTrue(serverGet("/api/cart/items").contains("\"id\":401"));

        activity.findViewById(R.id.price).performClick();
        // getNextStartedActivity takes the oldest unread Intent off Robolectric's queue, so the
        // price tap must be the first start not yet consumed in this test.
        Intent checkout = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrePaymentActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals(401L, (long) ((BundleItem) checkout.getParcelableExtra("BundleItem")).getId());
    }
}
