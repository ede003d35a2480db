/*
 * Runs the membership purchase screen. It fills three price cards (quarter, year, lifetime) from
 * the remote config's initial price list and lets the user pick a card and a payment channel. On
 * pay, it asks the server for an order and passes the result to the Alipay SDK on a worker thread
 * or to the WeChat SDK. The chosen card is held in selectedProductId and copied to
 * MainActivity.price, and order identifiers are written into MainActivity static fields. A course
 * video plays in a small draggable window that can go full screen; the drag listener,
 * exitFullScreen and onBackPressed share isFullScreen and the saved video bounds. A scrolling
 * notice list is fetched from the server and fetched again on its refresh callback, and an
 * EventBus message can close the screen with RESULT_OK.
 */
package com.zenlano.spreadsheet.ui.activity;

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
import android.view.MotionEvent;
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
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.zenlano.spreadsheet.BaseActivity;
import com.zenlano.spreadsheet.MyApplication;
import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.bean.ABTestPriceBean;
import com.zenlano.spreadsheet.bean.BaseResponseBean;
import com.zenlano.spreadsheet.bean.EventBusMessageEvent;
import com.zenlano.spreadsheet.bean.NoticesBean;
import com.zenlano.spreadsheet.bean.PayResult;
import com.zenlano.spreadsheet.bean.WeChatPayBean;
import com.zenlano.spreadsheet.databinding.ActivityVipBinding;
import com.zenlano.spreadsheet.ui.adapter.ViewPagerAdapter;
import com.zenlano.spreadsheet.ui.fragment.CommentFragment;
import com.zenlano.spreadsheet.ui.fragment.PrivilegeFragment;
import com.zenlano.spreadsheet.widget.VerticalScrollTextView;
import com.zenlano.spreadsheet.widget.VideoPlayerController;
import com.noober.background.drawable.DrawableCreator;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mmkv.MMKV;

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
 * Implementing View.OnClickListener lets one onClick switch handle every view registered in
 * bindClickListeners.
 */
public class VipActivity extends BaseActivity<ActivityVipBinding> implements View.OnClickListener {

    /**
     * Holds the two tab fragments in a fixed order: index 0 is PrivilegeFragment and index 1 is
     * CommentFragment, matching the titles list built in setupTabs.
     */
    public ViewPagerAdapter pagerAdapter;


    /**
     * Controller attached to binding.videoView. Its touch listener drives dragging, and its
     * listener opens full screen.
     */
    public VideoPlayerController videoPlayer;

    public CountDownTimer countDownTimer;


    /**
     * Product ids start empty and are filled by initPriceData from config entries 0, 1 and 2. If
     * the config has fewer entries, the missing ones stay empty and that empty id is what gets
     * sent if the card is chosen.
     */
    public String quarterProductId = "";
    public String yearProductId = "";
    public String lifetimeProductId = "";
    /**
     * Id sent with both order requests. initPriceData sets it to the lifetime id, the test channel
     * override in initView replaces it, and onPriceSelected changes it on each card tap.
     */
    public String selectedProductId = "";

    {
        // 初始化MMKV默认实例
        MMKV.defaultMMKV();
    }

