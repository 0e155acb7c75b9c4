/*
 * Gives a LibraryFragment a new MembersPresenter. Four loaders are built per injection from the
 * AppComponent's audio cache, audio player and playback controller. Two mappers come from
 * DoubleCheck-cached providers set up in the constructor. sessionFactory holds the TrackMapper and
 * controllerFactory the ProgramMapper, so every presenter from one component shares both. The
 * remaining getters forward to the AppComponent and reject null results.
 */
package app.di;

import app.feed.FilteredEpisodeIdsLoader;
import app.feed.FilteredEpisodesLoader;
import app.feed.ListFetchUseCase;
import app.feed.ListQueryUseCase;
import app.mapper2.ProgramMapper;
import app.mapper2.ProgramMapperProvider;
import app.mapper2.TrackMapper;
import app.mapper2.TrackMapperProvider;
import app.presenter.MembersPresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import library.LibraryFragment;
import library.PresenterBinder;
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

public final class TranslationComponent {
  /**
   * Returns a new builder. Nothing is shared between builders.
   */
  public static TranslationComponentBuilder builder() {
    return new TranslationComponentBuilder();
  }

  private static final class TranslationComponentImpl implements SyncTaskInjector {
    /**
     * Despite its name, this caches the TrackMapper, and controllerFactory below caches the
     * ProgramMapper.
     */
    private Provider<TrackMapper> sessionFactory;

    private Provider<ProgramMapper> controllerFactory;

    private final AppComponent appComponent;

    private final TranslationComponentImpl self = this;

    private TranslationComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(appComponentParam);

    }

    private FilteredEpisodeIdsLoader createFilteredEpisodeIdsLoader() {
      // Each call builds a new loader and throws a NullPointerException if the audio cache or
      // either executor is null.
      return new FilteredEpisodeIdsLoader(Preconditions.checkNotNullFromComponent(appComponent.getAudioCache()), Preconditions.checkNotNullFromComponent(appComponent.getAudioPlayer()), Preconditions.checkNotNullFromComponent(appComponent.getPlaybackController()));
    }

    private FilteredEpisodesLoader createFilteredEpisodesLoader() {
      // Uses the same three services as the ids loader above, in the same order.
      return new FilteredEpisodesLoader(Preconditions.checkNotNullFromComponent(appComponent.getAudioCache()), Preconditions.checkNotNullFromComponent(appComponent.getAudioPlayer()), Preconditions.checkNotNullFromComponent(appComponent.getPlaybackController()));
    }

    private ListQueryUseCase createListQueryUseCase() {
      // It is built fresh per presenter, like the other three loaders.
      return new ListQueryUseCase(Preconditions.checkNotNullFromComponent(appComponent.getAudioCache()), Preconditions.checkNotNullFromComponent(appComponent.getAudioPlayer()), Preconditions.checkNotNullFromComponent(appComponent.getPlaybackController()));
    }

    private ListFetchUseCase createListFetchUseCase() {
      // This is the last of the four loaders that createMembersPresenter needs.
      return new ListFetchUseCase(Preconditions.checkNotNullFromComponent(appComponent.getAudioCache()), Preconditions.checkNotNullFromComponent(appComponent.getAudioPlayer()), Preconditions.checkNotNullFromComponent(appComponent.getPlaybackController()));
    }

    /**
     * Both providers are assigned in the constructor. createMembersPresenter dereferences them, so
     * no injection can happen before this runs.
     */
    private void initialize(final AppComponent appComponentParam) {
      this.sessionFactory = DoubleCheck.provider(TrackMapperProvider.getInstance());
      this.controllerFactory = DoubleCheck.provider(ProgramMapperProvider.getInstance());
    }

    private LibraryFragment injectPlayerFragment(LibraryFragment instance) {
      // Each LibraryFragment gets a separate presenter, while the two mappers inside it are
      // shared.
      PresenterBinder.bindPresenter(instance, createMembersPresenter());
      return instance;
    }

    private MembersPresenter createMembersPresenter() {
      // The episodes loader is built before the ids loader, then the two use cases, and the
      // mappers are fetched last. For example, two injections build eight loaders but reuse one
      // TrackMapper and one ProgramMapper.
      return new MembersPresenter(createFilteredEpisodesLoader(), createFilteredEpisodeIdsLoader(), createListQueryUseCase(), createListFetchUseCase(), sessionFactory.get(), controllerFactory.get());
    }

    /**
     * Every getter in this group returns the AppComponent's service directly and throws a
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
    public void injectSyncTask(LibraryFragment playerFragment) {
      injectPlayerFragment(playerFragment);
    }
  }

  /**
   * Holds the one required dependency for build.
   */
  public static final class TranslationComponentBuilder {
    private AppComponent appComponent;

    private TranslationComponentBuilder() {
    }

    public TranslationComponentBuilder setAppComponent(AppComponent appComponent) {
      // Null fails at once, and a second call replaces the first value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SyncTaskInjector build() {
      // Throws IllegalStateException if setAppComponent was never called. Each build creates a
      // component with its own mapper caches.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new TranslationComponentImpl(appComponent);
    }
  }
}
