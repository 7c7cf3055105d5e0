/*
 * Runs the checkout screen for several signed-in buyers. Each test builds the checkout from a
 * course fetched from the server and waits for both the price and the carrier-billing lookup. It
 * then drives one path through the checkout: coupons that change the totals and the enabled
 * methods, free enrolment that leads back to My Courses, a card payment reported unpaid, a PayPal
 * screen left without paying, a Fawry order that yields a reference to pay, or a carrier PIN that
 * is never confirmed. After each path, serverGet reads the purchase state back from the server.
 */
package com.eltaro.almentor.ui.payment;

import static com.eltaro.almentor.Screens.busy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.eltaro.almentor.MainActivity;
import com.eltaro.almentor.R;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.ui.ShopTest;
import com.eltaro.almentor.ui.courses.PurchasedCourseActivity;

import com.eltaro.almentor.ui.courses.NotPurchasedCourseActivity;
import com.payfort.fort.android.sdk.base.FortSdk;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs C6-C8: the checkout's price and coupon, free enrolment, and the paid methods. The PayPal
 * SDK's card.io classes come without the stack map frames the JVM verifier asks for (Android
 * never verifies them), so Robolectric rewrites them as it loads them.
 */
@Config(instrumentedPackages = "io.card.payment")
public class PrePaymentActivityTest extends ShopTest {

    /** Checkout as a course page opens it: the full course item under "CourseItem". */
    private static ActivityController<PrePaymentActivity> checkout(long courseId) {
        // The course comes whole from the server, so the checkout receives the same fields a
        // course page would pass it.
        CourseItem course = fromServer("/api/courses/" + courseId, CourseItem.class);
        // setup moves the activity through create, start and resume, so its loads have begun when
        // the controller is returned.
        return Robolectric.buildActivity(PrePaymentActivity.class, new Intent().putExtra("CourseItem", course)).setup();
    }

    /** Waits for the screen's two loads: the price of the 49 USD course, and the Tpay lookups. */
    private static void waitForPrices(PrePaymentActivity activity) {
        // All three conditions matter: the dollar total shows the price, busy covers requests
        // still running, and a visible carrier-billing option marks the second load as finished.
        waitFor(() -> text(activity, R.id.total_usd).contains("49") && !busy(activity)
                && activity.findViewById(R.id.tpay).getVisibility() == View.VISIBLE);
    }

    private static String text(PrePaymentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pricesTheCheckoutAndAppliesCoupons() {
        signIn("buyer@example.com", "secret123");
        PrePaymentActivity activity = checkout(202).get();
        waitForPrices(activity);
        // The pound total is fifty times the dollar total: 49 × 50 = 2,450.
        assertEquals("Total: 2,450 EGP", text(activity, R.id.total_egp));
        assertEquals("Total in US dollars: 49 $", text(activity, R.id.total_usd));
        // The coupon field and button sit on the course's own card in the checkout list, so the
        // card is found as the item enclosing the course title.
        View card = ancestor(withText(activity.findViewById(R.id.payment_courses_list), "UX design"), R.id.courseItem);

        ((EditText) card.findViewById(R.id.coupon_code)).setText("NOSUCHCODE");
        // An unknown code answers with a dialog and leaves the dollar total at 49.
        card.findViewById(R.id.coupon).performClick();
        waitFor(() -> dialogMessage() != null);
        assertEquals(activity.getString(R.string.coupon_code_invalid), dialogMessage());
        // The invalid-code dialog is closed before the next code is tried.
        tapDialogOk();
        assertEquals("Total in US dollars: 49 $", text(activity, R.id.total_usd));

        ((EditText) card.findViewById(R.id.coupon_code)).setText("SAVE20");
        card.findViewById(R.id.coupon).performClick();
        // The valid coupon takes a fifth off both totals: 49 × 0.8 = 39.2 USD and 2,450 × 0.8 =
        // 1,960 EGP.
        waitFor(() -> text(activity, R.id.total_usd).contains("39.2"));
        assertEquals("Total: 1,960 EGP", text(activity, R.id.total_egp));
        // After the discount, card and Fawry stay enabled, while PayPal and carrier billing are
        // disabled.
        assertTrue(activity.findViewById(R.id.credit_debit_card).isEnabled());
        assertTrue(activity.findViewById(R.id.fawry).isEnabled());
        assertFalse(activity.findViewById(R.id.paypal).isEnabled());
        assertFalse(activity.findViewById(R.id.tpay).isEnabled());
    }

    @Test
    public void enrolsForFreeWhenTheTotalIsZero() {
        // Course 201 costs this buyer nothing, so the checkout reaches the success dialog on its
        // own, with no method chosen and no button pressed.
        signIn("free@example.com", "secret123");
        ActivityController<PrePaymentActivity> freeCheckout = checkout(201);
        PrePaymentActivity free = freeCheckout.get();
        waitFor(() -> free.getString(R.string.payment_successful).equals(dialogMessage()));
        tapDialogOk();
        // Closing the success dialog starts the main screen; the intent is kept so that a fresh
        // main screen can receive it later.
        Intent myCourses = shadowOf(free).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), myCourses.getComponent().getClassName());
        assertTrue(free.isFinishing());
        // The finished checkout is taken through its lifecycle to destroy before the next checkout
        // is built.
        freeCheckout.pause().stop().destroy();

