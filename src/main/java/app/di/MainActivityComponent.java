/*
 * Gives MainActivity a MainPresenter drawn from a provider graph that initialize wires once in the
 * constructor. Services are not read at wiring time: six small Provider classes keep the
 * AppComponent and call one of its getters on every get. Loader providers from the feed factories
 * combine those service providers, and five mapper providers are cached with DoubleCheck. The
 * MainPresenter provider is also cached, so every injection from one component hands out the same
 * presenter. Inside initialize, each factory call needs its provider arguments assigned on earlier
 * lines.
 */
package app.di;

import com.obmelio.englishlistening.view.activity.MainActivity;
import com.obmelio.englishlistening.view.activity.MainActivityAccessor;

import app.feed.ArchivedLoader;
import app.feed.ArchivedLoaderFactory;
import app.feed.BooleanQueryLoader;
import app.feed.BooleanQueryLoaderFactory;
import app.feed.EnabledLoader;
import app.feed.FeatureLoader;
import app.feed.FeatureLoaderFactory;
import app.feed.GroupLoader;
import app.feed.GroupLoaderFactory;
import app.feed.ItemFetchFactory;
import app.feed.ItemFetchUseCase;
import app.feed.ItemQueryFactory;
import app.mapper2.ChannelMapper;
import app.mapper2.ChannelMapperProvider;
import app.mapper2.EpisodeMapper;
import app.mapper2.EpisodeMapperProvider;
import app.mapper2.PlaybackMapper;
import app.mapper2.PlaybackMapperProvider;
import app.mapper2.ProgramMapper;
import app.mapper2.ProgramMapperProvider;
import app.mapper2.TrackMapper;
import app.mapper2.TrackMapperProvider;
import app.presenter.MainPresenter;
import app.presenter.PresenterProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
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

public final class MainActivityComponent {
  /**
   * Every call returns a fresh builder with no AppComponent.
   */
  public static MainActivityComponentBuilder builder() {
    return new MainActivityComponentBuilder();
  }

  /**
   * Unlike the sibling components, all dependencies reach the presenter through stored Provider
   * fields rather than per-call builder methods.
   */
  private static final class MainActivityComponentImpl implements MainActivityInjector {
    /**
     * The six service providers below are not cached, so each get asks the AppComponent again.
     * progressProvider supplies the ThreadExecutor from getAudioPlayer.
     */
    private Provider<ThreadExecutor> progressProvider;

    private Provider<MediaService> userProvider;

    private Provider<CategoryService> exerciseProvider;

    private Provider<SettingsService> settingsProvider;

    private Provider<PostExecutionThread> audioProvider;

    private Provider<SyncService> wordRepositoryFactory;

    /**
     * These loader providers come from the feed factories and, unlike the mapper and presenter
     * providers, are not wrapped in DoubleCheck here.
     */
    private Provider<ArchivedLoader> listeningSessionFactory;

    private Provider<EnabledLoader> vocabularyStore;

    private Provider<FeatureLoader> practiceScheduler;

    private Provider<ItemFetchUseCase> reviewStore;

    private Provider<GroupLoader> lessonFactory;

    private Provider<BooleanQueryLoader> progressStore;

    /**
     * The five mapper providers below each wrap a factory instance in DoubleCheck, so each mapper
     * is created at most once per component.
     */
    private Provider<ChannelMapper> playbackPresenterFactory;

    private Provider<EpisodeMapper> recordingPresenterFactory;

    private Provider<ProgramMapper> listeningPresenterFactory;

    private Provider<TrackMapper> feedbackPresenterFactory;

    private Provider<PlaybackMapper> settingsPresenterFactory;

    /**
     * Cached with DoubleCheck: the first get builds the MainPresenter, and later gets return that
     * same object.
     */
    private Provider<MainPresenter> mainViewModelProvider;

    private final AppComponent appComponent;

    private final MainActivityComponentImpl self = this;

    private MainActivityComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(appComponentParam);

    }

    private void initialize(final AppComponent appComponentParam) {
      // The three shared service providers come first, because every loader factory below takes
      // progressProvider and audioProvider, and settingsProvider feeds the next line.
      this.settingsProvider = new SettingsProvider(appComponentParam);
      this.progressProvider = new ProgressProvider(appComponentParam);
      this.audioProvider = new AudioProvider(appComponentParam);
      // settingsProvider reads getSyncScheduler, progressProvider reads getAudioPlayer, and
      // audioProvider reads getPlaybackController.
      this.listeningSessionFactory = ArchivedLoaderFactory.create(settingsProvider, progressProvider, audioProvider);
      // Must be assigned before the next two lines, which pass it to their factories. It reads
      // getUserSession.
      this.wordRepositoryFactory = new WordRepositoryProvider(appComponentParam);
      // The value from ItemQueryFactory is stored as the EnabledLoader provider.
      this.vocabularyStore = ItemQueryFactory.create(wordRepositoryFactory, progressProvider, audioProvider);
      this.practiceScheduler = FeatureLoaderFactory.create(wordRepositoryFactory, progressProvider, audioProvider);
      // exerciseProvider reads getAudioCache and must exist before the ItemFetchFactory call that
      // follows.
      this.exerciseProvider = new SessionProvider(appComponentParam);
      this.reviewStore = ItemFetchFactory.create(exerciseProvider, progressProvider, audioProvider);
      // userProvider reads getAccountManager and feeds both the group and boolean-query loader
      // factories.
      this.userProvider = new UserProvider(appComponentParam);
      this.lessonFactory = GroupLoaderFactory.create(userProvider, progressProvider, audioProvider);
      this.progressStore = BooleanQueryLoaderFactory.create(userProvider, progressProvider, audioProvider);
      this.playbackPresenterFactory = DoubleCheck.provider(ChannelMapperProvider.getInstance());
      this.recordingPresenterFactory = DoubleCheck.provider(EpisodeMapperProvider.getInstance());
      this.listeningPresenterFactory = DoubleCheck.provider(ProgramMapperProvider.getInstance());
      this.feedbackPresenterFactory = DoubleCheck.provider(TrackMapperProvider.getInstance());
      this.settingsPresenterFactory = DoubleCheck.provider(PlaybackMapperProvider.getInstance());
      // Passes all eleven providers assigned above, so this line must stay last. Because of the
      // DoubleCheck wrapper, PresenterProvider's get runs at most once per component.
      this.mainViewModelProvider = DoubleCheck.provider(PresenterProvider.create(listeningSessionFactory, vocabularyStore, practiceScheduler, reviewStore, lessonFactory, progressStore, this.playbackPresenterFactory, recordingPresenterFactory, listeningPresenterFactory, feedbackPresenterFactory, settingsPresenterFactory));
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      // Two MainActivity instances injected from the same component receive the same
      // MainPresenter.
      MainActivityAccessor.injectAuthPresenter(instance, mainViewModelProvider.get());
      return instance;
    }

