/*
 * Shows one web page in a WebView built in code, with the page title and URL taken from the
 * launching intent's "title" and "url" extras. The contentText link opens the privacy dialog and
 * is hidden only when the title equals the user-agreement string. Link clicks stay inside the
 * WebView, page alerts become native dialogs, and onDestroy detaches and destroys the WebView.
 */
package com.zenlano.spreadsheet.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.ActivityStyler;
import app.sheet.core.ui.dialog.PrivacyDialog;

import com.zenlano.spreadsheet.BaseActivity;
import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.databinding.ActivityPrivacyBinding;

public class PrivacyActivity extends BaseActivity<ActivityPrivacyBinding> {
    /**
     * Filled from intent extras in initPresenter. initWebView loads url only when it is non-empty.
     */
    public String url;
    public String title = "";
    public WebView webView;

    @Override
    public void initPresenter() {
        ActivityStyler.setStatusBarColor(this, R.color.white, true);
        ActivityStyler.setLightStatusBar(this);
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            url = getIntent().getStringExtra("url");
        }
    }

    @Override
    public void initView() {
        binding.titleText.setText(title);
        // TextUtils.equals tolerates a null title, which simply leaves the link visible.
        if (TextUtils.equals(getString(R.string.text_user_agreement), title)) {
            binding.contentText.setVisibility(View.GONE);
        } else {
            binding.contentText.setVisibility(View.VISIBLE);
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Created in code and added to contentFrame, and onDestroy depends on this field to remove
        // and destroy it. Both clients are set before initWebView loads the URL, so the first load
        // already uses them.
        webView = new WebView(PrivacyActivity.this);
        binding.contentFrame.addView(webView);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webClient);
        initWebView();
        initData();
    }

    public final void initData() {
        binding.logoImage.setOnClickListener(v -> {
            finish();
        });
        binding.contentText.setOnClickListener(v -> {
            showPrivacyDialog();
        });
    }

    public final void showPrivacyDialog() {
        new PrivacyDialog(this).show();
    }

    public WebViewClient webClient = new WebViewClient() {


        //在点击请求的是链接是才会调用，重写此方法返回true表明点击网页里面的链接还是在当前的webview里跳转，
        //不跳到浏览器那边。
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    };

    public WebChromeClient chromeClient = new WebChromeClient() {

        //当WebView的进度发生改变时回调
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        //获取返回的标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("PrivacyActivity", "网页标题:" + title);
        }

        // 处理Javascript的对话框
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The alert is shown and result.confirm() is called at once, so the page's script
            // continues without waiting for the user to tap 确定. Returning true stops the WebView's
            // own alert handling.
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message)
                    .setPositiveButton("确定", null);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            result.confirm();
            return true;
        }
    };


    public final void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        webSettings.setAllowFileAccess(false); // 设置不允许访问文件数据
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // No cache is used, so each load fetches the page again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8"); //编码设置
        webSettings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        webSettings.setGeolocationEnabled(true);//启用地理定位
        getExternalCacheDir().getPath();
        // A null or empty url skips loading and leaves the WebView empty.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    public void onDestroy() {
        // The WebView is taken out of its parent before destroy(). Clearing the field means a
        // repeated call does nothing.
        if (webView != null) {
            binding.contentFrame.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

}
