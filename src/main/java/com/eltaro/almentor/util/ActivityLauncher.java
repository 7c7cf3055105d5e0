/*
 * Starts an activity by class from a given context, optionally adding one extra and flags; every
 * shorter launch overload forwards to the five-argument one with nulls or NO_FLAG.
 */
package com.eltaro.almentor.util;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.eltaro.almentor.injection.BaseComponent;

public class ActivityLauncher extends BaseComponent {

    /**
     * Sentinel for no flags, so a caller passing -1 as the flag gets no flags added.
     */
    private static final int NO_FLAG = -1;

    public void launch(Context context, Class<?> cls) {
        launch(context, cls, null, null, NO_FLAG);
    }

    public void launch(Context context, Class<?> cls, String key, Object value) {
        launch(context, cls, key, value, NO_FLAG);
    }

    public void launch(Context context, Class<?> cls, int flag) {
        launch(context, cls, null, null, flag);
    }

    public void launch(Context context, Class<?> cls, String key, Object value, int flag) {
        // A null context quietly does nothing instead of throwing.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, cls);
        // The extra is added only when key and value are both non-null and the value is Parcelable
        // or String; other types are skipped without error.
        if (key != null && value != null) {
            if (value instanceof Parcelable) {
                intent.putExtra(key, (Parcelable) value);
            } else if (value instanceof String) {
                intent.putExtra(key, (String) value);
            }
        }
        if (flag != NO_FLAG) {
            intent.addFlags(flag);
        }
        context.startActivity(intent);
    }
}
