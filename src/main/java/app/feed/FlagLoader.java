/*
 * Wraps UserService.signOut as a use case with no input that emits Boolean values. The Void
 * argument is never read, and FlagLoaderFactory builds the loader for injection.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.UserService;

public class FlagLoader extends BaseUseCase<Boolean, Void> {

    private final UserService userService;

    public FlagLoader(UserService userService, ThreadExecutor threadExecutor,
                      PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userService = userService;
    }

    @Override
    protected Observable<Boolean> buildObservable(Void params) {
        return userService.signOut();
    }

}
