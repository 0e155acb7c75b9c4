/*
 * Wraps UserService.getProfile as a use case with no input that emits SignUpResult values.
 * CountryLoaderFactory builds it for injection. The Void parameter is ignored, so callers pass
 * null.
 */
package app.feed;

import app.model.SignUpResult;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.UserService;

public class CountryLoader extends BaseUseCase<SignUpResult, Void> {

    private final UserService userService;

    public CountryLoader(UserService userService, ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userService = userService;
    }

    @Override
    protected Observable<SignUpResult> buildObservable(Void params) {
        return userService.getProfile();
    }

}
