/*
 * Static factory that builds a PairLoader, reaching its protected constructor from the same
 * package. Each call returns a new loader.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.ProgressService;

public final class PairLoaderProvider {

    public static PairLoader create(ProgressService progressService,
                                    ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread) {
        return new PairLoader(progressService, threadExecutor, postExecutionThread);
    }
}
