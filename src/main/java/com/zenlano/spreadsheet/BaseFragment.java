/*
 * Base for data-bound fragments: onAttach keeps the context, and onCreateView inflates the layout
 * without attaching it to the container, sets rootView, then calls initPresenter and initView
 * before returning the root. The startActivity helpers build intents from mContext, and the
 * loading calls go to the host activity's shared dialog.
 */
package com.zenlano.spreadsheet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Inflates getLayoutResource() with data binding; mContext, mDataBinding and rootView are set
 * before initPresenter() and initView() run. Loading goes through the host BaseActivity.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {
    public B mDataBinding;
    public Context mContext;
    public View rootView;

    public abstract int getLayoutResource();

    public abstract void initPresenter();

    public abstract void initView();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mContext is set here, before onCreateView, so the hooks and startActivity can use it.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment framework.
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutResource(), container, false);
        rootView = mDataBinding.getRoot();
        initPresenter();
        initView();
        return rootView;
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * The host must be a BaseActivity and the fragment must be attached; otherwise the cast or the
     * call fails.
     */
    public void showLoading(String msg) {
        ((BaseActivity<?>) getActivity()).showLoading(msg);
    }

    public void dismissLoading() {
        ((BaseActivity<?>) getActivity()).dismissLoading();
    }
}
