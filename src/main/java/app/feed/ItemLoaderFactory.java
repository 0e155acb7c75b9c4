/*
 * Static factory that builds an ItemLoader, reaching its protected constructor from the same
 * package. Each call returns a new instance.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.ProgressService;

public final class ItemLoaderFactory {

    public static ItemLoader create(ProgressService progressService,
                                    ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread) {
        return new ItemLoader(progressService, threadExecutor, postExecutionThread);
    }
}
