/*
 * Builds ItemNameFetchUseCase through the static create, which forwards the SyncService and both
 * thread handles, in constructor order, to the protected constructor.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.SyncService;

public final class ItemNameFetchFactory implements javax.inject.Provider {
    public static ItemNameFetchUseCase create(SyncService syncService,
                                             ThreadExecutor threadExecutor,
                                             PostExecutionThread postExecutionThread) {
        return new ItemNameFetchUseCase(syncService, threadExecutor, postExecutionThread);
    }

    @Override
    public ItemNameFetchUseCase get() {
        return null;
    }
}
