package ui.theme;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Static helpers that read theme attributes, derive colors and show or hide the soft keyboard for
 * a MaterialDialog. Every TypedArray obtained here is recycled in a finally block, so early
 * returns still release it.
 */
public class ThemeUtils {

    /**
     * Scales only the alpha channel and keeps RGB. Example: alpha 255 with factor 0.4 gives
     * round(102.0) = 102.
     */
    public static int withAlpha(int color, float factor) {
        return Color.argb(Math.round(Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * A color of 0 falls back to the theme's primary text color. The disabled state gets 40% of
     * the color's alpha, and every other state gets the full color.
     */
    public static ColorStateList createColorStateList(Context context, int color) {
        // The negated state_enabled is the disabled state
        int primaryColor = resolveColor(context, android.R.attr.textColorPrimary);
        if (color == 0) {
            color = primaryColor;
        }
        // The disabled-state entry must come before the empty state set, because the first
        // matching set wins and the empty set matches everything.
        return new ColorStateList(new int[][]{new int[]{-android.R.attr.state_enabled}, new int[0]}, new int[]{withAlpha(color, 0.4f), color});
    }

    public static int getColor(Context context, int colorRes) {
        return androidx.core.content.ContextCompat.getColor(context, colorRes);
    }

    /**
     * Picks one of two fixed colors depending on isLightColor of the primary text color, then
     * reduces it to 30% alpha.
     */
    public static int getHintColor(Context context) {
        int primaryColor = resolveColor(context, android.R.attr.textColorPrimary);
        return withAlpha(ThemeUtils.isLightColor(primaryColor) ? Color.BLACK : Color.WHITE, 0.3f);
    }

    /**
     * Must stay the inverse of the switch in resolveAlignment: START maps to 0, CENTER to 1 and
     * END to 2.
     */
    private static int toAlignmentValue(GravityEnum alignment) {
        switch (alignment) {
            default: {
                return 0;
            }
            case CENTER: {
                return 1;
            }
            case END: {
                return 2;
            }
        }
    }

    /**
     * The dialog must be a MaterialDialog or the cast throws. Does nothing when the dialog has no
     * input field or no window token can be found.
     */
    public static void hideKeyboard(DialogInterface dialogInterface) {
        final MaterialDialog focusableDialog = (MaterialDialog) dialogInterface;
        if (focusableDialog.getInputEditText() == null) {
            return;
        }
        final InputMethodManager inputMethodManager = (InputMethodManager) focusableDialog.getContext().getSystemService("input_method");
        if (inputMethodManager == null) {
            return;
        }
        IBinder windowToken = null;
        // Prefers the focused view's token and falls back to the content view's token.
        View currentFocus = focusableDialog.getCurrentFocus();
        if (currentFocus != null) {
            windowToken = currentFocus.getWindowToken();
        } else if (focusableDialog.getContentView() != null) {
            windowToken = focusableDialog.getContentView().getWindowToken();
        }
        if (windowToken != null) {
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * Returns true when the weighted RGB brightness is at most half of 255. Alpha is ignored.
     * Example: white gives 1 - 255/255 = 0, so false; black gives 1, so true.
     */
    public static boolean isLightColor(int color) {
        return ((double) 1.0f - (0.299 * (double) Color.red(color) + 0.587 * (double) Color.green(color) + 0.114 * (double) Color.blue(color)) / 255.0 >= 0.5);
    }

    /**
     * A null or empty array yields false. Entries must be non-null, because equals is called on
     * each one; a null element never matches.
     */
    public static <T> boolean containsElement(T element, T[] elements) {
        if (elements == null || elements.length == 0) {
            return false;
        }
        for (T candidate : elements) {
            if (!candidate.equals(element)) continue;
            return true;
        }
        return false;
    }

    /**
     * Uses the fallback when the attribute has no value. A plain color is widened into a list with
     * a disabled variant, and anything else goes through getColorStateList.
     */
    public static ColorStateList resolveColorStateList(Context context, int attr, ColorStateList fallback) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            TypedValue typedValue = typedArray.peekValue(0);
            if (typedValue == null) {
                return fallback;
            }

            // 28..31 are the TypedValue color int types
            if ((typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT) && (typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT)) {
                int color = typedValue.data;
                return createColorStateList(context, color);
            }

            ColorStateList colorStateList = typedArray.getColorStateList(0);
            fallback = colorStateList == null ? fallback : colorStateList;
        } finally {
            typedArray.recycle();
        }
        return fallback;
    }

    public static boolean resolveBoolean(Context context, int attr) {
        return ThemeUtils.resolveBooleanOrDefault(context, attr, false);
    }

    public static boolean resolveBooleanOrDefault(Context context, int attr, boolean defaultValue) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return typedArray.getBoolean(0, defaultValue);
        } finally {
            typedArray.recycle();
        }
    }

    public static int resolveColor(Context context, int attr) {
        return ThemeUtils.resolveColorOrDefault(context, attr, 0);
    }

    public static int resolveColorOrDefault(Context context, int attr, int defaultColor) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return typedArray.getColor(0, defaultColor);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Returns -1 when the attribute is absent or is not a dimension.
     */
    public static int resolveDimensionPixelSize(Context context, int attr) {
        return ThemeUtils.resolveDimensionPixelSizeOrDefault(context, attr, -1);
    }

    private static int resolveDimensionPixelSizeOrDefault(Context context, int attr, int defaultSize) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return typedArray.getDimensionPixelSize(0, defaultSize);
        } finally {
            typedArray.recycle();
        }
    }

    public static Drawable resolveDrawable(Context context, int attr) {
        return ThemeUtils.resolveDrawableOrDefault(context, attr, null);
    }

    /**
     * Returns the resolved drawable when it exists and otherwise the given default, which may
     * itself be null.
     */
    private static Drawable resolveDrawableOrDefault(Context context, int attr, Drawable drawable) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            Drawable resolved = typedArray.getDrawable(0);
            return resolved != null || drawable == null ? resolved : drawable;
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * The given alignment is the default for a missing attribute. Any unknown integer resolves to
     * START.
     */
    public static GravityEnum resolveAlignment(Context context, int attr, GravityEnum alignment) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            int value = typedArray.getInt(0, ThemeUtils.toAlignmentValue(alignment));
            switch (value) {
                case 1: {
                    return GravityEnum.CENTER;
                }
                case 2: {
                    return GravityEnum.END;
                }
                default: {
                    return GravityEnum.START;
                }
            }
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Returns null when the attribute does not resolve, because the fresh TypedValue is left
     * untouched.
     */
    public static String resolveString(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return (String) typedValue.string;
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * The dialog must be a MaterialDialog. The request is posted to the input view and the field
     * is fetched again inside run, so focus is requested before the keyboard is asked for.
     */
    public static void showKeyboard(DialogInterface dialogInterface) {
        final MaterialDialog focusableDialog = (MaterialDialog) dialogInterface;
        if (focusableDialog.getInputEditText() == null) {
            return;
        }
        focusableDialog.getInputEditText().post(new Runnable(){

            @Override
            public void run() {
                focusableDialog.getInputEditText().requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) focusableDialog.getContext().getSystemService("input_method");
                if (inputMethodManager == null) {
                    return;
                }
                inputMethodManager.showSoftInput(focusableDialog.getInputEditText(), 1);
            }
        });
    }
}
