/*
 * Declares the "mine" fragment's binding type. It exposes a frame layout, three icons, five
 * RelativeLayout rows and seven text views as final public fields, two of the texts being
 * BLTextView. The constructor calls ViewDataBinding's constructor and then assigns each field from
 * the same-named argument. A subclass has to pass the views in the constructor's parameter order,
 * because it receives them positionally.
 */
package com.zenlano.spreadsheet.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FragmentMineBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    @NonNull
    public final android.widget.ImageView iconOne;
    @NonNull
    public final android.widget.ImageView iconThree;
    @NonNull
    public final android.widget.ImageView iconTwo;
    @NonNull
    public final android.widget.RelativeLayout layoutFive;
    @NonNull
    public final android.widget.RelativeLayout layoutFour;
    @NonNull
    public final android.widget.RelativeLayout layoutOne;
    @NonNull
    public final android.widget.RelativeLayout layoutThree;
    @NonNull
    public final android.widget.RelativeLayout layoutTwo;
    @NonNull
    public final android.widget.TextView textFive;
    @NonNull
    public final com.noober.background.view.BLTextView textFour;
    @NonNull
    public final android.widget.TextView textOne;
    @NonNull
    public final com.noober.background.view.BLTextView textThree;
    @NonNull
    public final android.widget.TextView textSeven;
    @NonNull
    public final android.widget.TextView textSix;
    @NonNull
    public final android.widget.TextView textTwo;
    /**
     * The order is positional and mixes groups: ten icons come between frameLayout and
     * bannerLayout, iconOne is the fifth view argument, and textSix comes before the other texts,
     * so swapping two arguments of the same type compiles but binds the wrong views.
     */
    public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frameLayout
        , android.widget.ImageView iconFour
        , android.widget.ImageView iconFive
        , android.widget.ImageView iconSix
        , android.widget.ImageView iconOne
        , android.widget.ImageView iconSeven
        , android.widget.ImageView iconEight
        , android.widget.ImageView iconNine
        , android.widget.ImageView iconTwo
        , android.widget.ImageView iconThree
        , android.widget.ImageView iconTen
        , com.noober.background.view.BLLinearLayout bannerLayout
        , android.widget.RelativeLayout layoutOne
        , android.widget.RelativeLayout layoutTwo
        , android.widget.RelativeLayout layoutThree
        , android.widget.RelativeLayout layoutFour
        , android.widget.RelativeLayout layoutFive
        , android.widget.TextView textSix
        , com.noober.background.view.BLTextView textFour
        , android.widget.TextView textOne
        , com.noober.background.view.BLTextView textThree
        , android.widget.TextView textTwo
        , android.widget.TextView textFive
        , android.widget.TextView textSeven
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.iconOne = iconOne;
        this.iconThree = iconThree;
        this.iconTwo = iconTwo;
        this.layoutFive = layoutFive;
        this.layoutFour = layoutFour;
        this.layoutOne = layoutOne;
        this.layoutThree = layoutThree;
        this.layoutTwo = layoutTwo;
        this.textFive = textFive;
        this.textFour = textFour;
        this.textOne = textOne;
        this.textThree = textThree;
        // textSeven is the last parameter, but it is assigned next to the other text fields;
        // assignment order has no effect because each field is final and written once.
        this.textSeven = textSeven;
        this.textSix = textSix;
        this.textTwo = textTwo;
    }
}
