/*
 * Opens a customer-service chat in WeChat through the WeChat open SDK, or shows a toast instead
 * when WeChat is not installed on the device.
 */
package app.common.core.util;

import app.util.ToastUtils;

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.zenlano.spreadsheet.MyApplication;
import com.zenlano.spreadsheet.R;

public class ContactUtil {

    /**
     * Opens the WeChat customer-service chat.
     */
    public static void openContact() {
        // MyApplication.mWXapi must already be created and registered before this runs. The
        // install check comes first because sendReq needs the WeChat app to handle the request.
        if (!MyApplication.mWXapi.isWXAppInstalled()) {
            ToastUtils.showRes(R.string.wechat_not_installed);
            return;
        }
        // The request names the corp and the chat URL, and sendReq hands it to WeChat.
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = "YOUR_WECHAT_CORP_ID";
        req.url = "YOUR_WECHAT_CUSTOMER_SERVICE_URL";
        MyApplication.mWXapi.sendReq(req);
    }
}
