package com.eltaro.almentor.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.eltaro.almentor.AppTest;
import com.eltaro.almentor.MainActivity;
import com.eltaro.almentor.R;
import com.eltaro.almentor.Screens;
import com.facebook.login.FacebookLoginScreen;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONException;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs A4 and A6: signing in and registering with Google and Facebook. The real SDKs start their
 * sign-in screens; the test plays those screens and hands back the result as the SDK would, and
 * from there the app's own code runs against the server.
 */
public class SocialAccountTest extends AppTest {

    @BeforeClass
    public static void server() throws Exception {
        startBackend("account-data.json");
    }

    /**
     * Both SDKs keep the signed-in account in process-wide state, which outlives a test; a later
     * MainActivity would silently sign in with it again.
     */
    @After
    public void signOutOfGoogleAndFacebook() {
        GoogleSignIn.getClient((Context) ApplicationProvider.getApplicationContext(), GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
        LoginManager.getInstance().logOut();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logInWithGoogleAndWithFacebook() throws JSONException {
        ActivityController<AccountActivity> account = Robolectric.buildActivity(AccountActivity.class).setup();
        googleSignsIn(account.get(), loginTab(account.get()), "google-auth-code-1");
        waitFor(() -> EmailAccountTest.savedUser() != null);
        assertEquals("learner@example.com", EmailAccountTest.savedUser().getEmail());
        String googleSession = storedToken();

        facebookSignsIn(account.get(), loginTab(account.get()), "facebook-token-1");
        waitFor(() -> !googleSession.equals(storedToken()));
        assertEquals("learner@example.com", EmailAccountTest.savedUser().getEmail());
    }

    @Test
    public void registerWithGoogleAndWithFacebook() throws JSONException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<AccountActivity> account = Robolectric.buildActivity(AccountActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ((TabLayout) account.get().findViewById(R.id.tabs)).getTabAt(1).view.performClick();
        googleSignsIn(account.get(), EmailAccountTest.registerTab(account.get()), "google-auth-code-2");
        waitFor(() -> EmailAccountTest.shownText(R.id.tv_message1, account.get().getString(R.string.register_success)));
        // Registered, then signed in with the Google token; the login screen closes.
        waitFor(account.get()::isFinishing);
        assertEquals("hany@example.com", EmailAccountTest.savedUser().getEmail());
        account.pause().stop().destroy();

        // This Facebook profile has no email, so the app asks for one.
        ActivityController<AccountActivity> again = Robolectric.buildActivity(AccountActivity.class).setup();
        ((TabLayout) again.get().findViewById(R.id.tabs)).getTabAt(1).view.performClick();
        facebookSignsIn(again.get(), EmailAccountTest.registerTab(again.get()), "facebook-token-2");
        waitFor(() -> emailDialog() != null);
        // Cancel drops the request and uncovers the screen, so registering can start again.
        emailDialog().findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Screens.busy(again.get()));
        facebookSignsIn(again.get(), EmailAccountTest.registerTab(again.get()), "facebook-token-2");
        waitFor(() -> emailDialog() != null);
        Dialog asked = emailDialog();
        ((EditText) asked.findViewById(R.id.etEmail)).setText("dina@example.com");
        asked.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> EmailAccountTest.shownText(R.id.tv_message1, again.get().getString(R.string.register_success)));
        waitFor(() -> "dina@example.com".equals(EmailAccountTest.savedUser().getEmail()));
    }

    @Test
    public void googleCodeTheServerRejectsIsReported() throws JSONException {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        googleSignsIn(account, loginTab(account), "expired-auth-code");
        waitFor(() -> dialogMessage() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertFalse(signedIn());
        // OK hid the progress dialog too, so the screen can be used again.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    /** Taps the Google button, then answers for Google's sign-in screen with this server auth code. */
    private static void googleSignsIn(AccountActivity account, Fragment tab, String serverAuthCode) throws JSONException {
        ((ViewGroup) tab.requireView().findViewById(R.id.login_gl)).getChildAt(0).performClick();
        Intent signIn = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
                signIn.getComponent().getClassName());
        // The account in the SDK's own stored form, as its sign-in screen hands it back.
        GoogleSignInAccount google = GoogleSignInAccount.zab("{\"id\":\"g-1\",\"serverAuthCode\":\""
                + serverAuthCode + "\",\"expirationTime\":" + (System.currentTimeMillis() / 1000 + 3600)
                + ",\"obfuscatedIdentifier\":\"g-1\",\"grantedScopes\":[]}");
        shadowOf(account).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", google));
    }

    /**
     * Taps the Facebook button, then answers for Facebook's login screen with this token. The
     * result comes back to the tab that started the login (setFragment), and from there to the
     * callback the tab registered.
     */
    private static void facebookSignsIn(AccountActivity account, Fragment tab, String token) {
        tab.requireView().findViewById(R.id.login_fb).performClick();
        IntentForResult started = shadowOf(account).getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", started.intent.getComponent().getClassName());
        shadowOf(account).receiveResult(started.intent, Activity.RESULT_OK, FacebookLoginScreen.granted(started.intent, token));
    }

    private static Dialog emailDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btn_cancel) != null
                && dialog.findViewById(R.id.etEmail) != null ? dialog : null;
    }

    private static String storedToken() {
        return PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
                .getString("PREF_TOKEN", null);
    }
}
