/*
 * Holds three tab groups for a screen with bottom tabs, each a LinearLayout container with a
 * BLImageView icon and a TextView label. The constructor fills them once from the views its
 * subclass passes in.
 */
package com.zenlano.spreadsheet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLImageView;

public abstract class VestActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout tabHome;

  @NonNull
  public final LinearLayout tabSecond;

  @NonNull
  public final LinearLayout tabThird;

  @NonNull
  public final BLImageView iconHome;

  @NonNull
  public final BLImageView iconSecond;

  @NonNull
  public final BLImageView iconThird;

  @NonNull
  public final TextView labelHome;

  @NonNull
  public final TextView labelSecond;

  @NonNull
  public final TextView labelThird;

  /**
   * Parameters map to fields under new names: llAvip, llContent and llUser become tabHome,
   * tabSecond and tabThird; tvAvip, tvHome and tvMy become iconHome, iconSecond and iconThird;
   * tvTitleAvip, tvTitleHome and tvTitleMy become labelHome, labelSecond and labelThird. So
   * iconHome comes from tvAvip, not tvHome.
   */
  public VestActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBottom, LinearLayout llAvip, LinearLayout llContent, LinearLayout llUser,
      BLImageView tvAvip, BLImageView tvHome, BLImageView tvMy, LinearLayout tvOk,
      TextView tvTitleAvip, TextView tvTitleHome, TextView tvTitleMy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabHome = llAvip;
    this.tabSecond = llContent;
    this.tabThird = llUser;
    this.iconHome = tvAvip;
    this.iconSecond = tvHome;
    this.iconThird = tvMy;
    this.labelHome = tvTitleAvip;
    this.labelSecond = tvTitleHome;
    this.labelThird = tvTitleMy;
  }
}
