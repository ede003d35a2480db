/*
 * Shows the account screen: avatar, nickname or masked mobile number, membership status, cache
 * size, and entries for login, feedback, about, the privacy and user agreement pages, and the
 * membership page. `initView` fills the views and wires clicks. An EventBus subscriber, registered
 * in `initPresenter` and unregistered in `onDestroy`, repaints the user section when refresh or
 * logout messages arrive. Views are read from the shared `UserManager` and `UserConfig` state. A
 * native ad is requested into `frameLayout` depending on channel and config.
 */
package com.zenlano.spreadsheet.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.TimeUtils;
import app.util.CacheUtils;
import app.util.ImageLoadUtil;
import app.util.NativeAdManager;
import app.util.UserManager;
import app.util.UserConfig;
import app.widget.dialog.ConfirmDialog;

import com.zenlano.spreadsheet.BaseFragment;
import com.zenlano.spreadsheet.MyApplication;
import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.bean.EventBusMessageEvent;
import com.zenlano.spreadsheet.databinding.FragmentMineBinding;
import com.zenlano.spreadsheet.ui.activity.AboutUsActivity;
import com.zenlano.spreadsheet.ui.activity.FeedBackActivity;
import com.zenlano.spreadsheet.ui.activity.LoginActivity;
import com.zenlano.spreadsheet.ui.activity.VipActivity;
import com.zenlano.spreadsheet.x5.X5WebViewActivity;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * One listener instance handles most clicks through the id switch in `onClick`; `textThree` gets
 * its own anonymous listener.
 */
public class MineFragment extends BaseFragment<FragmentMineBinding> implements View.OnClickListener {

    /**
     * 最后一次点击时间
     */
    private static long lastClickTime;

    /**
     * Called on the main thread because the handlers touch views. Only two message strings are
     * acted on; a null event, an empty message or any other text is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusMessageEvent tMessageEvent) {
        if (tMessageEvent != null && !TextUtils.isEmpty(tMessageEvent.getmMessage())) {
            if (TextUtils.equals("EVENT_REFRESH_USER", tMessageEvent.getmMessage())) {
                refreshUserInfo();
            } else if (TextUtils.equals("EVENT_LOGIN_OUT", tMessageEvent.getmMessage())) {
                showLoggedOutState();
            }
        }
    }

    /**
     * 刷新用户信息
     */
    public final void refreshUserInfo() {
        // With no user object the views keep what they last showed. A non-null user who is not
        // logged in still gets the membership block below updated.
        if (UserManager.getUser() == null) {
            return;
        }

        if ((UserManager.isLogin())) {
            if (!TextUtils.isEmpty(UserManager.getUser().getWechat_avatar_url())) {
                ImageLoadUtil.loadImageWithPlaceholder(getActivity(), UserManager.getUser().getWechat_avatar_url(), mDataBinding.iconOne);
            }

            if (!TextUtils.isEmpty(UserManager.getUser().getWechat_nickname())) {
                mDataBinding.textFive.setText(UserManager.getUser().getWechat_nickname());
            } else if (!TextUtils.isEmpty(UserManager.getUser().getMobile())) {
                String strMobile = UserManager.getUser().getMobile();
                // Keeps the first three and last four digits of an 11-digit run, e.g.
                // `13812345678` becomes `138****5678`. A string with no 11 consecutive digits is
                // shown unchanged.
                String maskedMobile = strMobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                mDataBinding.textFive.setText(maskedMobile);
            } else {
                mDataBinding.textFive.setText("");
            }
            mDataBinding.textTwo.setVisibility(View.VISIBLE);
        }

        // A zero expiry means no membership. The texts are then left as they are, so they show
        // whatever `showLoggedOutState` or the layout set.
        if (UserManager.getUser().getVip_expire_time() != 0) {
            mDataBinding.textSix.setText("查看会员权益");
            mDataBinding.textFour.setText("查看>");
            mDataBinding.iconTwo.setVisibility(View.VISIBLE);

            // The stored expiry is treated as seconds and scaled to milliseconds for comparison
            // with the clock and for formatting.
            long vip_expire_time = UserManager.getUser().getVip_expire_time() * 1000;

            // 剩余时长超过 20 年视为终身会员
            if (vip_expire_time - System.currentTimeMillis() > 20L * 365 * 24 * 60 * 60 * 1000) {
                mDataBinding.textSeven.setText("会员总时长 终身");
            } else {
                mDataBinding.textSeven.setText("会员总时长 " + TimeUtils.millis2String(vip_expire_time, "yyyy-MM-dd") + " 到期");
            }
        }
    }

    /**
     * 退出登录后状态
     */
    public final void showLoggedOutState() {
        // Resets every view that `refreshUserInfo` may have changed back to its logged-out
        // default, including hiding `iconTwo` and `textTwo`.
        mDataBinding.iconOne.setImageResource(R.mipmap.head_icon);
        mDataBinding.textFive.setText("点击去登陆");
        mDataBinding.textSix.setText("开通会员");
        mDataBinding.textSeven.setText("尊享 8 大会员权益");
        mDataBinding.textFour.setText("立即开通");
        mDataBinding.iconTwo.setVisibility(View.GONE);
        mDataBinding.textTwo.setVisibility(View.GONE);
    }

