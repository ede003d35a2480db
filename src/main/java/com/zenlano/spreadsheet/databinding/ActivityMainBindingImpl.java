/*
 * Maps the main screen's 16 id-bearing views into the fields of ActivityMainBinding and tracks
 * pending binding work with one flag. mapBindings fills a 17-slot array under root using
 * sViewsWithIds. The array constructor casts every slot into the parent in the parent's parameter
 * order, and construction ends with invalidateAll. mDirtyFlags, guarded by the instance lock,
 * links invalidateAll, hasPendingBindings and executeBindings.
 */
package com.zenlano.spreadsheet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the ActivityMain layout: 16 views with ids plus the root, in 17 slots.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    // Binding indices of the layout's views that carry an id
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // After the container at 1, each tab takes three consecutive indices, in the order row,
        // icon, title: ll_content takes 2 to 4, ll_template 5 to 7, ll_avip 8 to 10, ll_course 11
        // to 13 and ll_user 14 to 16.
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.container, 1);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.ll_content, 2);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.tv_home, 3);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.tv_title_home, 4);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.ll_template, 5);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.tv_template, 6);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.tv_title_template, 7);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.ll_avip, 8);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.tv_avip, 9);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.tv_title_avip, 10);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.ll_course, 11);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.tv_course, 12);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.tv_title_course, 13);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.ll_user, 14);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.tv_my, 15);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.tv_title_my, 16);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root in slot 0 plus the 16 ids. A new id-bearing view needs both a new index
        // above and a larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Because the parent lists rows, then icons, then titles, the indices jump. The rows are
        // 8, 2, 14, 11 and 5. Each icon is one above its row (9, 3, 15, 12, 6), and each title is
        // two above (10, 4, 16, 13, 7).
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (com.noober.background.view.BLImageView) bindings[9]
            , (com.noober.background.view.BLImageView) bindings[3]
            , (com.noober.background.view.BLImageView) bindings[15]
            , (com.noober.background.view.BLImageView) bindings[12]
            , (com.noober.background.view.BLImageView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears root's plain tag once mapping has run; setRootTag then ties this binding to root.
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
            // Any nonzero value counts as pending, including the all-ones start value that exists
            // before invalidateAll replaces it with 1.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
