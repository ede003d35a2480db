/*
 * Shows a membership purchase screen with three price cards, a choice between Alipay and WeChat
 * payment, a scrolling notice ticker, two tabbed fragments and a floating video preview. initView
 * fills the cards from the remote config price list, marks the lifetime card as chosen, selects
 * WeChat, wires every click to onClick, builds the tabs and requests notices. A card tap updates
 * productId and MainActivity.price. For a logged-in user, the buy button asks the server for an
 * order on that productId and hands the reply to the matching payment SDK. The Alipay SDK call
 * runs on a background thread, and its result comes back through payHandler, which opens the
 * result screen or records the failure and then finishes. An EventBus close message also finishes
 * the screen, with RESULT_OK.
 */
package com.zenlano.spreadsheet.ui.vest.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import app.network.api.ResultCallback;
import app.network.api.RequestManager;
import app.util.RemoteConfig;
import app.util.ActivityStyler;
import app.util.ToastUtils;
import app.util.UserManager;
import app.core.common.ui.dialog.ExitConfirmDialog;

import com.alipay.sdk.app.PayTask;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.zenlano.spreadsheet.BaseActivity;
import com.zenlano.spreadsheet.MyApplication;
import com.zenlano.spreadsheet.bean.ABTestPriceBean;
import com.zenlano.spreadsheet.bean.BaseResponseBean;
import com.zenlano.spreadsheet.bean.EventBusMessageEvent;
import com.zenlano.spreadsheet.bean.NoticesBean;
import com.zenlano.spreadsheet.bean.PayResult;
import com.zenlano.spreadsheet.bean.WeChatPayBean;
import com.zenlano.spreadsheet.databinding.VestActivityVipBinding;
import com.zenlano.spreadsheet.ui.activity.LoginActivity;
import com.zenlano.spreadsheet.ui.activity.MainActivity;
import com.zenlano.spreadsheet.ui.adapter.ViewPagerAdapter;
import com.zenlano.spreadsheet.ui.vest.fragment.VestCommentFragment;
import com.zenlano.spreadsheet.ui.vest.fragment.VestPrivilegeFragment;
import com.zenlano.spreadsheet.widget.VerticalScrollTextView;
import com.zenlano.spreadsheet.widget.VideoPlayerController;
import com.noober.background.drawable.DrawableCreator;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mmkv.MMKV;
import com.zenlano.spreadsheet.R;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The binding supplies every view. The activity is the single click listener for all views wired
 * in bindClickListeners, and onClick dispatches on the tapped view's ID.
 */
public class VestVipActivity extends BaseActivity<VestActivityVipBinding> implements View.OnClickListener {

    {
        // An instance initializer runs each time the activity object is created, before the
        // constructor body, so MMKV's default instance is fetched before any lifecycle method.
        MMKV.defaultMMKV();
    }

    /**
     * Product IDs come from positions 0, 1 and 2 of the remote price list. Each stays empty when
     * the list is null, empty or too short to reach its position.
     */
    public String quarterProductId = "";
    public String yearProductId = "";
    public String permanentProductId = "";
    /**
     * This is the product sent with the next order request. It is set by loadPriceOptions, by
     * onPriceSelected and, on the test channel, by initView.
     */
    public String productId = "";

    public VideoPlayerController videoPlayer;

    /**
     * It is cancelled and set to null in onDestroy so it cannot fire after the activity is gone.
     */
    public CountDownTimer countDownTimer;

    public ViewPagerAdapter viewPagerAdapter;

    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A what of 1 is the tag startAlipayPay puts on its message, and any other message is
            // ignored.
            if (msg.what == 1) {
                // msg.obj is the result map returned by PayTask.payV2.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    // 支付成功

                    startActivity(VestPayResultActivity.class);

                } else {
                    // 支付失败
                    ToastUtils.show("支付失败");

                    // The failure flag is stored in UserManager before the screen closes.
                    UserManager.setPayFailed(true);
                }

