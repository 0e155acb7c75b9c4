package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.UserService;
import xf.a_2;

/**
 * Builds a CountryLoader from three supplied dependencies. Nothing is cached, so every get()
 * returns a new loader.
 */
public final class CountryLoaderFactory implements a_2<CountryLoader> {
    private final a_2<UserService> userServiceProvider;
    private final a_2<ThreadExecutor> threadExecutorProvider;
    private final a_2<PostExecutionThread> postExecutionThreadProvider;

    public CountryLoaderFactory(a_2<UserService> userServiceProvider,
                                a_2<ThreadExecutor> threadExecutorProvider,
                                a_2<PostExecutionThread> postExecutionThreadProvider) {
        this.userServiceProvider = userServiceProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    public static CountryLoaderFactory create(a_2<UserService> userServiceProvider,
                                              a_2<ThreadExecutor> threadExecutorProvider,
                                              a_2<PostExecutionThread> postExecutionThreadProvider) {
        return new CountryLoaderFactory(userServiceProvider, threadExecutorProvider,
                postExecutionThreadProvider);
    }

    public static CountryLoader newInstance(UserService userService, ThreadExecutor threadExecutor,
                                            PostExecutionThread postExecutionThread) {
        return new CountryLoader(userService, threadExecutor, postExecutionThread);
    }

    @Override
    public CountryLoader get() {
        return newInstance(userServiceProvider.get(), threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }
}
