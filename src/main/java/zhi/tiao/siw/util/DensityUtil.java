/*
 * Converts dp values to pixels for sizes set in code.
 */
package zhi.tiao.siw.util;

import android.content.Context;

public final class DensityUtil {

    private DensityUtil() {
    }

    /**
     * dp to whole pixels on this screen, rounded.
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds; for example, 8 dp at density 2.625 gives 21.0 + 0.5,
        // cast to 21.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
