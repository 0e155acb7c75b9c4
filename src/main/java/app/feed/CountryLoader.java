package app.feed;

import model.SignUpResult;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import if_.c_2;
import remote.UserService;

public class CountryLoader extends BaseUseCase<SignUpResult, Void> {

    private final UserService userService;

    public CountryLoader(UserService userService, ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userService = userService;
    }

    @Override
    protected c_2<SignUpResult> buildObservable(Void params) {
        return userService.getProfile();
    }

}
