/*
 * Builds PageCountUseCase via the static create, whose arguments run executor, post-execution
 * thread, then MediaService. It forwards them in that order to the protected constructor.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.MediaService;

public final class PageCountFactory implements javax.inject.Provider {
    public static PageCountUseCase create(ThreadExecutor threadExecutor,
                                           PostExecutionThread postExecutionThread,
                                           MediaService repository) {
        return new PageCountUseCase(threadExecutor, postExecutionThread, repository);
    }

    @Override
    public PageCountUseCase get() {
        return null;
    }
}
