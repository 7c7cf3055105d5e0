/*
 * Checks that MainActivity, with no saved token, opens AccountActivity, and that this screen shows
 * exactly two tabs, login then register.
 */
package com.eltaro.almentor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eltaro.almentor.ui.account.AccountActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Job A2: MainActivity with no saved token sends the user to the sign-in screen.
 */
public class SignInGateTest extends AppTest {

    /**
     * AppTest points the app at this class's server before any screen is built.
     */
    @BeforeClass
    public static void server() throws Exception {
        startBackend("account-data.json");
    }

    @Test
    public void mainWithoutTokenOpensLoginAndRegisterTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // If nothing was started this is null, and getComponent then throws, failing the test.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        // Building the screen from Main's own intent keeps any extras Main put in it.
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, next).setup().get();
        TabLayout tabs = account.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        // The tab titles are compared with string resources rather than literals.
        assertEquals(account.getString(R.string.login), tabs.getTabAt(0).getText().toString());
        assertEquals(account.getString(R.string.register), tabs.getTabAt(1).getText().toString());
    }
}
