/*
 * Stand-in (see k_2): the default handling of denied permissions.
 */
package f.c.a;

import android.util.Log;

import java.util.List;

public final class d_2 {

    private d_2() {
    }

    /** Records which permissions a callback was refused. */
    public static void a(e_2 callback, List<String> permissions, boolean doNotAskAgain) {
        Log.w("f.c.a", callback.getClass().getName() + " was refused " + permissions
                + (doNotAskAgain ? " for good" : ""));
    }
}
