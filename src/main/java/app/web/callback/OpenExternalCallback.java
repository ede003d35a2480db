package app.web.callback;

import android.webkit.ValueCallback;

import com.zenlano.spreadsheet.ui.activity.WebActivity;

public class OpenExternalCallback implements ValueCallback<String> {
    public final WebActivity activity;
    public OpenExternalCallback(WebActivity webActivity ) {
        activity=webActivity;
    }
    @Override
    public void onReceiveValue(String s) {
        if (!WebActivity.callCheckVipAccess(activity)) return;
        // Same order as the other menu callbacks: VIP check, then the flag, then
        // callSaveFromMenu.
        WebActivity.setPendingOpenExternal(activity,true);
        WebActivity.callSaveFromMenu(activity);
    }
}
