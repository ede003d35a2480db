/*
 * Builds the binding for a layout rooted at a RelativeLayout: the two-argument constructor has
 * mapBindings walk the inflated views into a 12-slot array using the id table, and the
 * three-argument constructor casts each slot and passes it on by position. No variables or
 * observed fields exist, so mDirtyFlags is the only state; construction marks it dirty and queues
 * a rebind, and executeBindings just clears it.
 */
package com.zenlano.spreadsheet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlano.spreadsheet.R;

public class VestActivityMainBindingImpl extends VestActivityMainBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Key is a view id and value is its slot in the bindings array. Slot 0 is the root, so ids
        // use slots 1 to 11.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.tv_ok, 2);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.ll_content, 3);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.tv_home, 4);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.tv_title_home, 5);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.ll_avip, 6);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.tv_avip, 7);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.tv_title_avip, 8);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.ll_user, 9);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.tv_my, 10);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.tv_title_my, 11);
    }

    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public VestActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 is the root slot plus the highest id slot, 11; an id given slot 12 or above
        // would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public VestActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its view type, so a view of another type throws ClassCastException
        // here, while an id missing from the layout leaves its slot null and null passes the cast.
        super(bindingComponent, root, 0
			, (android.widget.FrameLayout) bindings[1]
			, (android.widget.LinearLayout) bindings[6]
			, (android.widget.LinearLayout) bindings[3]
			, (android.widget.LinearLayout) bindings[9]
			, (com.noober.background.view.BLImageView) bindings[7]
			, (com.noober.background.view.BLImageView) bindings[4]
			, (com.noober.background.view.BLImageView) bindings[10]
			, (android.widget.LinearLayout) bindings[2]
			, (android.widget.TextView) bindings[8]
			, (android.widget.TextView) bindings[5]
			, (android.widget.TextView) bindings[11]
			);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers ran right after the super call, so mDirtyFlags starts at all ones and
        // this call sets it to 1 before the rebind request.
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
     * Clears the flag without setting any view property, so hasPendingBindings turns false until
     * invalidateAll runs again.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
