/*
 * Builds ItemCheckUseCase through the static create, which passes the UserDataService and both
 * thread handles, in constructor order, to the protected constructor.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.UserDataService;

public final class ItemCheckFactory implements javax.inject.Provider {
    public static ItemCheckUseCase create(UserDataService userDataService,
                                          ThreadExecutor threadExecutor,
                                          PostExecutionThread postExecutionThread) {
        return new ItemCheckUseCase(userDataService, threadExecutor, postExecutionThread);
    }

    @Override
    public ItemCheckUseCase get() {
        return null;
    }
}
