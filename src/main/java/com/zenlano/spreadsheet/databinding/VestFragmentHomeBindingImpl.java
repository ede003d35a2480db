/*
 * Builds the home fragment binding with a ConstraintLayout root: mapBindings fills a 14-slot array
 * from the inflated tree using the id table, and the second constructor casts slots 1 to 13 and
 * passes them to the base class by position. The dirty flag is the only state and executeBindings
 * sets no view, so the binding only hands out view references.
 */
package com.zenlano.spreadsheet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zenlano.spreadsheet.R;
import androidx.databinding.ViewDataBinding;

public class VestFragmentHomeBindingImpl extends VestFragmentHomeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 13 are keyed by view id, and slot 0 is the root. All keys must be ids of views
        // in this layout, or the slot stays null.
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.tv_title, 1);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.avatar_icon, 2);
        sViewsWithIds.put(R.id.layout, 3);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.first_card_layout, 4);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.home_text_view4, 5);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.second_card_layout, 6);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.text_view5, 7);
        sViewsWithIds.put(R.id.text, 8);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.home_title_text, 9);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.recycler_view, 10);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.list_container, 11);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.empty_hint_text, 12);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.search_icon, 13);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public VestFragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 covers slot 0 for the root and the highest id slot, 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public VestFragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Tracing positions: topLeftImage gets slot 2 (avatar_icon), topRightImage slot 13
        // (search_icon), titleText slot 9 (home_title_text), actionText slot 12 (empty_hint_text)
        // and the last argument, textView8, slot 1 (tv_title).
        super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[2]
			, (android.widget.ImageView) bindings[13]
			, (android.widget.LinearLayout) bindings[3]
			, (com.noober.background.view.BLRelativeLayout) bindings[4]
			, (android.widget.LinearLayout) bindings[11]
			, (com.noober.background.view.BLRelativeLayout) bindings[6]
			, (androidx.recyclerview.widget.RecyclerView) bindings[10]
			, (android.widget.TextView) bindings[8]
			, (android.widget.TextView) bindings[5]
			, (android.widget.TextView) bindings[7]
			, (android.widget.TextView) bindings[9]
			, (com.noober.background.view.BLTextView) bindings[12]
			, (android.widget.TextView) bindings[1]
			);
        // Slot 0 is the root; a root of another type than ConstraintLayout would fail this cast.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The initializer has already set every flag bit; this sets it to 1 and queues a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Pending from construction or invalidateAll until executeBindings next runs.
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

    /**
     * Reports success for any id without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Always false, since no observable fields were registered with the base class.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
