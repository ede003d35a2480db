/*
 * Exposes a single RecyclerView as listView, stored once from the view the subclass passes as rv.
 */
package com.zenlano.spreadsheet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentTemplateLowerBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView listView;


    public FragmentTemplateLowerBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = rv;

    }


}
