/*
 * Shows the result of a payment order: on start it asks the server for the state of the order
 * number held in VestMainActivity.out_trade_no, then either switches to a success view or closes
 * with a failure toast. On success it reports the purchase to analytics and ad channels, using
 * MainActivity.price as the product position and VestMainActivity.priceHigher to choose which
 * RemoteConfig price list supplies the product name and amount. It then posts an event to close
 * the VIP screen, refreshes the user, and closes itself after a three-second countdown. The
 * countdown's timer is kept in a field so onDestroy can cancel it.
 */
package com.zenlano.spreadsheet.ui.vest.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.network.api.RequestManager;
import app.network.api.ResultCallback;
import app.util.ActivityStyler;
import app.util.RemoteConfig;
import app.util.ToastUtils;
import app.util.UserManager;

import app.report.PurchaseReporter;

import com.baidu.mobads.action.BaiduAction;
import com.zenlano.spreadsheet.BaseActivity;
import com.zenlano.spreadsheet.MyApplication;
import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.bean.BaseResponseBean;
import com.zenlano.spreadsheet.bean.EventBusMessageEvent;
import com.zenlano.spreadsheet.bean.PayStateBean;
import com.zenlano.spreadsheet.databinding.VestPayResultBinding;
import com.zenlano.spreadsheet.ui.activity.MainActivity;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class VestPayResultActivity extends BaseActivity<VestPayResultBinding> {
    /**
     * Set only by startCloseCountdown; onDestroy cancels it so onFinish cannot call finish and
     * onTick cannot write to the binding after the activity is destroyed.
     */
    public CountDownTimer countDownTimer;

    @Override
    public void initPresenter() {
        ActivityStyler.setStatusBarColor(this, R.color.white, true);
        ActivityStyler.hideActionBar(this);
    }

    @Override
    public void initView() {
        // The countdown view stays hidden until the order state comes back as paid, so the paying
        // view is what shows while the query runs.
        binding.countdownLayout.setVisibility(View.GONE);
        binding.closeButton.setOnClickListener(v -> finish());
        binding.backButton.setOnClickListener(v -> finish());
        // The order state is queried once, each time initView runs.
        queryPayState();
    }
    
    // 百度渠道的购买上报
    public final void reportBaiduPurchase(int position) {
        // Logs a Baidu PURCHASE action only when the channel is exactly "baidu". priceHigher 1, 0
        // or 2 selects the initial, test or third_products list; the size check keeps position in
        // range. Any other priceHigher value, a null config or list, or a position past the end
        // logs nothing.
        String channel = MyApplication.getInstance().getChannel();
        if (!TextUtils.equals("baidu", channel)) {
            return; // 如果不是百度渠道，直接返回
        }

        // 判断当前显示的价格状态
        if (VestMainActivity.priceHigher == 1 && RemoteConfig.getConfig() != null && RemoteConfig.getConfig().getInitial() != null && RemoteConfig.getConfig().getInitial().size() > position) {
            // 使用初始价格
            JSONObject taskData = new JSONObject();
            try {
                // The price must be a decimal string; multiplying by 100 and calling intValue
                // drops any fraction, so "19.9" becomes 1990 and "0.015" becomes 1.
                BigDecimal amount = new BigDecimal(RemoteConfig.getConfig().getInitial().get(position).getPrice());
                taskData.put("purchase_money", amount.multiply(new BigDecimal("100")).intValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs even if put threw, in which case the action is logged with an empty object.
            BaiduAction.logAction("PURCHASE", taskData);
        } else if (VestMainActivity.priceHigher == 0 && RemoteConfig.getConfig() != null && RemoteConfig.getConfig().getTest() != null && RemoteConfig.getConfig().getTest().size() > position) {
            JSONObject taskData = new JSONObject();
            try {
                BigDecimal amount = new BigDecimal(RemoteConfig.getConfig().getTest().get(position).getPrice());
                taskData.put("purchase_money", amount.multiply(new BigDecimal("100")).intValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BaiduAction.logAction("PURCHASE", taskData);
        } else if (VestMainActivity.priceHigher == 2 && RemoteConfig.getConfig() != null && RemoteConfig.getConfig().getThird_products() != null && RemoteConfig.getConfig().getThird_products().size() > position) {
            JSONObject taskData = new JSONObject();
            try {
                BigDecimal amount = new BigDecimal(RemoteConfig.getConfig().getThird_products().get(position).getPrice());
                taskData.put("purchase_money", amount.multiply(new BigDecimal("100")).intValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BaiduAction.logAction("PURCHASE", taskData);
        }
    }

    public final void queryPayState() {
        // VestMainActivity.out_trade_no must already hold the order number before this activity
        // starts, because it is read here rather than passed in.
        RequestManager.getInstance().checkAlipayOrderState(VestMainActivity.out_trade_no, new ResultCallback<BaseResponseBean<PayStateBean>>() {
            @Override
            public void onSuccess(Call<BaseResponseBean<PayStateBean>> call, Response<BaseResponseBean<PayStateBean>> response) {
                // In onSuccess, only HTTP 201 with the state "支付成功" is treated as paid. Any other
                // code or state closes the page with a toast. A null body or data returns early,
                // leaving the paying view on screen.
                if (response.code() == 201){
                    if (response.body() == null || response.body().getData() == null){
                        return;
                    }
                    if (TextUtils.equals("支付成功", response.body().getData().getState())){
                        binding.payingLayout.setVisibility(View.GONE);
                        binding.countdownLayout.setVisibility(View.VISIBLE);
                        // 触发数据上报
                        if (MainActivity.price == 0){
                            // reportVipOpened also sends the pay record to the server, so it runs
                            // before the two ad-channel reports.
                            reportVipOpened(0);
                            reportBaiduPurchase(0);
                            reportToutiaoPurchase(0);
                        } else if (MainActivity.price == 1){
                            reportVipOpened(1);
                            reportBaiduPurchase(1);
                            reportToutiaoPurchase(1);
                        } else if (MainActivity.price == 2){
                            reportVipOpened(2);
                            reportBaiduPurchase(2);
                            reportToutiaoPurchase(2);
                        }
                        // Starts only after the reports, so they are fired before the page can
                        // close.
                        startCloseCountdown();
                    } else {
                        // Closes first, then shows the toast and refreshes the user info, so
                        // membership state is reloaded even when payment fails.
                        finish();
                        ToastUtils.show("支付失败");
                        UserManager.refreshUserInfo(true);
                    }
                } else {
                    finish();
                    ToastUtils.show("支付失败");
                    UserManager.refreshUserInfo(true);
                }
            }

            @Override
            public void onUnsuccessful(Call<BaseResponseBean<PayStateBean>> call, Response<BaseResponseBean<PayStateBean>> response) {
                // Repeats the success branch of onSuccess without any status-code check, because
                // the body may still report the order as paid. If the body or its data is null,
                // nothing happens and the paying view remains.
                if (response.body() != null && response.body().getData() != null){
                    if (TextUtils.equals("支付成功", response.body().getData().getState())){
                        binding.payingLayout.setVisibility(View.GONE);
                        binding.countdownLayout.setVisibility(View.VISIBLE);
                        // 触发数据上报
                        if (MainActivity.price == 0){
                            reportVipOpened(0);
                            reportBaiduPurchase(0);
                            reportToutiaoPurchase(0);
                        } else if (MainActivity.price == 1){
                            reportVipOpened(1);
                            reportBaiduPurchase(1);
                            reportToutiaoPurchase(1);
                        } else if (MainActivity.price == 2){
                            reportVipOpened(2);
                            reportBaiduPurchase(2);
                            reportToutiaoPurchase(2);
                        }
                        startCloseCountdown();
                    } else {
                        finish();
                        ToastUtils.show("支付失败");
                        UserManager.refreshUserInfo(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {

            }
        });

    }

    public final void startCloseCountdown() {
        // Tells subscribers to close the VIP screen, since a successful purchase has made it
        // obsolete.
        EventBus.getDefault().post(new EventBusMessageEvent("EVENT_CLOSE_VIP_ACTIVITY", null)); // 发布关闭VIP活动的事件
        // Reloads the user so the new membership shows elsewhere once this page closes.
        UserManager.refreshUserInfo(true);
        // 开启倒计时3秒后关闭页面
        countDownTimer = new CountDownTimer(3000, 1000) {
            // Integer division truncates, so a tick at 2999 ms shows "返回2S".
            public void onTick(long millisUntilFinished) {
                binding.backButton.setText("返回" + millisUntilFinished / 1000 + "S");
            }

            // Runs about 3000 ms after start unless onDestroy cancelled the timer first.
            public void onFinish() {
                finish(); // 在这里关闭当前页面
            }
        }.start();
    }

    @Override
    public int getLayoutId() {
        // BaseActivity inflates this layout into the VestPayResultBinding used as binding.
        return R.layout.vest_pay_result;
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer and clearing the field stops a pending onFinish or onTick from
        // running against a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    public final void submitPayRecord(String payAmount, int userId, String out_trade_no, String channel) {
        // Sends the amount string, user id, order number and channel to the server through
        // toutiaoCallback. The three callbacks only write to the log and change nothing on screen.
        RequestManager.getInstance().toutiaoCallback(payAmount, userId, out_trade_no, channel, new ResultCallback<BaseResponseBean>() {
            @Override
            public void onSuccess(Call<BaseResponseBean> call, Response<BaseResponseBean> response) {
                Log.d("PayResultActivity", "onError");
            }

            @Override
            public void onUnsuccessful(Call<BaseResponseBean> call, Response<BaseResponseBean> response) {
                Log.d("PayResultActivity", "onSuccess");
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
                Log.d("PayResultActivity", "onFailure");
            }
        });
    }
    
    public final void reportToutiaoPurchase(int position) {
        // Reports only when the channel is exactly "toutiaox", using the same priceHigher list
        // choice and range check as reportBaiduPurchase.
        String channel = MyApplication.getInstance().getChannel();
        if (!TextUtils.equals("toutiaox", channel)) {
            return; // 如果不是今日头条渠道，直接返回
        }

        // 判断当前显示的价格状态
        if (VestMainActivity.priceHigher == 1 && RemoteConfig.getConfig() != null && RemoteConfig.getConfig().getInitial() != null && RemoteConfig.getConfig().getInitial().size() > position) {
            // 使用初始价格
            String productName = RemoteConfig.getConfig().getInitial().get(position).getName();
            BigDecimal amount = new BigDecimal(RemoteConfig.getConfig().getInitial().get(position).getPrice());
            // Passes the product name and the position as a string ("1" for position 1), together
            // with fixed values "VIP", 1, "alipay", "¥" and true. The amount is in hundredths, so
            // a price of "29.9" is sent as 2990.
            PurchaseReporter.reportPurchase("VIP", productName, position + "", 1, "alipay", "¥", true, amount.multiply(new BigDecimal("100")).intValue());
        } else if (VestMainActivity.priceHigher == 0 && RemoteConfig.getConfig() != null && RemoteConfig.getConfig().getTest() != null && RemoteConfig.getConfig().getTest().size() > position) {
            String productName = RemoteConfig.getConfig().getTest().get(position).getName();
            BigDecimal amount = new BigDecimal(RemoteConfig.getConfig().getTest().get(position).getPrice());
            PurchaseReporter.reportPurchase("VIP", productName, position + "", 1, "alipay", "¥", true, amount.multiply(new BigDecimal("100")).intValue());
        } else if (VestMainActivity.priceHigher == 2 && RemoteConfig.getConfig() != null && RemoteConfig.getConfig().getThird_products()!= null && RemoteConfig.getConfig().getThird_products().size() > position) {
            String productName = RemoteConfig.getConfig().getThird_products().get(position).getName();
            BigDecimal amount = new BigDecimal(RemoteConfig.getConfig().getThird_products().get(position).getPrice());
            PurchaseReporter.reportPurchase("VIP", productName, position + "", 1, "alipay", "¥", true, amount.multiply(new BigDecimal("100")).intValue());
        }
    }

    /**
     * Selects the price string with the same priceHigher and range rules as the other reports. It
     * sends a pay record only when a user is logged in, and always fires the Umeng "Open_Vip_Suc"
     * event with the price string under "vip".
     */
    public final void reportVipOpened(int position) {
        // 获取当前显示的价格
        if (VestMainActivity.priceHigher == 1 && RemoteConfig.getConfig() != null && RemoteConfig.getConfig().getInitial() != null && RemoteConfig.getConfig().getInitial().size() > position) {
            String r = RemoteConfig.getConfig().getInitial().get(position).getPrice(); // 对应initial价格
            if (UserManager.getUser() != null) {
                // The price string is sent unconverted, unlike the ×100 integer amounts given to
                // the ad channels.
                submitPayRecord(r, UserManager.getUser().getId(), VestMainActivity.out_trade_no, "alipay");
            }
            Map<String, Object> map = new HashMap<>();
            map.put("vip", r);
            MobclickAgent.onEventObject(this, "Open_Vip_Suc", map);
            
        } else if (VestMainActivity.priceHigher == 0 && RemoteConfig.getConfig() != null && RemoteConfig.getConfig().getTest() != null && RemoteConfig.getConfig().getTest().size() > position) {
            String r = RemoteConfig.getConfig().getTest().get(position).getPrice(); // 对应test价格
            if (UserManager.getUser() != null) {
                submitPayRecord(r, UserManager.getUser().getId(), VestMainActivity.out_trade_no, "alipay");
            }
            Map<String, Object> map = new HashMap<>();
            map.put("vip", r);
            MobclickAgent.onEventObject(this, "Open_Vip_Suc", map);
        } else if (VestMainActivity.priceHigher == 2 && RemoteConfig.getConfig() != null && RemoteConfig.getConfig().getThird_products() != null && RemoteConfig.getConfig().getThird_products().size() > position) {
            String r = RemoteConfig.getConfig().getThird_products().get(position).getPrice(); // 第三套价格
            if (UserManager.getUser() != null) {
                submitPayRecord(r, UserManager.getUser().getId(), VestMainActivity.out_trade_no, "alipay");
            }
            Map<String, Object> map = new HashMap<>();
            map.put("vip", r);
            MobclickAgent.onEventObject(this, "Open_Vip_Suc", map);
        } else {
            // When no list matches, the event is still counted, but with fixed text in place of a
            // price.
            Map<String, Object> map = new HashMap<>();
            map.put("vip", "开通了，但是没有上报");
            MobclickAgent.onEventObject(this, "Open_Vip_Suc", map);
        }
    }
}
