// Stand-in for an obfuscated, unserved runtime-permission helper: the explain scope. a(..) shows the
// reason in a dialog; the positive button asks for the permissions again, the negative one ends the
// request as denied.
package c.h.a.e;

import android.app.AlertDialog;

import java.util.List;

public class c_2 {
    private final e_2 builder;

    c_2(e_2 builder) {
        this.builder = builder;
    }

    public void a(List<String> permissions, String message, String positiveText, String negativeText) {
        new AlertDialog.Builder(builder.activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, (dialog, which) -> builder.request(permissions))
                .setNegativeButton(negativeText, (dialog, which) -> builder.finish())
                .show();
    }
}
