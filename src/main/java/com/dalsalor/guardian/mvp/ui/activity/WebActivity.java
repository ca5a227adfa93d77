/*
 * Loads the "url" extra into a JavaScript-enabled web view, using the activity_web layout under
 * the base screen's top bar.
 */
package com.dalsalor.guardian.mvp.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalsalor.guardian.R;

/** Shows the page of the "url" extra. */
public class WebActivity extends TitleBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = (WebView) findViewById(R.id.web_view);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }
}