        ActivityController<PrePaymentActivity> couponCheckout = checkout(202);
        PrePaymentActivity coupon = couponCheckout.get();
        waitForPrices(coupon);
        View card = ancestor(withText(coupon.findViewById(R.id.payment_courses_list), "UX design"), R.id.courseItem);
        ((EditText) card.findViewById(R.id.coupon_code)).setText("FREE100");
        card.findViewById(R.id.coupon).performClick();
        waitFor(() -> coupon.getString(R.string.payment_successful).equals(dialogMessage()));
        tapDialogOk();
        couponCheckout.pause().stop().destroy();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // newIntent hands the saved intent to an already running main screen, the way it arrives
        // when the checkout sends the user back.
        main.newIntent(myCourses);
        // Both the free course and the course bought with the coupon must appear in the list
        // before a row is tapped.
        waitFor(() -> main.get().findViewById(R.id.my_courses_list) != null
                && withText(main.get().findViewById(R.id.my_courses_list), "Marketing basics") != null
                && withText(main.get().findViewById(R.id.my_courses_list), "UX design") != null
                && !busy(main.get()));
        View list = main.get().findViewById(R.id.my_courses_list);
        settle();
        // The free course opens as a purchased course and carries its own item, id 201.
        ancestor(withText(list, "Marketing basics"), R.id.courseItem).performClick();
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PurchasedCourseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(201L, (long) ((CourseItem) opened.getParcelableExtra("CourseItem")).getId());
    }

    @Test
    public void cardPaymentIsReportedUnpaid() {
        // The payer is user 1003 on the server, the account whose purchase state each payment test
        // reads afterwards.
        signIn("payer@example.com", "secret123");
        PrePaymentActivity activity = checkout(202).get();
        waitForPrices(activity);

        ((RadioButton) activity.findViewById(R.id.credit_debit_card)).setChecked(true);
        // The first attempt runs with FortSdk.testPaid false, and the screen reports the payment
        // as not gone through.
        activity.findViewById(R.id.go_to_payments).performClick();
        waitFor(() -> dialogMessage() != null);
        assertEquals("The payment did not go through.", dialogMessage());
        tapDialogOk();

        // testPaid is static, so the finally block resets it; a failing wait would otherwise leave
        // it set for the tests that follow.
        FortSdk.testPaid = true;
        try {
            ((RadioButton) activity.findViewById(R.id.mada)).setChecked(true);
            activity.findViewById(R.id.go_to_payments).performClick();
            // Even with the flag set, this attempt ends on the order-status failure message.
            waitFor(() -> activity.getString(R.string.check_order_status_failed).equals(dialogMessage()));
        } finally {
            FortSdk.testPaid = false;
        }
        // Afterwards the purchase check answers result 2, and the course is absent from the
        // purchased list.
        assertTrue(serverGet("/api/users/1003/courses/202/is-purchased").contains("\"result\":2"));
        assertFalse(serverGet("/api/users/1003/purchased/courses/page").contains("\"id\":202"));
    }

    @Test
    public void payPalCancelledIsReported() throws Exception {
        signIn("payer@example.com", "secret123");
        PrePaymentActivity activity = checkout(202).get();
        waitForPrices(activity);

        ((RadioButton) activity.findViewById(R.id.paypal)).setChecked(true);
        activity.findViewById(R.id.go_to_payments).performClick();
        // The PayPal screen is started for a result and may be started after the click returns, so
        // the test waits before taking its intent.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent payPal = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PaymentActivity.class.getName(), payPal.getComponent().getClassName());
        PayPalPayment payment = payPal.getParcelableExtra(PaymentActivity.EXTRA_PAYMENT);
        // The amount given to PayPal is the dollar total, 49, read from the payment's JSON form.
        assertEquals("49", payment.toJSONObject().getString("amount"));

        // PayPal cannot be reached from here, so the user leaves its screen without paying.
        shadowOf(activity).receiveResult(payPal, Activity.RESULT_CANCELED, null);
        // The cancelled result is reported at once in a toast.
        assertEquals(activity.getString(R.string.payment_cancelled), ShadowToast.getTextOfLatestToast());
        waitFor(() -> !busy(activity));
        // Leaving PayPal unpaid leaves the purchase check at result 0, while the card and Fawry
        // paths leave it at 2.
        assertTrue(serverGet("/api/users/1003/courses/202/is-purchased").contains("\"result\":0"));
    }

    @Test
    public void fawryShowsTheReferenceToPay() {
        signIn("payer@example.com", "secret123");
        PrePaymentActivity activity = checkout(202).get();
        waitForPrices(activity);

        ((RadioButton) activity.findViewById(R.id.fawry)).setChecked(true);
        activity.findViewById(R.id.go_to_payments).performClick();
        // The Fawry form is started for a result; the test builds the form from the intent and
        // delivers its result back to the checkout by hand.
        Intent fawryIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        FawryActivity fawry = Robolectric.buildActivity(FawryActivity.class, fawryIntent).setup().get();
        // The form repeats the pound total that it received from the checkout.
        assertEquals("Total: 2,450 EGP", ((TextView) fawry.findViewById(R.id.total_egp)).getText().toString());
        ((EditText) fawry.findViewById(R.id.customerMobile)).setText("01012345678");
        fawry.findViewById(R.id.place_order).performClick();
        // Placing the order finishes the form with a result code and data, and both are passed to
        // the checkout on the next line.
        assertTrue(fawry.isFinishing());
        shadowOf(activity).receiveResult(fawryIntent, shadowOf(fawry).getResultCode(), shadowOf(fawry).getResultIntent());

        waitFor(() -> dialogMessage() != null);
        // The message names the amount, a deadline with a 12-hour time, and a numeric reference;
        // the deadline and the reference are matched loosely, and (?s) lets the final .* cover
        // further lines.
        assertTrue(dialogMessage(), dialogMessage().matches(
                "(?s)Pay 2450 EGP at any Fawry outlet before \\d+/\\d+/\\d{4} \\d+:\\d\\d[AP]M\\.\nFawry reference number: \\d+\n.*"));

        // A course card for id 202 opens the course page, so the test can see how the waiting
        // order shows there.
        NotPurchasedCourseActivity course = Robolectric.buildActivity(NotPurchasedCourseActivity.class,
                new Intent().putExtra("CourseItem", courseCard(202, "UX design"))).setup().get();
        waitFor(() -> !busy(course));
        // The order waits at Fawry: the course can't be checked out again, and isn't bought.
        assertFalse(course.findViewById(R.id.price).isEnabled());
        assertTrue(serverGet("/api/users/1003/courses/202/is-purchased").contains("\"result\":2"));
    }

    @Test
    public void carrierBillingSendsAPinAndIsNotConfirmed() {
        signIn("payer@example.com", "secret123");
        PrePaymentActivity activity = checkout(202).get();
        waitForPrices(activity);

        ((RadioButton) activity.findViewById(R.id.tpay)).setChecked(true);
        activity.findViewById(R.id.go_to_payments).performClick();
        // Carrier billing also opens its own form for a result, which is built here from the
        // captured intent.
        Intent tpayIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        TpayActivity tpay = Robolectric.buildActivity(TpayActivity.class, tpayIntent).setup().get();
        // The operator spinner's selected row and the mobile hint are checked before anything is
        // typed.
        assertEquals("Etisalat", ((Spinner) tpay.findViewById(R.id.operator_spinner)).getSelectedView()
                .<TextView>findViewById(R.id.text_view).getText().toString());
        EditText mobile = tpay.findViewById(R.id.customerMobile);
        assertEquals(tpay.getString(R.string.uae_mobile_number_hint), mobile.getHint().toString());
        mobile.setText("0512345678");
        // Placing the order requests a PIN; the PIN field then shows and a toast says the code was
        // sent.
        tpay.findViewById(R.id.place_order).performClick();
        waitFor(() -> tpay.findViewById(R.id.pin_code).getVisibility() == View.VISIBLE && !busy(tpay));
        assertEquals(tpay.getString(R.string.pin_code_sent), ShadowToast.getTextOfLatestToast());

        tpay.findViewById(R.id.resend_pin_code).performClick();
        // The resend button being enabled again, with loading over, marks the resend as done.
        waitFor(() -> tpay.findViewById(R.id.resend_pin_code).isEnabled() && !busy(tpay));
        ((EditText) tpay.findViewById(R.id.pin_code)).setText("1234");
        // Confirming with a PIN ends on the carrier's refusal: the form stays open and the course
        // is not added to the purchased list.
        tpay.findViewById(R.id.confirm_order).performClick();
        waitFor(() -> dialogMessage() != null);
        assertEquals("The carrier did not confirm the payment", dialogMessage());
        assertFalse(tpay.isFinishing());
        assertFalse(serverGet("/api/users/1003/purchased/courses/page").contains("\"id\":202"));
    }
}
