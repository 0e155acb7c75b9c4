/*
 * Passes an EpisodeFilter to CategoryService.getCategoriesByFilter and returns that stream as the
 * use case result. The params hold one filter value, set through of, create or the public
 * constructor, which are all equivalent. The service and the two threading objects are fixed at
 * construction.
 */
package app.feed;

import app.model.ProgramModel;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import java.util.List;
import remote.CategoryService;

/**
 * Loads categories for an EpisodeFilter; the type is declared as List<ProgramModel>, but the raw
 * Observable return leaves that unchecked.
 */
public class FilteredEpisodeIdsLoader
    extends BaseUseCase<List<ProgramModel>, FilteredEpisodeIdsLoader.FilteredEpisodeIdsParams> {
  private final CategoryService categoryService;

  public FilteredEpisodeIdsLoader(CategoryService categoryService, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    super(executor, postExecutionThread);
    this.categoryService = categoryService;
  }

  @Override
  protected Observable buildObservable(FilteredEpisodeIdsParams queryParams) {

    // Only the enum constant is forwarded, so the service sees All or Subscribed; a null filter is
    // passed on as null, while null params throw NullPointerException.
    return categoryService.getCategoriesByFilter(queryParams.filter);
  }

  public static final class FilteredEpisodeIdsParams {
    private EpisodeFilter filter;

    public FilteredEpisodeIdsParams(EpisodeFilter filter) {
      this.filter = filter;
    }

    /**
     * create delegates to of, so every builder returns a new wrapper.
     */
    public static FilteredEpisodeIdsParams of(EpisodeFilter filter) {
      return new FilteredEpisodeIdsParams(filter);
    }

    public static FilteredEpisodeIdsParams create(EpisodeFilter filter) {
      return of(filter);
    }
  }
}
