/*
 * Runnable that, when run, cancels a still-pending Future with interruption, logs a warning
 * through the billing library logger, and then runs the optional timeout callback.
 */
package billing;

import com.google.android.gms.internal.play_billing.zza;

import java.util.concurrent.Future;

public final class FutureTimeoutTask implements Runnable {
    public final Future future;
    public final Runnable onTimeout;


    public FutureTimeoutTask(Future futureTask, Runnable onTimeout) {
        this.future = futureTask;
        this.onTimeout = onTimeout;
    }

    @Override
    public final void run() {
        Future futureTask = future;
        Runnable runnable = onTimeout;
        // A future that has already finished or been cancelled is left alone, so the callback
        // fires only on a real timeout.
        if (futureTask.isDone() || futureTask.isCancelled()) {
            return;
        }
        futureTask.cancel(true);
        zza.zzk("BillingClient", "Async task is taking too long, cancel it!");
        if (runnable != null) {
            runnable.run();
        }
    }
}
