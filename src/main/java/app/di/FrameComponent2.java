/*
 * Supplies five frame types through one injector. MemoFragment, MemoLearnFrame, MemoStatusFrame
 * and TranslateFrame2 each receive a newly built presenter, while TranslateFrame only receives a
 * language set. Every loader and use case comes from the AppComponent's vocabulary store, audio
 * player and playback controller, and a new one is built on every request. The only shared state
 * is the cached CollectionMapper provider. MemoSyncPresenter, ReviewPresenter2 and MemoPresenter
 * built by one component therefore hold the same CollectionMapper, while StatsPresenter takes
 * none.
 */
package app.di;

import com.obmelio.englishlistening.view.frame.MemoStatusFrame;
import com.obmelio.englishlistening.view.frame.MemoStatusFrameInjector;
import com.obmelio.englishlistening.view.frame.translate.TranslateFrame;
import com.obmelio.englishlistening.view.frame.translate.TranslateFrame2;
import com.obmelio.englishlistening.view.frame.translate.TranslateFrameAccessor;
import com.obmelio.englishlistening.view.frame.translate.TranslateFrameBinder;

import app.feed.CountLoader;
import app.feed.EpisodeExistsLoader;
import app.feed.EpisodeExistsLoaderFactory;
import app.feed.ItemCheckFactory;
import app.feed.ItemCheckUseCase;
import app.feed.KeyPairCheckFactory;
import app.feed.KeyPairCheckUseCase;
import app.feed.ListByPageUseCase;
import app.feed.PodcastEpisodesLoader;
import app.feed.StatusLoader;
import app.feed.StatusLoaderProvider;
import app.feed.UserLoader;
import app.feed.UserLoaderProvider;
import app.lesson.ui.MemoLearnFrame;
import app.lesson.ui.MemoLearnFrameHelper;
import app.mapper2.CollectionMapper;
import app.mapper2.CollectionMapperProvider;
import app.presenter.MemoPresenter;
import app.presenter.MemoSyncPresenter;
import app.presenter.ReviewPresenter2;
import app.presenter.StatsPresenter;
import app.ui.language.LanguageSelectionHolderFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import fragments.MemoBinder;
import fragments.MemoFragment;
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

public final class FrameComponent2 {
  /**
   * Each call starts a separate builder with no AppComponent set.
   */
  public static FrameComponentBuilder builder() {
    return new FrameComponentBuilder();
  }

  private static final class FrameComponentImpl implements DialogInjector {
    /**
     * A DoubleCheck-wrapped provider, so one CollectionMapper is created lazily and reused by
     * every presenter this component builds.
     */
    private Provider<CollectionMapper> collectionMapperProvider;

    private final AppComponent appComponent;

    private final FrameComponentImpl self = this;

    private FrameComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(appComponentParam);

    }

    /**
     * Uses the static factory rather than a constructor. The services are read and null-checked on
     * every call, so a missing vocabulary store fails here with a NullPointerException.
     */
    private EpisodeExistsLoader createEpisodeExistsLoader() {
      return EpisodeExistsLoaderFactory.create(Preconditions.checkNotNullFromComponent(appComponent.getVocabularyStore()), Preconditions.checkNotNullFromComponent(appComponent.getAudioPlayer()), Preconditions.checkNotNullFromComponent(appComponent.getPlaybackController()));
    }

    /**
     * Builds a new UserLoader per call. Only MemoPresenter uses it.
     */
    private UserLoader createUserLoader() {
      return UserLoaderProvider.create(Preconditions.checkNotNullFromComponent(appComponent.getVocabularyStore()), Preconditions.checkNotNullFromComponent(appComponent.getAudioPlayer()), Preconditions.checkNotNullFromComponent(appComponent.getPlaybackController()));
    }

    /**
     * Two builders call this method, MemoPresenter and MemoSyncPresenter, and each call yields a
     * separate use case.
     */
    private KeyPairCheckUseCase createKeyPairCheckUseCase() {
      return KeyPairCheckFactory.create(Preconditions.checkNotNullFromComponent(appComponent.getVocabularyStore()), Preconditions.checkNotNullFromComponent(appComponent.getAudioPlayer()), Preconditions.checkNotNullFromComponent(appComponent.getPlaybackController()));
    }

    /**
     * Only MemoSyncPresenter uses this loader, and a new one is built per injection of a
     * MemoFragment.
     */
    private PodcastEpisodesLoader createPodcastEpisodesLoader() {
      return new PodcastEpisodesLoader(Preconditions.checkNotNullFromComponent(appComponent.getVocabularyStore()), Preconditions.checkNotNullFromComponent(appComponent.getAudioPlayer()), Preconditions.checkNotNullFromComponent(appComponent.getPlaybackController()));
    }

    /**
     * Only StatsPresenter uses this loader.
     */
    private CountLoader createCountLoader() {
      return new CountLoader(Preconditions.checkNotNullFromComponent(appComponent.getVocabularyStore()), Preconditions.checkNotNullFromComponent(appComponent.getAudioPlayer()), Preconditions.checkNotNullFromComponent(appComponent.getPlaybackController()));
    }

    /**
     * Its arguments match the other loaders: vocabulary store, then audio player, then playback
     * controller.
     */
    private ListByPageUseCase createListByPageUseCase() {
      return new ListByPageUseCase(Preconditions.checkNotNullFromComponent(appComponent.getVocabularyStore()), Preconditions.checkNotNullFromComponent(appComponent.getAudioPlayer()), Preconditions.checkNotNullFromComponent(appComponent.getPlaybackController()));
    }

