/*
 * Holds final references to the login screen's two ImageViews and three TextViews, each assigned
 * once from the constructor arguments so callers reach the views without lookups.
 */
package com.zenlano.spreadsheet.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Typed holder for the login screen.
 */
public abstract class ActivityLoginBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView loginClose;
    @NonNull
    public final android.widget.ImageView loginAgreeCheck;
    @NonNull
    public final android.widget.TextView loginWechat;
    @NonNull
    public final android.widget.TextView loginPrivacy;
    @NonNull
    public final android.widget.TextView loginUserAgreement;
    public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView loginClose
        , android.widget.ImageView loginAgreeCheck
        , android.widget.TextView loginWechat
        , android.widget.TextView loginPrivacy
        , android.widget.TextView loginUserAgreement
    ) {
        // _localFieldCount goes to the base class, and ActivityLoginBindingImpl passes 0. The
        // arguments are positional, so swapping two of the three TextView parameters still
        // compiles but stores each view in the wrong field.
        super(_bindingComponent, _root, _localFieldCount);
        this.loginClose = loginClose;
        this.loginAgreeCheck = loginAgreeCheck;
        this.loginWechat = loginWechat;
        this.loginPrivacy = loginPrivacy;
        this.loginUserAgreement = loginUserAgreement;
    }
}
