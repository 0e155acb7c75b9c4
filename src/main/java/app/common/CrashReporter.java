package app.common;

import android.util.Log;

/**
 * Non-fatal problem reports. No crash-reporting service is bundled, so reports go to the error
 * log under their own tag, with the stack trace when a Throwable is given.
 */
public class CrashReporter {

    private static final String TAG = "CrashReporter";

    private CrashReporter() {
    }

    public static void log(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void log(Throwable throwable) {
        Log.w(TAG, describe(throwable), throwable);
    }

    public static void report(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void report(Throwable throwable) {
        Log.e(TAG, describe(throwable), throwable);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, describe(throwable), throwable);
    }

    /**
     * Records a condition that should not happen, such as a dictionary file the parser rejects.
     */
    public static void check(String message) {
        Log.e(TAG, String.valueOf(message), new IllegalStateException(message));
    }

    private static String describe(Throwable throwable) {
        return throwable == null ? "null" : throwable.getClass().getName() + ": " + throwable.getMessage();
    }
}