                // The screen finishes after either outcome. On success the result screen opened
                // just above stays visible; on failure only the toast remains.
                finish();
            }
        }
    };

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so finish can be called directly.
     * Null events and empty messages return early, and only the close message ends the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusMessageEvent event) {
        if (event == null || TextUtils.isEmpty(event.getmMessage()))
            return;
        if (TextUtils.equals("EVENT_CLOSE_VIP_ACTIVITY", event.getmMessage())){
            // RESULT_OK lets a caller that started this screen for a result tell that it closed
            // through this event.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 退出
     */
    public final void showExitDialog() {
        // The listener is attached after show. Both buttons dismiss the dialog, and only confirm
        // finishes the activity.
        ExitConfirmDialog dialog = new ExitConfirmDialog(this);
        dialog.show();
        dialog.setOnButtonClickListener(new ExitConfirmDialog.OnButtonClickListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();

                finish();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
    }

    public boolean isFullscreen = false;

    public int savedX = 0;

    public int savedY = 0;

    public boolean hasSavedPosition = false;

    @Override
    public void initPresenter() {
        ActivityStyler.setStatusBarColor(this, R.color.white, true);

        // Registers only when isRegistered(this) is false, so repeated calls don't register twice.
        // onDestroy calls unregister(this) as the matching step.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {

        // This must run before selectLifetimeCard and before the test-channel check below, because
        // it fills the card texts and sets productId to the lifetime product.
        loadPriceOptions();

        // This matches the default productId by style only. onPriceSelected is not called here, so
        // MainActivity.price keeps whatever value it already had.
        selectLifetimeCard();

        // WeChat is the default payment method. The buy branch in onClick picks Alipay only while
        // alipayCheck is selected.
        binding.wechatCheck.setSelected(true);

        binding.quarterOrigPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 给原价加删除线
        binding.yearOrigPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 给原价加删除线
        binding.lifetimeOrigPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 给原价加删除线

        bindClickListeners();
        setupTabs();
        loadNotices();

        // On the test channel, productId is overwritten after loadPriceOptions. The lifetime ID
        // set there is replaced until the user taps a card.
        if (TextUtils.equals(MyApplication.getInstance().getChannel(), "test")) {
            productId = "com.zenlano.spreadsheet_1month_ttt";
        }
    }

    /**
     * With a null or empty remote list nothing changes: the cards keep their layout texts and
     * every product ID stays empty.
     */
    public final void loadPriceOptions() {
        if (RemoteConfig.getConfig().getInitial() != null && RemoteConfig.getConfig().getInitial().size() > 0) {
            List<ABTestPriceBean> mList = RemoteConfig.getConfig().getInitial();
            // Only positions 0, 1 and 2 are read. Further entries match no case and are skipped.
            for (int i = 0; i < mList.size(); i++) {
                switch (i) {
                    case 0:
                        // 季卡商品ID
                        quarterProductId = mList.get(i).getProduct_unique_id();
                        binding.quarterName.setText(mList.get(i).getName());

                        // new BigDecimal throws NumberFormatException if the price string is not a
                        // plain decimal number.
                        BigDecimal quarterlyPrice = new BigDecimal(mList.get(i).getPrice());
                        BigDecimal quarterlyMonths = new BigDecimal("3");

                        // The monthly figure is the quarterly price divided by 3, kept to one
                        // decimal place with half-up rounding. For example, a price of "299" gives
                        // 99.666…, which is shown as ¥99.7/月.
                        binding.quarterMonthPrice.setText("¥" + quarterlyPrice.divide(quarterlyMonths, 1, BigDecimal.ROUND_HALF_UP) + "/月");
                        binding.quarterOrigPrice.setText("¥" + mList.get(i).getOrig_price());
                        binding.quarterPrice.setText("¥" + mList.get(i).getPrice() + "/季");
                        break;
                    case 1:
                        // 年卡商品ID
                        yearProductId = mList.get(i).getProduct_unique_id();
                        binding.yearName.setText(mList.get(i).getName());

                        BigDecimal yearlyPrice = new BigDecimal(mList.get(i).getPrice());
                        BigDecimal yearlyMonths = new BigDecimal("12");

                        // The yearly price is divided by 12 the same way. For example, "120" gives
                        // 10.0, which is shown as ¥10.0/月.
                        binding.yearMonthPrice.setText("¥" + yearlyPrice.divide(yearlyMonths, 1, BigDecimal.ROUND_HALF_UP) + "/月");
                        binding.yearOrigPrice.setText("¥" + mList.get(i).getOrig_price());
                        binding.yearPrice.setText("¥" + mList.get(i).getPrice() + "/年");
                        break;
                    case 2:
                        // 终生会员商品ID，同时作为默认选中的商品
                        permanentProductId = mList.get(i).getProduct_unique_id();
                        // The lifetime product is also the starting selection. This matches
                        // selectLifetimeCard in initView, which draws that card in the chosen
                        // style.
                        productId = mList.get(i).getProduct_unique_id();
                        binding.lifetimeName.setText(mList.get(i).getName());
                        // The lifetime card shows a fixed monthly text instead of one computed
                        // from its price.
                        binding.lifetimeMonthPrice.setText("¥0.1/月");
                        binding.lifetimeOrigPrice.setText("¥" + mList.get(i).getOrig_price());
                        binding.lifetimePrice.setText("¥" + mList.get(i).getPrice() + "/终身");
                        break;
                }
            }
            // The size spans are applied after the loop, so each month-price text gets its first
            // character resized whether it was set above or left from the layout.
            binding.quarterMonthPrice.setText(formatPriceSpan(binding.quarterMonthPrice.getText().toString()));
            binding.yearMonthPrice.setText(formatPriceSpan(binding.yearMonthPrice.getText().toString()));
            binding.lifetimeMonthPrice.setText(formatPriceSpan(binding.lifetimeMonthPrice.getText().toString()));
        }
    }

    /**
     * Takes the same view IDs that onClick forwards for the three cards. MainActivity.price
     * gets 0, 1 or 2 in the same order as the remote list. productId may be "" if the list had no
     * entry at that position.
     */
    public final void onPriceSelected(int checkedId) {
        // An ID not listed here leaves productId, MainActivity.price and all three card styles
        // unchanged.
        switch (checkedId) {
            case R.id.quarter_layout:
                // 季卡
                MainActivity.price = 0;
                productId = quarterProductId;

                // The chosen card gets selectXxx, a gradient with a stroke and dark text. The other
                // two get deselectXxx, a solid dark fill with light text. After each case exactly
                // one card is in the chosen style.
                selectQuarterlyCard();
                deselectYearlyCard();
                deselectLifetimeCard();
                break;

            case R.id.year_layout:
                // 年卡
                MainActivity.price = 1;
                productId = yearProductId;

                deselectQuarterlyCard();
                selectYearlyCard();
                deselectLifetimeCard();
                break;

            case R.id.lifetime_layout:
                // 终身会员
                MainActivity.price = 2;
                productId = permanentProductId;

                deselectQuarterlyCard();
                deselectYearlyCard();
                selectLifetimeCard();
                break;
        }
    }

    public final void bindClickListeners() {
        // The ticker calls noticeCallback.onRefresh, which runs loadNotices again to fetch a new
        // list.
        binding.noticeText.setViewCallback(noticeCallback);

        // Each view below routes to onClick, which chooses its action by the tapped view's ID.
        binding.closeButton.setOnClickListener(this);
        binding.quarterCard.setOnClickListener(this);
        binding.yearCard.setOnClickListener(this);
        binding.lifetimeCard.setOnClickListener(this);
        binding.alipayTitle.setOnClickListener(this);
        binding.alipayCheck.setOnClickListener(this);
        binding.alipayOption.setOnClickListener(this);
        binding.wechatTitle.setOnClickListener(this);
        binding.wechatCheck.setOnClickListener(this);
        binding.wechatOption.setOnClickListener(this);
        binding.buyButton.setOnClickListener(this);
        binding.previewQuitButton.setOnClickListener(this);
        binding.fullBackButton.setOnClickListener(this);
    }

    public VerticalScrollTextView.ViewCallback noticeCallback = new VerticalScrollTextView.ViewCallback() {
        @Override
        public void onRefresh() {
            loadNotices();
        }
    };

    public final void setupTabs() {
        // Titles and fragments are added in the same order, so index 0 is the privilege page and
        // index 1 the comment page.
        final List<String> titles = new ArrayList<>();
        titles.add("特权说明");
        titles.add("用户评价");

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(new VestPrivilegeFragment(binding.viewPager));
        viewPagerAdapter.addFragment(new VestCommentFragment(binding.viewPager));

        binding.viewPager.setAdapter(viewPagerAdapter);
        // resetHeight always receives the index of the page about to be shown. Each title click
        // below calls it just before setCurrentItem with the same index.
        binding.viewPager.resetHeight(0);

        binding.tabIndicator.setBackgroundResource(R.drawable.indicator_bg);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // titles is a local list holding two entries, so the navigator shows two tabs.
                return null == titles ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(16);
                // The normal and selected colors are both white, so only the WrapPagerIndicator
                // fill shows which tab is current.
                simplePagerTitleView.setNormalColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This is the same order used at the end of setupTabs: resetHeight with
                        // the index, then setCurrentItem.
                        binding.viewPager.resetHeight(index);
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator wrapPagerIndicator = new WrapPagerIndicator(context);
                wrapPagerIndicator.setFillColor(Color.parseColor("#FFA72C"));
                return wrapPagerIndicator;
            }
        });
        binding.tabIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper.bind keeps the indicator in step with swipes as well as title taps.
        ViewPagerHelper.bind(binding.tabIndicator, binding.viewPager);

        // The screen opens on page 1, the comment tab.
        binding.viewPager.resetHeight(1);
        binding.viewPager.setCurrentItem(1);
    }

    public final void loadNotices() {
        // 加载跑马灯数据
        RequestManager.getInstance().getNotices(new ResultCallback<BaseResponseBean<NoticesBean>>() {
            @Override
            public void onSuccess(Call<BaseResponseBean<NoticesBean>> call, Response<BaseResponseBean<NoticesBean>> response) {

            }

            @Override
            public void onUnsuccessful(Call<BaseResponseBean<NoticesBean>> call, Response<BaseResponseBean<NoticesBean>> response) {
                NoticesBean bean = response.body().getData();

                if (bean != null && bean.getNotices() != null && bean.getNotices().size() > 0) {
                    binding.noticeText.setTextList(bean.getNotices());
                    binding.noticeText.startScroll();
                }
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {

            }
        });
    }

    public final void requestAlipayOrder() {
        // The loading indicator appears before the request so the user sees progress while the
        // order is created.
        showLoading("");

        // The order is made for productId as it stands at the moment of the tap. A 201 response in
        // onSuccess and any response in onUnsuccessful both start payment when the body carries
        // non-empty data, and the data's string form is the order string passed to PayTask.
        RequestManager.getInstance().createAlipayOrder(productId, new ResultCallback<BaseResponseBean>() {
            @Override
            public void onSuccess(Call<BaseResponseBean> call, Response<BaseResponseBean> response) {
                if (response.code() == 201) {
                    if (response.body() != null && !TextUtils.isEmpty(response.body().getData().toString())) {
                        startAlipayPay(response.body().getData().toString());
                        // out_trade_no is stored on VestMainActivity as a static field after the
                        // payment thread starts, so it outlives this screen.
                        VestMainActivity.out_trade_no = response.body().getOut_trade_no();
                    }
                }
            }

            @Override
            public void onUnsuccessful(Call<BaseResponseBean> call, Response<BaseResponseBean> response) {
                if (response.body() != null && !TextUtils.isEmpty(response.body().getData().toString())) {
                    startAlipayPay(response.body().getData().toString());
                    VestMainActivity.out_trade_no = response.body().getOut_trade_no();
                }
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
                // Network failures are only logged; the user sees no message here.
                Log.e("ali", t.toString());
            }
        });
    }

    public final void requestWeChatOrder() {
        // When the WeChat app is missing the user gets a toast, no loading indicator is shown and
        // no order is requested.
        if (!MyApplication.mWXapi.isWXAppInstalled()){
            ToastUtils.showRes(R.string.wechat_not_installed);
        }
        else {
            showLoading("");

            // The split matches the Alipay order: a 201 success, or an unsuccessful response whose
            // body has data, goes to sendWeChatPay.
            RequestManager.getInstance().createWeChatOrder(productId, new ResultCallback<BaseResponseBean<WeChatPayBean>>() {
                @Override
                public void onSuccess(Call<BaseResponseBean<WeChatPayBean>> call, Response<BaseResponseBean<WeChatPayBean>> response) {
                    if (response.code() == 201) {
                        if (response.body() != null && response.body().getData() != null)
                            sendWeChatPay(response.body().getData());
                    }
                }

                @Override
                public void onUnsuccessful(Call<BaseResponseBean<WeChatPayBean>> call, Response<BaseResponseBean<WeChatPayBean>> response) {
                    if (response.body() != null && response.body().getData() != null)
                        sendWeChatPay(response.body().getData());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {

                }
            });
        }
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map
     * is sent to payHandler, which handles it on the main thread.
     */
    public final void startAlipayPay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(VestVipActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.i("msp", result.toString());

                // A what of 1 is the tag payHandler.handleMessage checks for, and the result map
                // rides in obj.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The server's prepay fields are copied into a PayReq. packageValue is the fixed value the
     * WeChat SDK expects for in-app payment, not a field from the server.
     */
    public final void sendWeChatPay(WeChatPayBean weChatPayBean) {
        PayReq req = new PayReq();
        req.appId = weChatPayBean.getAppid();
        req.partnerId = weChatPayBean.getPartnerid();
        req.prepayId = weChatPayBean.getPrepayid();
        req.nonceStr = weChatPayBean.getNoncestr();
        req.timeStamp = weChatPayBean.getTimestamp();
        req.packageValue = "Sign=WXPay";
        req.sign = weChatPayBean.getSign();

        // prepay_id is kept on MainActivity as a static field before the request is sent, so it
        // remains readable after this screen closes.
        MainActivity.prepay_id = weChatPayBean.getPrepayid();

        MyApplication.mWXapi.sendReq(req);
    }

    @Override
    public void onClick(View v) {
        // Several IDs share a branch, so tapping a payment option's title, check mark or icon
        // selects it the same way.
        switch (v.getId()) {
            case R.id.quarter_layout: // 季卡
            case R.id.year_layout: // 年卡
            case R.id.lifetime_layout: // 终生会员
                onPriceSelected(v.getId());
                break;
            case R.id.back_button: // 关闭
                showExitDialog();
                break;
            case R.id.alipay_title: // 选择支付宝支付
            case R.id.alipay_check:
            case R.id.alipay_icon:
                // After either payment branch exactly one check is selected. The buy branch reads
                // only alipayCheck.
                binding.alipayCheck.setSelected(true);
                binding.wechatCheck.setSelected(false);
                break;
            case R.id.wechat_check: // 选择微信支付
            case R.id.wechat_title:
            case R.id.wechat_icon:
                binding.alipayCheck.setSelected(false);
                binding.wechatCheck.setSelected(true);
                break;
            case R.id.pay_button: // 购买
                // A logged-out user is sent to the login screen instead of starting an order.
                if (!UserManager.isLogin()){
                    startActivity(LoginActivity.class);
                } else {
                    if (binding.alipayCheck.isSelected()) {
                        requestAlipayOrder();
                    } else {
                        requestWeChatOrder();
                    }
                }
                break;
            case R.id.close_video_button: // 关闭悬浮预览
                // This hides the floating preview and releases the player through
                // NiceVideoPlayerManager.
                binding.floatWindow.setVisibility(View.GONE);
                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                break;
            case R.id.exit_full_screen_button: // 退出全屏
                shrinkPlayer();
                break;
        }
    }

    /**
     * Returns the player to the small window. The float window and video container both get the
     * same 98 × 212 dp size, so the video fills the window.
     */
    public final void shrinkPlayer() {
        // The casts assume the float window's parent is a LinearLayout and the video container's
        // parent is a RelativeLayout. Any other parent type throws ClassCastException.
        LinearLayout.LayoutParams fly_window_lp = (LinearLayout.LayoutParams) binding.floatWindow.getLayoutParams();
        fly_window_lp.width = SizeUtils.dp2px(98f);
        fly_window_lp.height = SizeUtils.dp2px(212f);

        // With no saved position the window sits at fixed margins, 15 dp right and 175 dp bottom.
        // Otherwise the margins are the screen width minus savedX and the app height minus savedY.
        if(!hasSavedPosition){
            fly_window_lp.rightMargin = SizeUtils.dp2px(15f);
            fly_window_lp.bottomMargin = SizeUtils.dp2px(175f);
        }else {
            // For example, on a 1080 px wide screen with savedX at 900, the right margin becomes
            // 180 px; the bottom margin is derived the same way from the app height.
            fly_window_lp.rightMargin = ScreenUtils.getScreenWidth() - savedX;
            fly_window_lp.bottomMargin = ScreenUtils.getAppScreenHeight() - savedY;
        }

        binding.floatWindow.setLayoutParams(fly_window_lp);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.videoContainer.getLayoutParams();
        layoutParams.width = SizeUtils.dp2px(98f);
        layoutParams.height = SizeUtils.dp2px(212f);
        binding.videoContainer.setLayoutParams(layoutParams);

        // isFullscreen is cleared before the player calls. onBackPressed reads it to choose
        // between shrinking the player and showing the exit dialog.
        isFullscreen = false;
        videoPlayer.setFull(isFullscreen);

        videoPlayer.setTopBottomVisible(isFullscreen);

        // Small mode shows the preview's quit button and hides the full-screen back button.
        binding.previewQuitButton.setVisibility(View.VISIBLE);
        binding.fullBackButton.setVisibility(View.GONE);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The player is suspended in onPause and resumed here. Android calls onRestart only when
        // returning from the stopped state, so a pause alone does not resume it.
        NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();
    }

    @Override
    public int getLayoutId() {
        return R.layout.vest_activity_vip;
    }

    @Override
    public void onBackPressed() {
        // In full screen, back shrinks the player instead of leaving; otherwise it asks for
        // confirmation through the exit dialog.
        if(isFullscreen) {
            shrinkPlayer();
        } else if(!isFullscreen) {
            showExitDialog();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // This undoes the registration in initPresenter so EventBus holds no reference to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);

        // The player is released and the timer cancelled and cleared before super.onDestroy, so
        // neither outlives the activity.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Sets the size of only the first character, the currency sign, to SizeUtils.sp2px(12). The text must
     * have at least one character, because a span ending at 1 on an empty string throws
     * IndexOutOfBoundsException.
     */
    public final SpannableString formatPriceSpan(String originalText) {
        SpannableString spannableString = new SpannableString(originalText);
        // SPAN_INCLUSIVE_INCLUSIVE makes text inserted at either edge of the span take the same
        // size.
        spannableString.setSpan(new AbsoluteSizeSpan(SizeUtils.sp2px(12)), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * 生成选中的价格卡片的渐变描边背景 Drawable
     *
     * @return {@link Drawable} 选中卡片的背景
     */
    public final Drawable createSelectedCardBackground() {
        // Each call builds a new Drawable, so cards never share one background instance. It has 10
        // dp corners, a gradient at angle 270 between two light tones, and a 2 dp stroke.
        return new DrawableCreator.Builder()
                .setCornersRadius(SizeUtils.dp2px(10))
                .setGradientAngle(270)
                .setGradientColor(
                        Color.parseColor("#F4EAD9"),
                        Color.parseColor("#F2D6A2")
                )
                .setStrokeWidth(SizeUtils.dp2px(2))
                .setStrokeColor(Color.parseColor("#C7936B"))
                .build();
    }

    /**
     * 生成未选中的价格卡片的纯色背景 Drawable
     *
     * @return {@link Drawable} 未选中卡片的背景
     */
    public final Drawable createUnselectedCardBackground() {
        return new DrawableCreator.Builder()
                .setCornersRadius(SizeUtils.dp2px(10))
                .setSolidColor(Color.parseColor("#3B3F54"))
                .build();
    }

    /**
     * 季度卡设为未选中样式
     */
    public final void deselectQuarterlyCard() {
        // Unselected text uses a light primary color. The struck-through original price uses the
        // same color at half opacity, with an alpha of 0x80.
        binding.quarterCard.setBackground(createUnselectedCardBackground());
        int primaryTextColor = Color.parseColor("#FAE5BE");
        int lightTextColor = Color.parseColor("#80FAE5BE");

        binding.quarterName.setTextColor(primaryTextColor);
        binding.quarterMonthPrice.setTextColor(primaryTextColor);
        binding.quarterPrice.setTextColor(primaryTextColor);
        binding.quarterOrigPrice.setTextColor(lightTextColor);
    }

    /**
     * 季度卡设为选中样式
     */
    public final void selectQuarterlyCard() {
        // Selected text uses a dark primary color for contrast on the light gradient, with the
        // original price at half opacity.
        binding.quarterCard.setBackground(createSelectedCardBackground());
        int primaryTextColor = Color.parseColor("#442C0B");
        int lightTextColor = Color.parseColor("#80442C0B");

        binding.quarterName.setTextColor(primaryTextColor);
        binding.quarterMonthPrice.setTextColor(primaryTextColor);
        binding.quarterPrice.setTextColor(primaryTextColor);
        binding.quarterOrigPrice.setTextColor(lightTextColor);
    }

    /**
     * 年度卡设为未选中样式
     */
    public final void deselectYearlyCard() {
        // This is the same unselected style as the quarterly card, applied to the year views.
        binding.yearCard.setBackground(createUnselectedCardBackground());
        int primaryTextColor = Color.parseColor("#FAE5BE");
        int lightTextColor = Color.parseColor("#80FAE5BE");

        binding.yearName.setTextColor(primaryTextColor);
        binding.yearMonthPrice.setTextColor(primaryTextColor);
        binding.yearPrice.setTextColor(primaryTextColor);
        binding.yearOrigPrice.setTextColor(lightTextColor);
    }

    /**
     * 年度卡设为选中样式
     */
    public final void selectYearlyCard() {
        // This is the same selected style as the quarterly card, applied to the year views.
        binding.yearCard.setBackground(createSelectedCardBackground());
        int primaryTextColor = Color.parseColor("#442C0B");
        int lightTextColor = Color.parseColor("#80442C0B");

        binding.yearName.setTextColor(primaryTextColor);
        binding.yearMonthPrice.setTextColor(primaryTextColor);
        binding.yearPrice.setTextColor(primaryTextColor);
        binding.yearOrigPrice.setTextColor(lightTextColor);
    }

    /**
     * 终身卡设为未选中样式
     */
    public final void deselectLifetimeCard() {
        // This is the same unselected style, applied to the lifetime views.
        binding.lifetimeCard.setBackground(createUnselectedCardBackground());
        int primaryTextColor = Color.parseColor("#FAE5BE");
        int lightTextColor = Color.parseColor("#80FAE5BE");

        binding.lifetimeName.setTextColor(primaryTextColor);
        binding.lifetimeMonthPrice.setTextColor(primaryTextColor);
        binding.lifetimePrice.setTextColor(primaryTextColor);
        binding.lifetimeOrigPrice.setTextColor(lightTextColor);
    }

    /**
     * 终身卡设为选中样式
     */
    public final void selectLifetimeCard() {
        // This is the same selected style, applied to the lifetime views. initView calls it to
        // match the default productId.
        binding.lifetimeCard.setBackground(createSelectedCardBackground());
        int primaryTextColor = Color.parseColor("#442C0B");
        int lightTextColor = Color.parseColor("#80442C0B");

        binding.lifetimeName.setTextColor(primaryTextColor);
        binding.lifetimeMonthPrice.setTextColor(primaryTextColor);
        binding.lifetimePrice.setTextColor(primaryTextColor);
        binding.lifetimeOrigPrice.setTextColor(lightTextColor);
    }
}
