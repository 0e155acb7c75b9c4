/*
 * The static create builds a StringQueryLoader from its three dependencies, using package access
 * to the protected constructor.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.SyncService;
import javax.inject.Provider;

public final class StringQueryLoaderFactory implements Provider {
  public static StringQueryLoader create(SyncService syncService, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new StringQueryLoader(syncService, threadExecutor, postExecutionThread);
  }

  @Override
  public Object get() {
    return null;
  }
}
