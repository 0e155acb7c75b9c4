/*
 * Passes an EpisodeFilter to CategoryService.getProgramsByFilter and emits a List<MemberEntity>.
 * The return type is declared with generics, so the compiler checks it. The params class has the
 * same shape as in FilteredEpisodeIdsLoader but leads to a different service method.
 */
package app.feed;

import app.model.MemberEntity;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import java.util.List;
import remote.CategoryService;

public class FilteredEpisodesLoader
    extends BaseUseCase<List<MemberEntity>, FilteredEpisodesLoader.FilteredEpisodesParams> {
  private final CategoryService categoryService;

  public FilteredEpisodesLoader(CategoryService categoryService, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    super(executor, postExecutionThread);
    this.categoryService = categoryService;
  }

  @Override
  protected Observable<List<MemberEntity>> buildObservable(FilteredEpisodesParams queryParams) {

    // A null params object throws NullPointerException; a null filter reaches the service
    // unchanged.
    return categoryService.getProgramsByFilter(queryParams.filter);
  }

  public static final class FilteredEpisodesParams {
    private EpisodeFilter filter;

    public FilteredEpisodesParams(EpisodeFilter filter) {
      this.filter = filter;
    }

    public static FilteredEpisodesParams of(EpisodeFilter filter) {
      return new FilteredEpisodesParams(filter);
    }

    public static FilteredEpisodesParams create(EpisodeFilter filter) {
      return of(filter);
    }
  }
}
