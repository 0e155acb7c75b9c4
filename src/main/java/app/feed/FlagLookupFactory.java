/*
 * Builds FlagLookupUseCase through the static create, whose argument order is executor,
 * post-execution thread, then service. The arguments go to the protected constructor unchanged.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.MediaService;

public final class FlagLookupFactory implements javax.inject.Provider {
    public static FlagLookupUseCase create(ThreadExecutor threadExecutor,
                                             PostExecutionThread postExecutionThread,
                                             MediaService repository) {
        return new FlagLookupUseCase(threadExecutor, postExecutionThread, repository);
    }

    @Override
    public FlagLookupUseCase get() {
        return null;
    }
}
