/*
 * Passes a name and an email to UserService.signInWithEmail. The return type is declared as
 * Observable<SignUpResult>, so the compiler checks the element type here. Params come from of,
 * create or the public constructor, and all three take the same two strings.
 */
package app.feed;

import app.model.SignUpResult;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.UserService;

/**
 * Sends name and email to userService.signInWithEmail and emits the SignUpResult.
 */
public class EpisodeQueryLoader
    extends BaseUseCase<SignUpResult, EpisodeQueryLoader.EpisodeQueryParams> {
  private final UserService userService;

  public EpisodeQueryLoader(UserService userService, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    super(executor, postExecutionThread);
    this.userService = userService;
  }

  @Override
  protected Observable<SignUpResult> buildObservable(EpisodeQueryParams episodeParams) {
    // Name goes first and email second, the same order as in the params constructor; both are
    // Strings, so a swap in either place compiles without complaint.
    return userService.signInWithEmail(episodeParams.name, episodeParams.email);
  }

  public static class EpisodeQueryParams {
    private String name;
    private String email;

    public EpisodeQueryParams(String name, String email) {
      this.name = name;
      this.email = email;
    }

    public static EpisodeQueryParams of(String name, String email) {
      return new EpisodeQueryParams(name, email);
    }

    public static EpisodeQueryParams create(String name, String email) {
      return of(name, email);
    }
  }
}
