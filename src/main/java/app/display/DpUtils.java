/*
 * Converts dp to pixels for code-built views.
 */
package app.display;

import com.zenlano.spreadsheet.MyApplication;

public class DpUtils {

    /**
     * Uses the app's (adapted) density, so the result matches dp sizes in the layouts.
     */
    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel for positive values. For example,
        // 10 dp at density 3.0 gives 30.5, which is cast to 30.
        return (int) (dp * MyApplication.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }
}
