/*
 * Holds references to the tab layout, list and empty hint views of the my fragment layout, set
 * once from the views its Impl passes by position.
 */
package com.zenlano.spreadsheet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLTextView;

public abstract class VestFragmentMyBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout tabLayout;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final BLTextView emptyHintText;

  /**
   * Four views are passed, but the fourth, textView6, goes into no field.
   */
  public VestFragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout tabLayout
        , RecyclerView listView
        , BLTextView emptyHintText
        , TextView textView6
          ) {
        // Only the component, root and field count go to the superclass.
        super(_bindingComponent, _root, _localFieldCount);
         this.tabLayout = tabLayout;
         this.listView = listView;
         this.emptyHintText = emptyHintText;
    }



}
