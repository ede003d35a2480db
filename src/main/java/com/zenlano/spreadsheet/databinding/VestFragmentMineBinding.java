/*
 * Holds typed references to fifteen views of the mine fragment layout: three images, five menu
 * layouts and seven text views. The constructor stores them once from the arguments its Impl
 * passes in order.
 */
package com.zenlano.spreadsheet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public abstract class VestFragmentMineBinding extends ViewDataBinding {
    @NonNull
    public final ImageView settingsImage;

    @NonNull
    public final ImageView messageImage;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final RelativeLayout firstMenuLayout;

    @NonNull
    public final RelativeLayout secondMenuLayout;

    @NonNull
    public final RelativeLayout thirdMenuLayout;

    @NonNull
    public final RelativeLayout fourthMenuLayout;

    @NonNull
    public final RelativeLayout fifthMenuLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final BLTextView vipText;

    @NonNull
    public final TextView firstCountText;

    @NonNull
    public final TextView secondCountText;

    @NonNull
    public final TextView thirdCountText;

    @NonNull
    public final TextView fourthCountText;

    @NonNull
    public final TextView fifthCountText;

  /**
   * Takes 27 views after the base arguments; frameLayout, imageView through imageView6,
   * imageView9, linearLayout and textView2 to textView4 are accepted but stored in no field.
   */
  public VestFragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameLayout
        , ImageView imageView
        , ImageView imageView2
        , ImageView imageView3
        , ImageView settingsImage
        , ImageView imageView4
        , ImageView imageView5
        , ImageView imageView6
        , ImageView messageImage
        , ImageView avatarImage
        , ImageView imageView9
        , BLLinearLayout linearLayout
        , RelativeLayout firstMenuLayout
        , RelativeLayout secondMenuLayout
        , RelativeLayout thirdMenuLayout
        , RelativeLayout fourthMenuLayout
        , RelativeLayout fifthMenuLayout
        , TextView textView2
        , TextView textView3
        , TextView textView4
        , TextView nameText
        , BLTextView vipText
        , TextView firstCountText
        , TextView secondCountText
        , TextView thirdCountText
        , TextView fourthCountText
        , TextView fifthCountText
          ) {
        // The superclass receives no views, only the component, root and local field count.
        super(_bindingComponent, _root, _localFieldCount);
         // Field and parameter share a name, so settingsImage is whatever view fills the fifth
         // view argument; the Impl puts slot 3 there.
         this.settingsImage = settingsImage;
         this.messageImage = messageImage;
         this.avatarImage = avatarImage;
         // The five menu layouts take the five RelativeLayout arguments in order, slots 18, 24,
         // 16, 20 and 22 in the Impl.
         this.firstMenuLayout = firstMenuLayout;
         this.secondMenuLayout = secondMenuLayout;
         this.thirdMenuLayout = thirdMenuLayout;
         this.fourthMenuLayout = fourthMenuLayout;
         this.fifthMenuLayout = fifthMenuLayout;
         this.nameText = nameText;
         this.vipText = vipText;
         // The five count texts follow vipText and take slots 2, 14, 4, 5 and 10.
         this.firstCountText = firstCountText;
         this.secondCountText = secondCountText;
         this.thirdCountText = thirdCountText;
         this.fourthCountText = fourthCountText;
         this.fifthCountText = fifthCountText;
    }



}
