/*
 * Provider whose single shared instance comes from a holder class that the JVM initializes on
 * first use. Each get() call still builds a new PoolExecutor, so callers do not share one pool.
 */
package executor;

import javax.inject.Provider;

public final class ExecutorProvider implements Provider {
    public static ExecutorProvider getInstance() {
        return ExecutorProvider.Holder.INSTANCE;
    }

    public static PoolExecutor createExecutor() {
        return new PoolExecutor();
    }

    @Override
    public PoolExecutor get() {
        return createExecutor();
    }

    private final static class Holder {
        private final static ExecutorProvider INSTANCE = new ExecutorProvider();
    }
}
