/*
 * Static helpers shared across the app. They cover themed snackbars and confirm dialogs styled
 * from IconTheme and LanguageDirection, and formatting for counts, day spans, dates and times.
 * They also do color math, screen and density queries that branch on the Android version,
 * storage-permission checks, and small string and parsing helpers. The only state is lazily
 * created statics: one date format, one calendar, one Random and the list of snackbars on screen,
 * all shared by every caller. The snackbar helpers read IconTheme.getInstance(), so IconTheme.init
 * must have run before them.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Insets;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obmelio.englishlistening.R;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import util.AppFolderUtils;
import util.Logger;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import app.files.DirectoryUtils;

public class AppUtils {

    /**
     * Created on the first formatDate call and reused, so the default locale at that moment stays
     * fixed for later calls.
     */
    private static SimpleDateFormat dateFormat;
    private static Calendar calendar;
    private static Random random = new Random();
    /**
     * Snackbars shown and not yet dismissed. The list is created on the first showSnackbar call
     * and pruned by each snackbar's dismiss callback.
     */
    private static List<Snackbar> snackbars;

    /**
     * Only the OK button reaches the listener; Cancel just closes the dialog, so the listener
     * never hears of a refusal.
     */
    public static void showConfirmDialog(Context context, int messageRes, OnConfirmListener listener) {
        IconTheme iconTheme = IconTheme.getInstance();
        new MaterialDialog.Builder(context)
                .theme(LanguageDirection.theme)
                .content(messageRes)
                .negativeColor(iconTheme.getIconColor())
                .negativeText(R.string.cancel)
                .positiveColor(iconTheme.getIconColor())
                .positiveText(R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        listener.onConfirm();
                    }
                })
                .show();
    }

    public static void showSnackbar(int messageRes, AppCompatActivity activity) {
        // Every snackbar still tracked is dismissed first, so a new message replaces the old one
        // instead of waiting behind it.
        if (snackbars == null) {
            snackbars = new ArrayList<>();
        } else {
            for (Snackbar snackbar : snackbars) {
                snackbar.dismiss();
            }
        }
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), messageRes, Snackbar.LENGTH_LONG);
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);
                // Keeps the list to snackbars still on screen, so the next call dismisses only
                // those.
                snackbars.remove(snackbar);
            }
        });
        snackbar.getView().setBackgroundColor(IconTheme.getInstance().getSubtleColor());
        // The message view is found by the Material library's snackbar_text id, then centered and
        // recolored to match the theme.
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextColor(IconTheme.getInstance().getTextColor());
        snackbar.show();
        snackbars.add(snackbar);
    }

    /**
     * Messages shown through this are snackbars, not system toasts, so they need an activity with
     * a content view.
     */
    public static void showToast(int messageRes, AppCompatActivity activity) {
        showSnackbar(messageRes, activity);
    }

    /**
     * Counts under 1000 are printed as they are; larger ones get one decimal and a suffix for the
     * power of 1000. For 1500, log(1500)/log(1000) is about 1.06, so exp is 1 and the result is
     * 1.5K; 2,500,000 gives exp 2 and 2.5M. 999999 prints as 1000.0K, because rounding happens
     * after the suffix is chosen. String.format uses the default locale, so the decimal mark may
     * be a comma.
     */
    public static String formatCount(int count) {
        String output;
        if (count < 1000) {
            output = Integer.toString(count);
        } else {
            int exp = (int) (Math.log(count) / Math.log(1000));
            output = String.format("%.1f%c",
                    count / Math.pow(1000, exp),
                    "KMGTPE".charAt(exp - 1));
        }
        return output;
    }

    /**
     * Scales only the HSV value and keeps hue and saturation; 0.95 darkens by 5 percent and 0.1
     * leaves a tenth of the brightness. HSVToColor returns an opaque color, so the input's alpha
     * is lost.
     */
    public static int scaleBrightness(@ColorInt int color, float ratio) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= ratio;
        return Color.HSVToColor(hsv);
    }

    /**
     * Splits a day count using 30-day months, with years taken from days/360. Up to 30 days gives
     * Nd, and up to 12 whole months gives months plus leftover days, so 365 becomes 12m5d. Past
     * that, 400 gives years 1, months 13-12=1 and days 400-390=10, so 1y1m10d. A zero part after
     * the first is left out, so 60 gives 2m.
     */
    public static String formatDaysAgo(int days) {
        String formatted;
        if (days > 30) {
            if ((days / 30) > 12) {
                int years = (int) ((float) days / 360);
                int months = (int) ((float) days / 30) - years * 12;
                days -= (days / 30) * 30;
                formatted = years + "y";
                if (months > 0) {
                    formatted += months + "m";
                }
                if (days > 0) {
                    formatted += days + "d";
                }
            } else {
                int months = (int) ((float) days / 30);
                days -= months * 30;
                if (days > 0) {
                    formatted = months + "m" + days + "d";
                } else {
                    formatted = months + "m";
                }
            }
        } else {
            formatted = days + "d";
        }
        return formatted;
    }

    /**
     * Uses the screen's physical horizontal dpi over the 160 dpi baseline rather than the density
     * bucket, so at xdpi 320 a 10 dp value becomes 20 px.
     */
    public static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Deletes the whole downloads folder. A failure is logged and not thrown, so callers can't
     * tell whether files remain.
     */
    public static void clearDownloads() {
        File dir = new File(AppFolderUtils.getDownloadsFolder());
        try {
            if (dir.exists()) {
                DirectoryUtils.deleteDirectory(dir);
            }
        } catch (IOException ex) {
            Logger.logError(ex);
        }
    }

    public static String formatDate(long timestamp) {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("dd MMM yyyy");
        }
        return dateFormat.format(new Date(timestamp));
    }

    @NonNull
    public static Spanned fromHtml(String text) {
        // Null gives an empty span, so callers can pass it straight to a TextView. From API 24 the
        // two-argument call is used, and legacy mode matches the older one-argument behavior.
        if (text == null) {
            return new SpannableString("");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(text);
        }
    }

    public static int getDensityDpi(Activity activity) {
        int density;
        // From API 30 the configuration's densityDpi is read; older versions fill a DisplayMetrics
        // from the default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            density = activity.getResources().getConfiguration().densityDpi;
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            density = metrics.densityDpi;
        }
        return density;
    }

    /**
     * The scale from dp to px: 480 dpi gives 3.0.
     */
    public static float getDensity(Activity activity) {
        return (float) getDensityDpi(activity) / DisplayMetrics.DENSITY_DEFAULT;
    }

    /**
     * Returns the text after the last slash, so a/b/c.mp3 gives c.mp3. With no slash, lastIndexOf
     * gives -1 and the whole string comes back; a trailing slash gives an empty name.
     */
    public static String fileNameOf(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Blends the color halfway toward white and keeps its alpha.
     */
    public static int lighten(@ColorInt int color) {
        return blendWithAlpha(color, 0.5f);
    }

    /**
     * Keeps 95 percent of the brightness.
     */
    public static int darkenSlightly(@ColorInt int color) {
        return scaleBrightness(color, 0.95f);
    }

    /**
     * Any negative number, null, or text that doesn't parse to an int (values past the int range
     * included) comes back as -1. So -1 covers both invalid and negative input, while 0 stays a
     * valid result.
     */
    public static int parseIntOrNegative(String input) {
        int parsed;
        try {
            parsed = Integer.parseInt(input);
            if (parsed < 0) {
                parsed = -1;
            }
        } catch (Exception ex) {
            parsed = -1;
        }
        return parsed;
    }

    /**
     * On API 30 and up, the window bounds minus the system-bar insets are used, taken ignoring
     * visibility so that hidden bars still count. Older versions report the display's metrics. The
     * array holds width, then height, in pixels.
     */
    public static int[] getScreenSize(Activity activity) {
        int screenWidth;
        int screenHeight;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            Insets insets = windowMetrics.getWindowInsets()
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            screenWidth = windowMetrics.getBounds().width() - insets.left - insets.right;
            screenHeight = windowMetrics.getBounds().height() - insets.bottom - insets.top;
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        }
        return new int[]{screenWidth, screenHeight};
    }

    public static int getScreenWidth(Activity activity) {
        return getScreenSize(activity)[0];
    }

    public static String formatTime(long timestamp) {
        return formatTimePattern(timestamp, "hh:mm a");
    }

    /**
     * Shows only the time when the timestamp falls on today's date in the default time zone;
     * otherwise it prefixes the day and the stand-alone short month name. A fresh calendar is
     * built on each call for the timestamp itself.
     */
    private static String formatTimePattern(long timestamp, String pattern) {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        // "Today" is read again on every call, so a running app follows the date past midnight.
        calendar.setTime(new Date());
        Date messageDate = new Date(timestamp);
        boolean sameDay;
        Calendar messageCalendar = Calendar.getInstance();
        messageCalendar.setTime(messageDate);
        // Day, month and year must all match; comparing the day of month alone would treat the
        // same day in another month as today.
        sameDay = messageCalendar.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)
                && messageCalendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                && (messageCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR));
        SimpleDateFormat sdf;
        if (sameDay) {
            sdf = new SimpleDateFormat(pattern);
        } else {
            sdf = new SimpleDateFormat("dd LLL, " + pattern);
        }
        return sdf.format(messageDate).toString();
    }

    public static String formatTimeMillis(long timestamp) {
        return formatTimePattern(timestamp, "hh:mm:ss.SSS a");
    }

    public static void hideKeyboard(AppCompatActivity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // With nothing focused, a new unattached View stands in, so getWindowToken has an object
        // to be called on.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * From API 30 the check is skipped and true is returned; earlier versions need both read and
     * write permission granted.
     */
    public static boolean hasStoragePermission(Context context) {
        boolean hasPermission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            hasPermission = true;
        } else {
            int permissionRead = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            int permissionWrite = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            hasPermission = permissionRead == PackageManager.PERMISSION_GRANTED && permissionWrite == PackageManager.PERMISSION_GRANTED;
        }
        Logger.log("checkisHasPermissionWrite", hasPermission);
        return hasPermission;
    }

    /**
     * True only for zero and positive ints; -3, 1.5 and null give false.
     */
    public static boolean isInteger(String input) {
        return AppUtils.parseIntOrNegative(input) >= 0;
    }

    /**
     * Null, empty and whitespace-only text all count as blank; the loop stops at the first
     * non-whitespace char.
     */
    public static boolean isBlank(CharSequence cs) {
        int strLen;
        if (cs != null && (strLen = cs.length()) != 0) {
            for (int i = 0; i < strLen; ++i) {
                if (!Character.isWhitespace(cs.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * With alpha 0.5, a red channel of 100 becomes (0.5*100/255+0.5)*255 = 177.5, truncated to
     * 177. Alpha 0 keeps the color and alpha 1 gives white; the color's own alpha is kept.
     */
    public static int blendWithAlpha(int color, float alpha) {
        //(result) = alpha*(top) + (1-alpha)*(bottom), with white on top of the color
        final int redValue = (int) (((1 - alpha) * Color.red(color) / 0xFF + alpha) * 0xFF);
        final int greenValue = (int) (((1 - alpha) * Color.green(color) / 0xFF + alpha) * 0xFF);
        final int blueValue = (int) (((1 - alpha) * Color.blue(color) / 0xFF + alpha) * 0xFF);
        return Color.argb(Color.alpha(color), redValue, greenValue, blueValue);
    }

    /**
     * Fully opaque, with each channel drawn independently from 0 to 255.
     */
    public static int randomColor() {
        return Color.argb(0xFF, random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    /**
     * A positive count runs the action that many times on the same group. A negative count removes
     * that many children from the end, so -2 drops the last two; zero does nothing. The group must
     * hold at least -count children, or removeViewAt gets a negative index.
     */
    public static void repeatChildren(ViewGroup viewGroup, int count, ViewGroupAction action) {
        if (count >= 0) {
            for (int i = 0; i < count; ++i) {
                action.apply(viewGroup);
            }
        } else {
            for (int i = count; i < 0; ++i) {
                viewGroup.removeViewAt(viewGroup.getChildCount() - 1);
            }
        }
    }

    /**
     * Keeps only ASCII letters and digits, so "A-b 1!" becomes "Ab1"; null is returned as null.
     */
    public static String stripNonAlphanumeric(String input) {
        if (input != null) {
            input = input.replaceAll("[^A-Za-z0-9]", "");
        }
        return input;
    }

    /**
     * Asks only for write access. The result reaches the activity's permission callback with this
     * request code.
     */
    public static void requestStoragePermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2303);
    }


    /**
     * Called by showConfirmDialog when OK is pressed.
     */
    public interface OnConfirmListener {

        void onConfirm();
    }

    /**
     * Run by repeatChildren once per repetition, each time with the same group.
     */
    public interface ViewGroupAction {

        void apply(ViewGroup viewGroup);
    }
}
