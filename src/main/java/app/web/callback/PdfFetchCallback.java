/*
 * Gets a string result and ignores it. When WebActivity's VIP check passes, it marks a PDF fetch
 * as pending and starts the menu save; otherwise it does nothing.
 */
package app.web.callback;

import android.webkit.ValueCallback;

import com.zenlano.spreadsheet.ui.activity.WebActivity;

public class PdfFetchCallback implements ValueCallback<String> {
    public final WebActivity activity;
    public PdfFetchCallback(WebActivity webActivity){
        activity=webActivity;
    }

    @Override
    public void onReceiveValue(String s) {
        if (!WebActivity.callCheckVipAccess(activity)) return;
        // The flag is set before callSaveFromMenu so that it is already in place when the save it
        // starts finishes.
        WebActivity.setPendingPdfFetch(activity,true);
        WebActivity.callSaveFromMenu(activity);
    }
}
