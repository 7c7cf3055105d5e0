/*
 * Shows one partner's profile. It reads a PartnerItem from the launching intent's "PartnerItem"
 * extra, passes it to a tabbed pager, and fills a header with the partner's image, localized name,
 * course, talk and view counts, and a share button. Injection runs before super.onCreate. When
 * isArabic is set, the pager is mirrored for right-to-left reading.
 */
package com.eltaro.almentor.ui.partners;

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
import com.eltaro.almentor.model.PartnerItem;
import com.eltaro.almentor.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

public class PartnerActivity extends BaseActivity {

    @Inject
    Utils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection precedes super.onCreate, so the base class's language switcher field is
        // already set when the base onCreate runs.
        App.component().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner);
        PartnerItem partnerItem = getIntent().getParcelableExtra("PartnerItem");
        // The adapter receives partnerItem even when the extra is absent and it is null.
        SectionsPagerAdapter sectionsPagerAdapter =
                new SectionsPagerAdapter(this, getSupportFragmentManager(), partnerItem);
        final ViewPager viewPager = findViewById(R.id.view_pager);
        // Keeps up to two pages on each side of the current one alive, so moving between nearby
        // tabs does not recreate their fragments.
        viewPager.setOffscreenPageLimit(2);
        if (isArabic) {
            // Mirror the pager for right-to-left reading
            viewPager.setRotationY(180);
            viewPager.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        viewPager.setAdapter(sectionsPagerAdapter);
        TabLayout tabs = findViewById(R.id.tabs);
        // Tab labels come from the adapter's page titles, and tab selection and page position stay
        // in sync both ways.
        tabs.setupWithViewPager(viewPager);
        // The whole header, share button included, is filled whenever a partner is given; the
        // image only when an image URL exists. Without a partner the views keep their layout defaults.
        if (partnerItem != null) {
            if (!TextUtils.isEmpty(partnerItem.getProfileImage()))
                Picasso.get().load(partnerItem.getProfileImage()).into((ImageView) findViewById(R.id.partner_img));
            String title = partnerItem.getDisplayNameLocal().getName(isArabic);
            TextView titleTV = findViewById(R.id.partner_name);
            titleTV.setText(title);

            TextView numberCoursesTV = findViewById(R.id.courses_number);
            // Counts are formatted with the device's default locale, so the digits follow that
            // locale rather than a fixed one.
            numberCoursesTV.setText(String.format(Locale.getDefault(),
                    "%d", partnerItem.getNumberCourses()));

            TextView talksNumberTv = findViewById(R.id.talks_number);
            talksNumberTv.setText(String.format(Locale.getDefault(),
                    "%d", partnerItem.getNumberTalks()));

            TextView viewsNumberTv = findViewById(R.id.views_number);
            viewsNumberTv.setText(String.format(Locale.getDefault(),
                    "%d", partnerItem.getNumberViews()));

            findViewById(R.id.share).setOnClickListener(view -> {
                // The link uses the /en/ path whatever the display language, followed by the
                // partner's permanent link. The lambda captures partnerItem, which is effectively
                // final.
                String url = "https://www.learning-site.example/en/partner/"
                        + partnerItem.getPermanentLink();
                utils.shareUrl(this, url);
            });

        }

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // The title is cleared, and the partner name is shown in the header view instead.
        this.setTitle("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        // Every item counts as handled. Only home has an effect, which is closing this screen.
        return true;
    }


}
