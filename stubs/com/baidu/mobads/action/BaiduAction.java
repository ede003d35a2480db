// Ad-tracking stand-in for the unserved BaiduAction SDK: the called static members only log.
package com.baidu.mobads.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class BaiduAction {
    private static final String TAG = "BaiduAction";
    private static boolean printLog;

    public static void setPrintLog(boolean enabled) {
        printLog = enabled;
    }

    /**
     * Unlike the SDK, which starts reporting here, this ignores context and key and only logs the
     * id.
     */
    public static void init(Context context, long userActionSetId, String appSecretKey) {
        log("init " + userActionSetId);
    }

    public static void setActivateInterval(Context context, int days) {
        log("activate interval " + days);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        log("permissions result " + requestCode);
    }

    public static void logAction(String type) {
        log(type);
    }

    public static void logAction(String type, JSONObject attributes) {
        log(type + " " + attributes);
    }

    private static void log(String message) {
        if (printLog) {
            Log.d(TAG, message);
        }
    }
}
