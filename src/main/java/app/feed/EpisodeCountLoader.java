/*
 * Forwards the params' name string to UserService.signInWithFacebook and returns that call's
 * stream unchanged.
 */
package app.feed;

import app.model.SignUpResult;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.UserService;

/**
 * Calls userService.signInWithFacebook with the params' name; the raw Observable return leaves SignUpResult
 * unchecked.
 */
public class EpisodeCountLoader extends BaseUseCase<SignUpResult, EpisodeCountLoader.EpisodeCountParams> {
  private final UserService userService;

  public EpisodeCountLoader(UserService userService, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    super(executor, postExecutionThread);
    this.userService = userService;
  }

  @Override
  protected Observable buildObservable(EpisodeCountParams episodeParams) {
    // Only the name field is read; a null params object throws NullPointerException.
    return userService.signInWithFacebook(episodeParams.name);
  }

  public static class EpisodeCountParams {
    private String name;

    /**
     * Leaves name null, and buildObservable then passes that null to signInWithFacebook unchanged.
     */
    public EpisodeCountParams() {
    }

    public EpisodeCountParams(String name) {
      this.name = name;
    }
  }
}
