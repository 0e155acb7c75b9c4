/*
 * The static create builds a NamedQueryLoader from its three dependencies, reaching the protected
 * constructor through package access.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.SyncService;
import javax.inject.Provider;

public final class NamedQueryLoaderFactory implements Provider {
  public static NamedQueryLoader create(SyncService syncService, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new NamedQueryLoader(syncService, threadExecutor, postExecutionThread);
  }

  @Override
  public Object get() {
    return null;
  }
}
