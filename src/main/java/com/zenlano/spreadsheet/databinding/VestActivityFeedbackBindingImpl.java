/*
 * Resolves a LinearLayout root and seven child views into an eight-slot array, casts each slot and
 * passes them to the superclass in its parameter order. No variables are bound. dirtyFlags is the
 * only state: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it,
 * all under the object's lock.
 */
package com.zenlano.spreadsheet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

public class VestActivityFeedbackBindingImpl extends VestActivityFeedbackBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  /**
   * Slot numbers start at 1 because slot 0 is the root. For example, R.id.et_qq goes to slot 5,
   * which is cast to BLEditText and passed as etQq, so it becomes inputEdit.
   */
  @Nullable
  public static final SparseIntArray viewIds;

  public long dirtyFlags;

  @NonNull
  public final LinearLayout rootView;

  public VestActivityFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots: the root in slot 0 plus seven ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIds));
  }

  public VestActivityFeedbackBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots go in superclass parameter order: 5, 3, 1, 7, 4, 6, 2. Slot 1 holds back_button, so it
    // must be an ImageView, and slot 5 must be a BLEditText, or the casts throw.
    super(bindingComponent, root, 0, (BLEditText) bindings[5], (EditText) bindings[3], (ImageView) bindings[1], (TextView) bindings[7], (TextView) bindings[4], (BLTextView) bindings[6], (TextView) bindings[2]);
    this.dirtyFlags = -1L;
    this.rootView = (LinearLayout) bindings[0];
    this.rootView.setTag(null);
    // The root's tag is cleared just before, so setRootTag leaves the root carrying only this
    // binding.
    setRootTag(root);
    invalidateAll();
  }

  static {
    includedLayouts = null;
    viewIds = new SparseIntArray();
    viewIds.put(com.zenlano.spreadsheet.R.id.back_button, 1);
    viewIds.put(com.zenlano.spreadsheet.R.id.tv_title, 2);
    viewIds.put(com.zenlano.spreadsheet.R.id.et_service, 3);
    viewIds.put(com.zenlano.spreadsheet.R.id.tv_service, 4);
    viewIds.put(com.zenlano.spreadsheet.R.id.et_qq, 5);
    viewIds.put(com.zenlano.spreadsheet.R.id.tv_submit, 6);
    viewIds.put(com.zenlano.spreadsheet.R.id.tv_qq, 7);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }

  /**
   * Returns true from construction until executeBindings zeroes the flag.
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
   * There are no expressions, so the rebind only clears the flag.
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
