/*
 * Builds TagFetchUseCase through the static create, which gives the ProgressService and both
 * thread handles, in constructor order, to the protected constructor.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.ProgressService;

public final class TagFetchFactory implements javax.inject.Provider {
    public static TagFetchUseCase create(ProgressService progressService,
                                           ThreadExecutor threadExecutor,
                                           PostExecutionThread postExecutionThread) {
        return new TagFetchUseCase(progressService, threadExecutor, postExecutionThread);
    }

    @Override
    public TagFetchUseCase get() {
        return null;
    }
}
