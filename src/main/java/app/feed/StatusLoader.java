/*
 * Wraps UserDataService.syncMemos as a use case with no input that emits Boolean values. The
 * constructor is protected, so StatusLoaderProvider in the same package creates it, and the Void
 * argument is ignored.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.UserDataService;

public class StatusLoader extends BaseUseCase<Boolean, Void> {

    private UserDataService userDataService;

    protected StatusLoader(UserDataService userDataService,
                           ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userDataService = userDataService;
    }

    @Override
    protected Observable<Boolean> buildObservable(Void params) {
        return userDataService.syncMemos();
    }
}
