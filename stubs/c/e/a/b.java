// Stand-in for the unserved ByteDance AppLog game-event helper (obfuscated): the purchase event
// only logs; no analytics service exists here.
package c.e.a;

import android.util.Log;

public class b {
    public static void a(String contentType, String contentName, String contentId, int contentNumber,
                         String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        Log.d("AppLog", "purchase " + contentId + " " + paymentChannel + " " + currencyAmount + " " + isSuccess);
    }
}
