/*
 * Declares the home fragment's binding type. It exposes fifteen views as final public fields:
 * icons, BLLinearLayout sections, text views, a MagicIndicator tab strip, a RecyclerView and a
 * ViewPager. The constructor calls ViewDataBinding's constructor first and then assigns the fields
 * from its arguments. FragmentHomeBindingImpl supplies those arguments from its mapped array in
 * this constructor's parameter order.
 */
package com.zenlano.spreadsheet.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FragmentHomeBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView avatarIcon;
    @NonNull
    public final android.widget.ImageView bannerIcon;
    @NonNull
    public final android.widget.ImageView iconThree;
    @NonNull
    public final com.noober.background.view.BLLinearLayout categoryLayout;
    @NonNull
    public final com.noober.background.view.BLLinearLayout contentLayout;
    @NonNull
    public final com.noober.background.view.BLTextView hotTagText;
    @NonNull
    public final com.noober.background.view.BLTextView navTextTwo;
    @NonNull
    public final com.noober.background.view.BLLinearLayout headerLayout;
    @NonNull
    public final android.widget.TextView messageCount;
    @NonNull
    public final android.widget.TextView navTextOne;
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator tabIndicator;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.ImageView searchIcon;
    /**
     * Holds the view passed as the constructor's textTwo argument, which must be a BLTextView.
     */
    @NonNull
    public final com.noober.background.view.BLTextView searchBar;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    /**
     * Parameter order is the contract with FragmentHomeBindingImpl: for example avatarIcon is its
     * slot 13, and textTwo, which ends up in searchBar, is slot 18.
     */
    public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView avatarIcon
        , android.widget.ImageView bannerIcon
        , android.widget.ImageView searchIcon
        , android.widget.ImageView iconThree
        , android.widget.ImageView iconFive
        , android.widget.ImageView iconTwo
        , android.widget.ImageView iconClose
        , com.noober.background.view.BLLinearLayout categoryLayout
        , net.lucode.hackware.magicindicator.MagicIndicator tabIndicator
        , com.noober.background.view.BLLinearLayout contentLayout
        , com.noober.background.view.BLLinearLayout headerLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView tagText
        , com.noober.background.view.BLTextView hotTagText
        , android.widget.TextView navTextOne
        , android.widget.TextView textOne
        , android.widget.TextView textThree
        , com.noober.background.view.BLTextView navTextTwo
        , com.noober.background.view.BLTextView textTwo
        , android.widget.TextView messageCount
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarIcon = avatarIcon;
        this.bannerIcon = bannerIcon;
        this.searchIcon = searchIcon;
        this.iconThree = iconThree;
        this.categoryLayout = categoryLayout;
        this.tabIndicator = tabIndicator;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.hotTagText = hotTagText;
        this.navTextTwo = navTextTwo;
        // The field name differs from the parameter here, so code reading searchBar gets the
        // textTwo view.
        this.searchBar = textTwo;
        this.messageCount = messageCount;
        this.navTextOne = navTextOne;
        this.viewPager = viewPager;
    }
}
