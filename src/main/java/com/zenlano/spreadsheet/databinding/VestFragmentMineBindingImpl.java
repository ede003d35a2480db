/*
 * Builds the mine fragment binding with a NestedScrollView root: mapBindings fills a 28-slot array
 * from the inflated tree using the id table, and the second constructor casts slots 1 to 27 and
 * hands them to the base class in parameter order. Besides rootLayout, the only state is
 * mDirtyFlags, set to 1 by construction or invalidateAll and cleared by executeBindings, which
 * sets no view.
 */
package com.zenlano.spreadsheet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import com.zenlano.spreadsheet.R;

public class VestFragmentMineBindingImpl extends VestFragmentMineBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id gets one slot from 1 to 27 with none skipped; slot 0 belongs to the root.
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.icon_eight, 1);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.tv_title, 2);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.iconOne, 3);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.textTwo, 4);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.fourth_count_text, 5);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.message_image, 6);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.textFour, 7);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.iconThree, 8);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.icon_ten, 9);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.textFive, 10);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.text_view2, 11);
        sViewsWithIds.put(R.id.text2, 12);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.text_view4, 13);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.second_count_text, 14);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.banner_layout, 15);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.layoutThree, 16);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.icon_six, 17);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.layoutOne, 18);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.icon_four, 19);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.layoutFour, 20);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.icon_seven, 21);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.layoutFive, 22);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.icon_nine, 23);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.layoutTwo, 24);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.icon_five, 25);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.text_six, 26);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.frame_layout, 27);
    }

    // views
    @NonNull
    public final NestedScrollView rootLayout;

    public VestFragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is slot 0 plus the highest id slot, 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    public VestFragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positions decide the field: the fifth view argument, bindings[3] (iconOne), becomes
        // settingsImage, bindings[6] (message_image) becomes messageImage and bindings[8]
        // (iconThree) avatarImage. nameText gets bindings[26] (text_six), vipText the BLTextView
        // at bindings[7] (textFour), and firstCountText bindings[2] (tv_title). A type mismatch
        // throws ClassCastException; a null slot passes through.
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
        // The root view is kept as the NestedScrollView in slot 0; its plain tag is cleared before
        // setRootTag attaches this binding to it.
        this.rootLayout = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overrides the all-ones initial flag with 1 and requests a rebind.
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
     * Reads the flag under the lock that invalidateAll and executeBindings write it under.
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
     * Every variableId is accepted and the value dropped; nothing in executeBindings reads it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Clearing the flag is the whole binding pass here; hasPendingBindings then returns false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Returns false for every call, as the base was given 0 local fields to observe.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
