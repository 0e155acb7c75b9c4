/*
 * Turns a single boolean flag into a SettingsService.getSettings call. Callers build the flag
 * wrapper with of or create, which are interchangeable because create only delegates to of. The
 * executor and post-execution thread given at construction are handed to BaseUseCase, and
 * buildObservable supplies the stream for each set of params.
 */
package app.feed;

import app.model.MetadataEntity;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.SettingsService;

/**
 * Loads settings; buildObservable returns a raw Observable, so the MetadataEntity type is not checked
 * at compile time.
 */
public class ArchivedLoader extends BaseUseCase<MetadataEntity, ArchivedLoader.ArchivedParams> {
  private final SettingsService settingsService;

  public ArchivedLoader(SettingsService settingsService, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    super(executor, postExecutionThread);
    this.settingsService = settingsService;
  }

  /**
   * Dereferences archivedParams, so a null params object throws NullPointerException before the
   * service is reached.
   */
  @Override
  protected Observable buildObservable(ArchivedParams archivedParams) {
    return settingsService.getSettings(archivedParams.enabled);
  }

  public static final class ArchivedParams {
    private final boolean enabled;

    /**
     * The argument is named category but is stored as enabled; the private constructor leaves of
     * and create as the only ways to build params.
     */
    private ArchivedParams(boolean category) {
      enabled = category;
    }

    public static ArchivedParams of(boolean enabled) {
      return new ArchivedParams(enabled);
    }

    /**
     * Delegates to of, so both methods return a new instance on every call.
     */
    public static ArchivedParams create(boolean enabled) {
      return of(enabled);
    }
  }
}
