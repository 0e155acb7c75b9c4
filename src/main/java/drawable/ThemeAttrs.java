/*
 * Holds three theme attribute ids that ProgressBarDrawable resolves into tint colours for its
 * layers.
 */
package drawable;

public final class ThemeAttrs {
    public static final int trackAttr;
    public static final int fillAttr;
    public static final int secondaryAttr;

    static {
        trackAttr = 2130968808;
        fillAttr = 2130968809;
        secondaryAttr = 2130968810;
    }
}
