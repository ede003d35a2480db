/*
 * Gets a string result and ignores it. When the VIP check passes, it marks both a PDF fetch and an
 * export as pending and then starts the menu save; without VIP access it does nothing.
 */
package app.web.callback;

import android.webkit.ValueCallback;

import com.zenlano.spreadsheet.ui.activity.WebActivity;

public class PdfExportCallback implements ValueCallback<String> {
    public final WebActivity activity;
    public PdfExportCallback(WebActivity webActivity) {
        activity=webActivity;
    }

    @Override
    public void onReceiveValue(String s) {
        if (!WebActivity.callCheckVipAccess(activity)) return;
        // Differs from PdfFetchCallback only by also setting the export flag, and both flags are
        // set before the save begins.
        WebActivity.setPendingPdfFetch(activity,true);
        WebActivity.setPendingExport(activity,true);
        WebActivity.callSaveFromMenu(activity);
    }
}
