/*
 * Resolves the views of a layout rooted in a RelativeLayout into a 13-slot array and hands them to
 * the superclass in its parameter order. The binding holds no variables or expressions.
 * dirtyFlags, guarded by the object's monitor, is the only state: it is set by invalidateAll,
 * cleared by executeBindings and read by hasPendingBindings.
 */
package com.zenlano.spreadsheet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public class FragmentMyBindingImpl extends FragmentMyBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  /**
   * Slot numbers start at 1 because slot 0 is the root. For example, R.id.my_ll_avip goes to slot
   * 3, which the constructor casts to BLLinearLayout and passes as ll_avip.
   */
  @Nullable
  public static final SparseIntArray viewIds;

  /**
   * Nonzero means a rebind is due. It starts at -1 in the constructor, invalidateAll sets it to 1,
   * and executeBindings sets it to 0.
   */
  public long dirtyFlags;

  @NonNull
  public final RelativeLayout rootView;

  public FragmentMyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIds));
  }

  public FragmentMyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in the superclass's parameter order, not in numeric order. Slot 2 is iv_ad,
    // slot 12 the RecyclerView and slot 11 the SwipeRefreshLayout. A view whose real class does
    // not match its cast throws ClassCastException.
    super(bindingComponent, root, 0, (BLImageView) bindings[2], (BLLinearLayout) bindings[3], (LinearLayout) bindings[8], (RecyclerView) bindings[12], (SwipeRefreshLayout) bindings[11], (BLTextView) bindings[4], (BLTextView) bindings[10], (BLTextView) bindings[5], (TextView) bindings[9], (BLTextView) bindings[7], (TextView) bindings[1], (BLTextView) bindings[6]);
    this.dirtyFlags = -1L;
    this.rootView = (RelativeLayout) bindings[0];
    this.rootView.setTag(null);
    // Clears the root's tag first, then setRootTag ties the root view to this binding.
    setRootTag(root);
    invalidateAll();
  }

  static {
    includedLayouts = null;
    viewIds = new SparseIntArray();
    viewIds.put(com.zenlano.spreadsheet.R.id.tv_title, 1);
    viewIds.put(com.zenlano.spreadsheet.R.id.iv_ad, 2);
    viewIds.put(com.zenlano.spreadsheet.R.id.my_ll_avip, 3);
    viewIds.put(com.zenlano.spreadsheet.R.id.tv_avip_privilege, 4);
    viewIds.put(com.zenlano.spreadsheet.R.id.tv_edit, 5);
    viewIds.put(com.zenlano.spreadsheet.R.id.tv_wallet, 6);
    viewIds.put(com.zenlano.spreadsheet.R.id.tv_my_doc, 7);
    viewIds.put(com.zenlano.spreadsheet.R.id.ll_edit, 8);
    viewIds.put(com.zenlano.spreadsheet.R.id.tv_empty, 9);
    viewIds.put(com.zenlano.spreadsheet.R.id.tv_collection, 10);
    viewIds.put(com.zenlano.spreadsheet.R.id.srl, 11);
    viewIds.put(com.zenlano.spreadsheet.R.id.recycler_view, 12);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }

  /**
   * Reports pending work until executeBindings has zeroed the flag; right after construction this
   * returns true.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0)
        return true;
      return false;
    }
  }

  /**
   * Nothing is stored: the value is dropped and true is returned for any id.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  /**
   * With no bound expressions, a rebind does nothing but clear the flag.
   */
  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
