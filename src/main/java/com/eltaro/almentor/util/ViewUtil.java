package com.eltaro.almentor.util;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Utility for {@link View}.
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    /**
     * Finds the view with the given {@code resId} from the given {@code container}. The return view
     * is guaranteed to be non-null and is casted to the given type {@link V}.
     */

    @NonNull
    public static <V extends View> V findView(@NonNull View container, int resId) {
        // A missing view throws IllegalStateException with the resource name instead of returning
        // null. The cast is unchecked, so a wrong type only fails as a ClassCastException at the
        // caller.
        View view = container.findViewById(resId);
        if (view == null) {
            String message = "Could not find resource: " + container.getResources().getResourceName(resId);
            throw new IllegalStateException(message);
        }
        //noinspection unchecked
        return (V) view;
    }

    /**
     * Same rule, applied to the activity's content view.
     */
    @NonNull
    public static <V extends View> V findView(@NonNull Activity activity, int resId) {
        View view = activity.findViewById(resId);
        if (view == null) {
            String message = "Could not find resource: " + activity.getResources().getResourceName(resId);
            throw new IllegalStateException(message);
        }
        //noinspection unchecked
        return (V) view;
    }

}
