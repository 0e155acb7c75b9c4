/*
 * Static factory that builds a ConfigLoader. Sitting in the same package lets it call the
 * protected constructor. Each call returns a new loader.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.PurchaseService;

public final class ConfigLoaderProvider {

    public static ConfigLoader create(PurchaseService purchaseService,
                                      ThreadExecutor threadExecutor,
                                      PostExecutionThread postExecutionThread) {
        return new ConfigLoader(purchaseService, threadExecutor, postExecutionThread);
    }
}
