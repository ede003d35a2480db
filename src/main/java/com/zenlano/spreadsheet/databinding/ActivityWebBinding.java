/*
 * Declares the web screen's binding type on top of ViewDataBinding. It exposes five views as final
 * public fields, which the constructor fills once from the views a subclass passes up after
 * mapping.
 */
package com.zenlano.spreadsheet.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivityWebBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backImage;
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * Calls the ViewDataBinding constructor first, as Java requires, then stores the views;
     * ActivityWebBindingImpl casts its bindings array to match this exact parameter order.
     */
    public ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frameLayout
        , android.widget.ImageView backImage
        , android.widget.TextView titleText
        , net.lucode.hackware.magicindicator.MagicIndicator tabIndicator
        , android.widget.RelativeLayout contentLayout
        , android.widget.RelativeLayout rootLayout
        , com.noober.background.view.BLTextView actionText
        , android.widget.TextView subtitleText
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.backImage = backImage;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
    }
}
