/*
 * Activity that hosts an X5WebView. initPresenter reads the title and url extras. initView then
 * sets the title, ties a progress bar to the chrome client's load progress, and loads url when one
 * is given. Back walks the page history before closing, and onDestroy destroys the web view before
 * the activity goes.
 */
package com.zenlano.spreadsheet.x5;

import android.text.TextUtils;
import android.view.View;

import app.util.ActivityStyler;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.zenlano.spreadsheet.BaseActivity;
import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.databinding.ActivityX5webviewBinding;

/**
 * Shows the page of extra "url" under the title of extra "title" (user agreement, privacy policy).
 */
public class X5WebViewActivity extends BaseActivity<ActivityX5webviewBinding> {
    public String title;
    public String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_x5webview;
    }

    @Override
    public void initPresenter() {
        ActivityStyler.setStatusBarColor(this, R.color.white, true);
        ActivityStyler.setLightStatusBar(this);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void initView() {
        binding.titleText.setText(title);
        binding.backImage.setOnClickListener(v -> finish());
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.progressBar.setProgress(newProgress);
                // The bar shows while progress is below 100 and hides at 100, so a later load
                // shows it again from its first update.
                binding.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        // A null or empty url leaves the view blank and loads nothing.
        if (!TextUtils.isEmpty(url)) {
            binding.webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and closes the screen only on the first page.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed first, while the binding still refers to it.
        binding.webView.destroy();
        super.onDestroy();
    }
}
