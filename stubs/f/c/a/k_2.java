/*
 * Stand-in for the permission-request library the app was written against (not served), under
 * the names its callers use. k_2 gathers permissions, checks them with the platform, asks for the
 * missing ones through the platform's request and reports the outcome to an e_2 callback.
 */
package f.c.a;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class k_2 {

    private static final AtomicInteger requests = new AtomicInteger();

    private final ComponentActivity activity;

    private final List<String> permissions = new ArrayList<>();

    private k_2(Context context) {
        activity = (ComponentActivity) context;
    }

    /** Starts a request from an activity. */
    public static k_2 i(Context context) {
        return new k_2(context);
    }

    /** Adds permissions to the request. */
    public k_2 e(String[] permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /** Adds permissions to the request. */
    public k_2 f(String[] permissions) {
        return e(permissions);
    }

    /**
     * Asks for the permissions not yet granted (all granted: no dialog) and reports a(granted,
     * all granted), then b(denied, never ask again) when some are denied.
     */
    public void g(e_2 callback) {
        List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
        launcher.add(activity.getActivityResultRegistry().register("f.c.a.k_2#" + requests.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher.get(0).unregister();
                    report(result, callback);
                }));
        launcher.get(0).launch(permissions.toArray(new String[0]));
    }

    private void report(Map<String, Boolean> result, e_2 callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (Boolean.TRUE.equals(result.get(permission))) {
                granted.add(permission);
            } else {
                denied.add(permission);
                never |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        callback.a(granted, denied.isEmpty());
        if (!denied.isEmpty()) {
            callback.b(denied, never);
        }
    }
}
