/*
 * Signs the user in through WeChat. A tap on the WeChat button sends an auth request through the
 * shared WeChat API object, but only after the agreement box is ticked and the WeChat app is
 * found. The auth code comes back as an EventBus event, and loginWithWeChat passes it to the
 * server. When the response carries user data, the user is saved, a register event is reported for
 * matching channels, and the screen finishes with RESULT_OK. initPresenter registers with EventBus
 * and onDestroy unregisters, so codes are received only while this screen exists.
 */
package com.zenlano.spreadsheet.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import app.report.PurchaseReporter;

import app.network.api.ResultCallback;
import app.network.api.RequestManager;
import app.util.ActivityStyler;
import app.util.ToastUtils;
import app.util.UserManager;
import app.util.UserConfig;

import com.baidu.mobads.action.BaiduAction;
import com.zenlano.spreadsheet.BaseActivity;
import com.zenlano.spreadsheet.MyApplication;
import com.zenlano.spreadsheet.bean.BaseResponseBean;
import com.zenlano.spreadsheet.bean.EventBusMessageEvent;
import com.zenlano.spreadsheet.bean.UserBean;
import com.zenlano.spreadsheet.databinding.ActivityLoginBinding;
import com.zenlano.spreadsheet.x5.X5WebViewActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;
import com.zenlano.spreadsheet.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    /**
     * Runs on the main thread because loginWithWeChat shows a loading view and later finishes the
     * activity. Only messages tagged EVENT_WX_RESPONSE that carry a non-null value are handled,
     * and the value's toString() is used as the auth code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusMessageEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getmMessage())) {
            if (TextUtils.equals("EVENT_WX_RESPONSE", event.getmMessage()) && event.getmValue() != null) {
                loginWithWeChat(event.getmValue().toString());
            }
        }
    }

    /**
     * Shows loading and logs an analytics event, then sends the code. Which callback branch saves
     * the user decides whether the screen closes. Any branch that does not save the user leaves
     * the screen open.
     */
    public final void loginWithWeChat(String code) {
        showLoading(R.string.login_loading);
        Map<String, Object> map = new HashMap<>();
        map.put("login", "注册登录完成");
        MobclickAgent.onEventObject(this, "Login.login", map);
        RequestManager.getInstance().loginWeChat(code, new ResultCallback<BaseResponseBean<UserBean>>() {
            @Override
            public void onSuccess(Call<BaseResponseBean<UserBean>> call, Response<BaseResponseBean<UserBean>> response) {
                // Only HTTP 201 counts here. For example, a 200 falls to the else branch and shows
                // the error toast. A 201 whose body or data is null does nothing at all.
                if (response.code() == 201) {
                    if (response.body() != null && response.body().getData() != null) {
                        // The user is saved before setResult and finish, so the logged-in state is
                        // stored before the calling screen resumes.
                        UserManager.saveUser(response.body().getData(), true);
                        // The app's channel string picks at most one of the two register
                        // reporters; other channels report nothing.
                        if (TextUtils.equals("baidu", MyApplication.getInstance().getChannel())) {
                            BaiduAction.logAction("REGISTER");
                        }
                        if (TextUtils.equals("toutiaox", MyApplication.getInstance().getChannel())) {
                            PurchaseReporter.reportRegister("wechat", true);
                        }
                        setResult(RESULT_OK);
                        finish();
                    }
                } else {
                    ToastUtils.show("服务器异常，请稍后重试");
                }
            }

            @Override
            public void onUnsuccessful(Call<BaseResponseBean<UserBean>> call, Response<BaseResponseBean<UserBean>> response) {
                // This is the same save-report-finish path as a 201 above, taken whenever the body
                // still carries user data. The response itself may be null here, hence the extra
                // check.
                if (response != null && response.body() != null && response.body().getData() != null) {
                    UserManager.saveUser(response.body().getData(), true);
                    if (TextUtils.equals("baidu", MyApplication.getInstance().getChannel())) {
                        BaiduAction.logAction("REGISTER");
                    }
                    if (TextUtils.equals("toutiaox", MyApplication.getInstance().getChannel())) {
                        PurchaseReporter.reportRegister("wechat", true);
                    }
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.show("数据异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
                // A network or conversion failure only shows a toast, and the activity stays open
                // so the user can tap again.
                ToastUtils.show("登录失败，请稍后重试");
            }
        });
    }

    @Override
    public void initPresenter() {
        ActivityStyler.setStatusBarColor(this, R.color.white, true);
        ActivityStyler.setLightStatusBar(this);
        // EventBus throws if an already registered subscriber registers again, so the guard keeps
        // a repeated initPresenter call harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {
        binding.loginClose.setOnClickListener(v -> finish());
        binding.loginUserAgreement.setOnClickListener(v -> {
            // The page is chosen from the shared config's vip_state. A config that has not loaded
            // (null) keeps the first value.
            String userAg = String.format("https://docs.app.example/%s.html", "uBlnRhrUmXytqRW9ogdmqruTOYaX35fJ/UserAg");
            if (UserConfig.getConfig() != null && UserConfig.getConfig().getVip_state() == 1)
                userAg = String.format("https://docs.app.example/%s.html", "uBlnRhrUmXytqRW9ogdmqruTOYaX35fJ/UserAg");

            openWebPage(getString(R.string.text_user_agreement), userAg);
        });
        binding.loginPrivacy.setOnClickListener(v -> {
            // The default page is used unless the config exists and vip_state is exactly 1.
            String privacyPolicy = "http://static.app.example/privacyPolicy/dz_privacyF.html";
            if (UserConfig.getConfig() != null && UserConfig.getConfig().getVip_state() == 1)
                privacyPolicy = String.format("https://docs.app.example/%s.html", "fMkoFmrM8eelYCynT5FQF3RcztggldoL/privacyF");
            openWebPage(getString(R.string.text_privacy_policy), privacyPolicy);
        });
        // The view's selected state is the only record of consent. It is not saved, so each new
        // instance of this screen starts unticked.
        binding.loginAgreeCheck.setOnClickListener(v -> {
            if (binding.loginAgreeCheck.isSelected()) {
                binding.loginAgreeCheck.setSelected(false);
            } else {
                binding.loginAgreeCheck.setSelected(true);
            }
        });

        binding.loginWechat.setOnClickListener(v -> {
            // Both checks come before sendReq, so no auth request is sent without consent and an
            // installed WeChat app.
            if (!binding.loginAgreeCheck.isSelected()) {
                ToastUtils.show("请先阅读和同意隐私政策用户协议");
                return;
            }

            if (!MyApplication.mWXapi.isWXAppInstalled()) {
                ToastUtils.showRes(R.string.wechat_not_installed);
                return;
            }
            final SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope asks WeChat for a code that grants user-info access. The
            // state string is returned unchanged with the response.
            req.scope = "snsapi_userinfo";
            req.state = "skit_wx_login";
            MyApplication.mWXapi.sendReq(req);
        });
    }

    /**
     * X5WebViewActivity reads the url and title under these two keys.
     */
    public final void openWebPage(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        startActivity(X5WebViewActivity.class, bundle);
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops any further event from reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }
}
