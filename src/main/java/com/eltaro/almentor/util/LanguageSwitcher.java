package com.eltaro.almentor.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.eltaro.almentor.App;

import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Keeps the app language, Arabic ("ar") or English ("en"), in Repository and applies it to the
 * resources of the application and of each activity, so that getString reads values-ar when
 * Arabic is chosen and layouts run right to left.
 */
public class LanguageSwitcher {
    private static final String LANGUAGE_ARABIC = "ar";
    private static final String LANGUAGE_ENGLISH = "en";

    @Inject
    Context context;
    /**
     * The default locale when the switcher was injected, before any language was applied. It
     * decides the language while the user has not chosen one.
     */
    @Inject
    Locale systemLocale;
    @Inject
    Repository repository;

    public LanguageSwitcher() {
        App.component().inject(this);
    }

    /**
     * Makes sure a known language is saved and applies it to the application context, and to
     * the activity when one is given. App passes null at start and on configuration changes,
     * which would otherwise put the system language back.
     */
    public void validateLanguage(Activity activity) {
        String savedLanguage = getSavedLanguage();
        if (!LANGUAGE_ARABIC.equals(savedLanguage) && !LANGUAGE_ENGLISH.equals(savedLanguage)) {
            Timber.e("validateLanguage: unknown saved language %s", savedLanguage);
            repository.saveLanguage(getDefaultLanguage());
        }
        if (activity != null) {
            setActivityLanguage(activity);
        } else {
            applyLanguage(null);
        }
    }

    public boolean isArabic() {
        return LANGUAGE_ARABIC.equals(getSavedLanguage());
    }

    /**
     * The chosen language, "ar" or "en". Before any choice it follows the system language.
     */
    public String getSavedLanguage() {
        return repository.getSavedLanguage(getDefaultLanguage());
    }

    /**
     * The language in force now, which differs from the saved one until the saved one is applied.
     */
    public String getCurrentLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Applies the saved language to the activity; call it before the activity inflates views.
     */
    public void setActivityLanguage(Activity activity) {
        applyLanguage(activity);
    }

    public void setLanguageArabic(Activity activity) {
        switchLanguage(activity, LANGUAGE_ARABIC);
    }

    public void setLanguageEnglish(Activity activity) {
        switchLanguage(activity, LANGUAGE_ENGLISH);
    }

    /**
     * Views already inflated keep their old strings and direction, so the activity is recreated.
     */
    private void switchLanguage(Activity activity, String language) {
        repository.saveLanguage(language);
        applyLanguage(activity);
        activity.recreate();
    }

    private String getDefaultLanguage() {
        if (systemLocale != null && LANGUAGE_ARABIC.equals(systemLocale.getLanguage()))
            return LANGUAGE_ARABIC;
        return LANGUAGE_ENGLISH;
    }

    private void applyLanguage(Activity activity) {
        Locale locale = new Locale(getSavedLanguage());
        Locale.setDefault(locale);
        updateConfiguration(context.getResources(), locale);
        if (activity != null)
            updateConfiguration(activity.getResources(), locale);
    }

    private void updateConfiguration(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        // The layout direction makes Arabic screens run right to left.
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
