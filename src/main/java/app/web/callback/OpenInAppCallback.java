/*
 * Gets a string result and ignores it. When WebActivity's VIP check passes, it marks an
 * open-in-app action as pending and then starts the menu save; otherwise it does nothing.
 */
package app.web.callback;

import android.webkit.ValueCallback;

import com.zenlano.spreadsheet.ui.activity.WebActivity;

public class OpenInAppCallback implements ValueCallback<String> {
    public final WebActivity activity;
    public OpenInAppCallback(WebActivity webActivity){
        activity=webActivity;
    }
    @Override
    public void onReceiveValue(String s) {
        if (!WebActivity.callCheckVipAccess(activity)) return;
        // The pending flag is set first, so it is already set whenever the save started on the
        // next line finishes.
        WebActivity.setPendingOpenInApp(activity,true);
        WebActivity.callSaveFromMenu(activity);
    }
}
