/*
 * Gives a PictureDictionaryFrame a new SearchPresenter, taking every service from the AppComponent
 * handed to the builder. The builder must get a non-null AppComponent before build runs. The
 * constructor then sets up the one cached LinkMapper provider. Each injectListen call builds three
 * new loaders from the transcript store, audio player and playback controller, and passes them to
 * a new SearchPresenter with the shared LinkMapper. The remaining getters forward to the
 * AppComponent and throw a NullPointerException if it returns null.
 */
package app.di;

import app.lesson.ui.PictureDictionaryFrame;
import app.lesson.ui.PictureDictionaryFrameInjector;
import app.feed.NameLoader;
import app.feed.NameLookupUseCase;
import app.feed.PodcastListLoader;
import app.mapper2.LinkMapper;
import app.mapper2.LinkMapperProvider;
import app.presenter.SearchPresenter;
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

public final class ExerciseComponent {
  /**
   * Each call returns a new, empty builder, so two builders never share an AppComponent or a
   * LinkMapper cache.
   */
  public static ExerciseComponentBuilder builder() {
    return new ExerciseComponentBuilder();
  }

  /**
   * Apart from the AppComponent reference, linkMapperProvider is the only state this component
   * keeps between injections.
   */
  private static final class ExerciseComponentImpl implements ListenComponent {
    /**
     * Wrapped in DoubleCheck, so the first get creates the LinkMapper and every later
     * SearchPresenter from this component receives that same object.
     */
    private Provider<LinkMapper> linkMapperProvider;

    private final AppComponent appComponent;

    private final ExerciseComponentImpl self = this;

    private ExerciseComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(appComponentParam);

    }

    /**
     * Builds a new loader on each call. checkNotNullFromComponent turns a null service from
     * AppComponent into a NullPointerException here, before the loader exists.
     */
    private PodcastListLoader createPodcastListLoader() {
      return new PodcastListLoader(Preconditions.checkNotNullFromComponent(appComponent.getTranscriptStore()), Preconditions.checkNotNullFromComponent(appComponent.getAudioPlayer()), Preconditions.checkNotNullFromComponent(appComponent.getPlaybackController()));
    }

    /**
     * Takes the same three services in the same order as createPodcastListLoader, and also builds
     * a new object on each call.
     */
    private NameLookupUseCase createNameLookupUseCase() {
      return new NameLookupUseCase(Preconditions.checkNotNullFromComponent(appComponent.getTranscriptStore()), Preconditions.checkNotNullFromComponent(appComponent.getAudioPlayer()), Preconditions.checkNotNullFromComponent(appComponent.getPlaybackController()));
    }

    /**
     * This is the third loader that createSearchPresenter builds per presenter. It uses the same
     * services as the two above.
     */
    private NameLoader createNameLoader() {
      return new NameLoader(Preconditions.checkNotNullFromComponent(appComponent.getTranscriptStore()), Preconditions.checkNotNullFromComponent(appComponent.getAudioPlayer()), Preconditions.checkNotNullFromComponent(appComponent.getPlaybackController()));
    }

    private SearchPresenter createSearchPresenter() {
      // Java evaluates arguments left to right, so the LinkMapper is fetched before any loader is
      // built. Two injections give two presenters and six loaders but only one LinkMapper.
      return new SearchPresenter(linkMapperProvider.get(), createPodcastListLoader(), createNameLookupUseCase(), createNameLoader());
    }

    /**
     * Runs in the constructor, so linkMapperProvider is set before createSearchPresenter can
     * dereference it.
     */
    private void initialize(final AppComponent appComponentParam) {
      this.linkMapperProvider = DoubleCheck.provider(LinkMapperProvider.getInstance());
    }

    private PictureDictionaryFrame injectReaderFragment(PictureDictionaryFrame instance) {
      // Each call builds a new SearchPresenter, so two frames injected from one component never
      // share a presenter or its loaders.
      PictureDictionaryFrameInjector.injectPresenter(instance, createSearchPresenter());
      return instance;
    }

    /**
     * Every getter in this group returns the AppComponent's service directly and rejects a null
     * result with a NullPointerException. It caches nothing.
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
    public void injectListen(PictureDictionaryFrame memoDialog) {
      // The frame is filled in place, and the returned instance is dropped.
      injectReaderFragment(memoDialog);
    }
  }

  /**
   * Collects the one required dependency. build checks that it is present before constructing the
   * component.
   */
  public static final class ExerciseComponentBuilder {
    private AppComponent appComponent;

    private ExerciseComponentBuilder() {
    }

    public ExerciseComponentBuilder setAppComponent(AppComponent appComponent) {
      // A null argument fails here at once with a NullPointerException. A second call replaces the
      // earlier AppComponent.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ListenComponent build() {
      // Throws IllegalStateException if setAppComponent was never called. Each build makes a
      // separate component with its own LinkMapper cache.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ExerciseComponentImpl(appComponent);
    }
  }
}
