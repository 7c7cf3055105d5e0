/*
 * Wraps the injected SharedPreferences as typed getters and setters for the app's settings. The
 * favorites list is kept as one JSON array string. Token, profile and user are stored as Gson
 * JSON, while language, position, notification, nickname and splash sound are plain values. Every
 * write uses apply, so it is in memory at once and saved to disk in the background. The
 * constructor injects through App.component(), so the component must exist before a Repository is
 * built.
 */
package com.eltaro.almentor.util;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltaro.almentor.App;
import com.eltaro.almentor.model.ProfileResponse;
import com.eltaro.almentor.model.TokenResponse;
import com.eltaro.almentor.model.User;

import java.util.ArrayList;

import javax.inject.Inject;

public class Repository {
    /**
     * Preference keys. Changing one makes previously stored values under the old key unreachable.
     */
    private static final String PREF_FAVORITE = "FAVORITE";
    private static final String PREF_LANGUAGE = "PREF_LANGUAGE";
    private static final String PREF_POSITION = "PREF_POSITION";
    private static final String PREF_ENABLE_NOTIFICATION = "NOTIFICATION";
    private static final String PREF_NICKNAME = "NICKNAME";
    private static final String PREF_SPLASH_SOUND = "SPLASH_SOUND";
    private static final String PREF_TOKEN = "PREF_TOKEN";
    private static final String PREF_PROFILE = "PREF_PROFILE";
    private static final String PREF_USER = "PREF_USER";

    @Inject
    protected SharedPreferences sharedPreferences;

    /**********************************************************************
     * constructor
     **********************************************************************/
    public Repository() {
        App.component().inject(this);
    }

    /**********************************************************************
     * helpers
     **********************************************************************/
    //favorite pref
    public void addToFavorites(String title) {
        // No duplicate check. For example, ["Math"] plus "math" stores ["Math","math"]. Each
        // getFavorites call parses the stored JSON again.
        ArrayList<String> arrayList = getFavorites() != null && getFavorites().size() != 0 ? getFavorites() : new ArrayList<>();
        arrayList.add(title);
        String json = new Gson().toJson(arrayList);
        sharedPreferences.edit()
                .putString(PREF_FAVORITE, json)
                .apply();
    }

    public void saveFavorites(ArrayList<String> arrayList) {
        String json = new Gson().toJson(arrayList);
        sharedPreferences.edit()
                .putString(PREF_FAVORITE, json)
                .apply();
    }

    /**
     * Returns null when no favorites have been stored yet, because Gson returns null for a null
     * JSON string.
     */
    public ArrayList<String> getFavorites() {
        String json = sharedPreferences.getString(PREF_FAVORITE, null);
        return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
    }

    /**
     * The match ignores case, so "math" is found when "Math" is stored.
     */
    public boolean isOnFavorites(String title) {
        ArrayList<String> list = getFavorites() != null && getFavorites().size() != 0 ? getFavorites() : new ArrayList<String>();
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).equalsIgnoreCase(title)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Expects a list to be stored already, since the result of getFavorites is used without a null
     * check. Only the first case-insensitive match is removed.
     */
    public void removeFromFavorites(String title) {
        ArrayList<String> arrayList = getFavorites();
        for (int j = 0; j < arrayList.size(); j++) {
            if (arrayList.get(j).equalsIgnoreCase(title)) {
                arrayList.remove(j);
                break;
            }
        }
        saveFavorites(arrayList);
    }

    //language pref
    public String getSavedLanguage(String defaultLanguage) {
        // Returns the caller's default until saveLanguage has run once.
        return sharedPreferences.getString(PREF_LANGUAGE, defaultLanguage);
    }

    //position pref
    public void setPosition(int position) {
        sharedPreferences.edit()
                .putInt(PREF_POSITION, position)
                .apply();
    }

    public int getPosition() {
        // Defaults to 0 when no position has been saved.
        return sharedPreferences.getInt(PREF_POSITION, 0);
    }

    public void saveLanguage(String language) {
        sharedPreferences.edit()
                .putString(PREF_LANGUAGE, language)
                .apply();
    }

    //notification pref
    public Boolean getNotificationState() {
        // Notifications count as enabled until set otherwise.
        return sharedPreferences.getBoolean(PREF_ENABLE_NOTIFICATION, true);
    }

    public void setNotificationState(Boolean state) {
        sharedPreferences.edit()
                .putBoolean(PREF_ENABLE_NOTIFICATION, state)
                .apply();
    }

    //nickname pref
    public void setNickName(String nickName) {
        sharedPreferences.edit()
                .putString(PREF_NICKNAME, nickName)
                .apply();
    }

    public String getNickName() {
        // Returns null when no nickname has been saved.
        return sharedPreferences.getString(PREF_NICKNAME, null);
    }

    //splash_sound pref
    public void setSplashSound(boolean splashSound) {
        sharedPreferences.edit()
                .putBoolean(PREF_SPLASH_SOUND, splashSound)
                .apply();
    }

    public Boolean getSplashSound() {
        // Splash sound counts as on until set otherwise.
        return sharedPreferences.getBoolean(PREF_SPLASH_SOUND, true);
    }

    //tokenResponse pref
    public void saveTokenResponse(TokenResponse tokenResponse) {
        String tokenString = new Gson().toJson(tokenResponse);
        sharedPreferences.edit()
                .putString(PREF_TOKEN, tokenString)
                .apply();
    }

    /**
     * Returns null when no token is stored, for example after removeTokenResponse.
     */
    public TokenResponse getTokenResponse() {
        return new Gson().fromJson(sharedPreferences.getString(PREF_TOKEN, null),
                new TypeToken<TokenResponse>() {
                }.getType());
    }

    public void removeTokenResponse() {
        sharedPreferences.edit().remove(PREF_TOKEN).apply();
    }

    //profile pref
    public void saveProfile(ProfileResponse profileResponse) {
        String profileString = new Gson().toJson(profileResponse);
        sharedPreferences.edit()
                .putString(PREF_PROFILE, profileString)
                .apply();
    }

    /**
     * Returns null when no profile has been saved.
     */
    public ProfileResponse getProfile() {
        return new Gson().fromJson(sharedPreferences.getString(PREF_PROFILE, null),
                new TypeToken<ProfileResponse>() {
                }.getType());
    }

    //user pref
    public void saveUser(User user) {
        String userString = new Gson().toJson(user);
        sharedPreferences.edit()
                .putString(PREF_USER, userString)
                .apply();
    }

    /**
     * Returns null when no user is stored, for example after removeSavedUser.
     */
    public User getSavedUser() {
        return new Gson().fromJson(sharedPreferences.getString(PREF_USER, null),
                new TypeToken<User>() {
                }.getType());
    }

    public void removeSavedUser() {
        sharedPreferences.edit().remove(PREF_USER).apply();
    }
}
