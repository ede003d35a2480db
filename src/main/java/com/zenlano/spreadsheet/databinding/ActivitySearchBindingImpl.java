/*
 * Resolves the search screen's ten id-bearing views into ActivitySearchBinding in one mapBindings
 * pass and keeps a single dirty flag. The two-argument constructor builds an 11-slot array from
 * sViewsWithIds. The array constructor casts each slot in the parent's parameter order, tags root
 * and calls invalidateAll, which sets mDirtyFlags and requests a rebind. executeBindings later
 * resets the flag, and hasPendingBindings reports it; both run under the instance lock.
 */
package com.zenlano.spreadsheet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the ActivitySearch layout: 10 views with ids plus the root, in 11 slots.
 */
public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    // Binding indices of the layout's views that carry an id
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 1 to 10 are fixed positions in the slot array. The parent wants them in the
        // order 1, 6, 5, 8, 9, 4, 2, 3, 7, 10, which the casts below follow.
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.back_icon, 1);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.search_icon, 2);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.search_input, 3);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.search_button, 4);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.empty_text, 5);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.clear_icon, 6);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.tag_flow_layout, 7);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.history_layout, 8);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.result_list, 9);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.clear_history, 10);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root in slot 0 plus ten ids. clear_history at 10 is the highest index, so the
        // array needs eleven entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // clear_history (slot 10) goes last because the parent's constructor takes clearHistory
        // last. The EditText and TagFlowLayout casts fail at once if the layout changes either
        // view's type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (com.zenlano.spreadsheet.widget.flowlayout.TagFlowLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears root's plain tag after mapping; setRootTag then ties this binding to root so it
        // can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object  variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No variables feed any view, so a pass only resets the flag to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
