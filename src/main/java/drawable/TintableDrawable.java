package drawable;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * A drawable that takes a tint colour, list and mode.
 */
interface TintableDrawable {
    void setTint(int tint);

    void setTintList(ColorStateList tintList);

    void setTintMode(PorterDuff.Mode tintMode);
}
