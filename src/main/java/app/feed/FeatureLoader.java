/*
 * Wraps SyncService.loadSubjectStates as a use case with no input that emits Boolean values.
 * FeatureLoaderFactory creates it for injection, and the Void argument is ignored.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.SyncService;

public class FeatureLoader extends BaseUseCase<Boolean, Void> {

    private final SyncService syncService;

    public FeatureLoader(SyncService syncService, ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.syncService = syncService;
    }

    @Override
    protected Observable<Boolean> buildObservable(Void params) {
        return syncService.loadSubjectStates();
    }

}
