package com.eltaro.almentor.injection;

/**
 * Common superclass of the shared helpers (ActivityLauncher, Utils, DialogUtils, ColorPalette,
 * ProgressHandler). It declares no injected fields, so inject(BaseComponent) assigns nothing and
 * each helper injects its own fields itself.
 */
public class BaseComponent {

    public BaseComponent() {
    }
}
