/*
 * Maps a Throwable to a string resource id by its class: connection failures first, then missing
 * login or authentication, then not found, and the generic message for everything else, null
 * included. A single lazily created instance is shared, and a static weak reference holds the
 * foreground activity.
 */
package app.error;

import android.app.Activity;

import com.obmelio.englishlistening.R;

import java.lang.ref.WeakReference;

import errors.AuthException;
import errors.NoCacheException;
import errors.NoUserException;
import errors.NotFoundException;
import errors.NotLoggedInException;
import errors.OfflineException;
import errors.TimeoutException;

/**
 * Turns the app's exceptions into the string resource shown to the user.
 */
public class ErrorHandler {

    /**
     * Created on the first getInstance call; the private constructor allows no other instance.
     */
    private static ErrorHandler instance;
    private static WeakReference<Activity> currentActivity;

    private ErrorHandler() {
    }

    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized ErrorHandler getInstance() {
        if (instance == null) {
            instance = new ErrorHandler();
        }
        return instance;
    }

    /**
     * The activity in the foreground; kept weakly so it is not leaked.
     */
    public static void setCurrentActivity(Activity activity) {
        // Null clears the reference rather than wrapping null.
        currentActivity = activity == null ? null : new WeakReference<>(activity);
    }

    public int getMessageRes(Throwable throwable) {
        // The order of the checks decides the message when a class matches more than one group.
        if (throwable instanceof OfflineException
                || throwable instanceof NoCacheException
                || throwable instanceof TimeoutException
                || throwable instanceof java.net.SocketTimeoutException
                || throwable instanceof java.net.UnknownHostException) {
            return R.string.error_no_connection;
        }
        if (throwable instanceof NotLoggedInException
                || throwable instanceof NoUserException
                || throwable instanceof AuthException) {
            return R.string.error_no_authenticated;
        }
        if (throwable instanceof NotFoundException) {
            return R.string.no_item;
        }
        return R.string.error_generic;
    }

    /**
     * Same result as getMessageRes and getErrorMessage.
     */
    public int getMessage(Throwable throwable) {
        return getMessageRes(throwable);
    }

    public int getErrorMessage(Throwable throwable) {
        return getMessageRes(throwable);
    }
}
