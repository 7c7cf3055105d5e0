/*
 * Settings screen for downloads: the activity only sets its layout, and the nested fragment loads
 * the preferences from XML and keeps the video download preference's summary showing its current
 * value. Every change is accepted and saved, with the summary updated first.
 */
package com.eltaro.almentor.ui.download;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

import com.eltaro.almentor.R;
import com.eltaro.almentor.injection.BaseActivity;

public class DownloadSettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_settings);
    }

    //Fragment for settings
    public static class DownloadSettingsFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener {
        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.download_preferences);
            // The preference is looked up by the key string resource, so the key must match the
            // one in download_preferences.
            Preference videoDownload = findPreference(getString(R.string.setting_video_download_key));
            bindPreferenceSummaryToValue(videoDownload);
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object value) {
            // For a list preference the stored value is mapped to its label, so a value at index 1
            // of the entry values shows the label at index 1 of the entries; a value not found
            // gives -1 and leaves the summary unchanged.
            String stringValue = value.toString();
            if (preference instanceof ListPreference) {
                ListPreference listPreference = (ListPreference) preference;

                int prefIndex = listPreference.findIndexOfValue(stringValue);
                if (prefIndex >= 0) {
                    CharSequence[] labels = listPreference.getEntries();
                    preference.setSummary(labels[prefIndex]);
                }
            } else {
                preference.setSummary(stringValue);
            }
            // Returning true lets the new value be saved.
            return true;
        }

        /**
         * The current value is read with an empty-string default and passed through the same
         * handler, so the summary is right as soon as the screen opens.
         */
        private void bindPreferenceSummaryToValue(Preference preference) {
            // Set the listener to watch for value changes.
            preference.setOnPreferenceChangeListener(this);
            // Trigger the listener immediately with the preference's  current value.
            onPreferenceChange(preference, PreferenceManager.getDefaultSharedPreferences(preference.getContext()).getString(preference.getKey(), ""));
        }
    }
}
