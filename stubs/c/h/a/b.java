// Stand-in for an obfuscated, unserved runtime-permission helper (PermissionX style), used only by
// ImportActivity: a(activity) starts a request builder.
package c.h.a;

import androidx.fragment.app.FragmentActivity;

import c.h.a.e.e_2;

public class b {
    public static e_2 a(FragmentActivity activity) {
        return new e_2(activity);
    }
}
