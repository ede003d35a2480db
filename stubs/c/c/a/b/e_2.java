// Stand-in for an obfuscated, unserved utilcode-style size helper: a = dp to px, b = sp to px, on the
// system display metrics.
package c.c.a.b;

import android.content.res.Resources;

public class e_2 {
    public static int a(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int b(int spValue) {
        return (int) (spValue * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
