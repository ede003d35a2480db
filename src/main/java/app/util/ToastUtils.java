/*
 * Shows short toasts from any thread: show posts a runnable to the main looper, and that runnable
 * builds the toast and applies the placement last stored by setGravity. The placement fields are
 * shared static state, read when the runnable runs rather than when show is called.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zenlano.spreadsheet.MyApplication;

/**
 * Short toasts on the application context. Callers may be on any thread; the toast is shown from
 * the main looper.
 */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * -1 keeps the toast's default placement; any other value is passed to Toast.setGravity
     * together with the two offsets.
     */
    private static int gravity = -1;
    private static int xOffset;
    private static int yOffset;

    /**
     * Applies to every later toast.
     */
    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    public static void show(String text) {
        MAIN.post(() -> {
            Toast toast = Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT);
            if (gravity != -1) {
                toast.setGravity(gravity, xOffset, yOffset);
            }
            toast.show();
        });
    }

    public static void showRes(int textRes) {
        // The resource is turned into text on the calling thread; only the toast itself waits for
        // the main looper.
        show(MyApplication.getInstance().getString(textRes));
    }
}
