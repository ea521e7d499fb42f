/*
 * Loads one URL from the Intent into a WebView with JavaScript enabled, under the title taken from
 * the "title" extra. Back walks the WebView's history before it closes the screen.
 */
package com.welretra.wuhan.jade.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.base.BaseActivity;

/**
 * Shows an H5 page (agreements, about pages, advert links) under the title bar.
 */
public class WebActivity extends BaseActivity {

    /**
     * Passes title and url as plain string extras, which onCreate reads back. A non-Activity
     * context gets FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launchActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        setTitleName(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes link taps load inside this WebView instead of opening an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back returns to the previous page first. Only on the first page does it close the
        // activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
