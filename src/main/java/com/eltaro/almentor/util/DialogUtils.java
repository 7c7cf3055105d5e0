/*
 * Builds and shows three modal AlertDialogs from inflated layouts: a success/error status dialog,
 * a content popup with optional title, message, note and coupon, and a first-coupon popup. Each
 * dialog gets a transparent window background and ignores the back button and outside touches. In
 * the two popups btnOk dismisses the dialog. The status dialog's buttons get no listener here;
 * they are reached through the public button fields, which each show call points at its own new
 * dialog. Callers therefore wire those fields right after showStatusDialog. The purchase link in
 * the status dialog forwards taps to the listener from setDialogUtilsClickListener.
 */
package com.eltaro.almentor.util;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.eltaro.almentor.R;
import com.eltaro.almentor.injection.BaseComponent;

import java.util.Objects;

public class DialogUtils extends BaseComponent {
    /**
     * Every show call reassigns btnOk; btnCancel and btnRetry are set only by showStatusDialog, so
     * they keep pointing at the last status dialog's views.
     */
    public Button btnOk;
    public Button btnCancel;
    public Button btnRetry;

    /**
     * Points at the newest status dialog; a status dialog already on screen is not dismissed when
     * this is replaced.
     */
    public AlertDialog statusDialog;
    private AlertDialog contentfulPopupDialog;
    private AlertDialog firstCouponMobilePopupDialog;
    /**
     * Read only when the purchase line of a status dialog is tapped, so it must be set before that
     * tap.
     */
    private DialogUtilsClickListener listener;

    /*********************************************************************
     * interface
     **********************************************************************/
    public interface DialogUtilsClickListener {
        /**
         * Called when the user taps the second message line of a status dialog, which only shows
         * the purchase text.
         */
        void onOpenPurchaseFragmentClicked();
    }

    /**********************************************************************
     * helpers
     **********************************************************************/
    public void setDialogUtilsClickListener(DialogUtilsClickListener listener) {
        this.listener = listener;
    }

    /**
     * message must hold at least one entry, because message[0] is read without a length check and
     * an empty call throws ArrayIndexOutOfBoundsException.
     */
    @SuppressLint("InflateParams")
    public void showStatusDialog(Context context, boolean isSuccess, CharSequence... message) {
        View view = View.inflate(context, R.layout.activity_error, null);
        ImageView ivStatus = view.findViewById(R.id.iv_status);
        TextView tvStatus = view.findViewById(R.id.tv_status);
        TextView tvMessage1 = view.findViewById(R.id.tv_message1);
        TextView tvMessage2 = view.findViewById(R.id.tv_message2);
        // Reassigned so the caller can attach retry, cancel or ok actions to this dialog's buttons
        // after the call returns.
        btnOk = view.findViewById(R.id.btn_ok);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnRetry = view.findViewById(R.id.btn_retry);

        if (isSuccess) {
            ivStatus.setImageResource(R.drawable.ic_success);
            tvStatus.setText(R.string.success);
        } else {
            ivStatus.setImageResource(R.drawable.ic_error);
            tvStatus.setText(R.string.error);
        }

        tvMessage1.setText(message[0]);
        // The second line is shown only when it equals the purchase_activity string exactly. For
        // example, ("Failed", that string) shows a tappable second line, while ("Failed",
        // "Details") leaves tvMessage2 as the layout defines it.
        if (message.length > 1 && message[1] != null && String.valueOf(message[1]).equals(context.getString(R.string.purchase_activity))) {
            tvMessage2.setText(message[1]);
            tvMessage2.setVisibility(View.VISIBLE);
            tvMessage2.setOnClickListener(v -> listener.onOpenPurchaseFragmentClicked());
        }

        statusDialog = new AlertDialog.Builder(context).create();
        statusDialog.setView(view);
        // The transparent window background lets the inflated layout's own background show.
        // requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(statusDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        statusDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog ignores the back button, and the next line stops outside touches, so only the
        // layout's buttons can close it.
        statusDialog.setCancelable(false);
        statusDialog.setCanceledOnTouchOutside(false);
        statusDialog.show();
    }

