/*
 * Counts calls that arrive in a burst and reports the total once the calls stop. Each restartDelay
 * adds one and pushes the pending report back by delayMillis on the main thread. When the delay
 * passes with no further call, the listener gets the count and it returns to zero, so three quick
 * calls yield one onCounted(3).
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

public class DelayedCounter {

    int count;
    private Handler handler;
    private DelayedTask task;
    private int delayMillis;
    private DelayedCounter.CountListener listener;

    public DelayedCounter(int delayMillis, DelayedCounter.CountListener listener) {
        this.delayMillis = delayMillis;
        this.listener = listener;
    }

    public void restartDelay() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            task = new DelayedTask();
        }
        count++;
        // Clearing every pending post means only the latest call's timer can fire.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(task, delayMillis);
    }

    public interface CountListener {

        void onCounted(int count);
    }

    private class DelayedTask implements Runnable {

        @Override
        public void run() {
            listener.onCounted(count);
            count = 0;
        }

    }
}
