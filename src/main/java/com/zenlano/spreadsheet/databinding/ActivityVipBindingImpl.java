/*
 * Binds the VIP screen's layout. The static table gives 37 id-carrying views the array slots 1 to
 * 37. The public constructor has mapBindings walk the inflated tree into a 38-entry array, and the
 * array constructor casts each slot to its view class. It hands slots 1 to 37 to the superclass
 * and keeps slot 0 as the root RelativeLayout. No variables or observable fields are bound, so
 * mDirtyFlags only records whether a pass is pending: invalidateAll sets it to 1, executeBindings
 * clears it to 0, and hasPendingBindings tests it, each under the binding's lock.
 */
package com.zenlano.spreadsheet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityVipBindingImpl extends ActivityVipBinding {

    /**
     * Set to null in the static block, so mapBindings is given no included-layout table to
     * resolve.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    // Binding indices of the layout's views that carry an id
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are resource ids and values are array slots from 1 upward; slot 0 never appears
        // here because the constructor reads it as the root, so each value must be unique and
        // below the count passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.back_button, 1);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.tv_title, 2);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.text_view, 3);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.quarter_layout, 4);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.agreement_text, 5);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.first_original_price_text, 6);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.vip_title_text, 7);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.third_price_text, 8);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.lifetime_layout, 9);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.benefit_description_text, 10);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.second_original_price_text, 11);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.first_price_text, 12);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.third_price_note_text, 13);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.year_layout, 14);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.benefit_title_text, 15);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.second_price_text, 16);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.subtitle_text, 17);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.third_original_price_text, 18);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.space, 19);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.text_view14, 20);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.magic_indicator, 21);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.view_pager, 22);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.vip_frame_layout, 23);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.notice_text_view, 24);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.linear_layout5, 25);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.wechat_icon, 26);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.wechat_check, 27);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.wechat_title, 28);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.alipay_icon, 29);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.alipay_check, 30);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.alipay_title, 31);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.linear_layout4, 32);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.pay_button, 33);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.video_container, 34);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.video_view, 35);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.close_video_button, 36);
        sViewsWithIds.put(com.zenlano.spreadsheet.R.id.exit_full_screen_button, 37);
    }
    /**
     * Root RelativeLayout read from slot 0; the superclass constructor only receives slots 1 to
     * 37, so this subclass keeps the root itself.
     */
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 sizes the array mapBindings fills: the 37 id slots plus slot 0 for the root, so a new
        // id slot above 37 needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    public ActivityVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order; for
        // example the first view is slot 23 (vip_frame_layout) cast to FrameLayout, and the last
        // is slot 22 (view_pager). Each cast must match the class of the view inflated for that
        // id, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (com.noober.background.view.BLImageView) bindings[30]
            , (com.noober.background.view.BLImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (com.noober.background.view.BLLinearLayout) bindings[14]
            , (com.noober.background.view.BLLinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[25]
            , (com.noober.background.view.BLLinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[21]
            , (com.xiao.nicevideoplayer.NiceVideoPlayer) bindings[35]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[26]
            , (com.zenlano.spreadsheet.widget.VerticalScrollTextView) bindings[24]
            , (android.widget.Space) bindings[19]
            , (com.noober.background.view.BLTextView) bindings[33]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (com.zenlano.spreadsheet.widget.ViewPagerForScrollView) bindings[22]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Runs after mapBindings has already read the tree, so clearing the root's plain tag
        // cannot disturb slot lookup.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so the library can later find the binding from
        // that view.
        setRootTag(root);
        // The field initializer for mDirtyFlags has already run, right after super returned, so
        // this call's value of 1 is the one that stays.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock that executeBindings also takes, then asks
     * ViewDataBinding to schedule a binding pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction, or from any later invalidateAll, until executeBindings resets the
     * flags to 0.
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to apply, a pass only clears the flags, which turns hasPendingBindings
     * back to false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 1 before
     * the binding is returned.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
