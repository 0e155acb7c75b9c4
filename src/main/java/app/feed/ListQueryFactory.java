/*
 * Creates PairItemLoader objects via the static create, which passes the ExerciseService and both
 * thread handles to its constructor unchanged. The class implements the raw Provider interface.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.ExerciseService;

public final class ListQueryFactory implements javax.inject.Provider {

    public static PairItemLoader create(ExerciseService exerciseService,
                                    ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread) {
        return new PairItemLoader(exerciseService, threadExecutor, postExecutionThread);
    }

    @Override
    public PairItemLoader get() {
        return null;
    }
}
