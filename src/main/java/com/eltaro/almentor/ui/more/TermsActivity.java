/*
 * Shows the terms of use title and text in the shared text-page layout, with an up button that
 * closes the screen.
 */
package com.eltaro.almentor.ui.more;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.eltaro.almentor.R;
import com.eltaro.almentor.injection.BaseActivity;

import java.util.Objects;

/**
 * The terms of use page opened from the More tab. The up button closes the screen.
 */
public class TermsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_page);
        ((TextView) findViewById(R.id.text_page_title)).setText(R.string.terms_title);
        ((TextView) findViewById(R.id.text_page_body)).setText(R.string.terms_text);
        // requireNonNull throws if the theme gives this activity no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.terms_title));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        // Returns true for every menu item, not only home, so the activity consumes every
        // selection.
        return true;
    }
}
