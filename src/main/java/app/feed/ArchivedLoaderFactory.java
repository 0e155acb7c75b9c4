/*
 * Builds a fresh ArchivedLoader on demand. It holds one provider per constructor dependency. get
 * pulls one value from each provider and passes them to newInstance, which calls the
 * ArchivedLoader constructor. create is a static shortcut for this class's constructor, and
 * newInstance serves callers that already hold the three dependencies and need no providers.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.SettingsService;
import javax.inject.Provider;

public final class ArchivedLoaderFactory implements Provider {
  private final Provider<SettingsService> settingsServiceProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ArchivedLoaderFactory(Provider<SettingsService> settingsServiceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.settingsServiceProvider = settingsServiceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * The first provider is named userDataService although it supplies a SettingsService; it is
   * stored as the settings provider.
   */
  public static ArchivedLoaderFactory create(Provider<SettingsService> userDataService,
      Provider<ThreadExecutor> threadExecutor, Provider<PostExecutionThread> postExecutionThread) {
    return new ArchivedLoaderFactory(userDataService, threadExecutor, postExecutionThread);
  }

  public static ArchivedLoader newInstance(SettingsService userDataService,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new ArchivedLoader(userDataService, threadExecutor, postExecutionThread);
  }

  /**
   * Every call constructs a new ArchivedLoader, so no loader is shared between get calls;
   * arguments are evaluated left to right, so the settings, executor and post-execution providers
   * are queried in that order.
   */
  @Override
  public ArchivedLoader get() {
    return newInstance(settingsServiceProvider.get(), threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }
}
