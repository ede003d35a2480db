// Stand-in for an obfuscated, unserved runtime-permission helper: the request builder (b = the
// permissions, f = explain-reason callback, g = request). Grant state is read with
// ContextCompat.checkSelfPermission; missing permissions are asked for through a headless Fragment
// (the system dialog), and its answer is read back from the grant state again.
package c.h.a.e;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import c.h.a.c.a_2;
import c.h.a.c.d_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class e_2 {
    final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();
    private a_2 explainReasonCallback;
    private d_2 requestCallback;
    private boolean explained;

    public e_2(FragmentActivity activity) {
        this.activity = activity;
    }

    public e_2 b(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public e_2 f(a_2 callback) {
        explainReasonCallback = callback;
        return this;
    }

    public void g(d_2 callback) {
        requestCallback = callback;
        request(permissions);
    }

    void request(List<String> toRequest) {
        List<String> denied = select(toRequest, false);
        if (denied.isEmpty()) {
            finish();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.builder = this;
        fragment.permissions = denied.toArray(new String[0]);
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "PermissionRequest").commitNowAllowingStateLoss();
    }

    void onRequestAnswered() {
        List<String> denied = select(permissions, false);
        if (!denied.isEmpty() && explainReasonCallback != null && !explained) {
            explained = true;
            explainReasonCallback.a(new c_2(this), denied);
            return;
        }
        finish();
    }

    void finish() {
        List<String> denied = select(permissions, false);
        requestCallback.a(denied.isEmpty(), select(permissions, true), denied);
    }

    private List<String> select(List<String> from, boolean granted) {
        List<String> result = new ArrayList<>();
        for (String permission : from) {
            boolean isGranted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            if (isGranted == granted) {
                result.add(permission);
            }
        }
        return result;
    }

    public static class RequestFragment extends Fragment {
        e_2 builder;
        String[] permissions;
        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                    builder.onRequestAnswered();
                });

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (builder == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            launcher.launch(permissions);
        }
    }
}
