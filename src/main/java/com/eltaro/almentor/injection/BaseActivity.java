/*
 * Applies the language given by the injected LanguageSwitcher to every subclass activity: on
 * Android O and later the base context is rebuilt with that locale before it is attached, and
 * onCreate and configuration changes apply it again through the switcher.
 */
package com.eltaro.almentor.injection;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.eltaro.almentor.App;
import com.eltaro.almentor.util.LanguageSwitcher;

import java.util.Locale;

import javax.inject.Inject;

public class BaseActivity extends AppCompatActivity {

    @Inject
    LanguageSwitcher languageSwitcher;

    /**
     * Set once in onCreate, and onConfigurationChanged does not refresh it.
     */
    protected boolean isArabic;

    @Override
    protected void attachBaseContext(Context newBase) {
        // This must run here, not in onCreate, because attachBaseContext runs first and already
        // uses languageSwitcher.
        App.component().inject(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Configuration config = newBase.getResources().getConfiguration();
            Locale locale = new Locale(languageSwitcher.getCurrentLanguage());
            // This also changes the process-wide default locale.
            Locale.setDefault(locale);
            config.setLocale(locale);
            newBase = newBase.createConfigurationContext(config);
        }
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        languageSwitcher.setActivityLanguage(this);
        isArabic = languageSwitcher.isArabic();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        languageSwitcher.setActivityLanguage(this);
    }
}
