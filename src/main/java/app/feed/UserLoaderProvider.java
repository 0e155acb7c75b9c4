package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.UserDataService;

/**
 * Static factory that builds a UserLoader through same-package access to its protected
 * constructor. Each call returns a new loader.
 */
public final class UserLoaderProvider {

    public static UserLoader create(UserDataService userDataService,
                                    ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread) {
        return new UserLoader(userDataService, threadExecutor, postExecutionThread);
    }
}
