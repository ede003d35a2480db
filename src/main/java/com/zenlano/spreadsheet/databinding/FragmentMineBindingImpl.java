/*
 * Binds a layout whose root is a NestedScrollView by resolving its views once. The static table
 * gives each view id a slot. The one-argument constructor has mapBindings fill a 25-slot array
 * from the inflated root, and the array constructor casts each slot to its widget type for the
 * superclass. No variables or observable fields are bound, so the rebind cycle only moves
 * dirtyFlags: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads it,
 * each under the object's monitor.
 */
package com.zenlano.spreadsheet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    /**
     * Left null, so mapBindings is given no included layouts to bind.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps each view id to its slot in the bindings array. Slots run from 1 to 24 and slot 0 holds
     * the root, which is why 25 slots are requested. For example, R.id.tv_title goes to slot 2 and
     * reaches the superclass as a TextView.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds = new android.util.SparseIntArray();
        viewIds.put(com.zenlano.spreadsheet.R.id.icon_eight, 1);
        viewIds.put(com.zenlano.spreadsheet.R.id.tv_title, 2);
        viewIds.put(com.zenlano.spreadsheet.R.id.iconOne, 3);
        viewIds.put(com.zenlano.spreadsheet.R.id.textTwo, 4);
        viewIds.put(com.zenlano.spreadsheet.R.id.message_image, 5);
        viewIds.put(com.zenlano.spreadsheet.R.id.textFour, 6);
        viewIds.put(com.zenlano.spreadsheet.R.id.iconThree, 7);
        viewIds.put(com.zenlano.spreadsheet.R.id.icon_ten, 8);
        viewIds.put(com.zenlano.spreadsheet.R.id.textFive, 9);
        viewIds.put(com.zenlano.spreadsheet.R.id.text_seven, 10);
        viewIds.put(com.zenlano.spreadsheet.R.id.second_count_text, 11);
        viewIds.put(com.zenlano.spreadsheet.R.id.banner_layout, 12);
        viewIds.put(com.zenlano.spreadsheet.R.id.layoutThree, 13);
        viewIds.put(com.zenlano.spreadsheet.R.id.icon_six, 14);
        viewIds.put(com.zenlano.spreadsheet.R.id.layoutOne, 15);
        viewIds.put(com.zenlano.spreadsheet.R.id.icon_four, 16);
        viewIds.put(com.zenlano.spreadsheet.R.id.layoutFour, 17);
        viewIds.put(com.zenlano.spreadsheet.R.id.icon_seven, 18);
        viewIds.put(com.zenlano.spreadsheet.R.id.layoutFive, 19);
        viewIds.put(com.zenlano.spreadsheet.R.id.icon_nine, 20);
        viewIds.put(com.zenlano.spreadsheet.R.id.layoutTwo, 21);
        viewIds.put(com.zenlano.spreadsheet.R.id.icon_five, 22);
        viewIds.put(com.zenlano.spreadsheet.R.id.text_six, 23);
        viewIds.put(com.zenlano.spreadsheet.R.id.frame_layout, 24);
    }

    @NonNull
    public final androidx.core.widget.NestedScrollView rootView;

    /**
     * mapBindings walks the root's view tree and fills a 25-entry array using viewIds, then the
     * array constructor takes over.
     */
    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, includedLayouts, viewIds));
    }
    /**
     * Each slot is cast to the widget class its view must have, so a view of a different type at
     * that id throws ClassCastException here. The 0 tells the superclass there are no observable
     * local fields.
     */
    public FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.noober.background.view.BLLinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (com.noober.background.view.BLTextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.noober.background.view.BLTextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]);
        this.rootView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's tag now that mapping is done, then setRootTag ties the root view back
        // to this binding.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind is scheduled right after construction.
        invalidateAll();
    }

    /**
     * Sets the flag to 1 under the lock so a read of it on another thread sees the change, then
     * asks the superclass to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Returns true while dirtyFlags is nonzero. After construction it is 1, so this returns true;
     * after executeBindings it is 0, so this returns false.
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

    /**
     * Because no observable fields were registered, a field change never triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so a rebind only resets dirtyFlags to 0, which ends
     * the pending state.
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
