package task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background work with results delivered on the main thread, like AsyncTask but with a single
 * parameter. execute(param) calls onPreExecute on the calling thread, doInBackground(param) on a
 * worker thread, then onPostExecute(result) on the main thread unless cancel() was called first.
 * publishProgress(value) hands a value to onProgressUpdate on the main thread.
 */
public abstract class AsyncTaskBase<Params, Progress, Result> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "AsyncTaskBase #" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    private static Handler mainHandler;

    private volatile boolean cancelled;
    private volatile boolean started;
    private volatile boolean finished;

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    protected abstract Result doInBackground(Params param);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress value) {
    }

    /**
     * Runs instead of onPostExecute when the task was cancelled.
     */
    protected void onCancelled() {
    }

    /**
     * A task runs once; a second call is refused.
     */
    public final AsyncTaskBase<Params, Progress, Result> execute(final Params param) {
        if (started) {
            throw new IllegalStateException("The task has already been executed");
        }
        started = true;
        onPreExecute();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Result result = null;
                if (!cancelled) {
                    result = doInBackground(param);
                }
                final Result finalResult = result;
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        finished = true;
                        if (cancelled) {
                            onCancelled();
                        } else {
                            onPostExecute(finalResult);
                        }
                    }
                });
            }
        });
        return this;
    }

    /**
     * Called from doInBackground; the first value (or null when none is given) reaches
     * onProgressUpdate unless the task has been cancelled.
     */
    @SafeVarargs
    protected final void publishProgress(Progress... values) {
        final Progress value = values != null && values.length > 0 ? values[0] : null;
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    onProgressUpdate(value);
                }
            }
        });
    }

    /**
     * Work already running is not interrupted; doInBackground should check isCancelled().
     */
    public final void cancel() {
        cancelled = true;
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    /**
     * True once the result (or the cancellation) has been delivered on the main thread.
     */
    public final boolean isFinished() {
        return finished;
    }

    /**
     * True between execute and the delivery of the result.
     */
    public final boolean isRunning() {
        return started && !finished;
    }
}
