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

/**
 * The fragment code holds this base type. The subclass supplies every view, in the order of this
 * constructor's parameters.
 */
public abstract class FragmentMyBinding extends ViewDataBinding {
  @NonNull
  public final BLImageView ivAd;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final BLTextView tvAvipPrivilege;

  @NonNull
  public final BLTextView tvCollection;

  @NonNull
  public final BLTextView tvEdit;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final BLTextView tvMyDoc;

  @NonNull
  public final BLTextView tvWallet;

  /**
   * Parameter order decides which bindings slot each view comes from in FragmentMyBindingImpl.
   * Reordering parameters here means reordering the casts there.
   */
  public FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLImageView iv_ad, BLLinearLayout ll_avip, LinearLayout ll_edit, RecyclerView rv,
      SwipeRefreshLayout srl, BLTextView tv_avip_privilege, BLTextView tv_collection,
      BLTextView tv_edit, TextView tv_empty, BLTextView tv_my_doc, TextView tv_title,
      BLTextView tv_wallet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAd = iv_ad;
    this.llEdit = ll_edit;
    this.rv = rv;
    this.srl = srl;
    this.tvAvipPrivilege = tv_avip_privilege;
    this.tvCollection = tv_collection;
    this.tvEdit = tv_edit;
    this.tvEmpty = tv_empty;
    this.tvMyDoc = tv_my_doc;
    this.tvWallet = tv_wallet;
  }
}
