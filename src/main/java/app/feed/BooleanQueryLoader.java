/*
 * Forwards a tag string to MediaService.deleteFeed and emits the Boolean stream that call returns.
 * The constructor is protected, so BooleanQueryLoaderFactory can call it through package access
 * while unrelated classes in other packages cannot.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.MediaService;

/**
 * Emits the Boolean from mediaService.deleteFeed for the given tag.
 */
public class BooleanQueryLoader
    extends BaseUseCase<Boolean, BooleanQueryLoader.BooleanQueryParams> {
  private MediaService mediaService;

  protected BooleanQueryLoader(MediaService mediaService, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.mediaService = mediaService;
  }

  @Override
  protected Observable<Boolean> buildObservable(BooleanQueryParams queryParams) {
    // A null params object throws NullPointerException here; a null tag is forwarded to deleteFeed
    // unchanged.
    return mediaService.deleteFeed(queryParams.tag);
  }

  public final static class BooleanQueryParams {
    private String tag;

    public BooleanQueryParams(String tag) {
      this.tag = tag;
    }

    /**
     * of, create and the public constructor all produce the same single-field object.
     */
    public static BooleanQueryParams of(String tag) {
      return new BooleanQueryParams(tag);
    }

    public static BooleanQueryParams create(String tag) {
      return of(tag);
    }
  }
}
