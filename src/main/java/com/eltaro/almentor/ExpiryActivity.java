package com.eltaro.almentor;

import android.os.Bundle;

import com.eltaro.almentor.injection.BaseActivity;

/**
 * The expiry check SplashActivity opens on every start: it tells the user that this version of
 * the app has expired and offers no way on. Back simply leaves the app.
 */
public class ExpiryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expiry);
    }
}
