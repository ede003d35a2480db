/*
 * Resolves a layout made of a LinearLayout root and one RecyclerView into a two-slot array, then
 * hands the list to the superclass. No variables are bound. dirtyFlags alone records whether a
 * rebind is pending: invalidateAll sets it to 1, and executeBindings clears it to 0 under the
 * object's lock.
 */
package com.zenlano.spreadsheet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentPrivilegeBindingImpl extends FragmentPrivilegeBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  /**
   * Only recycler_view is looked up, at slot 1. Slot 0 is the root, so mapBindings is asked for 2
   * slots.
   */
  @Nullable
  public static final SparseIntArray viewIds;

  public long dirtyFlags;

  @NonNull
  public final LinearLayout rootView;

  public FragmentPrivilegeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIds));
  }

  public FragmentPrivilegeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 must be a RecyclerView, or the cast throws.
    super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
    this.dirtyFlags = -1L;
    this.rootView = (LinearLayout) bindings[0];
    this.rootView.setTag(null);
    setRootTag(root);
    // Runs after rootView is assigned, so the first rebind is scheduled on a fully built binding.
    invalidateAll();
  }

  static {
    includedLayouts = null;
    viewIds = new SparseIntArray();
    viewIds.put(com.zenlano.spreadsheet.R.id.recycler_view, 1);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }

  /**
   * Returns true for any nonzero flag, including the starting -1 and the 1 set by invalidateAll.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0)
        return true;
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  /**
   * Clearing the flag under the lock is the whole rebind, since there are no expressions to run.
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
