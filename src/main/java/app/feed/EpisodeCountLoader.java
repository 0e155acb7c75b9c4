package app.feed;

import model.SignUpResult;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import reactive.Single;
import remote.UserService;

/**
 * Calls userService.signOut with the params' name; the raw Single return leaves SignUpResult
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
  protected Single buildObservable(EpisodeCountParams episodeParams) {
    return userService.signOut(episodeParams.name);
  }

  public static class EpisodeCountParams {
    private String name;
  }
}
