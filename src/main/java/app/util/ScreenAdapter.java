/*
 * Scales density so that the design size fills the screen. adapt computes the target metrics and
 * applies them to the application, and init applies the same values to each activity as it is
 * created.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Density adaptation: the design width (in dp) always spans the full screen width, so layouts
 * written for a 360 dp wide design look the same on every screen.
 */
public class ScreenAdapter {
    /**
     * Zero until adapt has run, and init's callback checks this before applying anything.
     */
    private static float targetDensity;
    private static int targetDensityDpi;
    private static float targetScaledDensity;

    /**
     * Applies the adapted density to every activity as it is created.
     */
    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (targetDensity > 0) {
                    apply(activity.getResources().getDisplayMetrics());
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * With baseOnHeight != 0 the design height (dp) spans the screen height instead of the width.
     * The font scale the user chose is kept.
     */
    public static void adapt(Application application, float designWidth, int designHeight, int baseOnHeight) {
        // The application's own metrics object is changed in place.
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        // Read before apply overwrites the metrics, so the user's font scale survives. For
        // example, 2.0 / 1.75 keeps a scale of about 1.14.
        float fontScale = metrics.scaledDensity / metrics.density;
        // For example, a width of 1080 px over a 360 dp design gives 3.0. Based on height, 2340 px
        // over 640 dp gives 3.65625.
        targetDensity = baseOnHeight != 0 ? metrics.heightPixels / (float) designHeight : metrics.widthPixels / designWidth;
        // DENSITY_DEFAULT is 160, so 3.0 gives 480, and 3.65625 gives 585 after truncation.
        targetDensityDpi = (int) (targetDensity * DisplayMetrics.DENSITY_DEFAULT);
        targetScaledDensity = targetDensity * fontScale;
        apply(metrics);
    }

    /**
     * Writes all three values so that dp, densityDpi and sp stay consistent.
     */
    private static void apply(DisplayMetrics metrics) {
        metrics.density = targetDensity;
        metrics.densityDpi = targetDensityDpi;
        metrics.scaledDensity = targetScaledDensity;
    }
}
