package drawable;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Reads a colour from a theme attribute of the context.
 */
final class ThemeColors {
    private ThemeColors() {
    }

    static int getColorFromAttr(int attr, Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }
}
