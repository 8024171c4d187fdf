/*
 * Hosts one page per launch. initContentView asks the base class for the shared title bar and
 * EventBus. initView then reads the intent and either hands the URL to another app or loads it in
 * the in-app WebView.
 */
package com.teltavik.fkxs.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.teltavik.fkxs.R;
import com.teltavik.fkxs.base.BaseActivity;
import com.teltavik.fkxs.eventbus.WebViewFinishRefresh;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the "url" extra in a WebView under the "title" extra; with is_otherBrowser the system
 * browser opens it instead. A finished payment (WebViewFinishRefresh) closes the page.
 */
public class WebViewActivity extends BaseActivity {
    WebView webView;

    /**
     * Runs on the main thread for each posted WebViewFinishRefresh, so finish() is called where
     * the UI expects it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(WebViewFinishRefresh refresh) {
        finish();
    }

    @Override
    public int initContentView() {
        USE_PUBLIC_BAR = true;
        USE_EventBus = true;
        return R.layout.webview;
    }

    @Override
    public void initView() {
        String url = formIntent.getStringExtra("url");
        // This path returns before webView is looked up, so webView stays null here.
        if (formIntent.getBooleanExtra("is_otherBrowser", false)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            finish();
            return;
        }
        webView = findViewById(R.id.webview_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String json) {
    }

    @Override
    public void onThemeChanged() {
    }
}
