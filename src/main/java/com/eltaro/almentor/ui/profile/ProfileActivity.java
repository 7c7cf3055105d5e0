/*
 * Shows the user's profile header above a pager with two tabs. onCreate reads the User parcel from
 * the launch intent, shows the avatar and the localized display name, and wires the
 * change-password button to open ChangePasswordActivity. It then attaches a ProfilePagerAdapter
 * whose tabs are linked to the TabLayout. The account tab reads the same intent extra, so this
 * activity must be started with it for either part to show user data.
 */
package com.eltaro.almentor.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.eltaro.almentor.R;
import com.eltaro.almentor.injection.BaseActivity;
import com.eltaro.almentor.model.User;
import com.squareup.picasso.Picasso;

import java.util.Objects;

public class ProfileActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        User user = getIntent().getParcelableExtra("EXTRA_USER_ITEM");

        ImageView avatar = findViewById(R.id.avatar);

        // Picasso is asked to load the image only when the user has a non-empty avatar URL;
        // otherwise the layout's image stays.
        if (user != null && !TextUtils.isEmpty(user.getAvatar()))
            Picasso.get().load(user.getAvatar()).into(avatar);

        TextView displayNameLocal = findViewById(R.id.displayNameLocal);
        if (user != null)
            displayNameLocal.setText(user.getDisplayNameLocal().getName(isArabic));


        Button btnChangePass = findViewById(R.id.change_password);
        btnChangePass.setOnClickListener(this);

        ViewPager viewPager = findViewById(R.id.view_pager);

        // The 180-degree flip plus the right-to-left layout mirror the paging, and AccountFragment
        // flips its own view back.
        if (isArabic){
            viewPager.setRotationY(180);
            viewPager.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        ProfilePagerAdapter profilePagerAdapter = new ProfilePagerAdapter(this, getSupportFragmentManager(), user);
        viewPager.setAdapter(profilePagerAdapter);
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);

        /*Open purchase tab if requested*/
        if (getIntent() != null){
            // Only the presence of this extra matters, not its value; index 1 is PurchasesFragment
            // in ProfilePagerAdapter.
            if (getIntent().hasExtra("PurchasesFragment"))
                viewPager.setCurrentItem(1);
        }

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        setTitle("");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.change_password)
            startActivity(new Intent(this, ChangePasswordActivity.class));
    }
}
