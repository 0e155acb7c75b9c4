/*
 * Wraps ExerciseService.fetchCollections as a use case with no input that emits Collection values.
 * It mirrors HeaderLoader, which reads ProgressService instead. The Void argument is never read.
 */
package app.feed;

import app.model.Collection;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.ExerciseService;

public class HeaderLoaderAlt extends BaseUseCase<Collection, Void> {

    private final ExerciseService exerciseService;

    public HeaderLoaderAlt(ExerciseService exerciseService, ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.exerciseService = exerciseService;
    }

    @Override
    protected Observable<Collection> buildObservable(Void params) {
        return exerciseService.fetchCollections();
    }

}
