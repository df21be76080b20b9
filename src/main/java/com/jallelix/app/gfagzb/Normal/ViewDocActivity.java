package com.jallelix.app.gfagzb.Normal;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jallelix.app.gfagzb.R;

/**
 * Shows one web page in a WebView: here the document at FILE_URL; the screens that extend it name
 * their own page.
 */
public class ViewDocActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);

        WebView web_view = (WebView) findViewById(R.id.web_view);
        // Scripts are turned on so that pages relying on them behave as they would in a browser.
        web_view.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen rather than in a browser.
        web_view.setWebViewClient(new WebViewClient());
        // pageUrl is read only once, here, so a later change to the URL does not reload the page.
        web_view.loadUrl(pageUrl());
    }

    /**
     * Returns null when the intent has no FILE_URL.
     */
    protected String pageUrl() {
        return getIntent().getStringExtra("FILE_URL");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }
}
