/*
 * Loads the bundled faq.html from the app's assets into the WebView of the shared webview layout.
 * No WebView settings are changed here, so the defaults apply.
 */
package com.evbevo.app.webviews;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.evbevo.app.R;

/**
 * Shows the FAQ, a page shipped in the assets.
 */
public class FaqActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        WebView webView = findViewById(R.id.webView);
        webView.loadUrl("file:///android_asset/faq.html");
    }
}