    /**
     * This presenter gets its own key-pair check from createKeyPairCheckUseCase. It is not the instance given
     * to MemoSyncPresenter, even though the same helper feeds both.
     */
    private MemoPresenter createMemoPresenter() {
      // Arguments are evaluated left to right: three use cases are built, and then the shared
      // CollectionMapper is fetched.
      return new MemoPresenter(createEpisodeExistsLoader(), createUserLoader(), createKeyPairCheckUseCase(), collectionMapperProvider.get());
    }

    /**
     * Must run in the constructor before any inject method. The presenter builders dereference
     * collectionMapperProvider and would throw a NullPointerException while it is null.
     */
    private void initialize(final AppComponent appComponentParam) {
      this.collectionMapperProvider = DoubleCheck.provider(CollectionMapperProvider.getInstance());
    }

    private MemoFragment injectFragment(MemoFragment instance) {
      // For example, one MemoFragment injection builds a PodcastEpisodesLoader, a
      // KeyPairCheckUseCase and a StatusLoader, then attaches the shared CollectionMapper.
      MemoBinder.setPresenter(instance, createMemoSyncPresenter());
      return instance;
    }

    private MemoLearnFrame injectMemoLearnFrame(MemoLearnFrame instance) {
      // Each MemoLearnFrame gets its own ReviewPresenter2 with a new ItemCheckUseCase and
      // ListByPageUseCase.
      MemoLearnFrameHelper.setPresenter(instance, createReviewPresenter2());
      return instance;
    }

    private MemoStatusFrame injectMemoStatusFrame(MemoStatusFrame instance) {
      // The StatsPresenter set here holds no CollectionMapper, so this path never touches
      // collectionMapperProvider.
      MemoStatusFrameInjector.injectPresenter(instance, createStatsPresenter());
      return instance;
    }

    private TranslateFrame injectTranslateDialog(TranslateFrame instance) {
      // No AppComponent service is read on this path. The frame only receives whatever
      // LanguageSelectionHolderFactory.newInstance returns.
      TranslateFrameAccessor.setLanguageSet(instance, LanguageSelectionHolderFactory.newInstance());
      return instance;
    }

    private TranslateFrame2 injectTranslatePanel(TranslateFrame2 instance) {
      // TranslateFrame2 is the only frame that receives a MemoPresenter.
      TranslateFrameBinder.bindPresenter(instance, createMemoPresenter());
      return instance;
    }

    private MemoSyncPresenter createMemoSyncPresenter() {
      // If the vocabulary store is null, the NullPointerException comes from
      // createPodcastEpisodesLoader, the first argument, before the other two loaders or the
      // mapper are touched.
      return new MemoSyncPresenter(createPodcastEpisodesLoader(), createKeyPairCheckUseCase(), createStatusLoader(), collectionMapperProvider.get());
    }

    private ReviewPresenter2 createReviewPresenter2() {
      // The ItemCheckUseCase is built before the ListByPageUseCase, and the mapper is fetched
      // last.
      return new ReviewPresenter2(createItemCheckUseCase(), createListByPageUseCase(), collectionMapperProvider.get());
    }

    /**
     * createListByPageUseCase runs again here, so StatsPresenter and ReviewPresenter2 hold different
     * ListByPageUseCase objects.
     */
    private StatsPresenter createStatsPresenter() {
      return new StatsPresenter(createCountLoader(), createListByPageUseCase());
    }

    private StatusLoader createStatusLoader() {
      // Like createEpisodeExistsLoader, this goes through a static create method, and it serves
      // only MemoSyncPresenter.
      return StatusLoaderProvider.create(Preconditions.checkNotNullFromComponent(appComponent.getVocabularyStore()), Preconditions.checkNotNullFromComponent(appComponent.getAudioPlayer()), Preconditions.checkNotNullFromComponent(appComponent.getPlaybackController()));
    }

    private ItemCheckUseCase createItemCheckUseCase() {
      // Only ReviewPresenter2 uses this.
      return ItemCheckFactory.create(Preconditions.checkNotNullFromComponent(appComponent.getVocabularyStore()), Preconditions.checkNotNullFromComponent(appComponent.getAudioPlayer()), Preconditions.checkNotNullFromComponent(appComponent.getPlaybackController()));
    }

    /**
     * Every getter below forwards to the AppComponent without caching and throws a
     * NullPointerException on a null result.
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

    /**
     * The five inject methods below each delegate to a private helper and discard the returned
     * instance.
     */
    @Override
    public void injectDialog(MemoFragment memoFragment) {
      injectFragment(memoFragment);
    }

    @Override
    public void injectHistory(MemoLearnFrame memoLearnFrame) {
      injectMemoLearnFrame(memoLearnFrame);
    }

    @Override
    public void injectMemoStatus(MemoStatusFrame statusDialog) {
      injectMemoStatusFrame(statusDialog);
    }

    @Override
    public void injectTranslateView(TranslateFrame translateDialog) {
      injectTranslateDialog(translateDialog);
    }

    @Override
    public void injectTranslateFrame(TranslateFrame2 translateFrame) {
      injectTranslatePanel(translateFrame);
    }
  }

  /**
   * The builder needs exactly one dependency, the AppComponent.
   */
  public static final class FrameComponentBuilder {
    private AppComponent appComponent;

    private FrameComponentBuilder() {
    }

    public FrameComponentBuilder setAppComponent(AppComponent appComponent) {
      // Null is rejected immediately, and calling again overwrites the stored component.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DialogInjector build() {
      // Throws IllegalStateException when no AppComponent was set. Every build call yields a
      // separate component with its own CollectionMapper cache.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new FrameComponentImpl(appComponent);
    }
  }
}