    /**
     * Created during construction, so it uses the Looper of the thread that builds the activity.
     * Alipay results posted from payWithAlipay's worker thread therefore reach startActivity, the
     * toast and finish on that thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // msg.obj is the Map returned by PayTask.payV2, and PayResult wraps it to read
                    // the status string.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付结果页面
                        startActivity(PayResultActivity.class);
                    } else {
                        // Any status other than the success code shows a failure toast and records
                        // the failure through UserManager.setPayFailed.
                        ToastUtils.show("支付失败");
                        UserManager.setPayFailed(true);
                    }
                    // Runs after both outcomes, so the screen closes after every Alipay result
                    // this handler receives.
                    finish();
                    break;
                }
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public void initPresenter() {
        ActivityStyler.setStatusBarColor(this, R.color.white, true);
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // already done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {
        // initPriceData has to run before applyLifetimeGoldStyle, because it makes the lifetime
        // card the default selection and the gold style marks that card.
        initPriceData();
        applyLifetimeGoldStyle();
        // WeChat starts as the selected channel. The pay button checks only alipayCheck, so any
        // state other than Alipay selected leads to WeChat.
        binding.wechatCheck.setSelected(true);
        // Paint.setFlags replaces all current paint flags with strike-through rather than adding
        // to them.
        binding.quarterOrigPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.yearOrigPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.lifetimeOrigPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        bindClickListeners();
        setupTabs();
        loadNotices();
        // This runs after initPriceData, so on the "test" channel this fixed id replaces the
        // lifetime default until the user taps a card.
        if (TextUtils.equals(MyApplication.getInstance().getChannel(), "test")) {
            selectedProductId = "com.zenlano.spreadsheet_1month_ttt";
        }
        setupVideoPlayer();
    }

    /**
     * 设置价格数据
     */
    public final void initPriceData() {
        // When the config list is null or empty, nothing here runs: the cards keep their layout
        // text and all product ids stay empty.
        if (RemoteConfig.getConfig().getInitial() != null && RemoteConfig.getConfig().getInitial().size() > 0) {

            List<ABTestPriceBean> list = RemoteConfig.getConfig().getInitial();
            // The list position decides the card: 0 is quarter, 1 is year and 2 is lifetime. The
            // switch ignores entries after index 2.
            for (int i = 0; i < list.size(); i++) {
                switch (i) {
                    case 0:
                        //季度数据的绑定
                        quarterProductId = list.get(i).getProduct_unique_id();
                        binding.quarterName.setText(list.get(i).getName());
                        // Dividing with an explicit scale avoids the ArithmeticException
                        // BigDecimal throws for non-terminating quotients. For example, a price of
                        // 100 becomes 100 / 3 = 33.33…, rounded half-up to one decimal as
                        // "¥33.3/月".
                        BigDecimal quarterPrice = new BigDecimal(list.get(i).getPrice());
                        BigDecimal quarterMonths = new BigDecimal("3");
                        binding.quarterMonthPrice.setText("¥" + quarterPrice.divide(quarterMonths, 1, BigDecimal.ROUND_HALF_UP) + "/月");
                        binding.quarterOrigPrice.setText("¥" + list.get(i).getOrig_price());
                        binding.quarterPrice.setText("¥" + list.get(i).getPrice() + "/季");

                        break;
                    case 1:
                        //年度数据的绑定
                        yearProductId = list.get(i).getProduct_unique_id();
                        binding.yearName.setText(list.get(i).getName());
                        BigDecimal yearPrice = new BigDecimal(list.get(i).getPrice());
                        BigDecimal yearMonths = new BigDecimal("12");
                        // Spreads the yearly price over 12 months. For example, 199 / 12 = 16.583…
                        // becomes "¥16.6/月", and 198 becomes exactly "¥16.5/月".
                        binding.yearMonthPrice.setText("¥" + yearPrice.divide(yearMonths, 1, BigDecimal.ROUND_HALF_UP) + "/月");
                        binding.yearOrigPrice.setText("¥" + list.get(i).getOrig_price());
                        binding.yearPrice.setText("¥" + list.get(i).getPrice() + "/年");

                        break;
                    case 2:
                        //永久购的绑定
                        lifetimeProductId = list.get(i).getProduct_unique_id();
                        // The lifetime card becomes the default selection, which matches the gold
                        // style applied to it in initView.
                        selectedProductId = lifetimeProductId;
                        binding.lifetimeName.setText(list.get(i).getName());
                        // The lifetime monthly figure is fixed text and is not computed from the
                        // entry's price.
                        binding.lifetimeMonthPrice.setText("¥0.1/月");
                        binding.lifetimeOrigPrice.setText("¥" + list.get(i).getOrig_price());
                        binding.lifetimePrice.setText("¥" + list.get(i).getPrice() + "/终身");

                        break;
                }
            }
            //月均价首字符缩小显示
            binding.quarterMonthPrice.setText(buildSmallSizeSpan(binding.quarterMonthPrice.getText().toString()));
            binding.yearMonthPrice.setText(buildSmallSizeSpan(binding.yearMonthPrice.getText().toString()));
            binding.lifetimeMonthPrice.setText(buildSmallSizeSpan(binding.lifetimeMonthPrice.getText().toString()));
        }
    }

