/*
 * Reports purchase events to the tracker and writes register events only to the debug log.
 */
package app.report;

import android.util.Log;

import c.e.a.b;

/**
 * Game-style events for the ByteDance AppLog tracker (channel "toutiaox").
 */
public class PurchaseReporter {

    /**
     * The AppLog stand-in takes no register event, so it is only logged.
     */
    public static void reportRegister(String method, boolean success) {
        // Debug log under the tag "AppLog", for example "register phone true".
        Log.d("AppLog", "register " + method + " " + success);
    }

    public static void reportPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                      String paymentChannel, String currency, boolean success, int currencyAmount) {
        // The eight arguments are passed on unchanged and in the same order.
        b.a(contentType, contentName, contentId, contentNumber, paymentChannel, currency, success, currencyAmount);
    }
}
