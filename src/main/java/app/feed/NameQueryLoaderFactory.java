/*
 * Supplies NameQueryLoader instances from three providers. get reads the catalog service, the
 * thread executor and the post-execution thread, in argument order, and passes them to
 * newInstance. newInstance calls the loader's public constructor, so code that already holds the
 * dependencies can skip the providers. create is a static shortcut for this factory's constructor.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.ProgramCatalogService;
import javax.inject.Provider;

public final class NameQueryLoaderFactory implements Provider {
  private final Provider<ProgramCatalogService> programCatalogServiceProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public NameQueryLoaderFactory(Provider<ProgramCatalogService> programCatalogServiceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.programCatalogServiceProvider = programCatalogServiceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static NameQueryLoaderFactory create(
      Provider<ProgramCatalogService> programCatalogServiceProvider,
      Provider<ThreadExecutor> threadExecutor, Provider<PostExecutionThread> postExecutionThread) {
    return new NameQueryLoaderFactory(programCatalogServiceProvider, threadExecutor, postExecutionThread);
  }

  public static NameQueryLoader newInstance(ProgramCatalogService programCatalogService,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new NameQueryLoader(programCatalogService, threadExecutor, postExecutionThread);
  }

  /**
   * Every call builds a new NameQueryLoader after querying all three providers again, so two calls
   * never return the same object.
   */
  @Override
  public NameQueryLoader get() {
    return newInstance(programCatalogServiceProvider.get(), threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }
}
