/*
 * Wraps UserDataService.countMemos as a use case that takes no input and emits Integer values on
 * the threads handed to the base class. The Void argument can only be null and is never read.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.UserDataService;

public class CountLoader extends BaseUseCase<Integer, Void> {

    private final UserDataService userDataService;

    public CountLoader(UserDataService userDataService,
                       ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userDataService = userDataService;
    }

    @Override
    protected Observable<Integer> buildObservable(Void params) {
        return userDataService.countMemos();
    }
}
