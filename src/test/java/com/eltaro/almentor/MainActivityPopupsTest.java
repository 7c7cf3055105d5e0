/*
 * Runs MainActivity against the server started from browse-data.json and checks its two coupon
 * dialogs. A user signed in before Main starts gets a titled promo dialog. A user with no saved
 * token is sent to sign-in first and then gets the untitled first-login dialog. Both paths end in
 * tapCodeAndClose. The tests poll popup through waitFor, since the dialogs appear only after the
 * app's replies are handled on the main looper.
 */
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

/** Job B2: the promo popup and the first-login coupon popup of the main screen. */
public class MainActivityPopupsTest extends AppTest {

    /**
     * One server serves both tests, so the expected texts below, SAVE20 among them, must match
     * what this data file holds.
     */
    @BeforeClass
    public static void data() throws IOException {
        startBackend("browse-data.json");
    }

    @Test
    public void signedInUserSeesThePromoAndATapCopiesItsCode() {
        signIn("learner@example.com", "secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // waitFor keeps idling the main looper until a titled coupon dialog is showing, and fails
        // after 15 seconds.
        waitFor(() -> popup(true) != null);
        Dialog promo = popup(true);
        assertEquals("20% offSpring offer", text(promo, R.id.boldTitle_title));
        assertEquals("Use the code below on any course.", text(promo, R.id.message));
        assertEquals("Valid this month.", text(promo, R.id.note));
        tapCodeAndClose(main, promo);
    }

    @Test
    public void firstLoginShowsTheCouponAndATapCopiesIt() {
        // No token is stored yet, so Main's first started activity is the sign-in screen; the
        // assertion also consumes that intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(AccountActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // signIn builds its own AccountActivity rather than using the intent Main sent, while the
        // Main built above stays alive.
        signIn("newcomer@example.com", "secret123");
        waitFor(() -> popup(false) != null);
        tapCodeAndClose(main, popup(false));
    }

    /**
     * Both popups carry the same code, so one helper checks either of them.
     */
    private static void tapCodeAndClose(MainActivity main, Dialog popup) {
        assertEquals("SAVE20", text(popup, R.id.coupon_code));
        popup.findViewById(R.id.coupon_code).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SAVE20", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.coupon_code_copied), ShadowToast.getTextOfLatestToast());
        popup.findViewById(R.id.btn_ok).performClick();
        // Dismissal can be posted rather than immediate, so the looper is idled until the dialog
        // stops showing.
        waitFor(() -> !popup.isShowing());
    }

    /** The showing contentful popup (it has a title) or first-login popup (a code, no title). */
    private static Dialog popup(boolean promo) {
        // The shown-dialogs list also keeps dismissed dialogs, hence the isShowing check.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.coupon_code) != null
                    && (dialog.findViewById(R.id.boldTitle_title) != null) == promo) {
                return dialog;
            }
        }
        // Returning null while neither dialog is showing lets waitFor keep polling.
        return null;
    }

    private static String text(Dialog dialog, int viewId) {
        return ((TextView) dialog.findViewById(viewId)).getText().toString();
    }
}
