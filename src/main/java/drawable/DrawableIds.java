package drawable;

/**
 * Fixed drawable resource values loaded as tiles by ProgressBarDrawable.
 */
public final class DrawableIds {
    public static final int trackDrawable;
    public static final int fillDrawable;

    static {
        trackDrawable = 2131231021;
        fillDrawable = 2131231022;
    }
}
