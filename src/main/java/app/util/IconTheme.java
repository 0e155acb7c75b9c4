/*
 * Holds the theme colors, cached icon drawables and image-size rules for one activity, reached
 * through a static instance that init sets. refresh must run before the color and cached-icon
 * getters return anything but zero or null. It reloads the screen size, the metadata or theme
 * primary color, theme attributes and the theme-style preference, then rebuilds the shared icons.
 * Most other icon getters build a new drawable per call, while the two star icons are built on
 * first use and kept. The image url methods rewrite a source url to a fixed size depending on its
 * host, falling back to a sized path on a configured S3 host.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.preferences.MainListItemStylePreference;
import com.obmelio.englishlistening.view.preferences.RadioButtonItemAdapter;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

import com.obmelio.englishlistening.AppConfig;
import com.mikepenz.iconics.IconicsDrawable;
import app.res2.AppPreferences;
import app.res2.MetadataCache;
import app.res.StyleableIds;

/**
 * Colors, icons and image sizes for the current theme and settings.
 */
public class IconTheme {

    /**
     * Set only by init; getInstance returns null until then.
     */
    private static IconTheme instance;
    private int iconColor;
    private int textColor;
    private int primaryColor;
    private int defaultColor;
    private int tintColor;
    private int backgroundColor;
    private int subtleColor;
    private int largeWidth;
    private int largeHeight;
    private int smallWidth;
    private int smallHeight;
    private int squareSize;
    private boolean compactStyle;
    /**
     * Filled on the first isTablet call and never reset, not even by refresh.
     */
    private Boolean tabletCache;
    private int screenWidth;
    private int screenHeight;
    private AppPreferences preferences;
    private Drawable helpIcon;
    private Drawable spareIcon;
    private float textSize;
    private Drawable openInNewIcon;
    private Drawable closeIcon;
    private Drawable volumeIcon;
    private Drawable settingsIcon;
    private Drawable starIcon;
    private Drawable starBorderIcon;
    private Activity activity;

    /**
     * Stores the activity only; nothing is loaded until refresh runs.
     */
    public IconTheme(Activity activity) {
        this.activity = activity;
    }

