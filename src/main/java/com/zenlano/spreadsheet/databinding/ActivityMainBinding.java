/*
 * Holds final references to the main screen's bottom bar: five tab rows typed LinearLayout, five
 * icons typed BLImageView and five title TextViews, one of each for avip, content, user, course
 * and template. The constructor copies each argument into the field of the same name, and nothing
 * reassigns the fields later.
 */
package com.zenlano.spreadsheet.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Typed holder for the main screen's bottom tabs: a layout, an icon and a title per tab.
 */
public abstract class ActivityMainBinding extends androidx.databinding.ViewDataBinding {
    /**
     * ActivityMainBindingImpl fills these rows from slots 8, 2, 14, 11 and 5. There, llContent
     * sits just before tv_home and tv_title_home, so it pairs with tvHome and tvTitleHome.
     */
    @NonNull
    public final android.widget.LinearLayout llAvip;
    @NonNull
    public final android.widget.LinearLayout llContent;
    @NonNull
    public final android.widget.LinearLayout llUser;
    @NonNull
    public final android.widget.LinearLayout llCourse;
    @NonNull
    public final android.widget.LinearLayout llTemplate;
    /**
     * These are typed BLImageView, so the cast in ActivityMainBindingImpl throws if the layout
     * uses a plain ImageView for a tab icon.
     */
    @NonNull
    public final com.noober.background.view.BLImageView tvAvip;
    @NonNull
    public final com.noober.background.view.BLImageView tvHome;
    @NonNull
    public final com.noober.background.view.BLImageView tvMy;
    @NonNull
    public final com.noober.background.view.BLImageView tvCourse;
    @NonNull
    public final com.noober.background.view.BLImageView tvTemplate;
    @NonNull
    public final android.widget.TextView tvTitleAvip;
    @NonNull
    public final android.widget.TextView tvTitleHome;
    @NonNull
    public final android.widget.TextView tvTitleMy;
    @NonNull
    public final android.widget.TextView tvTitleCourse;
    @NonNull
    public final android.widget.TextView tvTitleTemplate;
    /**
     * The parameters are positional, and each group shares one type, so swapping tvHome and tvMy
     * compiles yet stores each icon in the other's field.
     */
    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout container
        , android.widget.LinearLayout llAvip
        , android.widget.LinearLayout llContent
        , android.widget.LinearLayout llUser
        , android.widget.LinearLayout llCourse
        , android.widget.LinearLayout llTemplate
        , com.noober.background.view.BLImageView tvAvip
        , com.noober.background.view.BLImageView tvHome
        , com.noober.background.view.BLImageView tvMy
        , com.noober.background.view.BLImageView tvCourse
        , com.noober.background.view.BLImageView tvTemplate
        , android.widget.TextView tvTitleAvip
        , android.widget.TextView tvTitleHome
        , android.widget.TextView tvTitleMy
        , android.widget.TextView tvTitleCourse
        , android.widget.TextView tvTitleTemplate
    ) {
        // The base class receives root and the local field count before any field here is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.llAvip = llAvip;
        this.llContent = llContent;
        this.llUser = llUser;
        this.llCourse = llCourse;
        this.llTemplate = llTemplate;
        this.tvAvip = tvAvip;
        this.tvHome = tvHome;
        this.tvMy = tvMy;
        this.tvCourse = tvCourse;
        this.tvTemplate = tvTemplate;
        this.tvTitleAvip = tvTitleAvip;
        this.tvTitleHome = tvTitleHome;
        this.tvTitleMy = tvTitleMy;
        this.tvTitleCourse = tvTitleCourse;
        this.tvTitleTemplate = tvTitleTemplate;
    }
}
