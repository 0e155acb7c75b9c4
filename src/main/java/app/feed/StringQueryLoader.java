/*
 * Forwards a SectionEntity and a boolean to SyncService.setLessonDownloaded and returns that
 * call's String stream. The protected constructor is reached by StringQueryLoaderFactory through
 * package access.
 */
package app.feed;

import app.model.SectionEntity;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.SyncService;

/**
 * Resolves a playback URL for a section through syncService.setLessonDownloaded and emits it as a
 * String.
 */
public class StringQueryLoader extends BaseUseCase<String, StringQueryLoader.StringQueryParams> {
  private SyncService syncService;

  protected StringQueryLoader(SyncService syncService, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.syncService = syncService;
  }

  @Override
  protected Observable<String> buildObservable(StringQueryParams queryParams) {
    // A null params object throws NullPointerException; a null section is passed through
    // unchanged.
    return syncService.setLessonDownloaded(queryParams.section, queryParams.enabled);
  }

  public static class StringQueryParams {
    private SectionEntity section;
    private boolean enabled;

    public StringQueryParams(SectionEntity section, boolean enabled) {
      this.section = section;
      this.enabled = enabled;
    }

    /**
     * Wraps the public constructor and returns a new instance each time.
     */
    public static StringQueryParams of(SectionEntity section, boolean enabled) {
      return new StringQueryParams(section, enabled);
    }
  }
}
