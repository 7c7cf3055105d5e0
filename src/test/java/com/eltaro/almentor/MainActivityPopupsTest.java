package com.eltaro.almentor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.eltaro.almentor.ui.account.AccountActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Job B2: the first-login coupon popup and the promo popup on the main screen. */
public class MainActivityPopupsTest extends AppTest {

    @BeforeClass
    public static void data() throws IOException {
        startBackend("browse-data.json");
    }

    @Test
    public void firstLoginShowsTheCouponAndThePromoAndTapsCopyTheCodes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(AccountActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        signIn("newcomer@example.com", "secret123");

        waitFor(() -> promoPopup() != null && couponPopup() != null);
        Dialog promo = promoPopup();
        assertEquals("20% offSpring offer", text(promo, R.id.boldTitle_title));
        assertEquals("Use the code below on any course.", text(promo, R.id.message));
        assertEquals("Valid this month.", text(promo, R.id.note));
        assertEquals("SAVE20", text(promo, R.id.coupon_code));

        Dialog coupon = couponPopup();
        assertEquals("SAVE20", text(coupon, R.id.coupon_code));
        coupon.findViewById(R.id.coupon_code).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SAVE20", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.coupon_code_copied), ShadowToast.getTextOfLatestToast());
        coupon.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> !coupon.isShowing());

        promo.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> !promo.isShowing());
    }

    /** The showing contentful popup (it has a title), or null. */
    private static Dialog promoPopup() {
        return showing(true);
    }

    /** The showing first-login coupon popup (a code and no title), or null. */
    private static Dialog couponPopup() {
        return showing(false);
    }

    private static Dialog showing(boolean withTitle) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.coupon_code) != null
                    && (dialog.findViewById(R.id.boldTitle_title) != null) == withTitle) {
                return dialog;
            }
        }
        return null;
    }

    private static String text(Dialog dialog, int viewId) {
        return ((TextView) dialog.findViewById(viewId)).getText().toString();
    }
}
