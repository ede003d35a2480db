/*
 * Holds typed references to the views of the VIP activity layout, filled once by the constructor
 * from the views its Impl subclass passes in argument order. Parameters are matched by position,
 * and many parameter names do not describe the field they fill, so the view behind a field is
 * found by tracing the Impl's argument list to a slot and that slot's id. Of the 37 view
 * arguments, 30 are stored in fields and the rest are only accepted.
 */
package com.zenlano.spreadsheet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zenlano.spreadsheet.widget.VerticalScrollTextView;
import com.zenlano.spreadsheet.widget.ViewPagerForScrollView;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class VestActivityVipBinding extends ViewDataBinding {
    @NonNull
    public final ImageView alipayTitle;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView previewQuitButton;

    @NonNull
    public final ImageView fullBackButton;

    @NonNull
    public final BLImageView alipayCheck;

    @NonNull
    public final BLImageView wechatCheck;

    @NonNull
    public final ImageView wechatTitle;

    @NonNull
    public final BLLinearLayout yearCard;

    @NonNull
    public final BLLinearLayout lifetimeCard;

    @NonNull
    public final BLLinearLayout quarterCard;

    @NonNull
    public final MagicIndicator tabIndicator;

    @NonNull
    public final NiceVideoPlayer videoContainer;

    @NonNull
    public final LinearLayout alipayOption;

    @NonNull
    public final RelativeLayout floatWindow;

    @NonNull
    public final LinearLayout wechatOption;

    @NonNull
    public final VerticalScrollTextView noticeText;

    @NonNull
    public final BLTextView buyButton;

    @NonNull
    public final TextView quarterOrigPrice;

    @NonNull
    public final TextView yearOrigPrice;

    @NonNull
    public final TextView lifetimeOrigPrice;

    @NonNull
    public final TextView quarterMonthPrice;

    @NonNull
    public final TextView yearMonthPrice;

    @NonNull
    public final TextView lifetimeMonthPrice;

    @NonNull
    public final TextView quarterPrice;

    @NonNull
    public final TextView yearPrice;

    @NonNull
    public final TextView lifetimePrice;

    @NonNull
    public final TextView quarterName;

    @NonNull
    public final TextView yearName;

    @NonNull
    public final TextView lifetimeName;

    @NonNull
    public final ViewPagerForScrollView viewPager;

  /**
   * Arguments after the third follow the Impl's order; frameLayout, linearLayout4, linearLayout5,
   * textView, space, textView14 and textView18 go into no field.
   */
  public VestActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameLayout
        , ImageView backgroundImage
        , ImageView arrowImage
        , ImageView closeImage
        , ImageView crownImage
        , BLImageView bannerImage
        , BLImageView avatarImage
        , ImageView vipBadgeImage
        , BLLinearLayout firstPriceLayout
        , BLLinearLayout secondPriceLayout
        , LinearLayout linearLayout4
        , LinearLayout linearLayout5
        , BLLinearLayout thirdPriceLayout
        , TextView textView
        , MagicIndicator indicator
        , NiceVideoPlayer videoPlayer
        , LinearLayout benefitsContainer
        , RelativeLayout headerLayout
        , LinearLayout footerContainer
        , VerticalScrollTextView scrollingTipsView
        , Space space
        , BLTextView discountLabel
        , TextView textView8
        , TextView textView9
        , TextView textView10
        , TextView textView11
        , TextView textView12
        , TextView textView13
        , TextView textView14
        , TextView textView15
        , TextView textView16
        , TextView thirdPriceNoteText
        , TextView textView18
        , TextView agreementText
        , TextView benefitTitleText
        , TextView textView17
        , ViewPagerForScrollView benefitPager
          ) {
        // Only the component, root and local field count reach the superclass; the views are held
        // only in the fields set below.
        super(_bindingComponent, _root, _localFieldCount);
         // alipayTitle takes backgroundImage, which the Impl fills from slot 31, keyed by the
         // alipay_title id.
         this.alipayTitle = backgroundImage;
         // Slot 1 (back_button) lands in closeButton, slot 36 (close_video_button) in
         // previewQuitButton and slot 37 (exit_full_screen_button) in fullBackButton.
         this.closeButton = arrowImage;
         this.previewQuitButton = closeImage;
         this.fullBackButton = crownImage;
         // The two checks and wechatTitle come from slots 30, 27 and 28, the alipay_check,
         // wechat_check and wechat_title ids.
         this.alipayCheck = bannerImage;
         this.wechatCheck = avatarImage;
         this.wechatTitle = vipBadgeImage;
         // yearCard, lifetimeCard and quarterCard take slots 14, 9 and 4, keyed by year_layout,
         // lifetime_layout and quarter_layout.
         this.yearCard = firstPriceLayout;
         this.lifetimeCard = secondPriceLayout;
         this.quarterCard = thirdPriceLayout;
         this.tabIndicator = indicator;
         // videoContainer is the NiceVideoPlayer at slot 35 (video_view), while floatWindow two
         // lines down is the RelativeLayout at slot 34 (video_container).
         this.videoContainer = videoPlayer;
         // alipayOption and wechatOption hold the LinearLayouts at slots 29 and 26, keyed by
         // alipay_icon and wechat_icon.
         this.alipayOption = benefitsContainer;
         this.floatWindow = headerLayout;
         this.wechatOption = footerContainer;
         this.noticeText = scrollingTipsView;
         // buyButton is the BLTextView at slot 33, the pay_button id.
         this.buyButton = discountLabel;
         // Parameter names differ from field names. quarterOrigPrice takes textView8, which the Impl
         // fills from slot 7.
         this.quarterOrigPrice = textView8;
         // yearOrigPrice and lifetimeOrigPrice come from slots 17 and 12, the subtitle_text and
         // first_price_text ids.
         this.yearOrigPrice = textView9;
         this.lifetimeOrigPrice = textView10;
         // The three month prices come from slots 6, 16 and 11, keyed by
         // first_original_price_text, second_price_text and second_original_price_text.
         this.quarterMonthPrice = textView11;
         this.yearMonthPrice = textView12;
         this.lifetimeMonthPrice = textView13;
         // quarterPrice takes textView15, not textView14. Go by position when editing.
         this.quarterPrice = textView15;
         // yearPrice and lifetimePrice take slots 18 and 13, the third_original_price_text and
         // third_price_note_text ids.
         this.yearPrice = textView16;
         this.lifetimePrice = thirdPriceNoteText;
         // quarterName and yearName take slots 5 and 15, keyed by agreement_text and
         // benefit_title_text.
         this.quarterName = agreementText;
         this.yearName = benefitTitleText;
         // lifetimeName takes textView17, the parameter after benefitTitleText despite
         // its number.
         this.lifetimeName = textView17;
         this.viewPager = benefitPager;
    }



}
