/*
 * Sends a name string to ProgramCatalogService.fetchAuthor and returns that call's stream. The
 * service is final and set once at construction. Params can come from of, create or the public
 * constructor, which give the same result.
 */
package app.feed;

import app.model.ProfileModel;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.ProgramCatalogService;

/**
 * Looks up an author by id; the type is declared as ProfileModel, but the raw Observable return is
 * not checked.
 */
public class NameQueryLoader extends BaseUseCase<ProfileModel, NameQueryLoader.NameQueryParams> {
  private final ProgramCatalogService programCatalogService;

  public NameQueryLoader(ProgramCatalogService programCatalogService, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    super(executor, postExecutionThread);

    this.programCatalogService = programCatalogService;
  }

  @Override
  protected Observable buildObservable(NameQueryParams queryParams) {

    // Reads only the name field; null params throw NullPointerException, while a null name is
    // passed to fetchAuthor as is.
    return programCatalogService.fetchAuthor(queryParams.name);
  }

  public static class NameQueryParams {
    private String name;

    public NameQueryParams(String name) {
      this.name = name;
    }

    public static NameQueryParams of(String name) {
      return new NameQueryParams(name);
    }

    /**
     * Delegates to of, so both produce a new instance per call.
     */
    public static NameQueryParams create(String name) {
      return of(name);
    }
  }
}
