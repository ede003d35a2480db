/*
 * Base for data-bound screens: onCreate registers the activity with ActivityStackManager, sets the
 * layout through DataBindingUtil, then calls initPresenter and initView, so both hooks can use
 * binding. onDestroy takes the activity off the same stack. It also offers class-based
 * startActivity helpers and one lazily built loading dialog that all showLoading calls share.
 */
package com.zenlano.spreadsheet;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import app.shared.base.ui.dialog.LoadingDialog;
import app.util.ActivityStackManager;

/**
 * Binds getLayoutId() as the content view, then runs initPresenter() and initView() in that
 * order. Every screen is kept on ActivityStackManager's stack while it lives.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends FragmentActivity {
    public B binding;
    private LoadingDialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().pushActivity(this);
        // Must come before the two hooks, since binding is null until this returns.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        initPresenter();
        initView();
    }

    @Override
    protected void onDestroy() {
        ActivityStackManager.activities.remove(this);
        super.onDestroy();
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * The bundle's entries become the Intent's extras.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // The message is updated even while the dialog is showing, so a second call only relabels
        // it.
        loadingDialog.setMessage(msg);
        // Skipped while the activity is finishing, and never shown twice.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void showLoading(int msgResId) {
        showLoading(getString(msgResId));
    }

    public void dismissLoading() {
        // Does nothing when showLoading was never called or the dialog is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
