/*
 * Shows the outcome of a just-made payment. On opening, it asks the server once for the state of
 * the order in MainActivity.out_trade_no, then either closes with a failure toast or swaps to the
 * success panel. On success, MainActivity.price picks a product index and MainActivity.priceHigher
 * picks which remote-config product list that index reads. That index drives the order upload, the
 * analytics event and the channel-specific purchase reports. A confirmed payment then posts an
 * event to close the VIP screen, refreshes the user, and starts a three-second timer that finishes
 * this screen unless onDestroy cancels it first.
 */
package com.zenlano.spreadsheet.ui.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.report.PurchaseReporter;
import app.network.api.ResultCallback;
import app.network.api.RequestManager;
import app.util.RemoteConfig;
import app.util.ActivityStyler;
import app.util.ToastUtils;
import app.util.UserManager;

import com.baidu.mobads.action.BaiduAction;
import com.zenlano.spreadsheet.BaseActivity;
import com.zenlano.spreadsheet.MyApplication;
import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.bean.BaseResponseBean;
import com.zenlano.spreadsheet.bean.EventBusMessageEvent;
import com.zenlano.spreadsheet.bean.PayStateBean;
import com.zenlano.spreadsheet.databinding.PayResultBinding;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 支付成功
 */
public class PayResultActivity extends BaseActivity<PayResultBinding> {
    /**
     * Set only on the success path, and kept so onDestroy can cancel the countdown before it calls
     * finish or writes to the button.
     */
    public CountDownTimer closeTimer;

    @Override
    public void initPresenter() {
        ActivityStyler.setStatusBarColor(this, R.color.white, true);
        ActivityStyler.setLightStatusBar(this);
    }


    @Override
    public void initView() {
        // The success panel stays hidden until the order query confirms payment. Both the icon and
        // the action button simply close the screen, even while the query is still pending.
        binding.secondPanel.setVisibility(View.GONE);
        binding.iconImage.setOnClickListener(v -> {
            finish();
        });
        binding.actionButton.setOnClickListener(v -> {
            finish();
        });
        //查询一次 看是否返回
        queryPayState();
    }

