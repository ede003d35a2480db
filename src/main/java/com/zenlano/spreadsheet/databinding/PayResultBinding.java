/*
 * Holds the views a caller uses on a result screen: an ImageView, two LinearLayout panels and a
 * BLTextView. The constructor fills them once from the views its subclass resolves.
 */
package com.zenlano.spreadsheet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLTextView;

public abstract class PayResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout firstPanel;

  @NonNull
  public final LinearLayout secondPanel;

  @NonNull
  public final BLTextView actionButton;

  /**
   * Parameters map to fields under new names: ivClose becomes iconImage, llBack firstPanel, llOk
   * secondPanel and tvOk actionButton.
   */
  public PayResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, RelativeLayout layout, LinearLayout llBack, LinearLayout llOk,
      BLTextView tvOk, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = ivClose;
    this.firstPanel = llBack;
    this.secondPanel = llOk;
    this.actionButton = tvOk;
  }
}
