/*
 * Shows a course's main image, name and short and long descriptions, taken from the CourseItem
 * parcelable that the launching intent carries under "CourseItem". Each text is picked in Arabic
 * or the other language through isArabic. Without that extra, the views keep their layout
 * defaults. The up arrow behaves like the back button.
 */
package com.eltaro.almentor.ui.courses;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltaro.almentor.R;
import com.eltaro.almentor.injection.BaseActivity;
import com.eltaro.almentor.model.CourseItem;
import com.squareup.picasso.Picasso;

import java.util.Objects;

public class AboutCourseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_course);

        CourseItem courseItem = getIntent().getParcelableExtra("CourseItem");
        if(courseItem!=null){
            ImageView mainImage = findViewById(R.id.mainImage);
            // The image load is skipped when the course has no main image path.
            if(!TextUtils.isEmpty(courseItem.getMainImage()))Picasso.get().load(courseItem.getMainImage()).into(mainImage);
            ((TextView)findViewById(R.id.nameLocal)).setText(courseItem.getNameLocal().getName(isArabic));
            ((TextView)findViewById(R.id.shortDescriptionLocal)).setText(courseItem.getShortDescriptionLocal().getName(isArabic));
            ((TextView)findViewById(R.id.longDescriptionLocal)).setText(courseItem.getLongDescriptionLocal().getName(isArabic));
        }

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // The empty title leaves the action bar showing only the up arrow.
        setTitle("");
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
