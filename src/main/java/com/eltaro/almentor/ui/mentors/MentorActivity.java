/*
 * Shows one mentor's profile. It reads a MentorItem from the launching intent and builds a tabbed
 * ViewPager whose pages come from SectionsPagerAdapter. It then fills the header with the mentor's
 * photo, localized name and title, counts of courses, talks and views, and a share button. The
 * inherited isArabic flag both selects the localized text and mirrors the pager for right-to-left
 * reading. The action bar's up button closes the activity.
 */
package com.eltaro.almentor.ui.mentors;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.injection.BaseActivity;
import com.eltaro.almentor.model.MentorItem;
import com.eltaro.almentor.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

public class MentorActivity extends BaseActivity {

    @Inject
    Utils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so utils is filled before anything later in
        // creation can touch it.
        App.component().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mentor);

        // This is null when the extra is missing. The pager adapter receives it either way, but
        // the header below is filled only when it is present.
        MentorItem mentorItem = getIntent().getParcelableExtra("MentorItem");

        SectionsPagerAdapter sectionsPagerAdapter =
                new SectionsPagerAdapter(this, getSupportFragmentManager(), mentorItem);
        ViewPager viewPager = findViewById(R.id.view_pager);
        // Keeps two pages on each side of the current one alive, so swiping between neighbouring
        // tabs does not recreate their fragments.
        viewPager.setOffscreenPageLimit(2);
        if (isArabic) {
            // Mirroring the whole pager reverses the tab order for right-to-left reading. Each
            // page rotates its own root view back by 180, so page content is not shown mirrored.
            viewPager.setRotationY(180);
            viewPager.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        viewPager.setAdapter(sectionsPagerAdapter);
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);

        // Name, title, counters and share are filled whenever the item is present; the image is
        // loaded only when a profile image exists.
        if (mentorItem != null) {

            ImageView mentorAvatar = findViewById(R.id.mentor_img);
            if (!TextUtils.isEmpty(mentorItem.getProfileImage())) {
                Picasso.get().
                        load(mentorItem.getProfileImage())
                        .resize(336, 314)
                        .into(mentorAvatar);
            }

            String mentorName = mentorItem.getDisplayNameLocal().getName(isArabic);
            String mentorTitle = mentorItem.getTitleLocal().getTitle(isArabic);

            TextView mentorNameTV = findViewById(R.id.mentor_name);
            mentorNameTV.setText(mentorName);
            TextView mentorTitleTV = findViewById(R.id.mentor_title);
            mentorTitleTV.setText(mentorTitle);

            TextView mentorCoursesNumberTV = findViewById(R.id.courses_number);
            // Counts are formatted with the device's default locale, so the digits follow that
            // locale's number format.
            mentorCoursesNumberTV.setText(String.format(Locale.getDefault(), "%d", mentorItem.getNumberCourses()));
            TextView mentorTalksNumberTV = findViewById(R.id.talks_number);
            mentorTalksNumberTV.setText(String.format(Locale.getDefault(), "%d", mentorItem.getNumberTalks()));
            TextView mentorViewsNumberTV = findViewById(R.id.views_number);
            mentorViewsNumberTV.setText(String.format(Locale.getDefault(), "%d", mentorItem.getNumberViews()));

            findViewById(R.id.share).setOnClickListener(view -> {
                String url = "https://www.learning.example/en/mentor/" + mentorItem.getPermanentLink();
                utils.shareUrl(MentorActivity.this, url);
            });
        }

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        this.setTitle("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so no menu selection is ever passed on to the superclass.
        return true;
    }
}
