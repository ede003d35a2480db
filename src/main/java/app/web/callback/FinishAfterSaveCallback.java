/*
 * Gets a string result and ignores it. If WebActivity's VIP check passes, it marks the activity to
 * close once saving completes and then starts the save through the menu path; if the check fails,
 * it does nothing.
 */
package app.web.callback;

import android.webkit.ValueCallback;

import com.zenlano.spreadsheet.ui.activity.WebActivity;

public class FinishAfterSaveCallback implements ValueCallback<String> {
    public final WebActivity activity;
    public FinishAfterSaveCallback(WebActivity webActivity) {
        activity=webActivity;
    }
    @Override
    public void onReceiveValue(String s) {
        if (!WebActivity.callCheckVipAccess(activity)) return;
        // The flag is set before callSaveFromMenu so that it is in place however soon the save
        // completes.
        WebActivity.setFinishAfterSave(activity,true);
        WebActivity.callSaveFromMenu(activity);
    }
}
