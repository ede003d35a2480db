/*
 * Measures and empties the app's internal and external cache directories by walking each tree
 * recursively.
 */
package app.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache: its internal and external cache directories.
 */
public class CacheUtils {

    /**
     * Total size, formatted for display, e.g. "0.0B", "12.3KB", "4.5MB".
     */
    public static String getCacheSize(Context context) {
        // A missing external cache directory counts as 0 because sizeOf accepts null.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        // Small sizes are shown as whole bytes with ".0", for example 512 bytes gives "512.0B".
        if (size < 1024) {
            return size + ".0B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size;
        int unit = -1;
        // Divides by 1024 until the value drops below 1024, stopping at GB. For example, 1536
        // bytes goes once through the loop to 1.5 and gives "1.5KB", and 5 TB stays at "5120.0GB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal point a dot whatever the device language is.
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    /**
     * Removes what is inside both directories but keeps the directories themselves.
     */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Counts only file lengths; directories themselves add nothing.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when the directory cannot be read, and that branch then counts as
        // 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // A directory must be emptied before File.delete can remove it, so recursion
                    // comes first.
                    deleteContents(child);
                }
                // The result of delete is not checked; files that cannot be deleted are left in
                // place.
                child.delete();
            }
        }
    }
}
