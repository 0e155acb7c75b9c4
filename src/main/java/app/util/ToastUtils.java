/*
 * Shows Android toasts through one shared reference, so a new long or short toast cancels the one
 * before it instead of queuing behind it. A null context makes the string overloads return without
 * showing anything.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

import util.Logger;

public class ToastUtils {

    private static Toast currentToast;

    public static void showLongToastRes(Context context, int res) {
        showLongToast(context, context.getString(res));
    }

    public static void showLongToast(Context context, String message) {
        if (context == null) {
            return;
        }
        if (message == null) {return;}
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        currentToast.show();
    }

    public static void showShortToastRes(Context context, int res) {
        showShortToast(context, context.getResources().getString(res));
    }

    public static void showShortToast(Context context, String message) {
        if (context == null) {
            return;
        }
        if (currentToast != null) {
            currentToast.cancel();
        }
        // The text of each short toast is logged before it shows.
        Logger.log("checkmakeatoast", message);
        currentToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        currentToast.show();
    }

    /**
     * Never stored in currentToast, so it neither cancels the shared toast nor is cancelled by the
     * next one.
     */
    public static void showToastNoCancel(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
