package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.UserService;

/**
 * get() resolves the three providers on every call and returns a new ToggleFlagUseCase each time.
 */
public final class ToggleFlagFactory implements xf.a_2 {
    private final xf.a_2<UserService> userServiceProvider;
    private final xf.a_2<ThreadExecutor> threadExecutorProvider;
    private final xf.a_2<PostExecutionThread> postExecutionThreadProvider;

    public ToggleFlagFactory(xf.a_2<UserService> userServiceProvider,
                             xf.a_2<ThreadExecutor> threadExecutorProvider,
                             xf.a_2<PostExecutionThread> postExecutionThreadProvider) {
        this.userServiceProvider = userServiceProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * The overloads differ only in parameter types: providers yield this factory, plain instances
     * yield the use case. Three null literals are ambiguous and do not compile.
     */
    public static ToggleFlagFactory create(xf.a_2<UserService> userServiceProvider,
                                           xf.a_2<ThreadExecutor> threadExecutorProvider,
                                           xf.a_2<PostExecutionThread> postExecutionThreadProvider) {
        return new ToggleFlagFactory(userServiceProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Service first, matching ToggleFlagUseCase's constructor.
     */
    public static ToggleFlagUseCase create(UserService service,
                                           ThreadExecutor threadExecutor,
                                           PostExecutionThread postExecutionThread) {
        return new ToggleFlagUseCase(service, threadExecutor, postExecutionThread);
    }

    @Override
    public ToggleFlagUseCase get() {
        return create(userServiceProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }
}
