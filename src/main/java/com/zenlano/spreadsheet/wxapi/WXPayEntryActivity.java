/*
 * Shows the WeChat payment result screen. onCreate picks a layout from the cached VIP state and
 * hands the intent to MyApplication.mWXapi, which calls onResp. A successful pay response leads to
 * queryPayState, which asks the server about MainActivity.prepay_id. If the server says "支付成功", it
 * swaps v1 for v2, reports the purchase tier from MainActivity.price through the three log
 * methods, and runs startCountdown, which marks the user VIP and closes after three seconds. Any
 * other result shows a failure toast and finishes. The reporting reads shared static state:
 * MainActivity.priceHigher and RemoteConfig.
 */
package com.zenlano.spreadsheet.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.e.a.b;

import app.network.api.RequestManager;
import app.network.api.ResultCallback;
import app.util.ActivityStyler;
import app.util.RemoteConfig;
import app.util.ToastUtils;
import app.util.UserConfig;
import app.util.UserManager;

import com.baidu.mobads.action.BaiduAction;
import com.zenlano.spreadsheet.MyApplication;
import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.bean.ABTestPriceBean;
import com.zenlano.spreadsheet.bean.BaseResponseBean;
import com.zenlano.spreadsheet.bean.EventBusMessageEvent;
import com.zenlano.spreadsheet.bean.PayStateBean;
import com.zenlano.spreadsheet.ui.activity.MainActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created only in startCountdown, and cancelled and cleared in onDestroy so ticks stop
     * updating backButton once the activity is gone.
     */
    public CountDownTimer countDownTimer ;
    public ImageView closeIcon;
    public TextView backButton;
    /**
     * v1 is visible from the start and v2 is hidden. queryPayState swaps them only after the
     * server confirms payment.
     */
    public LinearLayout v1,v2;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check covers a missing cached config. A user with vip_state 1 gets the
        // add-share layout and everyone else the pay-success layout. Both layouts must define
        // iconClose4, btnGoMain, v1 and v2, because the lookups below are used without null
        // checks.
        if (UserConfig.getConfig() != null && UserConfig.getConfig().getVip_state() == 1){
            setContentView(R.layout.share_dialog_addshare);
        }else {
            setContentView(R.layout.share_dialog_pay_success);
        }
        ActivityStyler.setStatusBarColor(this, R.color.white, true);
        ActivityStyler.setLightStatusBar(this);

        closeIcon = findViewById(R.id.iconClose4);
        backButton = findViewById(R.id.btnGoMain);
        v1 = findViewById(R.id.v1);
        v2 = findViewById(R.id.v2);
        v2.setVisibility(View.GONE);
        closeIcon.setOnClickListener(view -> finish());
        backButton.setOnClickListener(view -> finish());
        // Called after the views are bound, so onResp and the query callbacks can use them.
        MyApplication.mWXapi.handleIntent(getIntent(), this);
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() current when WeChat reopens an existing instance, and
        // handleIntent then delivers the new response to onResp.
        setIntent(intent);
        MyApplication.mWXapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + baseResp.errCode);
        // Only pay responses are handled; a response of any other type leaves the screen open
        // unchanged.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 means the WeChat client reported success. VIP is still granted only after
            // the server confirms the order.
            if (baseResp.errCode == 0) {
                // 支付成功
                queryPayState();

            } else {
                finish();
                ToastUtils.show("支付失败");
            }
        }
    }


    /**
     * 查询订单状态
     */
    public final void queryPayState() {
        // Looks up the order by the static MainActivity.prepay_id, so the payment flow must set it
        // before WeChat returns here.
        RequestManager.getInstance().checkWeChatOrderState(MainActivity.prepay_id, new ResultCallback<BaseResponseBean<PayStateBean>>() {
            @Override
            public void onSuccess(Call<BaseResponseBean<PayStateBean>> call, Response<BaseResponseBean<PayStateBean>> response) {
                // In onSuccess only HTTP 201 is accepted; any other code finishes with a failure
                // toast. A null body or data returns without finishing, which leaves the screen
                // open with v1 showing.
                if (response.code() == 201){
                    if (response.body() == null || response.body().getData() == null) {
                        return;
                    }
                    if (TextUtils.equals("支付成功", response.body().getData().getState())) {
                        v1.setVisibility(View.GONE);
                        v2.setVisibility(View.VISIBLE);
                        // price picks the product index passed as flag, 0, 1 or 2. For example,
                        // price 1 reports entry 1 of the active product list. Any other value
                        // skips reporting, but startCountdown still runs.
                        if (MainActivity.price == 0) {
                            logVipPurchase(0);
                            logBaiduPurchase(0);
                            logToutiaoPurchase(0);
                        } else if (MainActivity.price == 1) {
                            logVipPurchase(1);
                            logBaiduPurchase(1);
                            logToutiaoPurchase(1);
                        }else if (MainActivity.price == 2) {
                            logVipPurchase(2);
                            logBaiduPurchase(2);
                            logToutiaoPurchase(2);
                        }
                        startCountdown();
                    } else {
                        finish();
                        ToastUtils.show("支付失败");
                    }
                }else {
                    finish();
                    ToastUtils.show("支付失败");
                }


            }

            @Override
            public void onUnsuccessful(Call<BaseResponseBean<PayStateBean>> call, Response<BaseResponseBean<PayStateBean>> response) {
                // Repeats the success check without testing the status code, so an error response
                // whose data says "支付成功" is still treated as paid.
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }
                if (TextUtils.equals("支付成功", response.body().getData().getState())) {
                    v1.setVisibility(View.GONE);
                    v2.setVisibility(View.VISIBLE);
                    if (MainActivity.price == 0) {
                        logVipPurchase(0);
                        logBaiduPurchase(0);
                        logToutiaoPurchase(0);
                    } else if (MainActivity.price == 1) {
                        logVipPurchase(1);
                        logBaiduPurchase(1);
                        logToutiaoPurchase(1);
                    }else if (MainActivity.price == 2) {
                        logVipPurchase(2);
                        logBaiduPurchase(2);
                        logToutiaoPurchase(2);
                    }
                    startCountdown();
                } else {
                    finish();
                    ToastUtils.show("支付失败");
                }
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
                // A network failure is not retried; the screen closes with a failure toast.
                finish();
                ToastUtils.show("支付失败");
            }
        });
    }

    //开会员倒计时关闭
    public final void startCountdown() {
        //发送通知，关闭弹窗
        EventBus.getDefault().post(new EventBusMessageEvent("EVENT_CLOSE_VIP_ACTIVITY", null));

        // Set before the timer starts, so the VIP flag holds even if the user closes the screen
        // early with either button.
        UserManager.setVip(true);
        // The timer runs 3000 ms with 1000 ms ticks. The label shows whole seconds rounded down,
        // so 2950 ms remaining reads "返回2S". onFinish then closes the activity.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                backButton.setText("返回" + millisUntilFinished / 1000 + "S");
            }
            @Override
            public void onFinish() {
                finish();
            }
        };
        countDownTimer.start();
    }

    /**
     * Sends the amount, user id, name and pay type through RequestManager.toutiaoCallback. All
     * three callbacks only write to the log, so the result never changes the screen.
     */
    public final void submitOrder(String execution_amount, int good_id, String good_name, String pay_type) {
        RequestManager.getInstance().toutiaoCallback(execution_amount, good_id, good_name, pay_type, new ResultCallback<BaseResponseBean>() {
            @Override
            public void onSuccess(Call<BaseResponseBean> call, Response<BaseResponseBean> response) {
                Log.d("WXPayEntryActivity", "onError");
            }

            @Override
            public void onUnsuccessful(Call<BaseResponseBean> call, Response<BaseResponseBean> response) {
                Log.d("WXPayEntryActivity", "onSuccess");
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
                Log.d("PayResultActivity", "onFailure");
            }
        });
    }


    /**
     * 百度开会员
     */
    public final void logBaiduPurchase(int flag) {
        // Reports only on the "baidu" channel; on any other channel nothing is sent.
        if (!TextUtils.equals("baidu", MyApplication.getInstance().getChannel())) {
            return;
        }
        // priceHigher picks the product list: 1 reads getInitial, 0 reads getTest and 2 reads
        // getThird_products. flag must be below that list's size, or the branch is skipped. Any
        // other priceHigher value reports nothing.
        if (MainActivity.priceHigher == 1 && RemoteConfig.getConfig() != null && RemoteConfig.getConfig().getInitial() != null && RemoteConfig.getConfig().getInitial().size() > flag) {
            JSONObject json = new JSONObject();
            try {
                // Converts the price string to an integer in hundredths, so "19.9" × 100 gives
                // 1990, and intValue drops any finer fraction. A non-numeric price makes the
                // BigDecimal constructor throw NumberFormatException, which is not caught here.
                json.put("purchase_money", new BigDecimal(RemoteConfig.getConfig().getInitial().get(flag).getPrice()).multiply(new BigDecimal("100")).intValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs even if put threw JSONException, in which case the JSON object sent is empty.
            BaiduAction.logAction("PURCHASE", json);
        } else if (MainActivity.priceHigher == 0 && RemoteConfig.getConfig() != null && RemoteConfig.getConfig().getTest() != null && RemoteConfig.getConfig().getTest().size() > flag) {
            JSONObject json = new JSONObject();
            try {
                json.put("purchase_money", new BigDecimal(RemoteConfig.getConfig().getTest().get(flag).getPrice()).multiply(new BigDecimal("100")).intValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BaiduAction.logAction("PURCHASE", json);
        }else if (MainActivity.priceHigher == 2 && RemoteConfig.getConfig() != null && RemoteConfig.getConfig().getThird_products() != null && RemoteConfig.getConfig().getThird_products().size() > flag) {
            JSONObject json = new JSONObject();
            try {
                json.put("purchase_money", new BigDecimal(RemoteConfig.getConfig().getThird_products().get(flag).getPrice()).multiply(new BigDecimal("100")).intValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BaiduAction.logAction("PURCHASE", json);
        }

    }

    /**
     * 头条开会员
     */
    public final void logToutiaoPurchase(int flag) {
        // Runs only on the "toutiaox" channel, with the same list selection and flag bound check
        // as logBaiduPurchase.
        if (!TextUtils.equals("toutiaox", MyApplication.getInstance().getChannel())) {
            return;
        }
        if (MainActivity.priceHigher == 1 && RemoteConfig.getConfig() != null && RemoteConfig.getConfig().getInitial() != null && RemoteConfig.getConfig().getInitial().size() > flag) {
            String contentName = RemoteConfig.getConfig().getInitial().get(flag).getName();
            BigDecimal currencyAmount = new BigDecimal(RemoteConfig.getConfig().getInitial().get(flag).getPrice());
            BigDecimal currencyAmounts = new BigDecimal("100");

            // The last argument is the integer part of the price, so "19.9" gives 19. flag is
            // passed as a string, for example "1".
            b.a("VIP", contentName, flag + "", 1, "wechat", "¥", true, currencyAmount.intValue());
        } else if (MainActivity.priceHigher == 0 && RemoteConfig.getConfig() != null && RemoteConfig.getConfig().getTest() != null && RemoteConfig.getConfig().getTest().size() > flag) {
            String contentName = RemoteConfig.getConfig().getTest().get(flag).getName();
            BigDecimal currencyAmount = new BigDecimal(RemoteConfig.getConfig().getTest().get(flag).getPrice());
            BigDecimal currencyAmounts = new BigDecimal("100");
            b.a("VIP", contentName, flag + "", 1, "wechat", "¥", true, currencyAmount.intValue());

        }else if (MainActivity.priceHigher == 2 && RemoteConfig.getConfig() != null && RemoteConfig.getConfig().getThird_products() != null && RemoteConfig.getConfig().getThird_products().size() > flag) {
            String contentName = RemoteConfig.getConfig().getThird_products().get(flag).getName();
            BigDecimal currencyAmount = new BigDecimal(RemoteConfig.getConfig().getThird_products().get(flag).getPrice());
            BigDecimal currencyAmounts = new BigDecimal("100");
            b.a("VIP", contentName, flag + "", 1, "wechat", "¥", true, currencyAmount.intValue());
        }
    }

    /**
     * 开通会员
     */
    public final void logVipPurchase(int flag) {

        // Uses the same list selection as logBaiduPurchase but applies on every channel. The raw
        // price string goes to submitOrder, only when a user is logged in, and to the Open_Vip_Suc
        // analytics event.
        if (MainActivity.priceHigher == 1 && RemoteConfig.getConfig() != null && RemoteConfig.getConfig().getInitial() != null && RemoteConfig.getConfig().getInitial().size() > flag) {
            String price = RemoteConfig.getConfig().getInitial().get(flag).getPrice();
            if (UserManager.getUser() != null) {
                // The user id fills submitOrder's good_id and MainActivity.prepay_id fills its
                // good_name.
                submitOrder(price, UserManager.getUser().getId(), MainActivity.prepay_id, "wechat");
            }
            Map<String, Object> map = new HashMap<>();
            map.put("vip", price);
            String eventId = "Open_Vip_Suc";
            MobclickAgent.onEventObject(this, eventId, map);

        } else if (MainActivity.priceHigher == 0 && RemoteConfig.getConfig() != null && RemoteConfig.getConfig().getTest() != null && RemoteConfig.getConfig().getTest().size() > flag) {
            String price = RemoteConfig.getConfig().getTest().get(flag).getPrice();
            Map<String, Object> map = new HashMap<>();
            if (UserManager.getUser() != null) {
                submitOrder(price, UserManager.getUser().getId(), MainActivity.prepay_id, "wechat");
            }
            map.put("vip", price);
            String eventId = "Open_Vip_Suc";
            MobclickAgent.onEventObject(this, eventId, map);

        }else if (MainActivity.priceHigher == 2 && RemoteConfig.getConfig() != null && RemoteConfig.getConfig().getThird_products() != null && RemoteConfig.getConfig().getThird_products().size() > flag) {
            String price = RemoteConfig.getConfig().getThird_products().get(flag).getPrice();
            Map<String, Object> map = new HashMap<>();
            if (UserManager.getUser() != null) {
                submitOrder(price, UserManager.getUser().getId(), MainActivity.prepay_id, "wechat");
            }
            map.put("vip", price);
            String eventId = "Open_Vip_Suc";
            MobclickAgent.onEventObject(this, eventId, map);

        } else {
            // Fallback when no list entry matches: Open_Vip_Suc still fires, but with fixed text
            // saying the VIP was opened but not reported instead of a price.
            Map<String, Object> map = new HashMap<>();
            map.put("vip", "开通了，但是没有上报");
            String eventId = "Open_Vip_Suc";
            MobclickAgent.onEventObject(this, eventId, map);
        }

    }


}
