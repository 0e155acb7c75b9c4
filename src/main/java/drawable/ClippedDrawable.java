package drawable;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;

/**
 * A ClipDrawable that gives back the drawable it clips.
 */
class ClippedDrawable extends ClipDrawable {
    private final Drawable drawable;

    ClippedDrawable(Drawable drawable, int gravity, int orientation) {
        super(drawable, gravity, orientation);
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
