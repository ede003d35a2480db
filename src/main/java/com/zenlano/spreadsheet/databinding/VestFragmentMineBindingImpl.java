package com.zenlano.spreadsheet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.media.R;

/**
 * Variable-free binding whose root is a NestedScrollView.
 */
public class VestFragmentMineBindingImpl extends VestFragmentMineBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps 27 view ids to slots 1 to 27, with slot 0 reserved for the root. Each id must occur
        // in the layout, or its slot stays null.
        sViewsWithIds.put(2131165657, 1);
        sViewsWithIds.put(2131165955, 2);
        sViewsWithIds.put(2131165633, 3);
        sViewsWithIds.put(2131165962, 4);
        sViewsWithIds.put(2131165963, 5);
        sViewsWithIds.put(2131165660, 6);
        sViewsWithIds.put(2131165921, 7);
        sViewsWithIds.put(2131165661, 8);
        sViewsWithIds.put(2131165662, 9);
        sViewsWithIds.put(2131165968, 10);
        sViewsWithIds.put(2131165848, 11);
        // This key is read from the imported R class rather than given as a literal. It must still
        // equal the id used in this layout.
        sViewsWithIds.put(R.id.text2, 12);
        sViewsWithIds.put(2131165850, 13);
        sViewsWithIds.put(2131165960, 14);
        sViewsWithIds.put(2131165673, 15);
        sViewsWithIds.put(2131165775, 16);
        sViewsWithIds.put(2131165632, 17);
        sViewsWithIds.put(2131165771, 18);
        sViewsWithIds.put(2131165617, 19);
        sViewsWithIds.put(2131165779, 20);
        sViewsWithIds.put(2131165646, 21);
        sViewsWithIds.put(2131165781, 22);
        sViewsWithIds.put(2131165659, 23);
        sViewsWithIds.put(2131165773, 24);
        sViewsWithIds.put(2131165623, 25);
        sViewsWithIds.put(2131165888, 26);
        sViewsWithIds.put(2131165591, 27);
    }

    // views
    @NonNull
    public final NestedScrollView rootLayout;

    public VestFragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots is the root plus the 27 ids above. It must stay one more than the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    public VestFragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast order follows VestFragmentMineBinding's parameter list, not slot order. The first
        // argument is slot 27 and the last is slot 10.
        super(bindingComponent, root, 0
			, (android.widget.FrameLayout) bindings[27]
			, (android.widget.ImageView) bindings[19]
			, (android.widget.ImageView) bindings[25]
			, (android.widget.ImageView) bindings[17]
			, (android.widget.ImageView) bindings[3]
			, (android.widget.ImageView) bindings[21]
			, (android.widget.ImageView) bindings[1]
			, (android.widget.ImageView) bindings[23]
			, (android.widget.ImageView) bindings[6]
			, (android.widget.ImageView) bindings[8]
			, (android.widget.ImageView) bindings[9]
			, (com.noober.background.view.BLLinearLayout) bindings[15]
			, (android.widget.RelativeLayout) bindings[18]
			, (android.widget.RelativeLayout) bindings[24]
			, (android.widget.RelativeLayout) bindings[16]
			, (android.widget.RelativeLayout) bindings[20]
			, (android.widget.RelativeLayout) bindings[22]
			, (android.widget.TextView) bindings[11]
			, (android.widget.TextView) bindings[12]
			, (android.widget.TextView) bindings[13]
			, (android.widget.TextView) bindings[26]
			, (com.noober.background.view.BLTextView) bindings[7]
			, (android.widget.TextView) bindings[2]
			, (android.widget.TextView) bindings[14]
			, (android.widget.TextView) bindings[4]
			, (android.widget.TextView) bindings[5]
			, (android.widget.TextView) bindings[10]
			);
        // Slot 0 is always the root.
        this.rootLayout = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit is used, since there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, which guards only mDirtyFlags.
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

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all execution does, so hasPendingBindings returns false
            // afterwards.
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
