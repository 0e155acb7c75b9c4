package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;

/**
 * Subclasses supply only buildObservable; scheduling and subscription tracking live here, so each
 * subclass stays a single repository call.
 */
public abstract class BaseUseCase<T, Params> {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    /**
     * One container per instance; every execute call adds to it, and no method of this class
     * removes entries.
     */
    private final jf.a_2 subscriptions;

    protected BaseUseCase(final ThreadExecutor threadExecutor, final PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.subscriptions = new jf.a_2();
    }

    private void addSubscription(final jf.c_2 subscription) {
        this.subscriptions.b(subscription);
    }

    /**
     * Called synchronously inside execute, on the caller's thread.
     */
    protected abstract if_.c_2<T> buildObservable(final Params params);

    // Runs the work on the thread executor and delivers the result on the post-execution thread.
    public void execute(final uf.a_2<T> observer, final Params params) {
        addSubscription(this.buildObservable(params)
                .g(wf.a_2.a(threadExecutor))
                .d(postExecutionThread.getScheduler())
                .h(observer));
    }
}
