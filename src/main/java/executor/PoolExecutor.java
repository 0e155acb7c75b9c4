/*
 * Runs submitted tasks on one ThreadPoolExecutor with named threads and an unbounded queue.
 */
package executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Threadpool based on ThreadPoolExecutor directly
 */
public class PoolExecutor implements ThreadExecutor {
    // 10 seconds
    private final static TimeUnit keepAliveUnit = TimeUnit.SECONDS;
    private final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
    private final ThreadFactory threadFactory = new NamedThreadFactory();
    /**
     * Three core threads and five at most; with the unbounded workQueue, extra tasks wait in the
     * queue instead of starting threads beyond the core three.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            3,
            5,
            10, keepAliveUnit,
            workQueue, threadFactory);

    @Override
    public void execute(Runnable runnable) {
        // Rejects null here with IllegalArgumentException, before ThreadPoolExecutor would throw
        // its own NullPointerException.
        if (runnable == null)
            throw new IllegalArgumentException("Runnable to execute cannot be null");

        executor.execute(runnable);
    }

    private static class NamedThreadFactory implements ThreadFactory {
        private int threadCount = 0;

        @Override
        public Thread newThread(Runnable runnable) {
            // Names threads android_0, android_1 and so on, counting separately for each
            // PoolExecutor's factory.
            return new Thread(runnable,
                    "android_" + (threadCount++));
        }
    }
}
