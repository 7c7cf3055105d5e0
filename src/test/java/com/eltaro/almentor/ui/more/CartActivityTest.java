package com.eltaro.almentor.ui.more;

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

    @Test
    public void listsRemovesOpensAndChecksOut() throws Exception {
        signIn("learner@example.com", "secret123");
        ActivityController<CartActivity> controller = Robolectric.buildActivity(CartActivity.class).setup();
        CartActivity cart = controller.get();
        View courses = cart.findViewById(R.id.cart_courses_list);
        View bundles = cart.findViewById(R.id.cart_bundles_list);
        waitFor(() -> withText(courses, "UX design") != null && withText(bundles, "Focus and habits") != null
                && !progressShowing(cart));
        assertEquals(View.GONE, cart.findViewById(R.id.cart_empty).getVisibility());

        ancestor(withText(courses, "UX design"), R.id.courseItem).findViewById(R.id.delete).performClick();
        waitFor(() -> withText(courses, "UX design") == null);
        assertFalse(serverGet("/api/cart/items").contains("\"id\":202"));

        ancestor(withText(bundles, "Focus and habits"), R.id.bundleItem).performClick();
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        Intent bundle = shadowOf(cart).getNextStartedActivity();
        assertEquals(BundleActivity.class.getName(), bundle.getComponent().getClassName());
        assertEquals(401L, (long) ((BundleItem) bundle.getParcelableExtra("BundleItem")).getId());
        controller.pause().stop().restart().start().resume();
        waitFor(() -> !progressShowing(cart));

        cart.findViewById(R.id.checkout).performClick();
        Intent checkout = shadowOf(cart).getNextStartedActivity();
        assertEquals(PrePaymentActivity.class.getName(), checkout.getComponent().getClassName());
        ArrayList<BundleItem> checkedOut = checkout.getParcelableArrayListExtra("bundleItemList");
        assertEquals(401L, (long) checkedOut.get(0).getId());
        assertEquals(0, checkout.<CourseItem>getParcelableArrayListExtra("courseItemList").size());

        settle();
        ancestor(withText(bundles, "Focus and habits"), R.id.bundleItem).findViewById(R.id.delete).performClick();
        waitFor(() -> cart.findViewById(R.id.cart_empty).getVisibility() == View.VISIBLE);
        controller.pause().stop().destroy();
        CartActivity empty = Robolectric.buildActivity(CartActivity.class).setup().get();
        waitFor(() -> empty.findViewById(R.id.cart_empty).getVisibility() == View.VISIBLE && !progressShowing(empty));
        assertEquals(View.GONE, empty.findViewById(R.id.checkout).getVisibility());
    }
}
