/*
 * Builds NameFetchUseCase through the static create, which hands the ExerciseService and both
 * thread handles, in constructor order, to the protected constructor.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.ExerciseService;

public final class NameFetchFactory implements javax.inject.Provider {
    public static NameFetchUseCase create(ExerciseService repository,
                                          ThreadExecutor threadExecutor,
                                          PostExecutionThread postExecutionThread) {
        return new NameFetchUseCase(repository, threadExecutor, postExecutionThread);
    }

    @Override
    public NameFetchUseCase get() {
        return null;
    }
}
