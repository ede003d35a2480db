// Stand-in for an obfuscated, unserved utilcode-style time helper: b = millis to Date, c = millis
// formatted with a pattern.
package c.c.a.b;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class z {
    public static Date b(long millis) {
        return new Date(millis);
    }

    public static String c(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
