/*
 * Plants a Timber tree that passes to Log.e only messages whose tag contains AuthProvider's simple
 * class name, whatever their priority. The throwable is ignored. Each init call plants one more
 * tree.
 */
package com.eltaro.almentor.util;

import android.util.Log;

import com.eltaro.almentor.data.AuthProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

public class TimberLogImplementation {
    public static void init(){
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, @Nullable String tag, @NotNull String message, @Nullable Throwable t) {
                // A null tag or any other tag drops the message in this tree.
                if(tag != null && tag.contains(AuthProvider.class.getSimpleName())) {
                    Log.e(tag, "message " + message);
                }
            }
        });
    }
}
