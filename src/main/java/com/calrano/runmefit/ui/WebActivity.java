/*
 * Shows a web page in a WebView, taking the page title and address from the launching Intent's
 * extras "web_title" and "web_url". initView configures the WebView, and getIntent sets the title
 * and starts loading; both act on the bound web_content view.
 */
package com.calrano.runmefit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.calrano.base_library.base.BaseActivity;
import com.calrano.runmefit.R;

public class WebActivity extends BaseActivity {
    private final String TAG = WebActivity.class.getSimpleName();
    @BindView(R.id.web_content)
    WebView web_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void getIntent(Intent intent) {
        String title = intent.getExtras().getString("web_title");
        String url = intent.getExtras().getString("web_url");
        setTitleText(title);
        web_content.loadUrl(url);
    }

    @Override
    protected void initView() {
        WebSettings mSettings = web_content.getSettings();
        mSettings.setJavaScriptEnabled(true);
        mSettings.setDomStorageEnabled(true);
        mSettings.setAllowFileAccess(true);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // URLs to another app.
        web_content.setWebViewClient(new WebViewClient());
        web_content.setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected void initData() {

    }
}
