/*
 * Builds KeyPairCheckUseCase via the static create, which passes the UserDataService and both
 * thread handles, in constructor order, to the protected constructor.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.UserDataService;

public final class KeyPairCheckFactory implements javax.inject.Provider {
    public static KeyPairCheckUseCase create(UserDataService repository,
                                             ThreadExecutor threadExecutor,
                                             PostExecutionThread postExecutionThread) {
        return new KeyPairCheckUseCase(repository, threadExecutor, postExecutionThread);
    }

    @Override
    public KeyPairCheckUseCase get() {
        return null;
    }
}
