package com.eltaro.almentor.ui.profile;

import static com.eltaro.almentor.Media.tokens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.eltaro.almentor.AppTest;
import com.eltaro.almentor.R;
import com.eltaro.almentor.model.TokenResponse;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;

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
        JsonObject refresh = new JsonObject();
        refresh.addProperty("refreshToken", tokens().getRefreshToken());
        assertEquals(200, post("/api/oauth/token/refresh", refresh));
        purchasesOnceExpired();
        waitFor(() -> !signedIn() && PreferenceManager.getDefaultSharedPreferences(
                ApplicationProvider.getApplicationContext()).getString("PREF_USER", null) == null);
    }

    @Test
    public void aRefusedRefreshDoesNotStopLaterRenewals() throws Exception {
        refusedRefreshSignsOut();
        signIn("learner@example.com", "secret123");
        // Two expiries: the second needs a refresh of its own.
        for (int i = 0; i < 2; i++) {
            RecyclerView purchases = purchasesOnceExpired();
            waitFor(() -> purchases.getChildCount() == 1);
        }
        assertTrue(signedIn());
    }

    /** Waits until the access token has expired, then opens the profile's purchases tab. */
    private static RecyclerView purchasesOnceExpired() throws InterruptedException {
        Thread.sleep(2500);
        ProfileActivity profile = ProfileTest.openProfile();
        ((TabLayout) profile.findViewById(R.id.tabs)).getTabAt(1).view.performClick();
        return profile.findViewById(R.id.list);
    }
}