    /**
     * 绑定点击
     */
    public final void bindClickListeners() {
        // The notice view calls back into noticeViewCallback to trigger another loadNotices. The
        // field is initialised at construction, so it is already set when this runs.
        binding.noticeTextView.setViewCallback(noticeViewCallback);
        // Each of these views routes to onClick. The three Alipay views and the three WeChat views
        // each act as one larger tap target for their channel.
        binding.backButton.setOnClickListener(this);
        binding.quarterLayout.setOnClickListener(this);
        binding.yearLayout.setOnClickListener(this);
        binding.lifetimeLayout.setOnClickListener(this);
        binding.alipayTitle.setOnClickListener(this);
        binding.alipayCheck.setOnClickListener(this);
        binding.alipayIcon.setOnClickListener(this);
        binding.wechatTitle.setOnClickListener(this);
        binding.wechatCheck.setOnClickListener(this);
        binding.wechatIcon.setOnClickListener(this);
        binding.payButton.setOnClickListener(this);
        binding.closeVideoButton.setOnClickListener(this);
        binding.exitFullScreenButton.setOnClickListener(this);
    }


    /**
     * 设置Tabs
     */
    public final void setupTabs() {

        // The title order must match the fragment order added to pagerAdapter, because
        // getTitleView uses the same index to switch pages.
        List<String> titles = new ArrayList<>();
        titles.add("特权说明");
        titles.add("用户评价");


        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new PrivilegeFragment(binding.viewPager));
        pagerAdapter.addFragment(new CommentFragment(binding.viewPager));
        binding.viewPager.setAdapter(pagerAdapter);
        // resetHeight is called with the page index before that page is shown, the same pairing
        // used in the title click and at the end of this method.
        binding.viewPager.resetHeight(0);


