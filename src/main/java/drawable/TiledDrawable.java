/*
 * Draws one wrapped drawable repeatedly across its bounds, scaled so the icon's intrinsic height
 * fills the bounds height. With a negative tile count it repeats the icon edge to edge until the
 * width is covered. With a set count it centres that many icons in equal slots. Alpha and the
 * current colour filter from TintedDrawable are pushed to the wrapped drawable on every draw.
 */
package drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

class TiledDrawable extends TintedDrawable {
    private Drawable drawable;
    /**
     * -1 means no fixed count, which selects edge-to-edge repetition in drawContent.
     */
    private int tileCount = -1;

    public TiledDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    protected void drawContent(Canvas canvas, int width, int height) {
        float itemWidth;
        this.drawable.setAlpha(this.alpha);
        ColorFilter colorFilter = getCurrentColorFilter();
        if (colorFilter != null) {
            this.drawable.setColorFilter(colorFilter);
        }
        int drawableHeight = this.drawable.getIntrinsicHeight();
        // For example, with bounds 300 by 72 and an icon 36 high, scale is 2, so tiles are laid
        // out over a scaledWidth of 150 in icon units.
        float scale = ((float) height) / ((float) drawableHeight);
        canvas.scale(scale, scale);
        float scaledWidth = ((float) width) / scale;
        if (this.tileCount < 0) {
            int offset = 0;
            int drawableWidth = this.drawable.getIntrinsicWidth();
            // Tiles continue while the offset is below the width, so the last tile can extend past
            // it. For example, a width of 150 with 36-wide icons draws at 0, 36, 72, 108 and 144.
            while (((float) offset) < scaledWidth) {
                this.drawable.setBounds(offset, 0, offset + drawableWidth, drawableHeight);
                this.drawable.draw(canvas);
                offset += drawableWidth;
            }
            return;
        }
        // For example, a count of 5 over 150 gives slots 30 wide. With a 36-wide icon, tile 0 is
        // centred at 15 and spans -3 to 33.
        itemWidth = scaledWidth / ((float) this.tileCount);
        for (int i = 0; i < this.tileCount; i++) {
            int drawableWidth = this.drawable.getIntrinsicWidth();
            float position = (((float) i) + 0.5f) * itemWidth;
            float drawableHalfWidth = ((float) drawableWidth) / 2.0f;
            this.drawable.setBounds(Math.round(position - drawableHalfWidth), 0, Math.round(drawableHalfWidth + position), drawableHeight);
            this.drawable.draw(canvas);
        }
    }

    public Drawable getDrawable() {
        return this.drawable;
    }

    public void setTileCount(int n) {
        this.tileCount = n;
        // Invalidates so the new layout is drawn.
        invalidateSelf();
    }

    public Drawable mutate() {
        // Swaps in the mutated wrapped drawable and returns this wrapper, so later alpha and
        // filter changes touch only the copy.
        this.drawable = this.drawable.mutate();
        return this;
    }
}
