package com.eltaro.almentor.injection;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.eltaro.almentor.App;
import com.eltaro.almentor.util.LanguageSwitcher;

import javax.inject.Inject;

/**
 * Base fragment that knows the chosen language before any view is built.
 */
public class BaseFragment extends Fragment {

    @Inject
    LanguageSwitcher languageSwitcher;

    /**
     * Set in onAttach, because several subclasses read it in onCreateView before they inject
     * their own fields.
     */
    protected boolean isArabic;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        App.component().inject(this);
        isArabic = languageSwitcher.isArabic();
    }

    /**
     * Called by a hosting pager when this page becomes the visible one. Only pages that listen to
     * a controller override it.
     */
    public void registerListeners() {
    }

    /**
     * Called by a hosting pager when this page is hidden or the host stops.
     */
    public void unregisterListeners() {
    }
}
