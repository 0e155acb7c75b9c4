/*
 * Gives an ObjectSelectedHeaderFrame a new UserPresenter built from two text loaders. Each loader
 * takes the AppComponent's user session, audio player and playback controller. The component
 * caches nothing: its constructor only stores the AppComponent, and every injection builds the
 * presenter and both loaders anew. The other getters forward to the AppComponent and reject null
 * results.
 */
package app.di;

import app.lesson.ui.ObjectSelectedHeaderFrame;
import app.lesson.ui.ObjectSelectedHeaderInjector;
import app.feed.TextLoader;
import app.feed.TextLoaderAlt;
import app.presenter.UserPresenter;
import dagger.internal.Preconditions;
import executor.ThreadExecutor;
import executor.PostExecutionThread;
import remote.AccountService;
import remote.CategoryService;
import remote.ExerciseService;
import remote.MediaService;
import remote.ProgramCatalogService;
import remote.ProgressService;
import remote.PurchaseService;
import remote.ReviewService;
import remote.SearchService;
import remote.SettingsService;
import remote.SubscriptionService;
import remote.SyncService;
import remote.UserDataService;
import remote.UserService;

public final class PracticeComponent {
  /**
   * Returns a new builder. A component is only produced once setAppComponent and build have run.
   */
  public static PracticeComponentBuilder builder() {
    return new PracticeComponentBuilder();
  }

  /**
   * There are no providers and no initialize step, because the presenter takes no mapper or other
   * cached object.
   */
  private static final class PracticeComponentImpl implements PlayerComponent {
    private final AppComponent appComponent;

    private final PracticeComponentImpl self = this;

    /**
     * The constructor only stores the AppComponent. Nothing is read from it until an injection or
     * a getter runs.
     */
    private PracticeComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    /**
     * Reads the three services on each call and throws a NullPointerException if any is null.
     */
    private TextLoader createTextLoader() {
      return new TextLoader(Preconditions.checkNotNullFromComponent(appComponent.getUserSession()), Preconditions.checkNotNullFromComponent(appComponent.getAudioPlayer()), Preconditions.checkNotNullFromComponent(appComponent.getPlaybackController()));
    }

    /**
     * This takes the same services in the same order as createTextLoader, and builds a separate
     * object.
     */
    private TextLoaderAlt createTextLoaderAlt() {
      return new TextLoaderAlt(Preconditions.checkNotNullFromComponent(appComponent.getUserSession()), Preconditions.checkNotNullFromComponent(appComponent.getAudioPlayer()), Preconditions.checkNotNullFromComponent(appComponent.getPlaybackController()));
    }

    private UserPresenter createUserPresenter() {
      // Arguments are evaluated left to right, so TextLoaderAlt is built before TextLoader. A null
      // user session therefore fails inside createTextLoaderAlt.
      return new UserPresenter(createTextLoaderAlt(), createTextLoader());
    }

    private ObjectSelectedHeaderFrame injectDetailFrame(ObjectSelectedHeaderFrame instance) {
      // Each injected frame gets its own presenter, and no loader is shared between frames.
      ObjectSelectedHeaderInjector.setPresenter(instance, createUserPresenter());
      return instance;
    }

    /**
     * Each getter below returns the AppComponent's service unchanged and throws a
     * NullPointerException if it is null.
     */
    @Override
    public CategoryService getAudioCache() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAudioCache());
    }

    @Override
    public PostExecutionThread getPlaybackController() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPlaybackController());
    }

    @Override
    public ThreadExecutor getAudioPlayer() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAudioPlayer());
    }

    @Override
    public SearchService getTranscriptStore() {
      return Preconditions.checkNotNullFromComponent(appComponent.getTranscriptStore());
    }

    @Override
    public MediaService getAccountManager() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAccountManager());
    }

    @Override
    public ProgramCatalogService getEventBus() {
      return Preconditions.checkNotNullFromComponent(appComponent.getEventBus());
    }

    @Override
    public ReviewService getPreferences() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPreferences());
    }

    @Override
    public ExerciseService getProgressTracker() {
      return Preconditions.checkNotNullFromComponent(appComponent.getProgressTracker());
    }

    @Override
    public UserService getNetworkClient() {
      return Preconditions.checkNotNullFromComponent(appComponent.getNetworkClient());
    }

    @Override
    public SubscriptionService getConfig() {
      return Preconditions.checkNotNullFromComponent(appComponent.getConfig());
    }

    @Override
    public SettingsService getSyncScheduler() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSyncScheduler());
    }

    @Override
    public ProgressService getLessonRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getLessonRepository());
    }

    @Override
    public PurchaseService getDatabase() {
      return Preconditions.checkNotNullFromComponent(appComponent.getDatabase());
    }

    @Override
    public SyncService getUserSession() {
      return Preconditions.checkNotNullFromComponent(appComponent.getUserSession());
    }

    @Override
    public AccountService getSubtitleParser() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSubtitleParser());
    }

    @Override
    public UserDataService getVocabularyStore() {
      return Preconditions.checkNotNullFromComponent(appComponent.getVocabularyStore());
    }

    @Override
    public void injectPlayer(ObjectSelectedHeaderFrame dialog) {
      injectDetailFrame(dialog);
    }
  }

  /**
   * Holds the single required dependency until build.
   */
  public static final class PracticeComponentBuilder {
    private AppComponent appComponent;

    private PracticeComponentBuilder() {
    }

    public PracticeComponentBuilder setAppComponent(AppComponent appComponent) {
      // Rejects null immediately, and a later call overwrites the earlier value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public PlayerComponent build() {
      // Throws IllegalStateException if no AppComponent was set. Each call builds a separate
      // component over the same AppComponent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new PracticeComponentImpl(appComponent);
    }
  }
}
