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

/**
 * Named references to views of this layout, filled by VestActivityVipBindingImpl.
 */
public abstract class VestActivityVipBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView crownImage;

    @NonNull
    public final BLImageView bannerImage;

    @NonNull
    public final BLImageView avatarImage;

    @NonNull
    public final ImageView vipBadgeImage;

    @NonNull
    public final BLLinearLayout firstPriceLayout;

    @NonNull
    public final BLLinearLayout secondPriceLayout;

    @NonNull
    public final BLLinearLayout thirdPriceLayout;

    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final NiceVideoPlayer videoPlayer;

    @NonNull
    public final LinearLayout benefitsContainer;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final LinearLayout footerContainer;

    @NonNull
    public final VerticalScrollTextView scrollingTipsView;

    @NonNull
    public final BLTextView discountLabel;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView firstPriceText;

    @NonNull
    public final TextView firstOriginalPriceText;

    @NonNull
    public final TextView secondPriceText;

    @NonNull
    public final TextView secondOriginalPriceText;

    @NonNull
    public final TextView thirdPriceText;

    @NonNull
    public final TextView thirdOriginalPriceText;

    @NonNull
    public final TextView thirdPriceNoteText;

    @NonNull
    public final TextView agreementText;

    @NonNull
    public final TextView benefitTitleText;

    @NonNull
    public final TextView benefitDescriptionText;

    @NonNull
    public final ViewPagerForScrollView benefitPager;

  /**
   * Parameters are matched by position with the casts in VestActivityVipBindingImpl. Adding,
   * removing or moving one needs the same edit there, because names play no part.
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
        // The Impl passes 0, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
         // @NonNull holds only if every mapped id exists in the inflated layout. A missing id
         // leaves its slot null, and that null lands here.
         this.backgroundImage = backgroundImage;
         this.arrowImage = arrowImage;
         this.closeImage = closeImage;
         this.crownImage = crownImage;
         this.bannerImage = bannerImage;
         this.avatarImage = avatarImage;
         this.vipBadgeImage = vipBadgeImage;
         this.firstPriceLayout = firstPriceLayout;
         this.secondPriceLayout = secondPriceLayout;
         this.thirdPriceLayout = thirdPriceLayout;
         this.indicator = indicator;
         this.videoPlayer = videoPlayer;
         this.benefitsContainer = benefitsContainer;
         this.headerLayout = headerLayout;
         this.footerContainer = footerContainer;
         this.scrollingTipsView = scrollingTipsView;
         this.discountLabel = discountLabel;
         // Parameter names differ from field names. titleText takes textView8, which the Impl
         // fills from slot 7.
         this.titleText = textView8;
         this.subtitleText = textView9;
         this.firstPriceText = textView10;
         this.firstOriginalPriceText = textView11;
         this.secondPriceText = textView12;
         this.secondOriginalPriceText = textView13;
         // thirdPriceText takes textView15, not textView14. Go by position when editing.
         this.thirdPriceText = textView15;
         this.thirdOriginalPriceText = textView16;
         this.thirdPriceNoteText = thirdPriceNoteText;
         this.agreementText = agreementText;
         this.benefitTitleText = benefitTitleText;
         // benefitDescriptionText takes textView17, the parameter after benefitTitleText despite
         // its number.
         this.benefitDescriptionText = textView17;
         this.benefitPager = benefitPager;
    }



}
