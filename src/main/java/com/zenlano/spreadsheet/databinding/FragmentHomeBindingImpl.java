/*
 * Binds the home fragment's layout. The static table maps 21 ids to slots 1 to 21, and mapBindings
 * fills a 22-entry array with the ConstraintLayout root in slot 0. The array constructor casts
 * each slot into the superclass constructor's parameter order and keeps the root as its own field.
 * No variables or observable fields are bound, so the dirty flags only track whether a pass is
 * pending: 1 after construction or invalidateAll, 0 after executeBindings.
 */
package com.zenlano.spreadsheet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    // Binding indices of the layout's views that carry an id
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null, so mapBindings has no included-layout table to resolve.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.tv_title, 1);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.icon_three, 2);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.nav_text_two, 3);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.content_layout, 4);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.icon_two, 5);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.empty_hint_text, 6);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.category_layout, 7);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.banner_icon, 8);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.tag_text, 9);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.header_layout, 10);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.home_icon_five, 11);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.text_one, 12);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.avatar_icon, 13);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.icon_close, 14);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.nav_text_one, 15);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.home_recycler_view, 16);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.hot_tag_text, 17);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.text_two, 18);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.magic_indicator, 19);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.view_pager, 20);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.search_icon, 21);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the 21 id slots plus slot 0 for the root, so every value in the table must stay
        // below 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parameter order, not slot order: slot 13 (avatar_icon) comes first as
        // avatarIcon and slot 20 (view_pager) last as viewPager, while tv_title in slot 1 is
        // passed as messageCount. Any slot whose inflated view is not of the cast class makes
        // construction throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (com.noober.background.view.BLLinearLayout) bindings[7]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[19]
            , (com.noober.background.view.BLLinearLayout) bindings[4]
            , (com.noober.background.view.BLLinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (com.noober.background.view.BLTextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (com.noober.background.view.BLTextView) bindings[3]
            , (com.noober.background.view.BLTextView) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[20]
            );
        // The superclass takes no root parameter, so slot 0 is cast to ConstraintLayout and kept
        // here.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Runs after mapBindings has read the tree, so clearing the root's plain tag does not
        // disturb slot lookup.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root so the library can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock that executeBindings also takes, then schedules a
     * binding pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction or any invalidateAll until executeBindings resets the flags.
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
     * Stores nothing and reports true for any variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object  variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Reports no change for any field, matching the zero local fields passed to the superclass.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to apply, a pass only clears the flags, so hasPendingBindings then
     * returns false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit set at first; the constructor's invalidateAll replaces it with 1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
