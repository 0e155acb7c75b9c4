/*
 * Hands a CardModel to UserDataService.saveMemo and emits the Boolean stream that call returns.
 * The params wrapper stores the card in a final field, so after of or create builds it the card
 * cannot be replaced.
 */
package app.feed;

import app.model.CardModel;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.UserDataService;

/**
 * Passes the card to userDataService.saveMemo and emits its Boolean result.
 */
public class EpisodeExistsLoader
    extends BaseUseCase<Boolean, EpisodeExistsLoader.EpisodeExistsParams> {
  private UserDataService userDataService;

  /**
   * Protected, so EpisodeExistsLoaderFactory can construct it through package access.
   */
  protected EpisodeExistsLoader(UserDataService userDataService, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.userDataService = userDataService;
  }

  @Override
  protected Observable<Boolean> buildObservable(EpisodeExistsParams eventParams) {
    // A null params object throws NullPointerException; a null card is forwarded to saveMemo as
    // is.
    return userDataService.saveMemo(eventParams.card);
  }

  public final static class EpisodeExistsParams {
    private final CardModel card;

    private EpisodeExistsParams(CardModel card) {
      this.card = card;
    }

    public static EpisodeExistsParams of(CardModel card) {
      return new EpisodeExistsParams(card);
    }

    public static EpisodeExistsParams create(CardModel card) {
      return of(card);
    }
  }
}
