// Helper of the Firebase stand-ins (no Firebase class of this name): delivers their callbacks on
// the Android main thread, as Firebase does, and completes their Tasks there.
package com.google.firebase.stub;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class MainThread {

    private static Handler handler;

    private MainThread() {
    }

    /**
     * Always posted, never run in place, so a callback never runs inside the call that caused it.
     * Without an Android main looper (a plain JVM) the runnable runs at once.
     */
    public static void post(Runnable runnable) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            runnable.run();
            return;
        }
        Handler h;
        synchronized (MainThread.class) {
            if (handler == null || handler.getLooper() != main) {
                handler = new Handler(main);
            }
            h = handler;
        }
        h.post(runnable);
    }

    /** A Task that succeeds with the result on the main thread. */
    public static <T> Task<T> succeed(final T result) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        post(new Runnable() {
            @Override
            public void run() {
                source.setResult(result);
            }
        });
        return source.getTask();
    }

    /** A Task that fails with the exception on the main thread. */
    public static <T> Task<T> fail(final Exception exception) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        post(new Runnable() {
            @Override
            public void run() {
                source.setException(exception);
            }
        });
        return source.getTask();
    }
}