    /**
     * Each null text argument hides its view rather than showing empty text. The coupon row
     * appears only when couponVisibility is true and couponCode is non-null.
     */
    public void showContentfulPopup(Context context, CharSequence boldTitle, CharSequence title, CharSequence message, CharSequence note,
                                    boolean couponVisibility, CharSequence couponCode) {
        // A popup still on screen is dismissed before the field is replaced, so only the newest popup
        // stays visible.
        if (contentfulPopupDialog != null && contentfulPopupDialog.isShowing()) {
            contentfulPopupDialog.dismiss();
        }

        @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.contentful_popup, null);
        TextView tvTitle = view.findViewById(R.id.boldTitle_title);
        // Only boldTitle gets the bold span. title is appended after it with the TextView's own
        // style. If boldTitle is null, title is appended to the layout's text.
        if (boldTitle != null) {
            SpannableString str = new SpannableString(boldTitle);
            str.setSpan(new StyleSpan(Typeface.BOLD), 0, boldTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(str);
        }

        if (title != null) {
            tvTitle.append(title);
        }

        TextView tvMessage = view.findViewById(R.id.message);
        if (message != null) {
            tvMessage.setText(message);
        } else {
            tvMessage.setVisibility(View.GONE);
        }

        TextView tvNote = view.findViewById(R.id.note);
        if (note != null) {
            tvNote.setText(note);
        } else {
            tvNote.setVisibility(View.GONE);
        }

        TextView tvCouponCode = view.findViewById(R.id.coupon_code);
        if (couponVisibility && couponCode != null) {
            tvCouponCode.setText(couponCode);
            // A tap copies the code as plain text labelled "couponCode". The toast is shown even
            // when no clipboard service is returned.
            tvCouponCode.setOnClickListener(v -> {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("couponCode", couponCode);
                if (clipboard != null) clipboard.setPrimaryClip(clip);
                Toast.makeText(context, context.getString(R.string.coupon_code_copied), Toast.LENGTH_SHORT).show();
            });
        } else {
            tvCouponCode.setVisibility(View.GONE);
        }

        btnOk = view.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(v -> contentfulPopupDialog.dismiss());

        // Assigned before show so that the OK lambda above reads this instance when tapped.
        contentfulPopupDialog = new AlertDialog.Builder(context).create();
        contentfulPopupDialog.setView(view);
        Objects.requireNonNull(contentfulPopupDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        contentfulPopupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        contentfulPopupDialog.setCancelable(false);
        contentfulPopupDialog.setCanceledOnTouchOutside(false);
        contentfulPopupDialog.show();
    }

    /**
     * Unlike showContentfulPopup, an earlier first-coupon popup is not dismissed first, and the
     * coupon row is always shown.
     */
    @SuppressLint("InflateParams")
    public void showFirstCouponMobilePopup(Context context, String couponCode) {
        View view = View.inflate(context, R.layout.first_coupon_mobile_popup, null);
        TextView tvCouponCode = view.findViewById(R.id.coupon_code);
        tvCouponCode.setText(couponCode);
        tvCouponCode.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("couponCode", couponCode);
            if (clipboard != null) clipboard.setPrimaryClip(clip);
            Toast.makeText(context, context.getString(R.string.coupon_code_copied), Toast.LENGTH_SHORT).show();
        });

        btnOk = view.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(v -> firstCouponMobilePopupDialog.dismiss());

        firstCouponMobilePopupDialog = new AlertDialog.Builder(context).create();
        firstCouponMobilePopupDialog.setView(view);
        Objects.requireNonNull(firstCouponMobilePopupDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        firstCouponMobilePopupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        firstCouponMobilePopupDialog.setCancelable(false);
        firstCouponMobilePopupDialog.setCanceledOnTouchOutside(false);
        firstCouponMobilePopupDialog.show();
    }
}
