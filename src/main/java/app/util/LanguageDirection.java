/*
 * Holds static values read by other classes: the dialog theme, a delay in milliseconds, and
 * right-to-left language codes in two- and three-letter forms. ensureLoaded must run before isRtl,
 * which reads the list directly.
 */
package app.util;

import java.util.Arrays;
import java.util.List;

import com.afollestad.materialdialogs.Theme;

public class LanguageDirection {

    public static Theme theme = Theme.DARK;
    public static int delayMillis = 3500;
    private static List<String> rtlLanguages = null;

    public static void ensureLoaded() {
        if (rtlLanguages == null) {
            rtlLanguages = Arrays.asList(
                    "ar",
                    "ara",
                    "ae",
                    "ave",
                    "he",
                    "heb",
                    "ku",
                    "kur",
                    "ur",
                    "urd",
                    "fa",
                    "fas",
                    "per");
        }
    }

    /**
     * Exact, case-sensitive match, so "AR" or "ar-EG" gives false.
     */
    public static boolean isRtl(String language) {
        return rtlLanguages.contains(language);
    }
}
