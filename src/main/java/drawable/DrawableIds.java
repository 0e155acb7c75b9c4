/*
 * Resolves, once, the two drawable resource ids that ProgressBarDrawable uses as its track and
 * fill tile images.
 */
package drawable;

import com.obmelio.englishlistening.R;

public final class DrawableIds {
    public static final int trackDrawable;
    public static final int fillDrawable;

    static {
        trackDrawable = R.drawable.mrb_star_border_icon_black_36dp;
        fillDrawable = R.drawable.mrb_star_icon_black_36dp;
    }
}
