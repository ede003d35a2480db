/*
 * Resolves a RelativeLayout root, two RecyclerViews and two text views into a five-slot array,
 * then passes them to the superclass in its parameter order. The binding has no variables or
 * observed fields, so dirtyFlags is its only state. invalidateAll raises it, executeBindings
 * clears it and hasPendingBindings reads it, each holding the object's monitor.
 */
package com.zenlano.spreadsheet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentTemplateBindingImpl extends FragmentTemplateBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * R.id.nav_text_two goes to slot 2, which the constructor casts to BLTextView and passes as
     * tv_more, so it ends up as titleText. rv and rv_all take slots 3 and 4.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds = new android.util.SparseIntArray();
        viewIds.put(com.zenlano.spreadsheet.R.id.tv_title, 1);
        viewIds.put(com.zenlano.spreadsheet.R.id.nav_text_two, 2);
        viewIds.put(com.zenlano.spreadsheet.R.id.rv, 3);
        viewIds.put(com.zenlano.spreadsheet.R.id.rv_all, 4);
    }

    @NonNull
    public final android.widget.RelativeLayout rootView;

    /**
     * Five slots: the root in slot 0 plus the four ids in viewIds.
     */
    public FragmentTemplateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }
    public FragmentTemplateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass parameters (rv, rv_all, tv_more, tv_type), so
        // the slots appear as 3, 4, 2, 1.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.noober.background.view.BLTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared, then setRootTag links the root view back to this binding.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work until executeBindings zeroes the flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No expressions are bound, so the rebind only zeroes the flag.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = -1L;
}