    /**
     * Every getter in this group forwards straight to the AppComponent, unlike the nested Provider
     * classes that initialize uses, and throws a NullPointerException on null.
     */
    @Override
    public SubscriptionService getConfig() {
      return Preconditions.checkNotNullFromComponent(appComponent.getConfig());
    }

    @Override
    public SettingsService getSyncScheduler() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSyncScheduler());
    }

    @Override
    public MediaService getAccountManager() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAccountManager());
    }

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
    public ProgramCatalogService getEventBus() {
      return Preconditions.checkNotNullFromComponent(appComponent.getEventBus());
    }

    @Override
    public UserService getNetworkClient() {
      return Preconditions.checkNotNullFromComponent(appComponent.getNetworkClient());
    }

    @Override
    public ExerciseService getProgressTracker() {
      return Preconditions.checkNotNullFromComponent(appComponent.getProgressTracker());
    }

    @Override
    public UserDataService getVocabularyStore() {
      return Preconditions.checkNotNullFromComponent(appComponent.getVocabularyStore());
    }

    @Override
    public ProgressService getLessonRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getLessonRepository());
    }

    @Override
    public SyncService getUserSession() {
      return Preconditions.checkNotNullFromComponent(appComponent.getUserSession());
    }

    @Override
    public ReviewService getPreferences() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPreferences());
    }

    @Override
    public AccountService getSubtitleParser() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSubtitleParser());
    }

    @Override
    public PurchaseService getDatabase() {
      return Preconditions.checkNotNullFromComponent(appComponent.getDatabase());
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    /**
     * The nested providers below keep only the AppComponent. A null service therefore surfaces as
     * a NullPointerException when get is called, not during initialize.
     */
    private static final class SettingsProvider implements Provider<SettingsService> {
      private final AppComponent appComponent;

      SettingsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SettingsService get() {
        // Despite the class name, this returns getSyncScheduler.
        return Preconditions.checkNotNullFromComponent(appComponent.getSyncScheduler());
      }
    }

    private static final class ProgressProvider implements Provider<ThreadExecutor> {
      private final AppComponent appComponent;

      ProgressProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ThreadExecutor get() {
        // Supplies the ThreadExecutor from getAudioPlayer, which every loader factory in
        // initialize receives.
        return Preconditions.checkNotNullFromComponent(appComponent.getAudioPlayer());
      }
    }

    private static final class AudioProvider implements Provider<PostExecutionThread> {
      private final AppComponent appComponent;

      AudioProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PostExecutionThread get() {
        // Supplies the PostExecutionThread from getPlaybackController.
        return Preconditions.checkNotNullFromComponent(appComponent.getPlaybackController());
      }
    }

    private static final class WordRepositoryProvider implements Provider<SyncService> {
      private final AppComponent appComponent;

      WordRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SyncService get() {
        // Reads getUserSession on each call.
        return Preconditions.checkNotNullFromComponent(appComponent.getUserSession());
      }
    }

    private static final class SessionProvider implements Provider<CategoryService> {
      private final AppComponent appComponent;

      SessionProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CategoryService get() {
        // Reads getAudioCache on each call.
        return Preconditions.checkNotNullFromComponent(appComponent.getAudioCache());
      }
    }

    private static final class UserProvider implements Provider<MediaService> {
      private final AppComponent appComponent;

      UserProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MediaService get() {
        // Reads getAccountManager on each call.
        return Preconditions.checkNotNullFromComponent(appComponent.getAccountManager());
      }
    }
  }

  public static final class MainActivityComponentBuilder {
    private AppComponent appComponent;

    private MainActivityComponentBuilder() {
    }

    public MainActivityComponentBuilder setAppComponent(AppComponent appComponent) {
      // Null fails at once with a NullPointerException, and a second call replaces the stored
      // component.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MainActivityInjector build() {
      // Throws IllegalStateException if setAppComponent was skipped. Each build makes a separate
      // component, and so a separate cached MainPresenter.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MainActivityComponentImpl(appComponent);
    }
  }
}
