package app.feed;

import app.model.CardModel;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import java.util.List;
import remote.UserDataService;

/**
 * Loads one page of favorites as CardModels; the raw Observable return leaves that list type
 * unchecked.
 */
public class PodcastEpisodesLoader extends BaseUseCase<List<CardModel>, PodcastEpisodesLoader.PodcastEpisodesParams> {
  private final UserDataService userDataService;

  public PodcastEpisodesLoader(UserDataService userDataService, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    super(executor, postExecutionThread);
    this.userDataService = userDataService;
  }

  @Override
  protected Observable buildObservable(PodcastEpisodesParams params) {

    return userDataService.listMemos(params.page);
  }

  /**
   * The constructor is private, so use of(page); page goes to listMemos without a bounds check.
   */
  public static final class PodcastEpisodesParams {
    private final int page;

    private PodcastEpisodesParams(int page) {
      this.page = page;
    }

    public static PodcastEpisodesParams of(int page) {
      return new PodcastEpisodesParams(page);
    }
  }
}
