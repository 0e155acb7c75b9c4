/*
 * Builds FlagQueryUseCase via the static create, which takes the executor, the post-execution
 * thread and MediaService in that order and forwards them unchanged to the protected constructor.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.MediaService;

public final class FlagQueryFactory implements javax.inject.Provider {
    public static FlagQueryUseCase create(ThreadExecutor threadExecutor,
                                           PostExecutionThread postExecutionThread,
                                           MediaService repository) {
        return new FlagQueryUseCase(threadExecutor, postExecutionThread, repository);
    }

    @Override
    public FlagQueryUseCase get() {
        return null;
    }
}
