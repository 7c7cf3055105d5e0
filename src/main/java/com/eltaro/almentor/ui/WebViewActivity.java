/*
 * Shows one web page full screen, choosing the URL from intent extras. It checks MATERIAL_LINK,
 * QUIZ_LINK, FAWRY_STORE_LOCATOR, SUPPORT_LINK and documentURL in that order, and the first one
 * present wins. If none is present, nothing is loaded. JavaScript and DOM storage are enabled. The
 * Up button closes the screen.
 */
package com.eltaro.almentor.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.eltaro.almentor.injection.BaseActivity;

import java.util.Objects;

public class WebViewActivity extends BaseActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        Intent intent = getIntent();
        if (intent.hasExtra("MATERIAL_LINK")) {
            webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(intent.getStringExtra("MATERIAL_LINK"), ":/"));
         } else if (intent.hasExtra("QUIZ_LINK")) {
            webView.loadUrl(intent.getStringExtra("QUIZ_LINK"));
        } else if (intent.hasExtra("FAWRY_STORE_LOCATOR")) {
            webView.loadUrl(intent.getStringExtra("FAWRY_STORE_LOCATOR"));
        } else if (intent.hasExtra("SUPPORT_LINK")) {
            webView.loadUrl(intent.getStringExtra("SUPPORT_LINK"));
        } else if (intent.hasExtra("documentURL")) {
            webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(intent.getStringExtra("documentURL"), ":/"));
        }

        // A plain WebViewClient keeps clicked links inside this WebView instead of passing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        setContentView(webView);
        // Throws if the activity's theme provides no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        setTitle("");
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }
        // Returns true for every menu item, so all selections count as handled, even ones other
        // than Up.
        return true;
    }
}
