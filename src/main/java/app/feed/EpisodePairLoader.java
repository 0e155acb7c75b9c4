/*
 * Sends an email and password pair to UserService.signIn and returns that call's stream.
 */
package app.feed;

import app.model.SignUpResult;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.UserService;

/**
 * Calls userService.signIn with email and password; the raw Observable return leaves SignUpResult
 * unchecked.
 */
public class EpisodePairLoader
    extends BaseUseCase<SignUpResult, EpisodePairLoader.EpisodePairParams> {
  private final UserService userService;

  public EpisodePairLoader(UserService userService, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    super(executor, postExecutionThread);
    this.userService = userService;
  }

  @Override
  protected Observable buildObservable(EpisodePairParams episodeParams) {
    // The email then password order matches the two-argument constructor; because both are
    // Strings, swapping them would still compile.
    return userService.signIn(episodeParams.email, episodeParams.password);
  }

  public static class EpisodePairParams {
    private String email;
    private String password;

    /**
     * Leaves email and password null, and both are then forwarded as null to signIn.
     */
    public EpisodePairParams() {
    }

    public EpisodePairParams(String email, String password) {
      this.email = email;
      this.password = password;
    }
  }
}
