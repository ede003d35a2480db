/*
 * Handles the WeChat callback for this app. The activity passes its launch intent to the shared
 * MyApplication.mWXapi, which calls back onResp. A successful login response sends its
 * authorization code out over EventBus as EVENT_WX_RESPONSE, and every outcome closes the
 * activity.
 */
package com.zenlano.spreadsheet.wxapi;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zenlano.spreadsheet.MyApplication;
import com.zenlano.spreadsheet.bean.EventBusMessageEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Compared with baseResp.getType(), so only login responses are cast to SendAuth.Resp and have
     * their code posted.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes after super.onCreate so the activity is set up before the SDK delivers the
        // response to this handler.
        MyApplication.mWXapi.handleIntent(getIntent(), this);
    }


    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (baseResp.getType() == RETURN_MSG_TYPE_LOGIN) {
                    String code = ((SendAuth.Resp) baseResp).code;
                    EventBus.getDefault().post(new EventBusMessageEvent("EVENT_WX_RESPONSE",code));
                }
                finish();
                break;
            default:
                finish();
                break;
        }
    }
    @Override
    public void onReq(BaseReq baseReq) {
    }



}
