/*
 * Turns epoch milliseconds into text with a date pattern.
 */
package app.common.lib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Formats epoch milliseconds with the pattern, e.g. "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatTime(long millis, String pattern) {
        // A fresh SimpleDateFormat on each call, because instances are not thread-safe. The result
        // uses the device's default locale and time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
