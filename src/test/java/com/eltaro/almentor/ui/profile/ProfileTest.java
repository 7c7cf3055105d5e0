/*
 * Opens the profile screen the way the More tab does, from the user JSON saved in shared
 * preferences at sign-in, then checks the account fields and the purchases tab. A second test
 * follows the change-password button to its own screen. There, a current password of 12345 gets a
 * field error, and the right password changes it on the server. The no-argument openProfile is
 * package-visible and is also used by the session renewal tests.
 */
package com.eltaro.almentor.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.eltaro.almentor.AppTest;
import com.eltaro.almentor.R;
import com.eltaro.almentor.model.User;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

/**
 * Jobs A9 and A10: the profile screen with the account and purchases tabs, and changing the
 * password from it.
 */
public class ProfileTest extends AppTest {

    @BeforeClass
    public static void server() throws Exception {
        // Both tests read this account data, and each signs in its own user.
        startBackend("account-data.json");
    }

    @Test
    public void profileShowsAccountAndPurchaseHistory() {
        ProfileActivity profile = openProfile("learner@example.com");
        assertEquals("Mona Samir", text(profile.findViewById(R.id.displayNameLocal)));
        assertEquals("learner@example.com", text(profile.findViewById(R.id.email)));
        assertEquals("Egypt", text(profile.findViewById(R.id.country)));
        // The timezone text joins the zone name and its offset.
        assertEquals("Africa/Cairo+02:00", text(profile.findViewById(R.id.timezone)));

        ((TabLayout) profile.findViewById(R.id.tabs)).getTabAt(1).view.performClick();
        // Selecting tab 1 fills the list with the user's purchases.
        RecyclerView purchases = profile.findViewById(R.id.list);
        // Purchases come from a request, so the test waits for the one expected row.
        waitFor(() -> purchases.getChildCount() == 1);
        View row = purchases.getChildAt(0);
        assertEquals("Time management", text(row.findViewById(R.id.nameLocal)));
        // Status and update time share one text view, with day and month unpadded.
        assertEquals("SUCCESS on 1-3-2024", text(row.findViewById(R.id.status_updatedAt)));
        assertEquals("$39", text(row.findViewById(R.id.amount)));
    }

    @Test
    public void changePassword() throws IOException {
        // The changer account is separate, so changing its password leaves the learner account in
        // the other test untouched.
        ProfileActivity profile = openProfile("changer@example.com");
        profile.findViewById(R.id.change_password).performClick();
        // The change screen is rebuilt from the captured intent, because Robolectric records a
        // started activity and does not launch it.
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();
        EditText current = change.findViewById(R.id.etCurrentPassword);
        ((EditText) change.findViewById(R.id.etNewPassword)).setText("better-pass1");
        ((EditText) change.findViewById(R.id.etReTypeNewPassword)).setText("better-pass1");

        current.setText("12345");
        change.findViewById(R.id.btn_saveChanges).performClick();
        // 12345 fails the screen's own check, which puts the enter-valid-password error on the
        // current-password field.
        assertEquals(change.getString(R.string.enter_valid_pass), current.getError().toString());

        current.setText("secret123");
        change.findViewById(R.id.btn_saveChanges).performClick();
        // Success arrives as a dialog with the change-password success text.
        waitFor(() -> change.getString(R.string.change_password_success).equals(dialogMessage()));
        // serverAccepts must now reject the old password for this account and accept the new one.
        assertFalse(serverAccepts("changer@example.com", "secret123"));
        assertTrue(serverAccepts("changer@example.com", "better-pass1"));
    }

    /** Signs in and opens the profile. */
    private static ProfileActivity openProfile(String email) {
        signIn(email, "secret123");
        return openProfile();
    }

    /** Opens the profile as the More tab does, with the saved user. */
    static ProfileActivity openProfile() {
        // The saved user is the JSON under PREF_USER, turned back into a User with Gson, so this
        // overload depends on a sign-in having stored it.
        User user = new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(
                ApplicationProvider.getApplicationContext()).getString("PREF_USER", null), User.class);
        // The user goes in as the EXTRA_USER_ITEM extra, and setup brings the screen to resumed.
        return Robolectric.buildActivity(ProfileActivity.class, new Intent().putExtra("EXTRA_USER_ITEM", user))
                .setup().get();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}
