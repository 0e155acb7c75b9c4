/*
 * Builds TwoKeyLookupUseCase through the static create, which takes the executor, the
 * post-execution thread and MediaService in that order and forwards them unchanged to the
 * protected constructor.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.MediaService;

public final class TwoKeyLookupFactory implements javax.inject.Provider {
    public static TwoKeyLookupUseCase create(ThreadExecutor threadExecutor,
                                           PostExecutionThread postExecutionThread,
                                           MediaService repository) {
        return new TwoKeyLookupUseCase(threadExecutor, postExecutionThread, repository);
    }

    @Override
    public TwoKeyLookupUseCase get() {
        return null;
    }
}
