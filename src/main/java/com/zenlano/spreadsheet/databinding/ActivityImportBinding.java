/*
 * Abstract typed holder for the import screen: a back image, a LinearLayout named layoutEmpty, a
 * RecyclerView and two text views, all stored once by the constructor.
 */
package com.zenlano.spreadsheet.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Typed holder for the import screen's views.
 */
public abstract class ActivityImportBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.LinearLayout layoutEmpty;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView tvQQ;
    @NonNull
    public final android.widget.TextView tvWeChat;
    /**
     * The arguments come in the same order as the fields are declared, and each one is stored
     * unchanged; the annotations mark all five as non-null.
     */
    public ActivityImportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivBack
        , android.widget.LinearLayout layoutEmpty
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView tvQQ
        , android.widget.TextView tvWeChat
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.layoutEmpty = layoutEmpty;
        this.recyclerView = recyclerView;
        this.tvQQ = tvQQ;
        this.tvWeChat = tvWeChat;
    }
}
