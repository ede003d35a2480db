package com.zenlano.spreadsheet.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Typed holder for the login screen: s close, t agreement check, u WeChat login, v privacy policy,
 * w user agreement.
 */
public abstract class ActivityLoginBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView s;
    @NonNull
    public final android.widget.ImageView t;
    @NonNull
    public final android.widget.TextView u;
    @NonNull
    public final android.widget.TextView v;
    @NonNull
    public final android.widget.TextView w;
    public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView s
        , android.widget.ImageView t
        , android.widget.TextView u
        , android.widget.TextView v
        , android.widget.TextView w
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
    }
}