    /**
     * Resolves the theme's borderless selectable background attribute to a resource id, which
     * stays 0 if the theme doesn't resolve it.
     */
    private int selectableBackgroundResId() {
        TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true);
        return typedValue.resourceId;
    }

    /**
     * Null stays null. For voa urls, runs like _w800_h450 become _w{width}_h{height}, so with
     * 250x180 "x_w800_h450.jpg" becomes "x_w250_h180.jpg". For npr urls, dash groups before a dot
     * become one width tag: "photo-s1100-c50.jpg" at width 800 becomes "photo-s800.jpg", and the
     * height is ignored. Any other url goes to buildS3Url.
     */
    private static String buildImageUrl(String originalUrl, int width, int height) {
        if (originalUrl != null) {
            String url;
            if (originalUrl.contains(".voa")) {
                url = originalUrl.replaceAll("(_w\\w+\\d+)+", "_w" + width + "_h" + height);
            } else if (originalUrl.contains("npr.org")) {
                url = originalUrl.replaceAll("(-\\w+\\d+)+\\.", "-s" + width + ".");
            } else {
                url = buildS3Url(originalUrl, width, height);
            }
            return url;
        } else {
            return null;
        }
    }

    /**
     * Without a configured host the url is returned unchanged; otherwise the size becomes a path
     * segment in front of the original, as host/200x200/original.
     */
    public static String buildS3Url(String originalUrl, int width, int height) {
        String hostUrl = AppConfig.current.getS3();
        String url;
        if (AppConfig.current.getS3() != null) {
            url = String.format("%s/%dx%d/%s", hostUrl, width, height, originalUrl);
        } else {
            url = originalUrl;
        }
        return url;
    }

    /**
     * The image sizes are fixed pixel values whatever the screen; only the screen width and height
     * come from the activity.
     */
    private void loadScreenSize() {
        int[] screenSize = AppUtils.getScreenSize(activity);
        screenHeight = screenSize[1];
        screenWidth = screenSize[0];

        largeWidth = 800;
        largeHeight = 460;
        smallHeight = 180;
        smallWidth = 250;
        squareSize = 200;
    }

    /**
     * Replaces any earlier instance, so colors and icons stay empty until refresh runs on the new
     * one.
     */
    public static void init(Activity activity) {
        instance = new IconTheme(activity);
    }

    /**
     * SRC_ATOP paints the color only over the drawable's own pixels, so the shape and transparency
     * stay while every opaque pixel takes the color.
     */
    public static void tint(Drawable drawable, int color) {
        drawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP));
    }

    public static void tintDrawable(Drawable drawable, int color) {
        tint(drawable, color);
    }

    public static void applyTint(Drawable drawable, int color) {
        tint(drawable, color);
    }

    /**
     * Sizes a list divider: its bounds span the drawable's width and the given height in px.
     */
    public static void setInset(Drawable drawable, int size) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), size);
    }

    /**
     * A screen counts as a tablet only when its size class is exactly large, not xlarge, and its
     * density is one of the listed buckets; a large screen at 480 dpi is not a tablet.
     */
    private boolean isTabletScreen() {
        boolean isLarge = (activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
        if (isLarge) {
            int densityDpi = AppUtils.getDensityDpi(activity);
            isLarge = densityDpi == DisplayMetrics.DENSITY_DEFAULT
                    || densityDpi == DisplayMetrics.DENSITY_HIGH
                    || densityDpi == DisplayMetrics.DENSITY_MEDIUM
                    || densityDpi == DisplayMetrics.DENSITY_TV
                    || densityDpi == DisplayMetrics.DENSITY_XHIGH;
        }
        return isLarge;
    }

    /**
     * starIcon is kept because it is always yellow. starBorderIcon is rebuilt on demand with the
     * new icon color, and the help, close, open-in-new, volume and settings icons are rebuilt by
     * refresh.
     */
    private void clearIcons() {
        helpIcon = null;
        spareIcon = null;
        openInNewIcon = null;
        closeIcon = null;
        volumeIcon = null;
        settingsIcon = null;
        starBorderIcon = null;
    }

    public static IconTheme getInstance() {
        return instance;
    }

    /**
     * Like the volume, close, help and open-in-new getters, this returns the drawable built by the
     * last refresh, or null before it. That one object is shared by every caller, so a tint set on
     * it shows everywhere.
     */
    public Drawable getSettingsIcon() {
        return settingsIcon;
    }

    public Drawable getStarBorderIcon() {
        // Built on first use and kept until clearIcons, in the icon color of that moment.
        if (starBorderIcon == null) {
            starBorderIcon = new IconicsDrawable(activity, GoogleMaterial.Icon.gmd_star_border)
                    .sizeRes(R.dimen.icon_normal)
                    .color(iconColor);
        }
        return starBorderIcon;
    }

    /**
     * The save and saved icons are the star border and the yellow star.
     */
    public Drawable getSaveIcon() {
        return getStarBorderIcon();
    }

    public Drawable getStarIcon() {
        if (starIcon == null) {
            starIcon = new IconicsDrawable(activity, GoogleMaterial.Icon.gmd_star)
                    .sizeRes(R.dimen.icon_normal)
                    .color(Color.YELLOW);
        }
        return starIcon;
    }

    public Drawable getSavedIcon() {
        return getStarIcon();
    }

    /**
     * Unlike the cached icons, a new drawable is built on each call.
     */
    public Drawable getRadioIcon() {
        return new IconicsDrawable(activity, GoogleMaterial.Icon.gmd_radio)
                .sizeRes(R.dimen.icon_small)
                .color(iconColor);
    }

    public Drawable getSubscribedIcon() {
        return getRadioIcon();
    }

    public float getTextSize() {
        // Zero means not yet loaded; if the chosen option maps to 0, the lookup repeats on every
        // call.
        if (textSize == 0) {
            loadTextSize();
        }
        return textSize;
    }

    public float getFontSize() {
        return getTextSize();
    }

    public Drawable getFireIcon() {
        return new IconicsDrawable(activity, CommunityMaterial.Icon.cmd_fire)
            .sizeRes(R.dimen.icon_small)
            .color(iconColor);
    }

    public Drawable getPopularIcon() {
        return getFireIcon();
    }

    public Drawable getVolumeIcon() {
        return volumeIcon;
    }

    public Drawable getSpeechIcon() {
        return volumeIcon;
    }

    /**
     * The sizes come from fields set by refresh, so before it the url carries zero sizes.
     */
    public String getLargeImageUrl(String originalUrl) {
        return buildImageUrl(originalUrl, largeWidth, largeHeight);
    }

    /**
     * The image url forms: large for cards, headers and details, small for compact rows and
     * thumbnails, square for channel and program logos.
     */
    public String getImageUrl(String originalUrl) {
        return getLargeImageUrl(originalUrl);
    }

    public String resolveUrl(String originalUrl) {
        return getLargeImageUrl(originalUrl);
    }

    public String resolveImageUrl(String originalUrl) {
        return getLargeImageUrl(originalUrl);
    }

    public String getSmallImageUrl(String originalUrl) {
        return buildImageUrl(originalUrl, smallWidth, smallHeight);
    }

    public String getAlternateImageUrl(String originalUrl) {
        return getSmallImageUrl(originalUrl);
    }

    public String resolveEnglishUrl(String originalUrl) {
        return getSmallImageUrl(originalUrl);
    }

    public String getImageUri(String originalUrl) {
        return getSmallImageUrl(originalUrl);
    }

    /**
     * Square urls always take the S3 form, with no host-specific rewriting.
     */
    public String getSquareImageUrl(String originalUrl) {
        return buildS3Url(originalUrl, squareSize, squareSize);
    }

    public String resolveImageUri(String originalUrl) {
        return getSquareImageUrl(originalUrl);
    }

    public void refresh() {
        clearIcons();
        loadScreenSize();
        // Set before any getThemeColor call, because it is the fallback for attributes the theme
        // lacks.
        defaultColor = ContextCompat.getColor(activity, R.color.md_grey_300);
        // A color string in the current metadata wins over the theme; Color.parseColor throws
        // IllegalArgumentException on text it can't read.
        if (MetadataCache.getCurrent() != null && MetadataCache.getCurrent().getColor() != null) {
            primaryColor = Color.parseColor(MetadataCache.getCurrent().getColor());
        } else {
            primaryColor = getThemeColor(3);
        }
        preferences = AppPreferences.getInstance();
        // Compact when the saved list style equals the second type name.
        compactStyle = MainListItemStylePreference.typeNames[1].equals(preferences.getMainListItemStyle());
        textColor = getThemeColor(12);
        backgroundColor = ContextCompat.getColor(activity, R.color.md_grey_100);
        // Day tints with the text color blended halfway to white. Night and Blur swap the grey
        // background for a translucent one, darken the primary by 5 percent and tint with a tenth
        // of the text brightness. Any other style keeps the grey background and whatever tint was
        // left from before, 0 on the first refresh.
        switch (preferences.getThemeStyle()) {
            case R.style.AppTheme_Day:
                tintColor = AppUtils.lighten(textColor);
                break;
            case R.style.AppTheme_Night:
                backgroundColor = ContextCompat.getColor(activity, R.color.bg_white_transparent);
                primaryColor = AppUtils.darkenSlightly(primaryColor);
                tintColor = AppUtils.scaleBrightness(textColor, 0.1f);
                break;
            case R.style.AppTheme_Blur:
                backgroundColor = ContextCompat.getColor(activity, R.color.transparent_grey_2);
                primaryColor = AppUtils.darkenSlightly(primaryColor);
                tintColor = AppUtils.scaleBrightness(textColor, 0.1f);
                break;
        }
        // Read before the icons below are built, since each of them is colored with it.
        iconColor = getThemeColor(11);
        subtleColor = getThemeColor(9);
        helpIcon = new IconicsDrawable(activity, GoogleMaterial.Icon.gmd_help)
                .sizeRes(R.dimen.icon_big)
                .color(iconColor);
        closeIcon = new IconicsDrawable(activity, CommunityMaterial.Icon.cmd_close)
                .sizeRes(R.dimen.icon_small)
                .color(iconColor);
        openInNewIcon = new IconicsDrawable(activity, GoogleMaterial.Icon.gmd_open_in_new)
                .sizeRes(R.dimen.drawer_account_header_dropdown)
                .color(iconColor);
        volumeIcon = new IconicsDrawable(activity, GoogleMaterial.Icon.gmd_volume_up)
                .sizeRes(R.dimen.icon_small)
                .color(iconColor);
        settingsIcon = new IconicsDrawable(activity, GoogleMaterial.Icon.gmd_settings)
                .sizeRes(R.dimen.icon_small)
                .color(iconColor);
    }

    public void reload() {
        refresh();
    }

    public boolean isCompactStyle() {
        return compactStyle;
    }

    public boolean isCompact() {
        return compactStyle;
    }

    public boolean isTablet() {
        if (tabletCache == null) {
            tabletCache = isTabletScreen();
        }
        return tabletCache;
    }

    public void loadTextSize() {
        AppPreferences preferences = AppPreferences.getInstance();
        textSize = RadioButtonItemAdapter.getTextSize(preferences.getTextSizeOption());
    }

    /**
     * A NotFoundException is swallowed, leaving the view's background as it was.
     */
    public void applyRipple(View view) {
        try {
            view.setBackgroundResource(selectableBackgroundResId());
        } catch (Resources.NotFoundException ignore) {
        }
    }

    /**
     * Gives a row the theme's selectable background, also after a highlight color is cleared.
     */
    public void applyTheme(View view) {
        applyRipple(view);
    }

    public void applyBackground(View view) {
        applyRipple(view);
    }

    public Drawable getAddIcon() {
        return new IconicsDrawable(activity, GoogleMaterial.Icon.gmd_add)
                .sizeRes(R.dimen.icon_normal)
                .color(getIconColor());
    }

    /**
     * The toolbar action of the collections screen adds a collection.
     */
    public Drawable getActionIcon() {
        return getAddIcon();
    }

    /**
     * A light blue glyph on a white background, sized like a tall drawer item; a new drawable is
     * built on each call.
     */
    public Drawable getAccountIcon() {
        return new IconicsDrawable(activity, CommunityMaterial.Icon.cmd_account_circle)
                .sizeRes(R.dimen.drawer_item_height_big)
                .colorRes(R.color.md_blue_100)
                .backgroundColor(Color.WHITE);
    }

    public Drawable getDefaultAvatar() {
        return getAccountIcon();
    }

    public Drawable getCheckIcon(int color) {
        return new IconicsDrawable(activity, CommunityMaterial.Icon.cmd_check)
                .sizeRes(R.dimen.icon_small)
                .color(color);
    }

    public Drawable getIcon(int color) {
        return getCheckIcon(color);
    }

    public Drawable getCloseIcon() {
        return closeIcon;
    }

    public Drawable getDeleteIcon() {
        return closeIcon;
    }

    /**
     * Reads the given index of StyleableIds.themeColors from the activity's theme and falls back
     * to defaultColor, which is 0 until refresh sets it. With no activity the result is
     * Color.GREEN. The TypedArray is recycled as the API requires.
     */
    public int getThemeColor(int styleableId) {
        int themeColor;
        Context context = activity;
        if (context != null) {
            TypedArray ta = context.obtainStyledAttributes(StyleableIds.themeColors);
            themeColor = ta.getColor(styleableId, defaultColor);
            ta.recycle();
        } else {
            themeColor = Color.GREEN;
        }
        return themeColor;
    }

    /**
     * The primary color, from the metadata or the theme.
     */
    public int getThemeColor() {
        return primaryColor;
    }

    public Drawable getCommentIcon(int color) {
        return new IconicsDrawable(activity, CommunityMaterial.Icon.cmd_comment_text_outline)
                .sizeRes(R.dimen.icon_super_small)
                .color(color);
    }

    /**
     * The stat icons of a lesson row, in the row's text color.
     */
    public Drawable commentsIcon(int color) {
        return getCommentIcon(color);
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public Drawable getHelpIcon() {
        return helpIcon;
    }

    public Drawable getIconNormal() {
        return helpIcon;
    }

    /**
     * The help icon in the primary color, a new drawable per call.
     */
    public Drawable getIconActive() {
        return new IconicsDrawable(activity, GoogleMaterial.Icon.gmd_help)
                .sizeRes(R.dimen.icon_big)
                .color(primaryColor);
    }

    public Drawable getDownloadIcon(int color) {
        return new IconicsDrawable(activity, CommunityMaterial.Icon.cmd_cloud_download)
                .sizeRes(R.dimen.icon_small)
                .color(color);
    }

    public Drawable downloadsIcon(int color) {
        return getDownloadIcon(color);
    }

    public Drawable downloadIcon(int color) {
        return getDownloadIcon(color);
    }

    /**
     * Same glyph as getFavoriteIcon, at the super-small size.
     */
    public Drawable getFavoriteTinyIcon(int color) {
        return new IconicsDrawable(activity, GoogleMaterial.Icon.gmd_favorite_border)
                .sizeRes(R.dimen.icon_super_small)
                .color(color);
    }

    public Drawable favoritesIcon(int color) {
        return getFavoriteTinyIcon(color);
    }

    public Drawable getFavoriteIcon(int color) {
        return new IconicsDrawable(activity, GoogleMaterial.Icon.gmd_favorite_border)
                .sizeRes(R.dimen.icon_small)
                .color(color);
    }

    /**
     * Collections are the favorites, so an item in one shows the favorite icon.
     */
    public Drawable collectionIcon(int color) {
        return getFavoriteIcon(color);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public Drawable getLibraryIcon() {
        return new IconicsDrawable(activity, GoogleMaterial.Icon.gmd_local_library)
                .sizeRes(R.dimen.icon_small)
                .color(iconColor);
    }

    public Drawable getCatalogueIcon() {
        return getLibraryIcon();
    }

    public Drawable getOpenInNewIcon() {
        return openInNewIcon;
    }

    public Drawable getLinkIcon() {
        return openInNewIcon;
    }

    public Drawable getGoIcon() {
        return openInNewIcon;
    }

    public int getSubtleColor() {
        return subtleColor;
    }

    public int getBorderColor() {
        return subtleColor;
    }

    public int getDisabledTextColor() {
        return subtleColor;
    }

    public Drawable getHeadsetIcon(int color) {
        return new IconicsDrawable(activity, GoogleMaterial.Icon.gmd_headset)
                .sizeRes(R.dimen.icon_small)
                .color(color);
    }

    public Drawable listenIcon(int color) {
        return getHeadsetIcon(color);
    }

    public Drawable getEyeIcon(int color) {
        return new IconicsDrawable(activity, CommunityMaterial.Icon.cmd_eye)
            .sizeRes(R.dimen.icon_super_small)
            .color(color);
    }

    public Drawable viewsIcon(int color) {
        return getEyeIcon(color);
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    /**
     * Selected and active icons use the primary color, as in the drawer.
     */
    public int getActiveIconColor() {
        return primaryColor;
    }

    /**
     * Read from resources on every call rather than cached by refresh.
     */
    public int getAccentColor() {
        return ContextCompat.getColor(activity, R.color.colorAccent);
    }

    public int getIconColor() {
        return iconColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getDefaultTextColor() {
        return textColor;
    }

    public int getEnabledTextColor() {
        return textColor;
    }

    /**
     * The same as getThemeColor.
     */
    public int getColor(int styleableId) {
        return getThemeColor(styleableId);
    }

    public int getPrimaryTextColor() {
        return textColor;
    }

    public int getPrimaryIconColor() {
        return iconColor;
    }

    public int getTintColor() {
        return tintColor;
    }

    /**
     * Action buttons are filled with the tint color and carry the text color.
     */
    public int getButtonColor() {
        return tintColor;
    }

    public Drawable getRssIcon() {
        return new IconicsDrawable(activity, GoogleMaterial.Icon.gmd_rss_feed)
                .sizeRes(R.dimen.icon_small)
                .color(iconColor);
    }

    public Drawable getRssEpisodeIcon() {
        return getRssIcon();
    }
}
