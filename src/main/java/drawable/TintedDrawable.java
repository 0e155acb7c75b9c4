/*
 * Abstract Drawable that keeps alpha, an explicit colour filter, and a tint made of a
 * ColorStateList plus a mode, and gives subclasses a translated canvas to draw into. The explicit
 * colour filter takes precedence over the tint filter. The tint filter is rebuilt from the tint
 * colour for the current state whenever the tint, the mode or the drawable state changes.
 * Subclasses implement drawContent and read alpha and getCurrentColorFilter themselves.
 */
package drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

abstract class TintedDrawable extends Drawable implements TintableDrawable {
    protected int alpha = 255;
    protected ColorFilter colorFilter;
    protected PorterDuffColorFilter tintFilter;
    protected ColorStateList tintList;
    protected PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    /**
     * newDrawable returns this same instance, so anything created from the constant state shares
     * all of its state.
     */
    private ConstantState constantState = new TintedConstantState();

    private class TintedConstantState extends ConstantState {
        public int getChangingConfigurations() {
            return 0;
        }

        public Drawable newDrawable() {
            return TintedDrawable.this;
        }
    }

    protected abstract void drawContent(Canvas canvas, int width, int height);

    private boolean updateTintFilter() {
        boolean changed = false;
        // Clearing reports a change only if a filter existed. Setting always reports a change, so
        // a non-null tint list always invalidates.
        if (this.tintList == null || this.tintMode == null) {
            if (this.tintFilter != null) {
                changed = true;
            }
            this.tintFilter = null;
        } else {
            changed = true;
            // Picks the tint colour for the current state, falling back to 0 when no state
            // matches.
            this.tintFilter = new PorterDuffColorFilter(this.tintList.getColorForState(getState(), 0), this.tintMode);
        }
        return changed;
    }

    protected ColorFilter getCurrentColorFilter() {
        return this.colorFilter == null ? this.tintFilter : this.colorFilter;
    }

    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Empty bounds skip drawing. Save and restore keep the subclass's translate and scale from
        // leaking to the caller's canvas.
        if (bounds.width() != 0 && bounds.height() != 0) {
            int restoreTo = canvas.save();
            canvas.translate((float) bounds.left, (float) bounds.top);
            drawContent(canvas, bounds.width(), bounds.height());
            canvas.restoreToCount(restoreTo);
        }
    }

    public int getAlpha() {
        return this.alpha;
    }

    public ColorFilter getColorFilter() {
        return this.colorFilter;
    }

    public ConstantState getConstantState() {
        return this.constantState;
    }

    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, since tiles and tints may leave areas transparent.
        return -3;
    }

    public boolean isStateful() {
        return this.tintList != null && this.tintList.isStateful();
    }

    protected boolean onStateChange(int[] state) {
        // A state change rebuilds the tint colour for the new state. The return value tells the
        // framework whether a redraw is needed.
        return updateTintFilter();
    }

    public void setAlpha(int alpha) {
        // Invalidates only when the value actually changes.
        if (this.alpha != alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    public void setTint(int tint) {
        setTintList(ColorStateList.valueOf(tint));
    }

    public void setTintList(ColorStateList tintList) {
        this.tintList = tintList;
        if (updateTintFilter()) {
            invalidateSelf();
        }
    }

    public void setTintMode(PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;
        if (updateTintFilter()) {
            invalidateSelf();
        }
    }
}
