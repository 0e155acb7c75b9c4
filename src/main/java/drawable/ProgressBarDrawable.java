/*
 * Builds a three-layer LayerDrawable for a tiled, rating-style progress bar: a tinted background
 * layer, a clipped secondary layer, and a clipped progress layer. Each layer wraps a TiledDrawable
 * that repeats one icon. The layers get the platform ids for background, secondary progress and
 * progress, so a ProgressBar can find them. getLayer unwraps ClippedDrawable to reach the
 * TiledDrawable inside. setTileCount pushes one count to all three layers, and getAspectRatio
 * measures the progress icon.
 */
package drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.appcompat.content.res.AppCompatResources;

public class ProgressBarDrawable extends LayerDrawable {

    public ProgressBarDrawable(Context context, boolean indeterminate) {
        // In indeterminate mode the background uses the fill icon and fill colour, and the
        // secondary layer gets tint 0, which with the SRC_IN tint mode draws it fully transparent.
        // Otherwise the background uses the track icon in the secondary colour, and the secondary
        // layer uses the track icon in the track colour.
        super(new Drawable[]{
                createTintedLayer(
                        indeterminate ? DrawableIds.fillDrawable : DrawableIds.trackDrawable,
                        indeterminate ? ThemeAttrs.fillAttr : ThemeAttrs.secondaryAttr,
                        context),
                indeterminate ? createClippedTiledLayer(DrawableIds.fillDrawable, 0, context) : createClippedTintedLayer(DrawableIds.trackDrawable, ThemeAttrs.trackAttr, context),
                createClippedTintedLayer(DrawableIds.fillDrawable, ThemeAttrs.trackAttr, context)
        });
        // These are android.R.id.background, secondaryProgress and progress, matching the array
        // order, so index 0 is the background.
        setId(0, 16908288);
        setId(1, 16908303);
        setId(2, 16908301);
    }

    private static Drawable createClippedTintedLayer(int drawableId, int tintAttr, Context context) {
        return new ClippedDrawable(createTintedLayer(drawableId, tintAttr, context), 3, 1);
    }

    /**
     * Here tint is a raw colour rather than a theme attribute, so it skips the ThemeColors lookup.
     */
    private static Drawable createClippedTiledLayer(int drawableId, int tint, Context context) {
        return new ClippedDrawable(createTiledTintedLayer(drawableId, tint, context), 3, 1);
    }

    /**
     * Resolves the theme attribute to a colour before building the tiled layer.
     */
    private static Drawable createTintedLayer(int drawableId, int tintAttr, Context context) {
        return createTiledTintedLayer(drawableId, ThemeColors.getColorFromAttr(tintAttr, context), context);
    }

    private static Drawable createTiledTintedLayer(int drawableId, int tint, Context context) {
        TiledDrawable tiledDrawable = new TiledDrawable(AppCompatResources.getDrawable(context, drawableId));
        // Mutates before tinting so the tint is applied to a separate copy of the wrapped drawable
        // instead of its shared resource state.
        tiledDrawable.mutate();
        tiledDrawable.setTint(tint);
        return tiledDrawable;
    }

    private TiledDrawable getLayer(int layerId) {
        Drawable layer = findDrawableByLayerId(layerId);
        switch (layerId) {
            // The background layer is stored unwrapped, while both progress layers sit inside
            // ClippedDrawable. Any other id throws.
            case 16908288:
                return (TiledDrawable) layer;
            case 16908301:
            case 16908303:
                return (TiledDrawable) ((ClippedDrawable) layer).getDrawable();
            default:
                throw new RuntimeException();
        }
    }

    public float getAspectRatio() {
        // Uses the progress layer's single icon, not the whole bar; for example, a 48 by 24 icon
        // gives 2.0.
        Drawable progressDrawable = getLayer(16908301).getDrawable();
        return ((float) progressDrawable.getIntrinsicWidth()) / ((float) progressDrawable.getIntrinsicHeight());
    }

    public void setTileCount(int n) {
        getLayer(16908288).setTileCount(n);
        getLayer(16908303).setTileCount(n);
        getLayer(16908301).setTileCount(n);
    }
}
