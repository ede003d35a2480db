/*
 * Styles a screen's status bar and hides its framework action bar.
 */
package app.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Status bar styling for a screen.
 */
public class ActivityStyler {

    /**
     * Paints the status bar with the colour resource. With fitWindow the content stays below the
     * status bar instead of drawing under it.
     */
    public static void setStatusBarColor(Activity activity, int colorRes, boolean fitWindow) {
        Window window = activity.getWindow();
        // A translucent status bar ignores the colour, so that flag is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Without this flag the window does not draw the status bar background, and
        // setStatusBarColor would show nothing.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        // Acts on the first child of the content view, so it must run after setContentView; before
        // that there is no child and fitWindow is ignored.
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitWindow);
        }
    }

    /**
     * Dark status bar icons, for light status bar colours.
     */
    public static void setLightStatusBar(Activity activity) {
        // The light-icon flag exists only from API 23, so older devices keep light icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // ORs the flag in so that other system UI flags already set are kept.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void hideActionBar(Activity activity) {
        // Uses the framework action bar and does nothing when there is none.
        if (activity.getActionBar() != null) {
            activity.getActionBar().hide();
        }
    }
}
