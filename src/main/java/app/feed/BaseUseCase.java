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
     * One container per instance; every execute call adds to it, and dispose removes all entries.
     */
    private final io.reactivex.disposables.CompositeDisposable subscriptions;

    protected BaseUseCase(final ThreadExecutor threadExecutor, final PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.subscriptions = new io.reactivex.disposables.CompositeDisposable();
    }

    private void addSubscription(final io.reactivex.disposables.Disposable subscription) {
        this.subscriptions.add(subscription);
    }

    /**
     * Cancels all running work and releases the observers; the instance stays usable afterwards.
     */
    public void dispose() {
        this.subscriptions.clear();
    }

    /**
     * Called synchronously inside execute, on the caller's thread.
     */
    protected abstract io.reactivex.Observable<T> buildObservable(final Params params);

    // Runs the work on the thread executor and delivers the result on the post-execution thread.
    public void execute(final io.reactivex.observers.DisposableObserver<T> observer, final Params params) {
        addSubscription(this.buildObservable(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribeWith(observer));
    }
}
