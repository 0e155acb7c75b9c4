/*
 * Holds a MediaService and, for each set of params, forwards the GroupParams id string to it. The
 * executor and post-execution thread go to BaseUseCase at construction.
 */
package app.feed;

import app.model.PodcastModel;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.MediaService;

/**
 * Fetches one feed by key through mediaService.fetchFeed.
 */
public class GroupLoader extends BaseUseCase<PodcastModel, GroupLoader.GroupParams> {
  private final MediaService mediaService;

  public GroupLoader(MediaService mediaService, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.mediaService = mediaService;
  }

  @Override
  protected Observable buildObservable(GroupParams queryParams) {

    // A null params object throws NullPointerException here; a null id is forwarded unchanged.
    return mediaService.fetchFeed(queryParams.id);
  }

  public static final class GroupParams {
    /**
     * Package-private and not final, so same-package code can change the id after of or create has
     * built the object.
     */
    String id;

    private GroupParams(String id) {
      this.id = id;
    }

    public static GroupParams of(String id) {
      return new GroupParams(id);
    }

    public static GroupParams create(String id) {
      return of(id);
    }
  }
}
