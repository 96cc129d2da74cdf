/*
 * Shows a web page whose address and title come from the launching intent, with JavaScript and DOM
 * storage on and links opened inside the same WebView. Back walks the page history first and
 * closes the screen only when there is none; the WebView is destroyed with the activity.
 */
package com.almefen.transform.exame.ui.me;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.almefen.transform.exame.R;
import com.almefen.transform.exame.base.BaseActivity;

/**
 * 网页页面：帮助中心、用户协议、隐私政策（extra "url"、"title"）
 */
public class HelpCenterActivity extends BaseActivity {
    private WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.title_layout_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView = findViewById(R.id.help_web);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without a url extra the page stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            // Only when the page has no history left does Back close the activity.
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy so the WebView's resources are freed with the screen.
        mWebView.destroy();
        super.onDestroy();
    }
}
