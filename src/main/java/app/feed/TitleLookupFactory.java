package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.UserService;

/**
 * Each get() resolves all three providers and builds a new TitleLookupUseCase; no instance is
 * cached.
 */
public final class TitleLookupFactory implements xf.a_2 {
    private final xf.a_2<UserService> userServiceProvider;
    private final xf.a_2<ThreadExecutor> threadExecutorProvider;
    private final xf.a_2<PostExecutionThread> postExecutionThreadProvider;

    public TitleLookupFactory(xf.a_2<UserService> userServiceProvider,
                               xf.a_2<ThreadExecutor> threadExecutorProvider,
                               xf.a_2<PostExecutionThread> postExecutionThreadProvider) {
        this.userServiceProvider = userServiceProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * Overloaded create: provider arguments return this factory, plain instances return the use
     * case. Java picks by parameter type, so three untyped null arguments are ambiguous and do not
     * compile.
     */
    public static TitleLookupFactory create(xf.a_2<UserService> userServiceProvider,
                                             xf.a_2<ThreadExecutor> threadExecutorProvider,
                                             xf.a_2<PostExecutionThread> postExecutionThreadProvider) {
        return new TitleLookupFactory(userServiceProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Service first, matching TitleLookupUseCase's constructor.
     */
    public static TitleLookupUseCase create(UserService service,
                                             ThreadExecutor threadExecutor,
                                             PostExecutionThread postExecutionThread) {
        return new TitleLookupUseCase(service, threadExecutor, postExecutionThread);
    }

    @Override
    public TitleLookupUseCase get() {
        return create(userServiceProvider.get(), threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }
}
