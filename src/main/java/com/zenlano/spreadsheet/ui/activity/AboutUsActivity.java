/*
 * Screen that shows the app name, then " V" and the installed versionName, with a back image that
 * finishes it. initPresenter only styles the status bar white; initView sets up the click and the
 * text.
 */
package com.zenlano.spreadsheet.ui.activity;

import android.content.pm.PackageManager;

import app.util.ActivityStyler;

import com.zenlano.spreadsheet.BaseActivity;
import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.databinding.ActivityAboutUsBinding;

/**
 * Shows the app name and the installed version.
 */
public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initPresenter() {
        ActivityStyler.setStatusBarColor(this, R.color.white, true);
        ActivityStyler.setLightStatusBar(this);
    }

    @Override
    public void initView() {
        binding.backImage.setOnClickListener(v -> finish());
        try {
            // Flag 0 asks for no extra package data. The lookup is for this app's own package. If
            // it throws, the trace is printed and the text keeps whatever the layout gave it.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            binding.versionText.setText(getString(R.string.app_name) + " V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
