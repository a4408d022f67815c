/*
 * Stand-in (see k_2): the callback of a permission request.
 */
package f.c.a;

import java.util.List;

public interface e_2 {

    /** The granted permissions, and whether every asked permission is granted. */
    void a(List<String> permissions, boolean allGranted);

    /** The denied permissions, and whether the system will not ask for them again. */
    default void b(List<String> permissions, boolean doNotAskAgain) {
        d_2.a(this, permissions, doNotAskAgain);
    }
}
