/*
 * Holds two RecyclerViews and a BLTextView for a list layout, filled once from views the subclass
 * resolves. rv becomes primaryList, rv_all becomes secondaryList and tv_more becomes titleText.
 */
package com.zenlano.spreadsheet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLTextView;

public abstract class FragmentTemplateBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView primaryList;

    @NonNull
    public final RecyclerView secondaryList;

    @NonNull
    public final BLTextView titleText;

    public FragmentTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rv, RecyclerView rv_all, BLTextView tv_more, TextView tv_type) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryList = rv;
        this.secondaryList = rv_all;
        this.titleText = tv_more;
    }
}