    public final void showDialog() {
        new ConfirmDialog(mContext).show();
    }

    /**
     * The page address and title travel to the web activity in a Bundle under the keys "url" and
     * "title".
     */
    public final void openWebPage(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        startActivity(X5WebViewActivity.class, bundle);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initPresenter() {
        // The guard avoids a second registration, which EventBus rejects with an exception, if
        // this runs more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {
        // User info is painted first, so the header is filled even if the cache-size read below
        // fails.
        refreshUserInfo();

        // A failure computing the cache size is only logged, leaving the size text as it was.
        try {
            mDataBinding.textOne.setText(CacheUtils.getCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }

        mDataBinding.iconOne.setOnClickListener(this);
        mDataBinding.textFive.setOnClickListener(this);
        mDataBinding.textTwo.setOnClickListener(this);
        mDataBinding.textFour.setOnClickListener(this);
        mDataBinding.iconThree.setOnClickListener(this);
        mDataBinding.layoutThree.setOnClickListener(this);
        mDataBinding.layoutOne.setOnClickListener(this);
        mDataBinding.layoutFour.setOnClickListener(this);
        mDataBinding.layoutFive.setOnClickListener(this);
        mDataBinding.layoutTwo.setOnClickListener(this);
        // `lastClickTime` is static, so it is shared by every instance of this fragment.
        mDataBinding.textThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // 一秒内连续点击时显示用户 UID
                if (currentTime - lastClickTime < 1000L) {
                    if (UserManager.getUser() != null) {
                        mDataBinding.textThree.setText("UID:" + UserManager.getUser().getId());
                    }
                }
                lastClickTime = currentTime;
            }
        });

        // For this channel an ad is requested only when config is loaded and `vip_state` is 0.
        // Every other channel always requests one.
        if (TextUtils.equals("huawei", MyApplication.getInstance().getChannel())) {
            if (UserConfig.getConfig() != null && UserConfig.getConfig().getVip_state() == 0) {
                NativeAdManager.getInstance(mContext).setAdContainer(mDataBinding.frameLayout);
                NativeAdManager.getInstance(mContext).requestAd();
            }
        } else {
            NativeAdManager.getInstance(mContext).setAdContainer(mDataBinding.frameLayout);
            NativeAdManager.getInstance(mContext).requestAd();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iconOne:
            case R.id.textFive:
                // Avatar and nickname open login only for logged-out users; for logged-in users
                // the click does nothing.
                if (UserManager.isLogin()) {
                    return;
                }
                startActivity(LoginActivity.class);
                break;
            case R.id.layoutFive:
                startActivity(FeedBackActivity.class);
                break;
            case R.id.layoutTwo:
                // The cache is cleared before the size is read again, so the label reflects the
                // cleared state.
                CacheUtils.clearCache(mContext);
                try {
                    mDataBinding.textOne.setText(CacheUtils.getCacheSize(mContext));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.textTwo:
                showDialog();
                break;
            case R.id.layoutThree:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.layoutFour:
                String privacyPolicyUrl;
                // A `vip_state` of 1 picks the first address. A missing config or any other state
                // picks the second.
                if (UserConfig.getConfig() != null && UserConfig.getConfig().getVip_state() == 1) {
                    privacyPolicyUrl = String.format("https://docs.example/%s.html", "fMkoFmrM8eelYCynT5FQF3RcztggldoL/privacyF");
                } else {
                    privacyPolicyUrl = "http://static.example/privacyPolicy/dz_privacyF.html";
                }
                openWebPage(getString(R.string.text_privacy_policy), privacyPolicyUrl);
                break;
            case R.id.iconThree:
            case R.id.textFour:
                // `&&` binds tighter than `||`, so the analytics event fires when not logged in,
                // or when logged in with a non-null user whose expiry is 0. The membership page
                // opens in every case.
                if (!UserManager.isLogin() || UserManager.getUser() != null && UserManager.getUser().getVip_expire_time() == 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("vip", "个人中心页面Vip模块点击");
                    MobclickAgent.onEventObject(mContext, "Mine.Vip.CK", map);
                }
                startActivity(VipActivity.class);
                break;
            case R.id.layoutOne:
                String userAgreementUrl;
                if (UserConfig.getConfig() != null && UserConfig.getConfig().getVip_state() == 1) {
                    userAgreementUrl = String.format("https://docs.example/%s.html", "uBlnRhrUmXytqRW9ogdmqruTOYaX35fJ/UserAg");
                } else {
                    userAgreementUrl = String.format("https://docs.example/%s.html", "uBlnRhrUmXytqRW9ogdmqruTOYaX35fJ/UserAg");
                }
                // The agreement page opens in the in-app web activity under the localized title.
                openWebPage(getString(R.string.text_user_agreement), userAgreementUrl);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in `initPresenter`, so EventBus no longer delivers messages
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