    /**
     * 百度信息流A/B 上报
     */
    public final void logBaiduPurchase(int index) {
        // Runs only for the "baidu" channel.
        if (!TextUtils.equals("baidu", MyApplication.getInstance().getChannel())) {
            return;
        }
        // priceHigher 1 reads getInitial, 0 reads getTest and 2 reads getThird_products. Any other
        // value, a null config or list, or an index past the list end reports nothing.
        if (MainActivity.priceHigher == 1 && RemoteConfig.getConfig() != null && RemoteConfig.getConfig().getInitial() != null && RemoteConfig.getConfig().getInitial().size() > index) {
            JSONObject attr = new JSONObject();
            try {
                // The price string is converted exactly with BigDecimal and scaled by 100 before
                // intValue drops any fraction, so "19.9" gives 1990 and "0.015" gives 1.
                attr.put("purchase_money", new BigDecimal(RemoteConfig.getConfig().getInitial().get(index).getPrice()).multiply(new BigDecimal("100")).intValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BaiduAction.logAction("PURCHASE", attr);
        } else if (MainActivity.priceHigher == 0 && RemoteConfig.getConfig() != null && RemoteConfig.getConfig().getTest() != null && RemoteConfig.getConfig().getTest().size() > index) {
            JSONObject attr = new JSONObject();
            try {
                attr.put("purchase_money", new BigDecimal(RemoteConfig.getConfig().getTest().get(index).getPrice()).multiply(new BigDecimal("100")).intValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BaiduAction.logAction("PURCHASE", attr);
        } else if (MainActivity.priceHigher == 2 && RemoteConfig.getConfig() != null && RemoteConfig.getConfig().getThird_products() != null && RemoteConfig.getConfig().getThird_products().size() > index) {
            JSONObject attr = new JSONObject();
            try {
                attr.put("purchase_money", new BigDecimal(RemoteConfig.getConfig().getThird_products().get(index).getPrice()).multiply(new BigDecimal("100")).intValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BaiduAction.logAction("PURCHASE", attr);
        }

    }

    /**
     * 查询一次
     */
    public final void queryPayState() {
        // One request with no polling. The outcome depends on whether the callback lands in
        // onSuccess or onUnsuccessful, and onFailure leaves the first panel showing.
        RequestManager.getInstance().checkAlipayOrderState(MainActivity.out_trade_no,
                new ResultCallback<BaseResponseBean<PayStateBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponseBean<PayStateBean>> call, Response<BaseResponseBean<PayStateBean>> response) {
                        // Only HTTP 201 counts as an answer here, and any other code in this
                        // callback is treated as a failed payment. A 201 with no body or data
                        // returns silently, leaving the first panel visible.
                        if (response.code() == 201) {
                            if (response.body() == null || response.body().getData() == null) {
                                return;
                            }
                            // Payment is confirmed only when the state string equals "支付成功"
                            // exactly. Any other state closes the screen with a failure toast and
                            // refreshes the user.
                            if (TextUtils.equals("支付成功", response.body().getData().getState())) {
                                binding.firstPanel.setVisibility(View.GONE);
                                binding.secondPanel.setVisibility(View.VISIBLE);
                                // A price of 0, 1 or 2 passes the same index to the VIP upload and
                                // to both channel reporters. Other values still show the success
                                // panel and start the countdown, but report nothing.
                                if (MainActivity.price == 0) {
                                    onVipOpened(0);
                                    logBaiduPurchase(0);
                                    logToutiaoPurchase(0);
                                } else if (MainActivity.price == 1) {
                                    onVipOpened(1);
                                    logBaiduPurchase(1);
                                    logToutiaoPurchase(1);
                                } else if (MainActivity.price == 2) {
                                    onVipOpened(2);
                                    logBaiduPurchase(2);
                                    logToutiaoPurchase(2);
                                }
                                runCloseCountdown();
                            } else {
                                // finish is called first, then the toast and a user refresh; the
                                // same three steps also run on the non-201 path below.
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
                        // Same handling as a 201 response, but only when the body carries data.
                        // Without data nothing happens and the first panel remains.
                        if (response.body() != null && response.body().getData() != null) {
                            if (TextUtils.equals("支付成功", response.body().getData().getState())) {
                                binding.firstPanel.setVisibility(View.GONE);
                                binding.secondPanel.setVisibility(View.VISIBLE);
                                if (MainActivity.price == 0) {
                                    onVipOpened(0);
                                    logBaiduPurchase(0);
                                    logToutiaoPurchase(0);
                                } else if (MainActivity.price == 1) {
                                    onVipOpened(1);
                                    logBaiduPurchase(1);
                                    logToutiaoPurchase(1);
                                } else if (MainActivity.price == 2) {
                                    onVipOpened(2);
                                    logBaiduPurchase(2);
                                    logToutiaoPurchase(2);
                                }
                                runCloseCountdown();
                            } else {
                                finish();
                                ToastUtils.show("支付失败");
                                UserManager.refreshUserInfo(true);
                            }
                        }
                    }

                    // Network errors are ignored, so the screen stays on the first panel until the
                    // user closes it.
                    @Override
                    public void onFailure(Call<?> call, Throwable t) {
                    }
                });
    }

    /**
     * 开启计时器
     */
    public final void runCloseCountdown() {
        // The close event and the user refresh run once per confirmed payment, before the timer
        // starts.
        EventBus.getDefault().post(new EventBusMessageEvent("EVENT_CLOSE_VIP_ACTIVITY", null));
        UserManager.refreshUserInfo(true);
        // Runs 3000 ms in 1000 ms steps. The label uses integer division of the remaining time, so
        // 2400 ms left shows "返回2S".
        closeTimer = new CountDownTimer(3000, 1000) {

            public void onTick(long millisUntilFinished) {
                binding.actionButton.setText("返回" + millisUntilFinished / 1000 + "S");
            }

            // Closes the screen automatically when the countdown ends, unless onDestroy cancelled
            // it.
            public void onFinish() {
                finish();
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        // Cancelling here keeps onTick and onFinish from touching binding or calling finish after
        // the activity is gone. The null check covers screens that never reached the success path.
        if (closeTimer != null) {
            closeTimer.cancel();
            closeTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pay_result;
    }

    /**
     * 订单上报
     */
    public final void uploadOrder(String tax, int id, String out_trade_no, String payType) {
        // Sends the order details through toutiaoCallback. Every outcome is only logged, so a
        // failed upload is not retried and does not affect the screen.
        RequestManager.getInstance().toutiaoCallback(tax, id, out_trade_no, payType, new ResultCallback<BaseResponseBean>() {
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

    public final void logToutiaoPurchase(int index) {
        // Runs only for the "toutiaox" channel, with the same priceHigher list selection and
        // bounds check as logBaiduPurchase. The product name goes out as the content label and the
        // index as a string id. The amount is price.intValue(), which drops the fraction, so
        // "19.9" reports 19.
        if (!TextUtils.equals("toutiaox", MyApplication.getInstance().getChannel())) {
            return;
        }
        if (MainActivity.priceHigher == 1 && RemoteConfig.getConfig() != null && RemoteConfig.getConfig().getInitial() != null && RemoteConfig.getConfig().getInitial().size() > index) {
            String tax = RemoteConfig.getConfig().getInitial().get(index).getName();
            BigDecimal price = new BigDecimal(RemoteConfig.getConfig().getInitial().get(index).getPrice());
            new BigDecimal("100");
            PurchaseReporter.reportPurchase("VIP", tax, index + "", 1, "alipay", "¥", true, price.intValue());
        } else if (MainActivity.priceHigher == 0 && RemoteConfig.getConfig() != null && RemoteConfig.getConfig().getTest() != null && RemoteConfig.getConfig().getTest().size() > index) {
            String tax = RemoteConfig.getConfig().getTest().get(index).getName();
            BigDecimal price = new BigDecimal(RemoteConfig.getConfig().getTest().get(index).getPrice());
            new BigDecimal("100");
            PurchaseReporter.reportPurchase("VIP", tax, index + "", 1, "alipay", "¥", true, price.intValue());
        } else if (MainActivity.priceHigher == 2 && RemoteConfig.getConfig() != null && RemoteConfig.getConfig().getThird_products() != null && RemoteConfig.getConfig().getThird_products().size() > index) {
            String tax = RemoteConfig.getConfig().getThird_products().get(index).getName();
            BigDecimal price = new BigDecimal(RemoteConfig.getConfig().getThird_products().get(index).getPrice());
            new BigDecimal("100");
            PurchaseReporter.reportPurchase("VIP", tax, index + "", 1, "alipay", "¥", true, price.intValue());
        }

    }

    /**
     * Reads the price string from the selected list and passes it both as the order's first
     * argument and as the "vip" analytics value. The upload happens only when a user object
     * exists, while the Open_Vip_Suc event is sent in every branch.
     */
    public final void onVipOpened(int index) {
        if (MainActivity.priceHigher == 1 && RemoteConfig.getConfig() != null && RemoteConfig.getConfig().getInitial() != null && RemoteConfig.getConfig().getInitial().size() > index) {
            String tax = RemoteConfig.getConfig().getInitial().get(index).getPrice();
            if (UserManager.getUser() != null) {
                uploadOrder(tax, UserManager.getUser().getId(), MainActivity.out_trade_no, "alipay");
            }
            Map<String, Object> map = new HashMap<>();
            map.put("vip", tax);
            MobclickAgent.onEventObject(this, "Open_Vip_Suc", map);
        } else if (MainActivity.priceHigher == 0 && RemoteConfig.getConfig() != null && RemoteConfig.getConfig().getTest() != null && RemoteConfig.getConfig().getTest().size() > index) {
            String tax = RemoteConfig.getConfig().getTest().get(index).getPrice();
            if (UserManager.getUser() != null) {
                uploadOrder(tax, UserManager.getUser().getId(), MainActivity.out_trade_no, "alipay");
            }
            Map<String, Object> map = new HashMap<>();
            map.put("vip", tax);
            MobclickAgent.onEventObject(this, "Open_Vip_Suc", map);
        } else if (MainActivity.priceHigher == 2 && RemoteConfig.getConfig() != null && RemoteConfig.getConfig().getThird_products() != null && RemoteConfig.getConfig().getThird_products().size() > index) {
            String tax = RemoteConfig.getConfig().getThird_products().get(index).getPrice();
            if (UserManager.getUser() != null) {
                uploadOrder(tax, UserManager.getUser().getId(), MainActivity.out_trade_no, "alipay");
            }
            Map<String, Object> map = new HashMap<>();
            map.put("vip", tax);
            MobclickAgent.onEventObject(this, "Open_Vip_Suc", map);
        } else {
            // 兜底
            Map<String, Object> map = new HashMap<>();
            // Fallback when no list matches priceHigher or the index is out of range. The event is
            // still counted, but tagged with a fixed placeholder instead of a price.
            map.put("vip", "开通了，但是没有上报");
            MobclickAgent.onEventObject(this, "Open_Vip_Suc", map);
        }
    }

}
