/*
 * Creates the about screen, inflates its layout and points the layout's web view at one fixed
 * address. No navigation or page state is handled here.
 */
package com.media.pro.expert.photo.effect2017.photolab;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.media.pro.expert.photo.effect2017.photolab.Utils.Constants;

/**
 * Shows the about page from the server (Constants.ABOUTUSLINK).
 */
public class AboutusActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the web view is looked up, or findViewById finds nothing.
        setContentView(R.layout.activity_aboutus);
        ((WebView) findViewById(R.id.webview)).loadUrl(Constants.ABOUTUSLINK);
    }
}
