/*
 * Shows the account screen: avatar, nickname or masked phone number, user ID, VIP expiry and cache
 * size. It updates itself from EventBus messages, refreshing on EVENT_REFRESH_USER and restoring
 * defaults on EVENT_LOGIN_OUT. Most click targets share one onClick that dispatches by view id to
 * feedback, about, login, confirm-dialog, VIP or web-page screens. A separate listener on
 * firstCountText reveals the UID on a double tap.
 */
package com.zenlano.spreadsheet.ui.vest.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.widget.dialog.ConfirmDialog;
import app.util.CacheUtils;
import app.util.ImageLoadUtil;
import app.util.UserConfig;
import app.util.UserManager;
import com.blankj.utilcode.util.TimeUtils;

import com.zenlano.spreadsheet.BaseFragment;
import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.bean.EventBusMessageEvent;
import com.zenlano.spreadsheet.databinding.VestFragmentMineBinding;
import com.zenlano.spreadsheet.ui.activity.AboutUsActivity;
import com.zenlano.spreadsheet.ui.activity.LoginActivity;
import com.zenlano.spreadsheet.ui.vest.activity.VestFeedBackActivity;
import com.zenlano.spreadsheet.ui.vest.activity.VestVipActivity;
import com.zenlano.spreadsheet.x5.X5WebViewActivity;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class VestMineFragment extends BaseFragment<VestFragmentMineBinding> implements View.OnClickListener {

    /**
     * The field is static, so it is shared by every instance of this fragment. It holds the time
     * in ms of the previous tap on firstCountText.
     */
    public static long lastClickTime;

    /**
     * 处理事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusMessageEvent event) {
        if (event == null) return;
        if (TextUtils.isEmpty(event.getmMessage())) return;
        if (TextUtils.equals("EVENT_REFRESH_USER", event.getmMessage())) {
            refreshUserInfo();
        } else if (TextUtils.equals("EVENT_LOGIN_OUT", event.getmMessage())) {
            resetToLoggedOutView();
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.vest_fragment_mine;
    }

    // 刷新用户信息
    public final void refreshUserInfo() {
        // 无用户信息，返回
        if (UserManager.getUser() == null) {
            return;
        }
        if (UserManager.isLogin()) {
            if (!TextUtils.isEmpty(UserManager.getUser().getWechat_avatar_url())) {
                ImageLoadUtil.loadImageWithPlaceholder(
                        getActivity(),
                        UserManager.getUser().getWechat_avatar_url(),
                        mDataBinding.settingsImage);
            }
            if (!TextUtils.isEmpty(UserManager.getUser().getWechat_nickname())) {
                mDataBinding.thirdCountText.setText(UserManager.getUser().getWechat_nickname());
            } else if (!TextUtils.isEmpty(UserManager.getUser().getMobile())) {
                String telNumber = UserManager.getUser().getMobile();
                // Masks the middle four of eleven consecutive digits; for example, 13812345678
                // becomes 138****5678. A string without eleven consecutive digits is shown
                // unchanged.
                mDataBinding.thirdCountText.setText(telNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            } else {
                mDataBinding.thirdCountText.setText("");
            }
            mDataBinding.fourthCountText.setText("ID:" + UserManager.getUser().getId());
            mDataBinding.vipText.setVisibility(View.VISIBLE);
        }
        if (UserManager.getUser().getVip_expire_time() != 0) {//开通vip
            // The expiry time is stored in seconds and multiplied by 1000L to get milliseconds.
            long expireTime = UserManager.getUser().getVip_expire_time() * 1000L;
            long currentTime = System.currentTimeMillis();
            long remainingTime = expireTime - currentTime;
            // The threshold is 20*365*24*3600 = 630,720,000, which fits in an int, then times
            // 1000L as a long, giving 630,720,000,000 ms. More remaining time than that picks the
            // first label; anything less, including a past expiry, picks the second.
            if (remainingTime > 20 * 365 * 24 * 3600 * 1000L) {
                mDataBinding.secondCountText.setText("查看");
            } else {
                mDataBinding.secondCountText.setText("续费");
            }
            mDataBinding.fifthCountText.setText("会员总时长：" + TimeUtils.millis2String(expireTime, "yyyy-MM-dd") + " 到期");
            mDataBinding.messageImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores the logged-out defaults for the fields refreshUserInfo sets. The cache size text is
     * left untouched.
     */
    public final void resetToLoggedOutView() {
        mDataBinding.settingsImage.setImageResource(R.mipmap.vest_head_icon);//用户头像
        mDataBinding.thirdCountText.setText("开通VIP，享受会员权益");//用户昵称
        mDataBinding.fourthCountText.setText("");
        mDataBinding.fifthCountText.setText("开通会员");
        mDataBinding.secondCountText.setText("开通");
        mDataBinding.messageImage.setVisibility(View.GONE);
        mDataBinding.vipText.setVisibility(View.GONE);
    }

    /**
     * 显示弹窗
     */
    public final void showDialog() {
        new ConfirmDialog(mContext).show();
    }

    public final void openWebPage(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        this.startActivity(X5WebViewActivity.class, bundle);
    }

    @Override
    public void initPresenter() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {
        refreshUserInfo();

        // getCacheSize may throw; if it does, the text keeps its layout default.
        try {
            mDataBinding.nameText.setText(CacheUtils.getCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDataBinding.settingsImage.setOnClickListener(this);
        mDataBinding.thirdCountText.setOnClickListener(this);
        mDataBinding.vipText.setOnClickListener(this);
        mDataBinding.secondCountText.setOnClickListener(this);

        mDataBinding.avatarImage.setOnClickListener(this);
        mDataBinding.thirdMenuLayout.setOnClickListener(this);
        mDataBinding.firstMenuLayout.setOnClickListener(this);
        mDataBinding.fourthMenuLayout.setOnClickListener(this);
        mDataBinding.fifthMenuLayout.setOnClickListener(this);
        mDataBinding.secondMenuLayout.setOnClickListener(this);

        // Example: taps at 0 ms and 600 ms show the UID, while taps at 0 ms and 1500 ms do not.
        // lastClickTime is updated on every tap, so each further quick tap also counts as a double
        // tap.
        mDataBinding.firstCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime < 1000) {
                    //是双击事件
                    if (UserManager.getUser() != null) {
                        mDataBinding.firstCountText.setText("UID:" + UserManager.getUser().getId());
                    }
                }
                lastClickTime = currentTime;
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id; any id not listed falls to default and does nothing.
        switch (v.getId()) {
            case R.id.layoutTwo:
                // The cache is cleared and its size read again, so the displayed value reflects
                // the clear.
                CacheUtils.clearCache(mContext);
                try {
                    mDataBinding.nameText.setText(CacheUtils.getCacheSize(mContext));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.layoutOne:
                this.startActivity(VestFeedBackActivity.class);
                break;
            case R.id.layoutFour:
                this.startActivity(AboutUsActivity.class);
                break;
            case R.id.iconThree:
            case R.id.textTwo:
                // For a logged-in user, these taps do nothing.
                if (UserManager.isLogin()) {
                    return;
                }
                this.startActivity(LoginActivity.class);
                break;
            case R.id.layoutFive:
                showDialog();
                break;
            case R.id.second_count_text:
            case R.id.textFour:
                // The analytics event is sent only for logged-out users or users whose expiry time
                // is 0. The VIP screen opens in every case.
                if(!UserManager.isLogin() || (UserManager.getUser()!= null && UserManager.getUser().getVip_expire_time() == 0)){
                    Map<String, Object> map = new HashMap<>();
                    map.put("vip", "个人中心页面Vip模块点击");
                    MobclickAgent.onEventObject(mContext, "Mine.Vip.CK", map);
                }
                this.startActivity(VestVipActivity.class);
                break;
            case R.id.layoutThree:
                //网页
                String privacyUrl = "http://apk.example/privacyPolicy/dz_privacyF.html";
                // A config with vip_state 1 switches to a different privacy page URL.
                if(UserConfig.getConfig() != null && UserConfig.getConfig().getVip_state() == 1){
                    privacyUrl = String.format("https://docs.example/%s.html", "fMkoFmrM8eelYCynT5FQF3RcztggldoL/privacyF");
                }
                openWebPage(getString(R.string.text_privacy_policy), privacyUrl);
                break;
            case R.id.iconOne:
                String agreementUrl = String.format("https://docs.example/%s.html", "uBlnRhrUmXytqRW9ogdmqruTOYaX35fJ/UserAg");
                if(UserConfig.getConfig() != null && UserConfig.getConfig().getVip_state() == 1){
                    agreementUrl = String.format("https://docs.example/%s.html", "uBlnRhrUmXytqRW9ogdmqruTOYaX35fJ/UserAg");
                }
                openWebPage(getString(R.string.text_user_agreement), agreementUrl);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initPresenter.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
