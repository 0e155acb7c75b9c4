package app.display;

import android.content.Context;
import android.util.TypedValue;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * Rounds to the nearest pixel, so 0.5 dp is 1 px on a 160 dpi screen.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
