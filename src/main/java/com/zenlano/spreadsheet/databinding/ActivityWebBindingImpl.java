/*
 * Binds the web screen's layout. The static table maps eight ids to slots 1 to 8, and mapBindings
 * fills a nine-entry array whose slot 0 is the root. The array constructor casts each slot into
 * the superclass constructor's parameter order, so the root reaches the inherited rootLayout field
 * through super. The dirty-flag word is 1 after construction or invalidateAll and 0 after
 * executeBindings, which has no expressions to evaluate.
 */
package com.zenlano.spreadsheet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.spreadsheet.R;

public class ActivityWebBindingImpl extends ActivityWebBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    // Binding indices of the layout's views that carry an id
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.back_button, 1);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.tv_title, 2);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.title_text, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.web_content_layout, 5);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.view_pager, 6);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.magic_indicator, 7);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.action_text, 8);
    }

    public ActivityWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the eight id slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes in as rootLayout and slot 4 as frameLayout; each cast must match the
        // inflated view's class or construction throws.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.noober.background.view.BLTextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            );
        // rootLayout is the inherited field that the super call above set from slot 0.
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

    /**
     * Stores nothing and reports true for any variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object  variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty flags, since no expressions are bound.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
