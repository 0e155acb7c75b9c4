/*
 * Calls SubscriptionService.fetchPopular with a FeedSection, a boolean and an int count taken from
 * EpisodeListParams. The params fields are package-private, so buildObservable and other app.feed
 * classes read them directly without getters. The private constructor leaves of and create as the
 * two equivalent ways to build params.
 */
package app.feed;

import app.model.ResourceEntity;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.SubscriptionService;

/**
 * Fetches subscriptions by section, flag and count; the raw Observable return leaves the
 * ResourceEntity type unchecked.
 */
public class EpisodeListLoader extends BaseUseCase<ResourceEntity, EpisodeListLoader.EpisodeListParams> {
  private SubscriptionService subscriptionService;

  public EpisodeListLoader(SubscriptionService subscriptionService, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    super(executor, postExecutionThread);
    this.subscriptionService = subscriptionService;
  }

  @Override
  protected Observable buildObservable(EpisodeListParams params) {
    // Arguments go in the order section, enabled, count; count is passed without any range check,
    // so 0 or a negative value reaches the service unchanged.
    return subscriptionService.fetchPopular(params.section, params.enabled, params.count);
  }

  public static final class EpisodeListParams {
    FeedSection section;
    boolean enabled;
    int count;

    private EpisodeListParams(FeedSection section, boolean enabled, int count) {
      this.section = section;
      this.enabled = enabled;
      this.count = count;
    }

    public static EpisodeListParams of(FeedSection section, boolean enabled, int count) {
      return new EpisodeListParams(section, enabled, count);
    }

    public static EpisodeListParams create(FeedSection section, boolean enabled, int count) {
      return of(section, enabled, count);
    }
  }
}
