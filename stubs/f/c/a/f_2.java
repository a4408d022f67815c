/*
 * Stand-in (see k_2): groups of permissions.
 */
package f.c.a;

import android.Manifest;

public final class f_2 {

    private f_2() {
    }

    public static final class a {

        /** Reading and writing shared storage. */
        public static final String[] a = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        private a() {
        }
    }
}
