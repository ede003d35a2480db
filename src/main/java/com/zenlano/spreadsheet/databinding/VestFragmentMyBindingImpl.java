/*
 * Builds the my fragment binding: mapBindings fills a 5-slot array, slot 0 the RelativeLayout root
 * and slots 1 to 4 the ids below, and the second constructor casts them into the base class's
 * order. mDirtyFlags is set on construction and cleared by executeBindings, which binds nothing.
 */
package com.zenlano.spreadsheet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class VestFragmentMyBindingImpl extends VestFragmentMyBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.tv_title, 1);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.ll_edit, 2);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.empty_hint_text, 3);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.recycler_view, 4);
    }

    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public VestFragmentMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root slot plus id slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public VestFragmentMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // By position, tabLayout gets slot 2 (ll_edit), listView slot 4 (recycler_view),
        // emptyHintText slot 3 (empty_hint_text) and textView6 slot 1 (tv_title).
        super(bindingComponent, root, 0
			, (android.widget.LinearLayout) bindings[2]
			, (androidx.recyclerview.widget.RecyclerView) bindings[4]
			, (com.noober.background.view.BLTextView) bindings[3]
			, (android.widget.TextView) bindings[1]
			);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 1 and queues a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * No view is set; only the flag is cleared.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * False always, since no fields are observed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
