/*
 * Shows one certificate image on its own screen and lets the user share its link. onCreate reads
 * the CertificateItem passed in the launching intent, loads its link into the image view with
 * Picasso and keeps the item in a field. The share menu action later reuses that same link.
 */
package com.eltaro.almentor.ui.certificates;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.injection.BaseActivity;
import com.eltaro.almentor.model.CertificateItem;
import com.eltaro.almentor.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.Objects;

import javax.inject.Inject;

public class CertificateActivity extends BaseActivity {

    private CertificateItem certificateItem;
    @Inject
    Utils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate);
        // Injection happens before any use of utils, which is read only from the share menu
        // handler.
        App.component().inject(this);
        Intent intent = getIntent();
        certificateItem = intent.getParcelableExtra("CertificateItem");
        ImageView imageView = findViewById(R.id.certificateImage);
        // Without a "CertificateItem" extra the image view stays empty.
        if (certificateItem != null) {
            Picasso.get().load(certificateItem.getLink()).into(imageView);
        }
        // requireNonNull throws if the activity has no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // A blank title leaves the bar with the up arrow and menu items only.
        setTitle("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.certificate_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.share:
                utils.shareUrl(CertificateActivity.this, certificateItem.getLink());
                break;
        }
        // Returning true marks every item as handled, including ones that match neither case.
        return true;
    }
}
