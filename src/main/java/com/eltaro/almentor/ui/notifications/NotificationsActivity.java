/*
 * Hosts a one-page pager of notification fragments under an action bar with an up arrow and the
 * notifications title. When isArabic is set, the pager is rotated 180 degrees about its Y axis and
 * laid out right-to-left, and each hosted fragment rotates its own view back.
 */
package com.eltaro.almentor.ui.notifications;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.eltaro.almentor.R;
import com.eltaro.almentor.injection.BaseActivity;

import java.util.Objects;

public class NotificationsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        ViewPager viewPager = findViewById(R.id.view_pager);
        if (isArabic) {
            // Mirror the pager for right-to-left reading
            viewPager.setRotationY(180);
            viewPager.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        NotificationsPagerAdapter notificationsPagerAdapter =
                new NotificationsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(notificationsPagerAdapter);
        // Objects.requireNonNull throws a NullPointerException if the theme supplies no support
        // action bar, so this screen needs a theme that has one.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        this.setTitle(getString(R.string.notifications));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        // Every menu item is reported as handled, so items other than home are consumed with no
        // effect.
        return true;
    }
}
