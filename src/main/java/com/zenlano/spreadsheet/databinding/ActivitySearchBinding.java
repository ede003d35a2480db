/*
 * Keeps final references to the search screen's views: an EditText input with a search icon and
 * button, a back icon, a RecyclerView with an emptyText view, and a history LinearLayout with a
 * TagFlowLayout, a clear icon and a clearHistory text. The constructor assigns each field once.
 */
package com.zenlano.spreadsheet.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Typed holder for the search screen's views.
 */
public abstract class ActivitySearchBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backIcon;
    @NonNull
    public final android.widget.ImageView clearIcon;
    /**
     * Declared third among the fields but passed last to the constructor. Field order and
     * parameter order are independent, and only the parameter order binds callers.
     */
    @NonNull
    public final android.widget.TextView clearHistory;
    @NonNull
    public final android.widget.TextView emptyText;
    @NonNull
    public final android.widget.LinearLayout historyLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView resultList;
    @NonNull
    public final android.widget.TextView searchButton;
    @NonNull
    public final android.widget.ImageView searchIcon;
    @NonNull
    public final android.widget.EditText searchInput;
    @NonNull
    public final com.zenlano.spreadsheet.widget.flowlayout.TagFlowLayout tagFlowLayout;
    /**
     * Three ImageViews and three TextViews share types, so a swapped argument still compiles and
     * lands in the wrong field. tagFlowLayout must be the app's TagFlowLayout.
     */
    public ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backIcon
        , android.widget.ImageView clearIcon
        , android.widget.TextView emptyText
        , android.widget.LinearLayout historyLayout
        , androidx.recyclerview.widget.RecyclerView resultList
        , android.widget.TextView searchButton
        , android.widget.ImageView searchIcon
        , android.widget.EditText searchInput
        , com.zenlano.spreadsheet.widget.flowlayout.TagFlowLayout tagFlowLayout
        , android.widget.TextView clearHistory
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.clearIcon = clearIcon;
        this.emptyText = emptyText;
        this.historyLayout = historyLayout;
        this.resultList = resultList;
        this.searchButton = searchButton;
        this.searchIcon = searchIcon;
        this.searchInput = searchInput;
        this.tagFlowLayout = tagFlowLayout;
        this.clearHistory = clearHistory;
    }
}
