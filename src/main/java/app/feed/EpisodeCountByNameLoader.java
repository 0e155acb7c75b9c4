/*
 * Forwards a name to UserService.signInWithGoogle and passes that call's stream on as the use case
 * result. The params can be built through of, create or the public constructor, and all three give
 * the same single-field object.
 */
package app.feed;

import app.model.SignUpResult;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.UserService;

/**
 * Calls userService.signInWithGoogle with the name; the raw Observable return leaves SignUpResult
 * unchecked.
 */
public class EpisodeCountByNameLoader
    extends BaseUseCase<SignUpResult, EpisodeCountByNameLoader.EpisodeCountByNameParams> {
  private final UserService userService;

  public EpisodeCountByNameLoader(UserService userService, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    super(executor, postExecutionThread);
    this.userService = userService;
  }

  /**
   * Reads only the name field; a null params object throws NullPointerException before the service
   * is called.
   */
  @Override
  protected Observable buildObservable(EpisodeCountByNameParams episodeParams) {

    return userService.signInWithGoogle(episodeParams.name);
  }

  public static class EpisodeCountByNameParams {
    private String name;

    public EpisodeCountByNameParams(String name) {
      this.name = name;
    }

    /**
     * create delegates to of, which calls the constructor, so each call returns a new instance.
     */
    public static EpisodeCountByNameParams of(String name) {
      return new EpisodeCountByNameParams(name);
    }

    public static EpisodeCountByNameParams create(String name) {
      return of(name);
    }
  }
}
