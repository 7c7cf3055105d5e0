/*
 * Collects a customer mobile number for paying at a payment-store network, and returns it to the
 * calling activity. onCreate shows the item count and total from the "priceResponse" extra and
 * pre-fills the user's email. A store-locator link opens WebViewActivity with the locator URL as
 * an extra. Place order checks the mobile number: a valid number is put in the result intent with
 * RESULT_OK and the screen closes, and an invalid one shows an error on the field.
 */
package com.eltaro.almentor.ui.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.injection.BaseActivity;
import com.eltaro.almentor.model.PriceResponse;
import com.eltaro.almentor.ui.WebViewActivity;
import com.eltaro.almentor.util.Utils;

import java.util.Objects;

import javax.inject.Inject;

public class FawryActivity extends BaseActivity {

    @Inject
    AuthController authController;
    @Inject
    Utils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fawry);

        // Injection must come before the uses of authController and utils below.
        App.component().inject(this);

        Intent intent = getIntent();
        PriceResponse priceResponse = intent.getParcelableExtra("priceResponse");

        // A missing extra leaves both labels as the layout defines them. The total string is split
        // by position: the first three characters are the currency code and the amount starts at
        // index 4. For example, "EGP 150" gives code "EGP" and amount "150".
        if (priceResponse != null) {
            ((TextView) findViewById(R.id.numberItems)).setText(String.format(getString(R.string.numberItems), priceResponse.getNumberItems()));
            ((TextView) findViewById(R.id.total_egp)).setText(String.format(getString(R.string.total_egp), utils.applyNumberFormat(priceResponse.getTotal().substring(4)), utils.getCurrencySymbol(priceResponse.getTotal().substring(0, 3))));
        }

        findViewById(R.id.fawry_store_locator).setOnClickListener(v -> {
            Intent mIntent = new Intent(this, WebViewActivity.class);
            mIntent.putExtra("FAWRY_STORE_LOCATOR", "https://fawry.com/storelocator/");
            startActivity(mIntent);
        });

        EditText customerEmail = findViewById(R.id.customerEmail);

        customerEmail.setText(authController.getUserEmail());

        EditText customerMobile = findViewById(R.id.customerMobile);
        // Focus goes to the mobile field because the email field is already filled in.
        customerMobile.requestFocus();

        findViewById(R.id.place_order).setOnClickListener(v -> {
            if (Utils.isValidMobileNumber(customerMobile.getText())) {
                Intent mIntent = new Intent(this, PrePaymentActivity.class);
                mIntent.putExtra("customerMobile", customerMobile.getText().toString());
                // The caller reads "customerMobile" from this result intent. Only setResult
                // delivers it back, since the activity finishes right after.
                setResult(RESULT_OK, mIntent);
                finish();
            } else {
                // On an invalid number the activity stays open and shows the error with a custom
                // drawable.
                customerMobile.setError(getString(R.string.invalid_mobile_number), Utils.getDrawableError(this));
            }

        });

        // requireNonNull throws if the theme provides no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        setTitle("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Going back up finishes without calling setResult, so the caller gets the default
        // RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        // Every menu item is reported as handled, including items other than home.
        return true;
    }
}
