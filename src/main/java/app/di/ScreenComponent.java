/*
 * Gives an RssSelectedHeaderFrame a new WordPresenter built from three use cases. Each use case
 * comes from a static factory that takes the AppComponent's audio player, playback controller and
 * account manager. Nothing is cached: the constructor stores only the AppComponent, and each
 * injection builds all four objects again. The remaining getters forward to the AppComponent and
 * reject a null result.
 */
package app.di;

import app.feed.FlagQueryFactory;
import app.feed.FlagQueryUseCase;
import app.feed.PageCountFactory;
import app.feed.PageCountUseCase;
import app.feed.TwoKeyLookupFactory;
import app.feed.TwoKeyLookupUseCase;
import app.lesson.ui.RssSelectedHeaderFrame;
import app.lesson.ui.RssSelectedHeaderFrameInjector;
import app.presenter.WordPresenter;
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

public final class ScreenComponent {
  /**
   * Each call gives a builder with no AppComponent set.
   */
  public static ScreenComponentBuilder builder() {
    return new ScreenComponentBuilder();
  }

  /**
   * The component holds no providers, and the constructor does no wiring.
   */
  private static final class ScreenComponentImpl implements RecorderInjector {
    private final AppComponent appComponent;

    private final ScreenComponentImpl self = this;

    /**
     * Services are read only later, when an injection or getter runs.
     */
    private ScreenComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    private PageCountUseCase createPageCountUseCase() {
      // Here the executor and post-execution thread come first and the MediaService last. This is
      // the reverse of the loaders in the sibling components, which put the data service first.
      return PageCountFactory.create(Preconditions.checkNotNullFromComponent(appComponent.getAudioPlayer()), Preconditions.checkNotNullFromComponent(appComponent.getPlaybackController()), Preconditions.checkNotNullFromComponent(appComponent.getAccountManager()));
    }

    private FlagQueryUseCase createFlagQueryUseCase() {
      // The arguments and their order match createPageCountUseCase, and a new use case is built
      // per call.
      return FlagQueryFactory.create(Preconditions.checkNotNullFromComponent(appComponent.getAudioPlayer()), Preconditions.checkNotNullFromComponent(appComponent.getPlaybackController()), Preconditions.checkNotNullFromComponent(appComponent.getAccountManager()));
    }

    private TwoKeyLookupUseCase createTwoKeyLookupUseCase() {
      // This is the third use case per presenter. A null account manager fails here only if the
      // two earlier builders did not already fail on it.
      return TwoKeyLookupFactory.create(Preconditions.checkNotNullFromComponent(appComponent.getAudioPlayer()), Preconditions.checkNotNullFromComponent(appComponent.getPlaybackController()), Preconditions.checkNotNullFromComponent(appComponent.getAccountManager()));
    }

    private WordPresenter createWordPresenter() {
      // Left-to-right evaluation builds PageCountUseCase, then FlagQueryUseCase, then
      // TwoKeyLookupUseCase. A null account manager therefore throws from the first.
      return new WordPresenter(createPageCountUseCase(), createFlagQueryUseCase(), createTwoKeyLookupUseCase());
    }

    private RssSelectedHeaderFrame injectSearchFrame(RssSelectedHeaderFrame instance) {
      // A separate WordPresenter and three use cases are created for each frame.
      RssSelectedHeaderFrameInjector.setPresenter(instance, createWordPresenter());
      return instance;
    }

    /**
     * All getters below forward to the AppComponent uncached and throw a NullPointerException on
     * null.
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
    public void injectRecorder(RssSelectedHeaderFrame dialog) {
      injectSearchFrame(dialog);
    }
  }

  /**
   * Stores the AppComponent until build checks that it is present.
   */
  public static final class ScreenComponentBuilder {
    private AppComponent appComponent;

    private ScreenComponentBuilder() {
    }

    public ScreenComponentBuilder setAppComponent(AppComponent appComponent) {
      // A null argument throws a NullPointerException here, and repeated calls keep only the last
      // component.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RecorderInjector build() {
      // Throws IllegalStateException when setAppComponent was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ScreenComponentImpl(appComponent);
    }
  }
}
