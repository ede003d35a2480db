/*
 * Holds the views that callers reach through this binding, including a RecyclerView, a
 * SwipeRefreshLayout and several text views. The constructor fills them once from the views a
 * subclass resolves and passes in.
 */
package com.zenlano.spreadsheet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public abstract class FragmentMyBinding extends ViewDataBinding {
  @NonNull
  public final BLImageView avatarImage;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final BLTextView textFirst;

  @NonNull
  public final BLTextView textSecond;

  @NonNull
  public final BLTextView textThird;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BLTextView actionText;

  @NonNull
  public final BLTextView footerText;

  /**
   * Parameter names differ from field names: iv_ad becomes avatarImage, ll_edit contentPanel, rv
   * recyclerView, srl refreshLayout, tv_empty titleText, tv_my_doc actionText and tv_wallet
   * footerText. Trace a field back to its view id through the parameter name, not the field name.
   */
  public FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLImageView iv_ad, BLLinearLayout ll_avip, LinearLayout ll_edit, RecyclerView rv,
      SwipeRefreshLayout srl, BLTextView tv_avip_privilege, BLTextView tv_collection,
      BLTextView tv_edit, TextView tv_empty, BLTextView tv_my_doc, TextView tv_title,
      BLTextView tv_wallet) {
    // The superclass must be set up first; the local field count is passed through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = iv_ad;
    this.contentPanel = ll_edit;
    this.recyclerView = rv;
    this.refreshLayout = srl;
    this.textFirst = tv_avip_privilege;
    this.textSecond = tv_collection;
    this.textThird = tv_edit;
    this.titleText = tv_empty;
    this.actionText = tv_my_doc;
    this.footerText = tv_wallet;
  }
}
