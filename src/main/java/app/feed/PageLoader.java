/*
 * Requests the default items from MediaService.fetchDefaultEpisodes, using two values from
 * PageParams. The private constructor leaves of and create as the ways to build params. Both
 * fields are package-private, so buildObservable reads them directly.
 */
package app.feed;

import app.model.Episode;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.MediaService;

/**
 * Loads the default items; the raw Observable return leaves the Episode type unchecked.
 */
public class PageLoader extends BaseUseCase<Episode, PageLoader.PageParams> {
  private final MediaService mediaService;

  public PageLoader(MediaService mediaService, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    super(executor, postExecutionThread);
    this.mediaService = mediaService;
  }

  @Override
  protected Observable buildObservable(PageParams params) {

    // count is used only as a sign test: count 10 gives true, while 0 or -3 give false; the number
    // itself never reaches fetchDefaultEpisodes.
    return mediaService.fetchDefaultEpisodes(params.count > 0, params.sorted);

  }

  public static final class PageParams {
    int count;
    boolean sorted;

    private PageParams(int count, boolean sorted) {
      this.count = count;
      this.sorted = sorted;
    }

    public static PageParams of(int count, boolean sorted) {
      return new PageParams(count, sorted);
    }

    /**
     * Delegates to of, so both builders are interchangeable.
     */
    public static PageParams create(int count, boolean sorted) {
      return of(count, sorted);
    }
  }
}
