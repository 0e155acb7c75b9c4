package util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.obmelio.englishlistening.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.io.FileUtils;
import app.res2.NetworkUtils;
import app.util.AppUtils;

/**
 * The app's data folders, and the small string helpers the data layer applies to what it loads.
 * Data lives in the app's folder on the primary storage, or on the SD card when that is chosen
 * and present; every folder path returned ends with a separator.
 */
public class AppFolderUtils {

    private static final String DOWNLOADS = "downloads";
    private static final String IMAGES = "images";
    private static final String CACHE = "cache";

    private static Context context;
    private static String externalRoot;
    private static boolean useExternal;

    private AppFolderUtils() {
    }

    public static void init(Context context) {
        AppFolderUtils.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The app's folder on the SD card, as found at start-up.
     */
    public static void setExternalRoot(String root) {
        externalRoot = withSeparator(root);
    }

    public static void setExternalEnabled(boolean enabled) {
        useExternal = enabled;
    }

    public static void setUseExternal(boolean external) {
        setExternalEnabled(external);
    }

    /**
     * The app's folder on the primary storage, falling back to the internal files folder.
     */
    public static String getInternalPath() {
        if (context == null) {
            return null;
        }
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return withSeparator(dir.getAbsolutePath());
    }

    /**
     * Null when no SD card was found.
     */
    public static String getExternalSdCardPath() {
        return externalRoot;
    }

    /**
     * The data folder in use.
     */
    public static String getFolderPath() {
        if (useExternal && externalRoot != null) {
            return externalRoot;
        }
        return getInternalPath();
    }

    /**
     * The app folder, that is the data folder in use (the legacy memo database is read from
     * here).
     */
    public static String getAppFolder() {
        return getFolderPath();
    }

    /**
     * Cached pictures, in the data folder in use.
     */
    public static String getPrimaryFolder() {
        return subFolder(getFolderPath(), IMAGES);
    }

    /**
     * Cached pictures on the other storage, so files saved before a switch are still found.
     */
    public static String getSecondaryFolder() {
        String other;
        if (useExternal && externalRoot != null) {
            other = getInternalPath();
        } else {
            other = externalRoot != null ? externalRoot : getInternalPath();
        }
        return subFolder(other, IMAGES);
    }

    public static String getDownloadFolder() {
        return subFolder(getFolderPath(), DOWNLOADS);
    }

    /**
     * Where a dictionary import leaves its downloaded and unpacked files (AppUtils.clearDownloads
     * empties it once the import has been read): the work folder, not the lessons' downloads.
     */
    public static String getDownloadsFolder() {
        return getCacheDir();
    }

    /**
     * Work folder for unpacked dictionaries.
     */
    public static String getCacheDir() {
        return subFolder(getFolderPath(), CACHE);
    }

    public static boolean deleteFolder(File folder) {
        return FileUtils.deleteRecursive(folder);
    }

    /**
     * The extension of the file a URL points to, with its dot ("a/b.mp3?x=1" gives ".mp3"), or
     * "" when it has none.
     */
    public static String getFileExtension(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(dot) : "";
    }

    /**
     * The media path resolved against the media host of the current configuration.
     */
    public static String getLocalPath(String mediaPath) {
        return joinUrl(mediaBase(), mediaPath);
    }

    /**
     * The media address of a lesson key on the media host of the current configuration.
     */
    public static String getMediaUrl(String key) {
        return joinUrl(mediaBase(), key);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean hasStorageAccess(Context context) {
        return AppUtils.hasStoragePermission(context);
    }

    /**
     * Whether the configuration arrives in the hidden form; no marker for it is known here, so
     * values are taken as delivered.
     */
    public static boolean isEncrypted() {
        return false;
    }

    /**
     * Hidden strings are not decoded here: the value is returned as it is.
     */
    public static String decode(String value) {
        return value;
    }

    /**
     * A content date as text; seconds and milliseconds since the epoch are both accepted.
     */
    public static String formatTime(long time) {
        return AppUtils.formatDate(toMillis(time));
    }

    /**
     * A publication time as a Date; seconds and milliseconds since the epoch are both accepted.
     */
    public static Date toDate(long time) {
        return new Date(toMillis(time));
    }

    /**
     * Transcript text with a leading byte-order mark removed and line ends unified to "\n".
     */
    public static String normalize(String text) {
        if (text == null) {
            return null;
        }
        if (text.startsWith("\uFEFF")) {
            text = text.substring(1);
        }
        return text.replace("\r\n", "\n").replace('\r', '\n');
    }

    /**
     * Trims the URL, gives a scheme-relative URL ("//host/a") the https scheme and encodes spaces.
     */
    public static String normalizeUrl(String url) {
        if (url == null) {
            return null;
        }
        url = url.trim();
        if (url.startsWith("//")) {
            url = "https:" + url;
        }
        return url.replace(" ", "%20");
    }

    /**
     * Full URLs are normalized; a relative image path loses its leading "/" so it can be put after
     * the image host.
     */
    public static String resolveImage(String image) {
        if (image == null) {
            return null;
        }
        String value = image.trim();
        if (value.startsWith("//") || value.contains("://")) {
            return normalizeUrl(value);
        }
        while (value.startsWith("/")) {
            value = value.substring(1);
        }
        return value;
    }

    public static String resolvePath(String path) {
        return resolveImage(path);
    }

    /**
     * A link without a scheme ("example.com/a") gets "http://".
     */
    public static String resolveLink(String link) {
        if (link == null) {
            return null;
        }
        String value = link.trim();
        if (value.startsWith("//")) {
            return "http:" + value;
        }
        if (!value.contains("://")) {
            return "http://" + value;
        }
        return value;
    }

    /**
     * Text from HTML: tags removed, entities decoded, trimmed.
     */
    public static String cleanText(String text) {
        if (text == null) {
            return null;
        }
        return AppUtils.fromHtml(text).toString().trim();
    }

    /**
     * The non-empty entries separated by ", ".
     */
    public static String join(List<String> values) {
        List<String> parts = new ArrayList<>();
        if (values != null) {
            for (String value : values) {
                if (value != null && value.length() > 0) {
                    parts.add(value);
                }
            }
        }
        return TextUtils.join(", ", parts);
    }

    /**
     * A card's audio URLs as stored: a JSON array.
     */
    public static String toAudioEntities(List<String> audios) {
        return new Gson().toJson(audios);
    }

    /**
     * Reads the stored JSON array back; a value that is not a JSON array is taken as one URL.
     */
    public static List<String> toAudioModels(String audios) {
        if (audios == null) {
            return null;
        }
        try {
            List<String> list = new Gson().fromJson(audios, new TypeToken<List<String>>() {
            }.getType());
            return list != null ? list : new ArrayList<String>();
        } catch (JsonParseException e) {
            return new ArrayList<>(Collections.singletonList(audios));
        }
    }

    private static long toMillis(long time) {
        // values below 10^11 cannot be milliseconds of a recent date, so they are seconds
        return time > 0 && time < 100000000000L ? time * 1000L : time;
    }

    private static String mediaBase() {
        return AppConfig.current != null ? AppConfig.current.getMedia() : null;
    }

    private static String joinUrl(String base, String path) {
        if (path == null) {
            return null;
        }
        if (base == null || path.contains("://")) {
            return path;
        }
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.endsWith("/") && !path.startsWith("/")) {
            return base + "/" + path;
        }
        return base + path;
    }

    private static String subFolder(String root, String name) {
        return root == null ? null : root + name + File.separator;
    }

    private static String withSeparator(String path) {
        if (path == null) {
            return null;
        }
        return path.endsWith(File.separator) ? path : path + File.separator;
    }
}
