/*
 * Reads the accent color resource through an injected Context, which must be set before
 * getAccentColor runs.
 */
package com.eltaro.almentor.util;

import android.content.Context;

import com.eltaro.almentor.R;
import com.eltaro.almentor.injection.BaseComponent;

import javax.inject.Inject;

public class ColorPalette extends BaseComponent {

    @Inject
    Context context;

    public ColorPalette() {

    }

    public int getAccentColor() {
        return context.getResources().getColor(R.color.colorAccent);
    }
}
