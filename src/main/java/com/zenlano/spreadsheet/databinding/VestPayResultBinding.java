/*
 * Abstract data-binding holder for a pay-result layout. It keeps four id-carrying views as final
 * fields that the constructor sets once, and VestPayResultBindingImpl fills them from its mapped
 * bindings array. Each field takes the slot that the Impl's id table gives it: for example,
 * closeButton is slot 1, the view with id back_button.
 */
package com.zenlano.spreadsheet.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Typed holder for the vest pay result screen; ids as in pay_result.
 */
public abstract class VestPayResultBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final android.widget.LinearLayout payingLayout;
    @NonNull
    public final android.widget.LinearLayout countdownLayout;
    @NonNull
    public final android.widget.TextView backButton;
    /**
     * ViewDataBinding receives _localFieldCount as its number of observed fields. The Impl passes
     * 0, and its onFieldChange never reacts to anything.
     */
    public VestPayResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView closeButton
        , android.widget.LinearLayout payingLayout
        , android.widget.LinearLayout countdownLayout
        , android.widget.TextView backButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.payingLayout = payingLayout;
        this.countdownLayout = countdownLayout;
        this.backButton = backButton;
    }
}
