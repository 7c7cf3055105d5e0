package com.eltaro.almentor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.eltaro.almentor.injection.BaseBrightCoveActivity;
import com.eltaro.almentor.ui.account.AccountActivity;
import com.eltaro.almentor.ui.account.LoginFragment;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import backend.BackendServer;

/**
 * Base of the job tests: the backend replacement started from a data file in src/test/resources,
 * the setting that points the app at it, the content providers that Android starts before the
 * app, and waiting for the main looper the way a user waits for a screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer backend;

    /** Call from a @BeforeClass method: each test class gets its own server and data. */
    protected static void startBackend(String dataFile) throws IOException {
        backend = BackendServer.start(Paths.get("src/test/resources", dataFile), 0, 0);
        String host = InetAddress.getLoopbackAddress().getHostAddress();
        System.setProperty("almentor.backend", "http://" + host + ":" + backend.httpPort());
        System.setProperty("almentor.backend.tls", host + ":" + backend.httpsPort());
        HttpsURLConnection.setDefaultSSLSocketFactory(backend.clientSslContext().getSocketFactory());
    }

    @AfterClass
    public static void stopBackend() {
        if (backend != null) {
            backend.stop();
            backend = null;
        }
        System.clearProperty("almentor.backend");
        System.clearProperty("almentor.backend.tls");
    }

    @Before
    public void startProviders() {
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** LanguageSwitcher sets the JVM-wide default locale; later tests expect English. */
    @After
    public void englishAgain() {
        Locale.setDefault(Locale.ENGLISH);
    }

    /** Runs the main looper until the condition holds, as the app's replies arrive. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Whether a session token is stored, as AuthProvider stores it. */
    protected static boolean signedIn() {
        return PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
                .getString("PREF_TOKEN", null) != null;
    }

    /** Signs in as a user does: the login tab of AccountActivity, email, password, "login". */
    protected static void signIn(String email, String password) {
        ActivityController<AccountActivity> account = Robolectric.buildActivity(AccountActivity.class).setup();
        View login = loginTab(account.get()).requireView();
        ((EditText) login.findViewById(R.id.etEmail)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.login).performClick();
        waitFor(() -> signedIn() && PreferenceManager.getDefaultSharedPreferences(
                ApplicationProvider.getApplicationContext()).getString("PREF_USER", null) != null);
        account.pause().stop().destroy();
    }

    protected static LoginFragment loginTab(AccountActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LoginFragment) {
                return (LoginFragment) fragment;
            }
        }
        throw new AssertionError("no login tab");
    }

    /** The message of the app's status dialog (Utils.showDialog / DialogUtils), or null. */
    protected static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(R.id.tv_message1);
        return message == null ? null : message.getText().toString();
    }

    /** Whether the server now takes this email and password, asked directly as another device would. */
    protected static boolean serverAccepts(String email, String password) throws IOException {
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.addProperty("username", email);
        body.addProperty("password", password);
        return post("/api/oauth/token", body) == 200;
    }

    /** POSTs this JSON body to the server directly, as another device would; answers the status. */
    protected static int post(String path, com.google.gson.JsonObject body) throws IOException {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(
                System.getProperty("almentor.backend") + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return connection.getResponseCode();
    }

    /**
     * Grants the normal permissions the manifest asks for before the providers start, as a device
     * does at install. Firebase Analytics decides once per process, when it first starts, whether
     * it runs: started without INTERNET it drops every event for the rest of the run.
     */
    @Rule
    public final TestRule installPermissions = (base, description) -> new Statement() {
        @Override
        public void evaluate() throws Throwable {
            shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                    Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
            base.evaluate();
        }
    };

    /** A new process has no offline catalog yet: the first player or download screen sets it up. */
    @Before
    public void noOfflineCatalogYet() {
        BaseBrightCoveActivity.catalog = null;
    }
}
