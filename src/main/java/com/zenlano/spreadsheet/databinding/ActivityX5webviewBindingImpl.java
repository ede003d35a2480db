/*
 * Binds the X5 web view screen's layout. Six ids map to slots 1 to 6, mapBindings fills a
 * seven-entry array with the root in slot 0, and the array constructor casts the slots into the
 * superclass constructor's order. After construction the dirty flags are 1 and a pass is
 * requested; executeBindings only resets them to 0.
 */
package com.zenlano.spreadsheet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zenlano.spreadsheet.R;

public class ActivityX5webviewBindingImpl extends ActivityX5webviewBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    // Binding indices of the layout's views that carry an id
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout, 1);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.back_image, 2);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.x5webview_title_text, 3);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.x5webview_subtitle_text, 4);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.web_view, 5);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.progress_bar, 6);
    }

    public ActivityX5webviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the six id slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityX5webviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1, the view with id layout, is passed as container, and slot 0 as the
        // ConstraintLayout rootLayout; a view of another class in either slot makes the cast
        // throw.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.zenlano.spreadsheet.x5.X5WebView) bindings[5]
            );
        // Uses the inherited rootLayout, which the super call has just set.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the dirty bit under the lock that executeBindings also takes, then schedules a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings.
     */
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

    /**
     * A pass only resets the flags, since no expressions are bound.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
