// Stand-in for an obfuscated, unserved utilcode-style screen helper: d = screen width, c = screen
// height, a = app height, in px, from the system display metrics.
package c.c.a.b;

import android.content.res.Resources;

public class u {
    public static int d() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int c() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int a() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
