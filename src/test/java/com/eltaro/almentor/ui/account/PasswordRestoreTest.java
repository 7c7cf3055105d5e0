/*
 * Covers the two halves of password recovery against account-data.json. First it requests a
 * restore link from the login screen's forget button; then it opens
 * ChangeForgottenPasswordActivity with the token the server stored for that address. It checks the
 * email and retyped-password checks made on the device, and the server's acceptance of the new
 * password afterwards.
 */
package com.eltaro.almentor.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.eltaro.almentor.AppTest;
import com.eltaro.almentor.MainActivity;
import com.eltaro.almentor.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/**
 * Jobs A7 and A8: asking for a restore link from the login screen, and setting a new password
 * with the token the link carries.
 */
public class PasswordRestoreTest extends AppTest {

    @BeforeClass
    public static void server() throws Exception {
        // Each test class starts the server from the same data file, so this class sees the same
        // users as EmailAccountTest.
        startBackend("account-data.json");
    }

    @Test
    public void forgotPasswordSendsRestoreRequest() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // The forget link on the login tab opens ForgetPasswordActivity as its next activity.
        loginTab(account).requireView().findViewById(R.id.forget).performClick();
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), next.getComponent().getClassName());
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, next).setup().get();
        EditText email = forget.findViewById(R.id.etEmail);

        email.setText("forgetful@example");
        forget.findViewById(R.id.btn_reset_password).performClick();
        // The malformed address is caught right after the click, with no waiting.
        assertEquals(forget.getString(R.string.invalid_email), email.getError().toString());
        // No progress dialog covers the screen, so the user can correct the address.
        assertNull(ShadowDialog.getLatestDialog());

        email.setText("forgetful@example.com");
        forget.findViewById(R.id.btn_reset_password).performClick();
        waitFor(() -> forget.getString(R.string.reset_password_success).equals(dialogMessage()));
        // The restore token now stored by the server for this address shows the request reached
        // it.
        assertNotNull(backend.store().restoreToken("forgetful@example.com"));
    }

    @Test
    public void newPasswordFromRestoreToken() throws IOException {
        // A token must exist before the change screen can use it, so this test first asks for one
        // from ForgetPasswordActivity itself.
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.etEmail)).setText("forgetful@example.com");
        forget.findViewById(R.id.btn_reset_password).performClick();
        waitFor(() -> forget.getString(R.string.reset_password_success).equals(dialogMessage()));

        // The restore link opens the screen with the token from the mail.
        Intent link = new Intent().putExtra("token", backend.store().restoreToken("forgetful@example.com"));
        // The token is passed in the "token" extra, as the restore link would deliver it.
        ChangeForgottenPasswordActivity change = Robolectric.buildActivity(ChangeForgottenPasswordActivity.class, link)
                .setup().get();
        EditText newPassword = change.findViewById(R.id.etNewPassword);
        EditText retyped = change.findViewById(R.id.etReTypeNewPassword);
        newPassword.setText("fresh-pass1");
        retyped.setText("fresh-pass2");
        change.findViewById(R.id.btn_change_password).performClick();
        // Mismatched entries turn the retyped field pf_red instead of sending a request.
        assertEquals(ContextCompat.getColor(change, R.color.pf_red), retyped.getCurrentTextColor());

        retyped.setText("fresh-pass1");
        change.findViewById(R.id.btn_change_password).performClick();
        // peekNextStartedActivity leaves the intent queued, so the next line can still read it.
        waitFor(() -> shadowOf(change).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertTrue(signedIn());
        // The new password works at the server and the old "secret123" no longer does, so the
        // change reached the stored account.
        assertTrue(serverAccepts("forgetful@example.com", "fresh-pass1"));
        assertFalse(serverAccepts("forgetful@example.com", "secret123"));
    }
}
