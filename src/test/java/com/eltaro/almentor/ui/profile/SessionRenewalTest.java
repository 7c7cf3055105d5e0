package com.eltaro.almentor.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.eltaro.almentor.AppTest;
import com.eltaro.almentor.R;
import com.eltaro.almentor.model.TokenResponse;
import com.eltaro.almentor.model.User;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Job A14: an expired access token is renewed with the refresh token and the request replayed
 * (AuthorizationInterceptor); a refused refresh signs the user out. The server's tokens here live
 * two seconds.
 */
public class SessionRenewalTest extends AppTest {

    @BeforeClass
    public static void server() throws Exception {
        startBackend("session-data.json");
    }

    @Test
    public void expiredSessionIsRenewedAndThePurchasesShow() throws InterruptedException {
        signIn("learner@example.com", "secret123");
        TokenResponse old = tokens();
        RecyclerView purchases = purchasesOnceExpired();
        waitFor(() -> purchases.getChildCount() == 1);
        assertEquals("Time management", ((TextView) purchases.getChildAt(0).findViewById(R.id.nameLocal)).getText().toString());
        assertNotEquals(old.getAccessToken(), tokens().getAccessToken());
        assertNotEquals(old.getRefreshToken(), tokens().getRefreshToken());
    }

    @Test
    public void refusedRefreshSignsOut() throws Exception {
        signIn("learner@example.com", "secret123");
        // Another device has used the refresh token already, so the server refuses it now.
        HttpURLConnection used = (HttpURLConnection) new URL(System.getProperty("almentor.backend")
                + "/api/oauth/token/refresh").openConnection();
        used.setRequestMethod("POST");
        used.setRequestProperty("Content-Type", "application/json");
        used.setDoOutput(true);
        used.getOutputStream().write(("{\"refreshToken\":\"" + tokens().getRefreshToken() + "\"}").getBytes(StandardCharsets.UTF_8));
        assertEquals(200, used.getResponseCode());
        purchasesOnceExpired();
        waitFor(() -> !signedIn());
        assertNull(PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
                .getString("PREF_USER", null));
    }

    /** Waits until the access token has expired, then opens the profile's purchases tab. */
    private static RecyclerView purchasesOnceExpired() throws InterruptedException {
        Thread.sleep(2500);
        User user = new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(
                ApplicationProvider.getApplicationContext()).getString("PREF_USER", null), User.class);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent().putExtra("EXTRA_USER_ITEM", user)).setup().get();
        ((TabLayout) profile.findViewById(R.id.tabs)).getTabAt(1).view.performClick();
        return profile.findViewById(R.id.list);
    }

    private static TokenResponse tokens() {
        return new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(
                ApplicationProvider.getApplicationContext()).getString("PREF_TOKEN", null), TokenResponse.class);
    }
}
