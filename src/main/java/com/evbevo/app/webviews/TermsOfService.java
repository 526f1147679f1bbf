package com.evbevo.app.webviews;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.evbevo.app.R;

/**
 * Shows the terms of service, a page shipped in the assets.
 */
public class TermsOfService extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        WebView webView = findViewById(R.id.webView);
        webView.loadUrl("file:///android_asset/terms.html");
    }
}
