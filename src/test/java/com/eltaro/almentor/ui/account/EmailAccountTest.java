/*
 * Runs email login and registration on AccountActivity against a server fed from
 * account-data.json. Each test moves through the form's checks in order: field errors that appear
 * as soon as the button is clicked, then a server answer shown in a dialog, then success.
 * registerTab and shownText find the register fragment and a visible dialog text, and savedUser
 * reads back the user the app stored. PasswordRestoreTest and SocialAccountTest reuse these
 * helpers.
 */
package com.eltaro.almentor.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.eltaro.almentor.AppTest;
import com.eltaro.almentor.MainActivity;
import com.eltaro.almentor.R;
import com.eltaro.almentor.model.User;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs A3 and A5: logging in and registering with email and password on AccountActivity.
 */
public class EmailAccountTest extends AppTest {

    @BeforeClass
    public static void server() throws Exception {
        startBackend("account-data.json");
    }

    @Test
    public void logInWithEmail() {
        // With nobody signed in, MainActivity's next started activity is the login screen, so
        // AccountActivity is built from that intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View login = loginTab(account).requireView();
        EditText email = login.findViewById(R.id.etEmail);
        EditText password = login.findViewById(R.id.etPassword);

        email.setText("newcomer@example");
        login.findViewById(R.id.login).performClick();
        // Asserted right after the click, with no waiting, so this email check happens without
        // going to the server.
        assertEquals(account.getString(R.string.invalid_email), email.getError().toString());

        email.setText("newcomer@example.com");
        password.setText("12345");
        login.findViewById(R.id.login).performClick();
        // "12345" is a well-formed address paired with a password that the form rejects before
        // sending anything.
        assertEquals(account.getString(R.string.invalid_login_password), password.getError().toString());

        password.setText("wrong-password");
        login.findViewById(R.id.login).performClick();
        // A wrong password is rejected by the server, so its answer arrives asynchronously as a
        // dialog message.
        waitFor(() -> dialogMessage() != null);
        assertEquals(account.getString(R.string.invalid_username_or_password), dialogMessage());
        // Dismisses the error dialog before the next attempt.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();

        password.setText("secret123");
        login.findViewById(R.id.login).performClick();
        // A successful login closes the login screen; the session and the user are then checked as
        // stored.
        waitFor(account::isFinishing);
        assertTrue(signedIn());
        assertEquals("newcomer@example.com", savedUser().getEmail());
        // Main loaded the user's data, among it the first-login coupon of this user.
        waitFor(() -> shownText(R.id.coupon_code, "WELCOME10"));
    }

    @Test
    public void registerWithEmail() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        TabLayout tabs = account.findViewById(R.id.tabs);
        // Tab 1 is the register tab; its fragment is only searched for after this click.
        tabs.getTabAt(1).view.performClick();
        View register = registerTab(account).requireView();
        EditText first = register.findViewById(R.id.etFirst);
        EditText confirm = register.findViewById(R.id.etConfirm);
        ((EditText) register.findViewById(R.id.etLast)).setText("Hassan");
        ((EditText) register.findViewById(R.id.etEmail)).setText("new.learner@example.com");
        ((EditText) register.findViewById(R.id.etPassword)).setText("pass1234");
        confirm.setText("pass1234");

        // Every field except the first name is filled, so only that field gets an error.
        register.findViewById(R.id.register).performClick();
        assertEquals(account.getString(R.string.invalid_first_name), first.getError().toString());

        first.setText("Nour");
        confirm.setText("pass12345");
        register.findViewById(R.id.register).performClick();
        assertEquals(account.getString(R.string.passwords_mismatch), confirm.getError().toString());

        // With all fields valid the request goes to the server; the success dialog is the sign it
        // was accepted.
        confirm.setText("pass1234");
        register.findViewById(R.id.register).performClick();
        waitFor(() -> account.getString(R.string.register_success).equals(dialogMessage()));
        // The server keeps the new account waiting for the activation mail.
        assertNotNull(backend.store().activationToken("new.learner@example.com"));
    }

    /**
     * Searches the activity's fragment manager for the register fragment and fails the test if
     * none is attached.
     */
    static RegisterFragment registerTab(AccountActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RegisterFragment) {
                return (RegisterFragment) fragment;
            }
        }
        throw new AssertionError("no register tab");
    }

    /**
     * Parses the PREF_USER JSON from the default preferences. With no stored user, Gson gets null
     * and returns null.
     */
    static User savedUser() {
        return new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(
                ApplicationProvider.getApplicationContext()).getString("PREF_USER", null), User.class);
    }

    /** Whether a dialog on screen shows this text in the view with this id. */
    static boolean shownText(int id, String text) {
        // Looks at every dialog shown so far, skipping those no longer showing. It returns true
        // only if one of them has a view with this id whose text matches exactly.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView view = dialog.isShowing() ? dialog.findViewById(id) : null;
            if (view != null && text.contentEquals(view.getText())) {
                return true;
            }
        }
        return false;
    }
}
