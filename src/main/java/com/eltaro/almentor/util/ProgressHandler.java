/*
 * Keeps at most one modal, non-cancelable ProgressDialog and lets callers show it, hide it, query
 * it, and get the Activity it was built with. Hiding only dismisses when that Activity is still
 * alive.
 */
package com.eltaro.almentor.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;

import com.eltaro.almentor.R;
import com.eltaro.almentor.injection.BaseComponent;

import timber.log.Timber;

public class ProgressHandler extends BaseComponent {
    private ProgressDialog progressDialog;

    public void showProgress(Context context) {
        Timber.e("context %s", context);

        // A dialog still on screen is hidden before the field is replaced, so only one stays up.
        if (progressDialog != null && progressDialog.isShowing()) {
            hideProgress();
        }

        progressDialog = new ProgressDialog(context, R.style.TransparentProgressDialog);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null) {
            // The dialog's context wraps the context passed to showProgress; the base context
            // unwraps it. If that context is not an Activity, the dialog is not dismissed.
            Context context = ((ContextWrapper) progressDialog.getContext()).getBaseContext();
            if (context instanceof Activity) {
                Timber.e("context %s", context);
                Activity activity = (Activity) context;
                // Dismissing while the Activity is destroyed or finishing is skipped.
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    public boolean isShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    /**
     * Returns null when no dialog was ever shown or its base context is not an Activity.
     */
    public Activity getActivity() {
        if (progressDialog != null) {
            Context context = ((ContextWrapper) progressDialog.getContext()).getBaseContext();
            if (context instanceof Activity) {
                return (Activity) context;
            }
        }
        return null;
    }
}
