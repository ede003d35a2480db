/*
 * Holds final references to the privacy page's logo ImageView, its title and content TextViews,
 * and the contentFrame FrameLayout, all set once in the constructor.
 */
package com.zenlano.spreadsheet.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Typed holder for the privacy page: the WebView is added to contentFrame in code.
 */
public abstract class ActivityPrivacyBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout contentFrame;
    @NonNull
    public final android.widget.TextView contentText;
    @NonNull
    public final android.widget.ImageView logoImage;
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * The parameters are positional. contentText and titleText are both TextView, so swapping them
     * compiles but fills the wrong fields.
     */
    public ActivityPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout contentFrame
        , android.widget.TextView contentText
        , android.widget.ImageView logoImage
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.contentText = contentText;
        this.logoImage = logoImage;
        this.titleText = titleText;
    }
}
