/*
 * Wraps ProgressService.fetchCollections as a use case with no input that emits Collection values.
 * HeaderLoaderAlt has the same shape but reads from ExerciseService. The Void argument is ignored.
 */
package app.feed;

import app.model.Collection;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.ProgressService;

public class HeaderLoader extends BaseUseCase<Collection, Void> {

    private final ProgressService progressService;

    public HeaderLoader(ProgressService progressService, ThreadExecutor threadExecutor,
                        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.progressService = progressService;
    }

    @Override
    protected Observable<Collection> buildObservable(Void params) {
        return progressService.fetchCollections();
    }

}
