/*
 * Abstract typed holder for the about-us layout: the constructor stores the back image and version
 * text views, which a subclass passes in after mapping the layout.
 */
package com.zenlano.spreadsheet.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Typed holder for the about-us screen.
 */
public abstract class ActivityAboutUsBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backImage;
    @NonNull
    public final android.widget.TextView versionText;
    /**
     * Both views are stored once here and never reassigned.
     */
    public ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backImage
        , android.widget.TextView versionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.versionText = versionText;
    }
}
