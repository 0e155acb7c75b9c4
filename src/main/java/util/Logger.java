package util;

import android.util.Log;

/**
 * Static debug log over android.util.Log. Every argument is printed, separated by spaces; a
 * Throwable among them is also handed to Log so its stack trace is printed.
 */
public class Logger {

    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void log(Object... args) {
        Log.d(TAG, join(args), findThrowable(args));
    }

    public static void debug(Object... args) {
        Log.d(TAG, join(args), findThrowable(args));
    }

    public static void info(Object... args) {
        Log.i(TAG, join(args), findThrowable(args));
    }

    public static void error(Object... args) {
        Log.e(TAG, join(args), findThrowable(args));
    }

    /**
     * Takes a Throwable or any error object (for example a database error); anything that is not a
     * Throwable is logged through its toString().
     */
    public static void logError(Object error) {
        if (error instanceof Throwable) {
            Log.e(TAG, String.valueOf(((Throwable) error).getMessage()), (Throwable) error);
        } else {
            Log.e(TAG, String.valueOf(error));
        }
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, throwable == null ? "null" : String.valueOf(throwable.getMessage()), throwable);
    }

    /**
     * Logs a named event with optional values, for example track("deletememoerror", error).
     */
    public static void track(String event, Object... args) {
        Log.i(TAG, args == null || args.length == 0 ? event : event + " " + join(args), findThrowable(args));
    }

    private static String join(Object[] args) {
        if (args == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(args[i]);
        }
        return builder.toString();
    }

    private static Throwable findThrowable(Object[] args) {
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof Throwable) {
                    return (Throwable) arg;
                }
            }
        }
        return null;
    }
}
