/*
 * Holds typed references to eight of the home fragment layout's views, set once in the constructor
 * from the views its Impl passes by position.
 */
package com.zenlano.spreadsheet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;

public abstract class VestFragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView topLeftImage;

    @NonNull
    public final ImageView topRightImage;

    @NonNull
    public final BLRelativeLayout firstCardLayout;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final BLRelativeLayout secondCardLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final BLTextView actionText;

  /**
   * Takes 13 views after the base arguments; linearLayout, textView3, textView4, textView5 and
   * textView8 are accepted but stored in no field.
   */
  public VestFragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView topLeftImage
        , ImageView topRightImage
        , LinearLayout linearLayout
        , BLRelativeLayout firstCardLayout
        , LinearLayout listContainer
        , BLRelativeLayout secondCardLayout
        , RecyclerView recyclerView
        , TextView textView3
        , TextView textView4
        , TextView textView5
        , TextView titleText
        , BLTextView actionText
        , TextView textView8
          ) {
        // Views are not passed to the superclass, only the component, root and local field count.
        super(_bindingComponent, _root, _localFieldCount);
         // Each field takes the parameter of the same name, so the view behind it depends only on
         // the argument order in the Impl.
         this.topLeftImage = topLeftImage;
         this.topRightImage = topRightImage;
         this.firstCardLayout = firstCardLayout;
         this.listContainer = listContainer;
         this.secondCardLayout = secondCardLayout;
         this.recyclerView = recyclerView;
         this.titleText = titleText;
         this.actionText = actionText;
    }



}
