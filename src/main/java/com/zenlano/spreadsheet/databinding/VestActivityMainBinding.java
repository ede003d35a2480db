package com.zenlano.spreadsheet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLImageView;

/**
 * The fields are marked NonNull, so the subclass must pass a view for each one, in this
 * constructor's parameter order.
 */
public abstract class VestActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAvip;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final BLImageView tvAvip;

  @NonNull
  public final BLImageView tvHome;

  @NonNull
  public final BLImageView tvMy;

  @NonNull
  public final TextView tvTitleAvip;

  @NonNull
  public final TextView tvTitleHome;

  @NonNull
  public final TextView tvTitleMy;

  /**
   * A subclass fills these parameters from its bindings array. Reordering them means reordering
   * the casts there, or views land in the wrong fields or fail their casts.
   */
  public VestActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBottom, LinearLayout llAvip, LinearLayout llContent, LinearLayout llUser,
      BLImageView tvAvip, BLImageView tvHome, BLImageView tvMy, LinearLayout tvOk,
      TextView tvTitleAvip, TextView tvTitleHome, TextView tvTitleMy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAvip = llAvip;
    this.llContent = llContent;
    this.llUser = llUser;
    this.tvAvip = tvAvip;
    this.tvHome = tvHome;
    this.tvMy = tvMy;
    this.tvTitleAvip = tvTitleAvip;
    this.tvTitleHome = tvTitleHome;
    this.tvTitleMy = tvTitleMy;
  }
}
