/*
 * Builds the VIP activity binding: the two-argument constructor has mapBindings fill a 38-slot
 * array from the inflated tree using the id table, and the three-argument constructor casts all 37
 * id slots and passes them to the base constructor in its parameter order. Slot 0 is the
 * RelativeLayout root, kept in rootLayout. With no variables or observed fields, the only state is
 * mDirtyFlags, set to 1 on construction or invalidateAll and cleared by executeBindings.
 */
package com.zenlano.spreadsheet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class VestActivityVipBindingImpl extends VestActivityVipBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps each view id to its slot; slots run 1 to 37 with no gaps or repeats, and slot 0 is
        // left for the root.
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

    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public VestActivityVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is the root slot plus slots 1 to 37; an id put at slot 38 would fall outside an array
        // of this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    public VestActivityVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go by position, not slot order: the first is bindings[23] (vip_frame_layout),
        // which the base class keeps in no field, and the second, bindings[31] (alipay_title),
        // becomes alipayTitle. A cast throws ClassCastException if a view's type differs, while a
        // null slot passes through.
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
        // The plain tag on the root is cleared, then setRootTag ties this binding to root so it
        // can be looked up from the view.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // mDirtyFlags is already all ones from its initializer; this call sets it to 1 and
        // requests a rebind.
        invalidateAll();
    }

    /**
     * Any nonzero flag counts as pending; 1 is the only bit used because no variable needs its own
     * bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The check runs under the same lock that invalidateAll and executeBindings write under.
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
     * Returns true for every variableId but stores nothing, and executeBindings reads no variable,
     * so the value has no effect.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Only clears the flag; no view gets a value here, so the views keep whatever the layout or
     * other code set.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Always false: the base was given 0 local fields, so no observable change reaches this
     * binding.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
