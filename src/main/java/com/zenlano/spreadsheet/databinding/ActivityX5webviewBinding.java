/*
 * Declares the binding type for the screen that hosts an X5WebView. It exposes the back image,
 * title and subtitle texts, a progress bar, the web view and a ConstraintLayout root as final
 * public fields, which the constructor sets once.
 */
package com.zenlano.spreadsheet.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivityX5webviewBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backImage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final com.zenlano.spreadsheet.x5.X5WebView webView;
    /**
     * Calls the ViewDataBinding constructor first, then stores the views;
     * ActivityX5webviewBindingImpl casts its bindings array in exactly this parameter order.
     */
    public ActivityX5webviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backImage
        , android.widget.RelativeLayout container
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ProgressBar progressBar
        , android.widget.TextView subtitleText
        , android.widget.TextView titleText
        , com.zenlano.spreadsheet.x5.X5WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.webView = webView;
    }
}
