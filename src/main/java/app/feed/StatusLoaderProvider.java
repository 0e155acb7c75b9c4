/*
 * Static factory that builds a StatusLoader, using same-package access to its protected
 * constructor. Each call returns a new loader.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.UserDataService;

public final class StatusLoaderProvider {

    public static StatusLoader create(UserDataService userDataService,
                                      ThreadExecutor threadExecutor,
                                      PostExecutionThread postExecutionThread) {
        return new StatusLoader(userDataService, threadExecutor, postExecutionThread);
    }
}
