// Stand-in for the unserved ByteDance AppLog SDK (obfuscated): init does nothing but log; no
// analytics service exists here.
package c.e.a;

import android.content.Context;
import android.util.Log;

public class a_2 {
    public static void n(Context context, l config) {
        Log.d("AppLog", "init " + config.appId + " " + config.channel);
    }
}
