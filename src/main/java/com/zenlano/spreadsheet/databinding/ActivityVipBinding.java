/*
 * Holds final references to the VIP screen's views. These are three plan cards (quarter, year,
 * lifetime), each with name, price, monthly price and original price TextViews; two payment rows
 * with title images and BLImageView checks; and a video area with its player and two buttons.
 * There is also a MagicIndicator beside a ViewPagerForScrollView, a VerticalScrollTextView notice
 * and a BLTextView pay button. The constructor copies each view argument into the field of the
 * same name. The fields are final, so the set of views is fixed for the binding's life.
 */
package com.zenlano.spreadsheet.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Typed holder for the VIP screen. Parameters follow the casts in ActivityVipBindingImpl, which
 * are the same, slot by slot, as in VestActivityVipBindingImpl.
 */
public abstract class ActivityVipBinding extends androidx.databinding.ViewDataBinding {
    /**
     * The payment parts are split by type: alipayTitle and wechatTitle are ImageViews, alipayCheck
     * and wechatCheck are BLImageViews, and alipayIcon and wechatIcon, further down, are
     * LinearLayouts.
     */
    @NonNull
    public final android.widget.ImageView alipayTitle;
    @NonNull
    public final android.widget.ImageView backButton;
    /**
     * These are the video controls. The player is videoView, a NiceVideoPlayer, and videoContainer
     * is a RelativeLayout; both are declared below.
     */
    @NonNull
    public final android.widget.ImageView closeVideoButton;
    @NonNull
    public final android.widget.ImageView exitFullScreenButton;
    @NonNull
    public final com.noober.background.view.BLImageView alipayCheck;
    @NonNull
    public final com.noober.background.view.BLImageView wechatCheck;
    @NonNull
    public final android.widget.ImageView wechatTitle;
    /**
     * The plan cards are typed BLLinearLayout, so a view of plain LinearLayout type cannot be
     * passed for them.
     */
    @NonNull
    public final com.noober.background.view.BLLinearLayout yearLayout;
    @NonNull
    public final com.noober.background.view.BLLinearLayout lifetimeLayout;
    @NonNull
    public final com.noober.background.view.BLLinearLayout quarterLayout;
    /**
     * Nothing in this class links magicIndicator to viewPager; any pairing happens in code that
     * uses the binding.
     */
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;
    @NonNull
    public final com.xiao.nicevideoplayer.NiceVideoPlayer videoView;
    @NonNull
    public final android.widget.LinearLayout alipayIcon;
    @NonNull
    public final android.widget.RelativeLayout videoContainer;
    @NonNull
    public final android.widget.LinearLayout wechatIcon;
    @NonNull
    public final com.zenlano.spreadsheet.widget.VerticalScrollTextView noticeTextView;
    @NonNull
    public final com.noober.background.view.BLTextView payButton;
    /**
     * Each plan owns four TextViews, always listed quarter, year, lifetime: original price,
     * monthly price, price and name, for twelve fields in all.
     */
    @NonNull
    public final android.widget.TextView quarterOrigPrice;
    @NonNull
    public final android.widget.TextView yearOrigPrice;
    @NonNull
    public final android.widget.TextView lifetimeOrigPrice;
    @NonNull
    public final android.widget.TextView quarterMonthPrice;
    @NonNull
    public final android.widget.TextView yearMonthPrice;
    @NonNull
    public final android.widget.TextView lifetimeMonthPrice;
    @NonNull
    public final android.widget.TextView quarterPrice;
    @NonNull
    public final android.widget.TextView yearPrice;
    @NonNull
    public final android.widget.TextView lifetimePrice;
    @NonNull
    public final android.widget.TextView quarterName;
    @NonNull
    public final android.widget.TextView yearName;
    @NonNull
    public final android.widget.TextView lifetimeName;
    /**
     * viewPager is the app's ViewPagerForScrollView, so only that type or a subclass can be
     * passed.
     */
    @NonNull
    public final com.zenlano.spreadsheet.widget.ViewPagerForScrollView viewPager;
    /**
     * The constructor is positional with 37 parameters. Neighbours often share a type, such as the
     * nine price TextViews, so swapping quarterPrice and yearPrice compiles but puts each view in
     * the other's field.
     */
    public ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frameLayout
        , android.widget.ImageView alipayTitle
        , android.widget.ImageView backButton
        , android.widget.ImageView closeVideoButton
        , android.widget.ImageView exitFullScreenButton
        , com.noober.background.view.BLImageView alipayCheck
        , com.noober.background.view.BLImageView wechatCheck
        , android.widget.ImageView wechatTitle
        , com.noober.background.view.BLLinearLayout yearLayout
        , com.noober.background.view.BLLinearLayout lifetimeLayout
        , android.widget.LinearLayout linearLayout4
        , android.widget.LinearLayout linearLayout5
        , com.noober.background.view.BLLinearLayout quarterLayout
        , android.widget.TextView textView
        , net.lucode.hackware.magicindicator.MagicIndicator magicIndicator
        , com.xiao.nicevideoplayer.NiceVideoPlayer videoView
        , android.widget.LinearLayout alipayIcon
        , android.widget.RelativeLayout videoContainer
        , android.widget.LinearLayout wechatIcon
        , com.zenlano.spreadsheet.widget.VerticalScrollTextView noticeTextView
        , android.widget.Space space
        , com.noober.background.view.BLTextView payButton
        , android.widget.TextView quarterOrigPrice
        , android.widget.TextView yearOrigPrice
        , android.widget.TextView lifetimeOrigPrice
        , android.widget.TextView quarterMonthPrice
        , android.widget.TextView yearMonthPrice
        , android.widget.TextView lifetimeMonthPrice
        , android.widget.TextView textView14
        , android.widget.TextView quarterPrice
        , android.widget.TextView yearPrice
        , android.widget.TextView lifetimePrice
        , android.widget.TextView titleText
        , android.widget.TextView quarterName
        , android.widget.TextView yearName
        , android.widget.TextView lifetimeName
        , com.zenlano.spreadsheet.widget.ViewPagerForScrollView viewPager
    ) {
        // super runs first, as Java requires; the base class gets root and the local field count
        // before any field here is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.alipayTitle = alipayTitle;
        this.backButton = backButton;
        this.closeVideoButton = closeVideoButton;
        this.exitFullScreenButton = exitFullScreenButton;
        this.alipayCheck = alipayCheck;
        this.wechatCheck = wechatCheck;
        this.wechatTitle = wechatTitle;
        this.yearLayout = yearLayout;
        this.lifetimeLayout = lifetimeLayout;
        this.quarterLayout = quarterLayout;
        this.magicIndicator = magicIndicator;
        this.videoView = videoView;
        this.alipayIcon = alipayIcon;
        this.videoContainer = videoContainer;
        this.wechatIcon = wechatIcon;
        this.noticeTextView = noticeTextView;
        this.payButton = payButton;
        this.quarterOrigPrice = quarterOrigPrice;
        this.yearOrigPrice = yearOrigPrice;
        this.lifetimeOrigPrice = lifetimeOrigPrice;
        this.quarterMonthPrice = quarterMonthPrice;
        this.yearMonthPrice = yearMonthPrice;
        this.lifetimeMonthPrice = lifetimeMonthPrice;
        this.quarterPrice = quarterPrice;
        this.yearPrice = yearPrice;
        this.lifetimePrice = lifetimePrice;
        this.quarterName = quarterName;
        this.yearName = yearName;
        this.lifetimeName = lifetimeName;
        this.viewPager = viewPager;
    }
}