        binding.magicIndicator.setBackgroundResource(R.drawable.indicator_bg);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The navigator builds one title per entry, so the tab count follows the titles
                // list.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                // Both title colours are white, so the orange fill behind the selected title is
                // the only sign of which tab is active.
                indicator.setFillColor(Color.parseColor("#FFA72C"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);

                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Calls resetHeight for the tapped index before switching pages, the same
                        // order used when the screen first opens.
                        binding.viewPager.resetHeight(index);
                        binding.viewPager.setCurrentItem(index);

                    }
                });
                return simplePagerTitleView;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator in step when the user swipes the pager rather than tapping a
        // title.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
        binding.viewPager.resetHeight(1);
        // The screen opens on index 1, the user comments tab, not on the first tab.
        binding.viewPager.setCurrentItem(1);
    }

    /**
     * 设置视频播放器
     */
    public final void setupVideoPlayer() {
        //视频播放器的初始化
        videoPlayer = new VideoPlayerController(this);
        // Playback starts from the beginning (continueFromLastPosition false) as soon as the
        // screen is built. The controller's listener then calls enterFullScreen.
        videoPlayer.setTitle("");
        binding.videoView.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        binding.videoView.setUp("http://media.example/excel_video/course_to_vest.mp4", null);
        binding.videoView.setController(videoPlayer);
        binding.videoView.continueFromLastPosition(false);
        binding.videoView.start();
        videoPlayer.setListener(this::enterFullScreen);
        //设置视频的拖拽
        setupVideoDrag();
    }

    /**
     * 设置视频拖拽
     */
    public final void setupVideoDrag() {
        // The drag moves the container rather than the video view, so the close and exit buttons
        // inside it move along.
        final RelativeLayout view = binding.videoContainer;
        videoPlayer.setTouchListener(new VideoPlayerController.TouchListener() {
            // down is the first touch point, last is the previous event used for step deltas, and
            // up is the release point used to tell a tap from a drag.
            public int downX;
            public int downY;
            public int upX;
            public int upY;
            public int lastX;
            public int lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // In full screen the listener returns false at once, so the window cannot be
                // dragged.
                if (isFullScreen) return false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw coordinates are relative to the screen, so they stay steady while
                        // the view under the finger moves. View-relative coordinates would shift
                        // with each step.
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        downX = lastX;
                        downY = lastY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int dx = (int) event.getRawX() - lastX;
                        int dy = (int) event.getRawY() - lastY;
                        // New bounds are the current bounds shifted by the movement since the last
                        // event. They are then clamped so the window stays between 0 and the screen width
                        // horizontally and between 0 and the screen height vertically, keeping its size.
                        videoLeft = view.getLeft() + dx;
                        videoTop = view.getTop() + dy;
                        videoRight = view.getRight() + dx;
                        videoBottom = view.getBottom() + dy;
                        // 设置不能出界
                        if (videoLeft < 0) {
                            videoLeft = 0;
                            videoRight = videoLeft + view.getWidth();
                        }
                        // For example, on a 1080 px wide screen, a right edge of 1100 is set to
                        // 1080 and left to 1080 minus the width.
                        if (videoRight > ScreenUtils.getScreenWidth()) {
                            videoRight = ScreenUtils.getScreenWidth();
                            videoLeft = videoRight - view.getWidth();
                        }
                        if (videoTop < 0) {
                            videoTop = 0;
                            videoBottom = videoTop + view.getHeight();
                        }
                        // The bottom clamp uses the full screen height, while ACTION_UP computes
                        // the bottom margin from the parent's height.
                        if (videoBottom > ScreenUtils.getScreenHeight()) {
                            videoBottom = ScreenUtils.getScreenHeight();
                            videoTop = videoBottom - view.getHeight();
                        }
                        // layout() only repositions the view until the next layout pass, which
                        // uses the layout params. That is why ACTION_UP copies the final bounds
                        // into margins.
                        view.layout(videoLeft, videoTop, videoRight, videoBottom);
                        // Resetting last after the move makes each delta cover only the distance
                        // since the previous event.
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        break;
                    case MotionEvent.ACTION_UP:
                        upX = (int) event.getRawX();
                        upY = (int) event.getRawY();
                        //说明是拖拽
                        if (Math.abs(upX - downX) >= 3 || Math.abs(upY - downY) >= 3) {
                            // Once set, this flag is never cleared here. It tells exitFullScreen
                            // to restore the dragged position instead of the default corner.
                            isVideoDragged = true;
                            // The cast requires the container's parent to be a LinearLayout; any
                            // other parent throws ClassCastException.
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                            int displayWidth = ScreenUtils.getScreenWidth();
                            int displayHeight = ((View)view.getParent()).getHeight();
                            // Margins are kept as distances from each edge. For example, on a 1080
                            // px wide screen, videoRight 900 gives a right margin of 180.
                            layoutParams.setMargins(videoLeft, videoTop, displayWidth - videoRight, displayHeight - videoBottom);
                            // Sets the same 98×212 dp window size that exitFullScreen restores.
                            layoutParams.width = SizeUtils.dp2px(98);
                            layoutParams.height = SizeUtils.dp2px(212);
                            view.setLayoutParams(layoutParams);
                            // Returning true consumes the release so a drag is not also handled as
                            // a tap.
                            return true;
                        }
                        return false;
                }
                return false;
            }
        });
    }

    //加载通知列表
    public final void loadNotices() {
        // The notice list is applied only in onUnsuccessful. onSuccess and onFailure leave the
        // current notices as they are.
        RequestManager.getInstance().getNotices(new ResultCallback<BaseResponseBean<NoticesBean>>() {

            @Override
            public void onSuccess(Call<BaseResponseBean<NoticesBean>> call, Response<BaseResponseBean<NoticesBean>> response) {
            }

            @Override
            public void onUnsuccessful(Call<BaseResponseBean<NoticesBean>> call, Response<BaseResponseBean<NoticesBean>> response) {
                //设置通知列表
                NoticesBean noticesBean = response.body().getData();
                if (noticesBean != null && noticesBean.getNotices() != null && noticesBean.getNotices().size() > 0) {
                    // Scrolling starts only when at least one notice arrived; an empty or missing
                    // list leaves the view unchanged.
                    binding.noticeTextView.setTextList(noticesBean.getNotices());
                    binding.noticeTextView.startScroll();
                }
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {

            }
        });

    }

    //通知滚动控件的回调
    public VerticalScrollTextView.ViewCallback noticeViewCallback = new VerticalScrollTextView.ViewCallback() {
        @Override
        public void onRefresh() {
            //重新向服务器获取通知列表
            loadNotices();
        }
    };


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 选择支付宝支付
            case R.id.alipay_title:
            case R.id.alipay_check:
            case R.id.alipay_icon:
                // The two check views act as a radio pair, so exactly one channel is selected at a
                // time.
                binding.alipayCheck.setSelected(true);
                binding.wechatCheck.setSelected(false);
                break;
            // 返回
            case R.id.back_button:
                showExitDialog();
                break;
            // 关闭视频小窗
            case R.id.close_video_button:
                // Hiding the container and releasing the player through the manager stops
                // playback. onDestroy releases it again when the screen closes.
                binding.videoContainer.setVisibility(View.GONE);
                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                break;
            // 退出全屏
            case R.id.exit_full_screen_button:
                exitFullScreen();
                break;
            // 选择微信支付
            case R.id.wechat_check:
            case R.id.wechat_title:
            case R.id.wechat_icon:
                binding.alipayCheck.setSelected(false);
                binding.wechatCheck.setSelected(true);
                break;
            // 选择价格
            case R.id.year_layout:
            case R.id.lifetime_layout:
            case R.id.quarter_layout:
                // All three card ids share one handler, which updates both the selection and the
                // card styles.
                onPriceSelected(view.getId());
                break;
            // 支付
            case R.id.pay_button:
                // A user who is not logged in is sent to LoginActivity and no order is requested.
                // The chosen card and channel stay as they were.
                if (!UserManager.isLogin()) {
                    //没有登陆
                    startActivity(LoginActivity.class);
                    return;
                }
                // Alipay is used only when its check is selected; any other state falls through to
                // WeChat.
                if (binding.alipayCheck.isSelected()) {
                    //阿里支付
                    requestAlipayOrder();
                    break;
                }
                //微信支付
                requestWeChatOrder();
                break;
            default:
                break;


        }
    }


    @Override
    public void onBackPressed() {
        // Back first collapses full screen to the small window. Otherwise it shows the exit
        // dialog, which finishes the screen only on confirm.
        if (isFullScreen) {
            exitFullScreen();
        } else if (!isFullScreen) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 判断选择
     *
     * @param viewId 被点击的价格视图id
     */
    public final void onPriceSelected(int viewId) {
        // MainActivity.price uses the same numbering as the config list: 0 quarter, 1 year, 2
        // lifetime. Each case applies gold to the chosen card and dark to the other two, so
        // exactly one card is gold.
        switch (viewId) {
            case R.id.year_layout:
                MainActivity.price = 1;
                selectedProductId = yearProductId;
                applyQuarterDarkStyle();
                applyYearGoldStyle();
                applyLifetimeDarkStyle();
                break;
            case R.id.lifetime_layout:
                MainActivity.price = 2;
                selectedProductId = lifetimeProductId;
                applyQuarterDarkStyle();
                applyYearDarkStyle();
                applyLifetimeGoldStyle();
                break;
            case R.id.quarter_layout:
                MainActivity.price = 0;
                selectedProductId = quarterProductId;
                applyQuarterGoldStyle();
                applyYearDarkStyle();
                applyLifetimeDarkStyle();
                break;
            default:
                break;
        }
    }

    /**
     * 应用深色样式
     */
    public final void applyLifetimeDarkStyle() {
        // Each card gets a newly built drawable rather than a shared one, so the cards never share
        // drawable state.
        binding.lifetimeLayout.setBackground(createSolidBackground());
        binding.lifetimeName.setTextColor(Color.parseColor("#FAE5BE"));
        binding.lifetimeMonthPrice.setTextColor(Color.parseColor("#FAE5BE"));
        binding.lifetimePrice.setTextColor(Color.parseColor("#FAE5BE"));
        // In #AARRGGBB form the 80 prefix sets alpha to 128 of 255, about half opacity, so the
        // struck-through original price looks faded.
        binding.lifetimeOrigPrice.setTextColor(Color.parseColor("#80FAE5BE"));

    }

    /**
     * 应用深色样式
     */
    public final void applyQuarterDarkStyle() {
        binding.quarterLayout.setBackground(createSolidBackground());
        binding.quarterName.setTextColor(Color.parseColor("#FAE5BE"));
        binding.quarterMonthPrice.setTextColor(Color.parseColor("#FAE5BE"));
        binding.quarterPrice.setTextColor(Color.parseColor("#FAE5BE"));
        binding.quarterOrigPrice.setTextColor(Color.parseColor("#80FAE5BE"));
    }

    /**
     * 应用深色样式
     */
    public final void applyYearDarkStyle() {
        binding.yearLayout.setBackground(createSolidBackground());
        binding.yearName.setTextColor(Color.parseColor("#FAE5BE"));
        binding.yearMonthPrice.setTextColor(Color.parseColor("#FAE5BE"));
        binding.yearPrice.setTextColor(Color.parseColor("#FAE5BE"));
        binding.yearOrigPrice.setTextColor(Color.parseColor("#80FAE5BE"));
    }

    /**
     * 应用金色样式
     */
    public final void applyLifetimeGoldStyle() {
        // Gold cards use dark brown text, with the same half-alpha form for the original price.
        binding.lifetimeLayout.setBackground(createGoldBackground());
        binding.lifetimeName.setTextColor(Color.parseColor("#442C0B"));
        binding.lifetimeMonthPrice.setTextColor(Color.parseColor("#442C0B"));
        binding.lifetimePrice.setTextColor(Color.parseColor("#442C0B"));
        binding.lifetimeOrigPrice.setTextColor(Color.parseColor("#80442C0B"));
    }

    /**
     * 应用金色样式
     */
    public final void applyQuarterGoldStyle() {
        binding.quarterLayout.setBackground(createGoldBackground());
        binding.quarterName.setTextColor(Color.parseColor("#442C0B"));
        binding.quarterMonthPrice.setTextColor(Color.parseColor("#442C0B"));
        binding.quarterPrice.setTextColor(Color.parseColor("#442C0B"));
        binding.quarterOrigPrice.setTextColor(Color.parseColor("#80442C0B"));
    }

    /**
     * 应用金色样式
     */
    public final void applyYearGoldStyle() {
        binding.yearLayout.setBackground(createGoldBackground());
        binding.yearName.setTextColor(Color.parseColor("#442C0B"));
        binding.yearMonthPrice.setTextColor(Color.parseColor("#442C0B"));
        binding.yearPrice.setTextColor(Color.parseColor("#442C0B"));
        binding.yearOrigPrice.setTextColor(Color.parseColor("#80442C0B"));
    }


    /**
     * 创建金色背景
     */
    public final Drawable createGoldBackground() {
        // Builds a 10 dp rounded rectangle with a two-colour gradient fill and a 2 dp stroke, used
        // only for the selected card.
        return new DrawableCreator.Builder()
                .setCornersRadius(SizeUtils.dp2px(10))
                .setGradientAngle(270)
                .setGradientColor(Color.parseColor("#F4EAD9"), Color.parseColor("#F2D6A2"))
                .setStrokeWidth(SizeUtils.dp2px(2))
                .setStrokeColor(Color.parseColor("#C7936B"))
                .build();
    }

    /**
     * 创建单色背景
     */
    public final Drawable createSolidBackground() {
        // Builds a 10 dp rounded rectangle in a single solid colour with no stroke, used for
        // unselected cards.
        return new DrawableCreator.Builder()
                .setCornersRadius(SizeUtils.dp2px(10))
                .setSolidColor(Color.parseColor("#3B3F54"))
                .build();
    }

    /**
     * 富文本处理：首字符使用12sp字号
     *
     * @param text 原文本
     */
    public final SpannableString buildSmallSizeSpan(String text) {
        // The text must be at least one character long, because the span covers range 0 to 1. For
        // example, in "¥33.3/月" only "¥" changes size.
        SpannableString spannableString = new SpannableString(text);
        // AbsoluteSizeSpan(int) takes pixels, so 12 sp is converted first.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(SizeUtils.sp2px(12));
        spannableString.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    //请求支付宝支付
    public final void requestAlipayOrder() {
        // The loading indicator is shown before the request. Which product is ordered depends on
        // selectedProductId at the moment of the tap.
        showLoading("");
        RequestManager.getInstance().createAlipayOrder(selectedProductId, new ResultCallback<BaseResponseBean>() {
            @Override
            public void onSuccess(Call<BaseResponseBean> call, Response<BaseResponseBean> response) {
                // onSuccess goes ahead only on HTTP 201. onUnsuccessful takes the same path
                // without checking the status code. In both, the order string is the data field's
                // toString().
                if (response.code() == 201 && response.body() != null && response.body().getData() != null) {
                    //对数据进行解析
                    if (!TextUtils.isEmpty(response.body().getData().toString())) {
                        String orderStr = response.body().getData().toString();
                        //调起支付宝支付
                        payWithAlipay(orderStr);
                        //需要把返回的订单号进行保存
                        MainActivity.out_trade_no = response.body().getOut_trade_no();

                    }
                }
            }

            @Override
            public void onUnsuccessful(Call<BaseResponseBean> call, Response<BaseResponseBean> response) {
                if (response.body() != null && response.body().getData() != null) {
                    //对数据进行解析
                    if (!TextUtils.isEmpty(response.body().getData().toString())) {
                        String orderStr = response.body().getData().toString();
                        //调起支付宝支付
                        payWithAlipay(orderStr);
                        //需要把返回的订单号进行保存
                        MainActivity.out_trade_no = response.body().getOut_trade_no();
                    }
                }
            }


            @Override
            public void onFailure(Call<?> call, Throwable t) {
                // A network failure is only logged, so no message is shown to the user.
                Log.e("ali", t.toString());
            }
        });
    }

    //请求微信的订单
    public final void requestWeChatOrder() {
        //判断是否安装了微信
        if (!MyApplication.mWXapi.isWXAppInstalled()) {
            ToastUtils.showRes(R.string.wechat_not_installed);
            return;
        }
        showLoading("");
        RequestManager.getInstance().createWeChatOrder(selectedProductId, new ResultCallback<BaseResponseBean<WeChatPayBean>>() {
            @Override
            public void onSuccess(Call<BaseResponseBean<WeChatPayBean>> call, Response<BaseResponseBean<WeChatPayBean>> response) {
                if (response.code() == 201 && response.body() != null && response.body().getData() != null) {
                    //调用方法
                    payWithWeChat(response.body().getData());
                }
            }

            @Override
            public void onUnsuccessful(Call<BaseResponseBean<WeChatPayBean>> call, Response<BaseResponseBean<WeChatPayBean>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    //调用方法
                    payWithWeChat(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {

            }
        });
    }

    /**
     * 调用阿里支付，在子线程中执行，结果通过payHandler返回
     *
     * @param orderStr 订单信息
     */
    public final void payWithAlipay(String orderStr) {
        // payV2 is a blocking call that returns the result map, so it runs on a new thread. The
        // map then goes to payHandler for the UI steps.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(VipActivity.this);
                Map<String, String> result = alipay.payV2(orderStr, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                // what = 1 is the only case payHandler handles.
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付请求
     *
     * @param bean 订单数据模型
     */
    public final void payWithWeChat(WeChatPayBean bean) {
        // Copies the server's signed order fields into the SDK request. packageValue is the fixed
        // "Sign=WXPay" value.
        PayReq request = new PayReq();
        request.appId = bean.getAppid();
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = bean.getTimestamp();
        request.packageValue = "Sign=WXPay";
        request.sign = bean.getSign();
        // The prepay id is stored before sendReq. This class does not receive the payment result.
        MainActivity.prepay_id = bean.getPrepayid();
        MyApplication.mWXapi.sendReq(request);
    }

    /**
     * isFullScreen is read by the drag listener and onBackPressed. The four bounds hold the last
     * clamped drag position for exitFullScreen.
     */
    public boolean isFullScreen = false;
    public int videoLeft = 0, videoTop = 0, videoRight = 0, videoBottom = 0;
    public boolean isVideoDragged = false;

    /**
     * 恢复小窗
     */
    public final void exitFullScreen() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.videoContainer.getLayoutParams();
        layoutParams.width = SizeUtils.dp2px(98);
        layoutParams.height = SizeUtils.dp2px(212);
        // Without a drag, the window goes back to the default corner margins. Otherwise the
        // margins are recomputed from the saved drag bounds.
        if (!isVideoDragged) {
            // 底部Top marginRight:15  marginBottom:175
            layoutParams.rightMargin = SizeUtils.dp2px(15);
            layoutParams.bottomMargin = SizeUtils.dp2px(175);
        } else {
            // 恢复到拖拽后的位置
            layoutParams.rightMargin = ScreenUtils.getScreenWidth() - videoRight;
            layoutParams.bottomMargin = ScreenUtils.getAppScreenHeight() - videoBottom;
        }
        // Left and top margins are not set here, so after enterFullScreen they stay 0. The right
        // and bottom margins place the window.
        binding.videoContainer.setLayoutParams(layoutParams);

        //视频大小
        RelativeLayout.LayoutParams paramsV = (RelativeLayout.LayoutParams) binding.videoView.getLayoutParams();
        paramsV.width = SizeUtils.dp2px(98);
        paramsV.height = SizeUtils.dp2px(212);
        binding.videoView.setLayoutParams(paramsV);

        isFullScreen = false;
        videoPlayer.setFull(false);
        // 修改为false之后更新底部显示和顶部显示
        videoPlayer.setTopBottomVisible(isFullScreen);

        // Swaps the buttons so the small window shows close and full screen shows exit.
        binding.closeVideoButton.setVisibility(View.VISIBLE);
        binding.exitFullScreenButton.setVisibility(View.GONE);
    }

    /**
     * 全屏播放
     */
    public final void enterFullScreen() {
        //全屏

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.videoContainer.getLayoutParams();
        // Full screen uses the screen width × height for both the container and the video, with all margins
        // zeroed. The dragged bounds stay in the fields for the way back.
        layoutParams.width = ScreenUtils.getScreenWidth();
        // The saved video bounds are left untouched here, so exitFullScreen can still return to
        // the dragged spot.
        layoutParams.height = ScreenUtils.getScreenHeight();
        layoutParams.leftMargin = SizeUtils.dp2px(0);
        layoutParams.topMargin = SizeUtils.dp2px(0);
        layoutParams.rightMargin = SizeUtils.dp2px(0);
        layoutParams.bottomMargin = SizeUtils.dp2px(0);
        binding.videoContainer.setLayoutParams(layoutParams);

        //视频大小
        RelativeLayout.LayoutParams paramsV = (RelativeLayout.LayoutParams) binding.videoView.getLayoutParams();
        paramsV.width = ScreenUtils.getScreenWidth();
        paramsV.height = ScreenUtils.getScreenHeight();
        paramsV.leftMargin = SizeUtils.dp2px(0);
        paramsV.topMargin = SizeUtils.dp2px(0);
        paramsV.rightMargin = SizeUtils.dp2px(0);
        paramsV.bottomMargin = SizeUtils.dp2px(0);
        binding.videoView.setLayoutParams(paramsV);

        // Setting this flag turns off dragging in the touch listener and makes back call
        // exitFullScreen.
        isFullScreen = true;
        videoPlayer.setFull(true);

        binding.closeVideoButton.setVisibility(View.GONE);
        binding.exitFullScreenButton.setVisibility(View.VISIBLE);
    }

    /**
     * 退出提示
     */
    public final void showExitDialog() {
        // The listener is attached after show(). Only confirm finishes the screen; cancel just
        // dismisses the dialog.
        ExitConfirmDialog exitDialog = new ExitConfirmDialog(this);
        exitDialog.show();
        exitDialog.setOnButtonClickListener(new ExitConfirmDialog.OnButtonClickListener() {
            @Override
            public void onConfirm() {
                exitDialog.dismiss();
                finish();
            }

            @Override
            public void onCancel() {
                exitDialog.dismiss();
            }
        });
    }


    /**
     * Delivered on the main thread. Only the "EVENT_CLOSE_VIP_ACTIVITY" message closes the screen,
     * with RESULT_OK for the caller; other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusMessageEvent event) {
        //取出事件里的值
        if (event != null && !TextUtils.isEmpty(event.getmMessage())) {
            if (TextUtils.equals("EVENT_CLOSE_VIP_ACTIVITY", event.getmMessage())) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Playback resumes in onRestart, which follows onStop. A pause without a stop leaves the
        // video suspended until the screen restarts.
        NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Suspends the shared player whenever the screen loses the foreground.
        NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();
    }

    @Override
    public void onDestroy() {
        // Balances the registration in initPresenter so the bus stops delivering events to this
        // finished screen.
        EventBus.getDefault().unregister(this);
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();

        // The timer is cancelled and cleared only if one was assigned.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
