/*
 * Builds the application-wide AppComponent from one ServiceModule. The Builder insists that the
 * module is set, and Impl wires a graph of mappers, local and remote repositories and services
 * when it is constructed. Almost every node sits behind a DoubleCheck provider, which creates its
 * object on the first get() and returns that same instance afterwards. initialize must assign a
 * provider before any later line that passes it as an argument, because each factory call receives
 * the field's value at that moment. The overridden get-prefixed methods are the only way out of
 * the graph, and other components reach these services through them.
 */
package app.di;

import android.content.Context;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.data.AuthorRemoteSource;
import app.data.AuthorRemoteSourceFactory;
import app.data.DataSourceFactory;
import app.data.FirebaseAuthRepository;
import app.data.FirebaseCollectionRepository;
import app.data.FirebaseCollectionRepositoryFactory;
import app.data.FirestoreCollectionRepository;
import app.data.ItemRemoteSourceFactory;
import app.data.ItemRepository;
import app.data.ItemRepositoryFactory;
import app.data.LessonRepositoryFactory;
import app.data.LibraryRepository;
import app.data.LibraryRepositoryFactory;
import app.data.MemoRepository;
import app.data.MemoRepositoryFactory;
import app.data.MetadataLoader;
import app.data.MetadataLoaderFactory;
import app.data.PictureDictionaryRepository;
import app.data.QueueRepository;
import app.data.QueueRepositoryFactory;
import app.data.RealtimeRepository;
import app.data.RealtimeRepositoryFactory;
import app.data.RepositoryFactory;
import app.data.LessonRemoteSource;
import app.data.CoreRepositoryFactory;
import app.data.RssRepository;
import app.data.RssRepositoryFactory;
import app.data.SubscriptionRepository;
import app.data.SubscriptionRepositoryFactory;
import app.data.TranscriptRemoteSourceFactory;
import app.data.TranscriptRepository;
import app.data.TranscriptRepositoryFactory;
import executor.ExecutorProvider;
import executor.PoolExecutor;
import javax.inject.Provider;
import app.data.local.CollectionRepository;
import app.data.local.CollectionRepositoryFactory;
import app.data.local.LessonDataRepository;
import app.data.local.LessonDataRepositoryFactory;
import app.data.local.ListenStateRepository;
import app.data.local.ListenStateRepositoryFactory;
import app.data.local.RssEpisodeRepository;
import app.data.local.RssEpisodeRepositoryFactory;
import app.data.local.SettingsRepository;
import app.data.local.SettingsRepositoryFactory;
import mapper.CollectionMapper;
import mapper.CollectionMapperProvider;
import mapper.EsConfigMapper;
import mapper.EsConfigMapperProvider;
import mapper.LessonDataMapper;
import mapper.LessonDataMapperProvider;
import mapper.MemoMapper;
import mapper.MemoMapperProvider;
import mapper.RssEpisodeMapper;
import mapper.RssEpisodeMapperProvider;
import mapper.QueueMapper;
import mapper.QueueMapperProvider;
import mapper.SettingsMapper;
import mapper.SettingsMapperProvider;
import app.mapper.AudioMapper;
import app.mapper.AudioMapperProvider;
import app.mapper.CardEntityMapper;
import app.mapper.CardEntityMapperProvider;
import mapper.ProgramEntityMapper;
import mapper.ProgramEntityMapperProvider;
import app.mapper.ChannelMapper;
import app.mapper.ChannelMapperProvider;
import app.mapper.EpisodeMapper;
import app.mapper.EpisodeMapperProvider;
import app.mapper.FolderMapper;
import app.mapper.FolderMapperProvider;
import app.mapper.LessonMapper;
import app.mapper.LessonMapperProvider;
import app.mapper.MetadataSource;
import app.mapper.MetadataSourceProvider;
import app.mapper.PodcastMapper;
import app.mapper.PodcastMapperProvider;
import app.mapper.ProfileMapper;
import app.mapper.ProfileMapperProvider;
import app.mapper.ProgramMapper;
import app.mapper.ProgramMapperProvider;
import app.mapper.RssMapper;
import app.mapper.RssMapperProvider;
import app.mapper.PrefsMapper;
import app.mapper.PrefsMapperProvider;
import app.mapper.SubjectMapper;
import app.mapper.SubjectMapperProvider;
import app.mapper.TopicMapper;
import app.mapper.TopicMapperProvider;
import app.mapper.UserMapper;
import app.mapper.UserMapperProvider;
import app.mapper.UserPreferences;
import app.mapper.UserPreferencesProvider;
import module.AccountModule;
import module.CategoryModule;
import module.ContextModule;
import module.DatabaseModule;
import module.ExerciseModule;
import module.MediaModule;
import module.PlaybackModule;
import module.PlayerModule;
import module.ProgramCatalogModule;
import module.ProgressModule;
import module.RealtimeModule;
import module.ReviewModule;
import module.SearchModule;
import module.ServiceModule;
import module.SettingsModule;
import module.SubscriptionModule;
import module.SyncModule;
import module.UserDataModule;
import module.UserModule;
import playback.PlaybackListener;
import playback.PlaybackListenerProvider;
import executor.ThreadExecutor;
import executor.PostExecutionThread;
import remote.AccountService;
import remote.CategoryService;
import remote.ExerciseService;
import remote.MediaService;
import remote.ProgramCatalogService;
import remote.ProgressService;
import remote.PurchaseService;
import remote.RealtimeService;
import remote.ReviewService;
import remote.SearchService;
import remote.SettingsService;
import remote.SubscriptionService;
import remote.SyncService;
import remote.UserDataService;
import remote.UserService;

public final class AppComponentFactory {
    /**
     * Each call returns a new Builder. Every Impl it builds gets its own set of cached providers.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Stays null until serviceModule(...) is called; build() rejects a missing value.
         */
        private ServiceModule serviceModule;

        public Builder serviceModule(ServiceModule serviceModule) {
            // checkNotNull throws NullPointerException on a null argument, so a bad module fails
            // here rather than at build(). A second call replaces the first module.
            this.serviceModule = Preconditions.checkNotNull(serviceModule);
            return this;
        }

        public AppComponent build() {
            // Throws IllegalStateException naming ServiceModule when serviceModule(...) was never
            // called.
            Preconditions.checkBuilderRequirement(serviceModule, ServiceModule.class);
            // Calling build() twice yields two independent graphs, each creating its own services
            // on demand.
            return new Impl(serviceModule);
        }

        /**
         * Private, so a Builder can only come from AppComponentFactory.builder().
         */
        private Builder() {
        }
    }

    /**
     * Holds one provider field per graph node. Only the sixteen service providers are read by the
     * getters; the other fields exist to feed factory calls in initialize.
     */
    private static final class Impl implements AppComponent {
        private final Impl self = this;

        /**
         * Backs getDatabase; it is built by DatabaseModule.provideDatabase from the queue
         * repository.
         */
        private Provider<PurchaseService> purchaseServiceProvider;

        private Provider<ReviewService> reviewServiceProvider;

        /**
         * Backs getAudioPlayer; PlayerModule builds it on top of the pooled executor.
         */
        private Provider<ThreadExecutor> audioPlayerProvider;

        private Provider<UserService> userServiceProvider;

        private Provider<SearchService> searchServiceProvider;

        private Provider<ProgressService> progressServiceProvider;

        private Provider<ExerciseService> exerciseServiceProvider;

        private Provider<AccountService> accountServiceProvider;

        private Provider<CategoryService> categoryServiceProvider;

        private Provider<UserDataService> userDataServiceProvider;

        private Provider<SettingsService> settingsServiceProvider;

        /**
         * Backs getPlaybackController; PlaybackModule builds it from the playback listener.
         */
        private Provider<PostExecutionThread> playbackControllerProvider;

        private Provider<SyncService> syncServiceProvider;

        private Provider<MediaService> mediaServiceProvider;

        private Provider<ProgramCatalogService> programCatalogServiceProvider;

        private Provider<SubscriptionService> subscriptionServiceProvider;

        /**
         * Supplies the Context to every repository and remote-source factory in initialize.
         */
        private Provider<Context> contextProvider;

        private Provider<PoolExecutor> poolExecutorProvider;

        private Provider<PlaybackListener> playbackListenerProvider;

        private Provider<SubjectMapper> subjectMapperProvider;

        private Provider<LessonDataMapper> lessonDataMapperProvider;

        private Provider<LessonDataRepository> lessonDataRepositoryProvider;

        private Provider<RssEpisodeRepository> rssEpisodeRepositoryProvider;

        private Provider<ListenStateRepository> listenStateRepositoryProvider;

        private Provider<CollectionMapper> collectionMapperProvider;

        /**
         * Holds an RssEpisodeMapper, which is passed to CollectionRepositoryFactory.
         */
        private Provider<RssEpisodeMapper> metadataMapperProvider;

        /**
         * Fully qualified because the simple name LessonMapper is taken by the imported
         * app.mapper.LessonMapper held in lessonMapperProvider.
         */
        private Provider<mapper.LessonMapper> collectionItemMapperProvider;

        private Provider<CollectionRepository> collectionRepositoryProvider;

        private Provider<LessonMapper> lessonMapperProvider;

        private Provider<ItemRepository> itemRepositoryProvider;

        private Provider<ProgramEntityMapper> categoryMapperProvider;

        private Provider<ProgramMapper> programMapperProvider;

        private Provider<LibraryRepository> libraryRepositoryProvider;

        private Provider<AudioMapper> audioMapperProvider;

        /**
         * Holds the LessonRemoteSource from CoreRepositoryFactory, which ReviewModule wraps into
         * ReviewService.
         */
        private Provider<LessonRemoteSource> reviewRepositoryProvider;

        /**
         * Holds the SubscriptionRepository that SyncModule wraps into SyncService.
         */
        private Provider<SubscriptionRepository> syncRepositoryProvider;

        private Provider<UserMapper> userMapperProvider;

        private Provider<FirebaseAuthRepository> firebaseAuthRepositoryProvider;

        private Provider<MetadataSource> metadataSourceProvider;

        private Provider<SettingsMapper> settingsMapperProvider;

        private Provider<EsConfigMapper> esConfigMapperProvider;

        private Provider<SettingsRepository> settingsRepositoryProvider;

        private Provider<MetadataLoader> metadataLoaderProvider;

        private Provider<PrefsMapper> realtimePreferencesProvider;

        private Provider<RealtimeRepository> realtimeRepositoryProvider;

        private Provider<RealtimeService> realtimeServiceProvider;

        private Provider<ProfileMapper> profileMapperProvider;

        private Provider<AuthorRemoteSource> authorRemoteSourceProvider;

        private Provider<MemoMapper> memoMapperProvider;

        /**
         * The local app.data.local.MemoRepository, distinct from the imported
         * app.data.MemoRepository in memoRepositoryProvider, which is built on top of it.
         */
        private Provider<app.data.local.MemoRepository> memoStoreProvider;

        private Provider<CardEntityMapper> cardEntityMapperProvider;

        private Provider<MemoRepository> memoRepositoryProvider;

        private Provider<PodcastMapper> podcastMapperProvider;

        private Provider<ChannelMapper> channelMapperProvider;

        /**
         * A raw Provider that is not wrapped in DoubleCheck, so this component caches nothing for
         * it. Each get() goes straight to the factory's provider.
         */
        private Provider itemRemoteSourceProvider;

        /**
         * Also raw and uncached, like itemRemoteSourceProvider.
         */
        private Provider transcriptRemoteSourceProvider;

        private Provider<EpisodeMapper> episodeMapperProvider;

        private Provider<RssRepository> rssRepositoryProvider;

        private Provider<TranscriptRepository> transcriptRepositoryProvider;

        private Provider<FolderMapper> folderMapperProvider;

        private Provider<FirestoreCollectionRepository> firestoreCollectionRepositoryProvider;

        private Provider<TopicMapper> topicMapperProvider;

        private Provider<FirebaseCollectionRepository> firebaseCollectionRepositoryProvider;

        /**
         * Holds an RssMapper that QueueRepositoryFactory takes.
         */
        private Provider<RssMapper> queueEntityMapperProvider;

        /**
         * The local app.data.local.QueueRepository, passed into the app.data QueueRepository held
         * in queueRepositoryProvider.
         */
        private Provider<app.data.local.QueueRepository> queueLocalRepositoryProvider;

        private Provider<QueueMapper> queueMapperProvider;

        private Provider<QueueRepository> queueRepositoryProvider;

        private Provider<UserPreferences> userPreferencesProvider;

        private Provider<PictureDictionaryRepository> pictureDictionaryRepositoryProvider;

        /**
         * Only providers are created at construction. Repositories and services are built later,
         * the first time a getter asks for them.
         */
        private Impl(ServiceModule serviceModule) {
            initialize(serviceModule);
        }

        /**
         * The unchecked warnings come from passing the raw item and transcript remote-source
         * providers where typed providers are expected.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final ServiceModule serviceModule) {
            // Assigned first because every repository and remote-source factory below takes it.
            this.contextProvider = DoubleCheck.provider(ContextModule.provideContext(serviceModule));
            this.poolExecutorProvider = DoubleCheck.provider(ExecutorProvider.getInstance());
            // Needs poolExecutorProvider, which the line above assigns.
            this.audioPlayerProvider = DoubleCheck.provider(PlayerModule.provideAudioPlayer(serviceModule, poolExecutorProvider));
            this.playbackListenerProvider = DoubleCheck.provider(PlaybackListenerProvider.getInstance());
            // Needs playbackListenerProvider from the line above.
            this.playbackControllerProvider = DoubleCheck.provider(PlaybackModule.providePlaybackController(serviceModule, playbackListenerProvider));
            this.subjectMapperProvider = DoubleCheck.provider(SubjectMapperProvider.getInstance());
            this.lessonDataMapperProvider = DoubleCheck.provider(LessonDataMapperProvider.getInstance());
            // Must exist before the listen-state, collection, core and sync repositories, all of
            // which take it.
            this.lessonDataRepositoryProvider = DoubleCheck.provider(LessonDataRepositoryFactory.create(contextProvider, lessonDataMapperProvider));
            this.rssEpisodeRepositoryProvider = DoubleCheck.provider(RssEpisodeRepositoryFactory.create(contextProvider));
            // Combines the two local repositories created just above.
            this.listenStateRepositoryProvider = DoubleCheck.provider(ListenStateRepositoryFactory.create(contextProvider, lessonDataRepositoryProvider, rssEpisodeRepositoryProvider));
            this.collectionMapperProvider = DoubleCheck.provider(CollectionMapperProvider.getInstance());
            this.metadataMapperProvider = DoubleCheck.provider(RssEpisodeMapperProvider.getInstance());
            this.collectionItemMapperProvider = DoubleCheck.provider(mapper.LessonMapperProvider.getInstance());
            // Gathers three local repositories and three mappers. The item, sync, RSS, Firestore
            // and Firebase collection repositories all take it later, so it is built early and
            // shared as one cached instance.
            this.collectionRepositoryProvider = DoubleCheck.provider(CollectionRepositoryFactory.create(contextProvider, listenStateRepositoryProvider, lessonDataRepositoryProvider, rssEpisodeRepositoryProvider, collectionMapperProvider, metadataMapperProvider, collectionItemMapperProvider));
            this.lessonMapperProvider = DoubleCheck.provider(LessonMapperProvider.getInstance());
            this.queueMapperProvider = DoubleCheck.provider(QueueMapperProvider.getInstance());
            // Created here, long before QueueRepositoryFactory consumes it near the end.
            this.queueLocalRepositoryProvider = DoubleCheck.provider(app.data.local.QueueRepositoryFactory.create(contextProvider, queueMapperProvider));
            this.programMapperProvider = DoubleCheck.provider(ProgramMapperProvider.getInstance());
            // The item repository reuses the subject mapper, which the sync repository and the
            // Firebase collection repository also use.
            this.itemRepositoryProvider = DoubleCheck.provider(ItemRepositoryFactory.create(contextProvider, subjectMapperProvider, collectionRepositoryProvider, lessonMapperProvider));
            this.audioMapperProvider = DoubleCheck.provider(AudioMapperProvider.getInstance());
            // The service returned by getConfig is backed by the item repository.
            this.subscriptionServiceProvider = DoubleCheck.provider(SubscriptionModule.provideSubscriptionService(serviceModule, itemRepositoryProvider));
            this.categoryMapperProvider = DoubleCheck.provider(ProgramEntityMapperProvider.getInstance());
            // programMapperProvider and lessonMapperProvider were assigned a few lines earlier for
            // this call.
            this.libraryRepositoryProvider = DoubleCheck.provider(LibraryRepositoryFactory.create(contextProvider, categoryMapperProvider, programMapperProvider, lessonMapperProvider));
            // The service returned by getAudioCache is backed by the library repository.
            this.categoryServiceProvider = DoubleCheck.provider(CategoryModule.provideCategoryService(serviceModule, libraryRepositoryProvider));
            this.reviewRepositoryProvider = DoubleCheck.provider(CoreRepositoryFactory.create(contextProvider, audioMapperProvider, lessonDataRepositoryProvider));
            // The service returned by getPreferences is backed by the core repository.
            this.reviewServiceProvider = DoubleCheck.provider(ReviewModule.provideReviewService(serviceModule, reviewRepositoryProvider));
            this.syncRepositoryProvider = DoubleCheck.provider(SubscriptionRepositoryFactory.create(contextProvider, listenStateRepositoryProvider, collectionRepositoryProvider, lessonDataRepositoryProvider, subjectMapperProvider));
            // The service returned by getUserSession is backed by the sync repository.
            this.syncServiceProvider = DoubleCheck.provider(SyncModule.provideSyncService(serviceModule, syncRepositoryProvider));
            this.userMapperProvider = DoubleCheck.provider(UserMapperProvider.getInstance());
            this.firebaseAuthRepositoryProvider = DoubleCheck.provider(DataSourceFactory.create(contextProvider, userMapperProvider));
            // The service returned by getNetworkClient is backed by the auth repository that
            // DataSourceFactory builds.
            this.userServiceProvider = DoubleCheck.provider(UserModule.provideUserService(serviceModule, firebaseAuthRepositoryProvider));
            this.metadataSourceProvider = DoubleCheck.provider(MetadataSourceProvider.getInstance());
            this.settingsMapperProvider = DoubleCheck.provider(SettingsMapperProvider.getInstance());
            this.esConfigMapperProvider = DoubleCheck.provider(EsConfigMapperProvider.getInstance());
            this.settingsRepositoryProvider = DoubleCheck.provider(SettingsRepositoryFactory.create(contextProvider, settingsMapperProvider, esConfigMapperProvider));
            // Receives the same settings and ES config mapper providers as the settings
            // repository. Both go through DoubleCheck, so the loader and the repository share one
            // instance of each mapper.
            this.metadataLoaderProvider = DoubleCheck.provider(MetadataLoaderFactory.create(contextProvider, metadataSourceProvider, settingsRepositoryProvider, settingsMapperProvider, esConfigMapperProvider));
            // The service returned by getSyncScheduler is backed by the metadata loader.
            this.settingsServiceProvider = DoubleCheck.provider(SettingsModule.provideSettingsService(serviceModule, metadataLoaderProvider));
            this.realtimePreferencesProvider = DoubleCheck.provider(PrefsMapperProvider.getInstance());
            this.realtimeRepositoryProvider = DoubleCheck.provider(RealtimeRepositoryFactory.create(contextProvider, realtimePreferencesProvider));
            this.realtimeServiceProvider = DoubleCheck.provider(RealtimeModule.provideRealtimeService(serviceModule, realtimeRepositoryProvider));
            this.profileMapperProvider = DoubleCheck.provider(ProfileMapperProvider.getInstance());
            this.authorRemoteSourceProvider = DoubleCheck.provider(AuthorRemoteSourceFactory.create(contextProvider, profileMapperProvider));
            // The service returned by getEventBus is backed by the author remote source.
            this.programCatalogServiceProvider = DoubleCheck.provider(ProgramCatalogModule.provideProgramCatalogService(serviceModule, authorRemoteSourceProvider));
            this.memoMapperProvider = DoubleCheck.provider(MemoMapperProvider.getInstance());
            this.memoStoreProvider = DoubleCheck.provider(app.data.local.MemoRepositoryFactory.create(contextProvider, memoMapperProvider));
            this.cardEntityMapperProvider = DoubleCheck.provider(CardEntityMapperProvider.getInstance());
            // Layers the app.data memo repository over the local memo store from the line above
            // and the card entity mapper.
            this.memoRepositoryProvider = DoubleCheck.provider(MemoRepositoryFactory.create(contextProvider, memoStoreProvider, cardEntityMapperProvider));
            // The service returned by getVocabularyStore is backed by the memo repository.
            this.userDataServiceProvider = DoubleCheck.provider(UserDataModule.provideUserDataService(serviceModule, memoRepositoryProvider));
            this.podcastMapperProvider = DoubleCheck.provider(PodcastMapperProvider.getInstance());
            this.channelMapperProvider = DoubleCheck.provider(ChannelMapperProvider.getInstance());
            // Unlike almost every other line here, these two results are stored without
            // DoubleCheck and then handed to RssRepositoryFactory.
            this.itemRemoteSourceProvider = ItemRemoteSourceFactory.create(contextProvider, channelMapperProvider);
            this.transcriptRemoteSourceProvider = TranscriptRemoteSourceFactory.create(contextProvider);
            this.episodeMapperProvider = DoubleCheck.provider(EpisodeMapperProvider.getInstance());
            // Combines the podcast and episode mappers, the two uncached remote sources and the
            // shared collection repository. MediaModule wraps the result into the service returned
            // by getAccountManager.
            this.rssRepositoryProvider = DoubleCheck.provider(RssRepositoryFactory.create(contextProvider, podcastMapperProvider, itemRemoteSourceProvider, transcriptRemoteSourceProvider, collectionRepositoryProvider, episodeMapperProvider));
            this.mediaServiceProvider = DoubleCheck.provider(MediaModule.provideMediaService(serviceModule, rssRepositoryProvider));
            this.transcriptRepositoryProvider = DoubleCheck.provider(TranscriptRepositoryFactory.create(contextProvider, rssEpisodeRepositoryProvider));
            // The service returned by getSubtitleParser is backed by the transcript repository,
            // which reads the local RSS episode repository.
            this.accountServiceProvider = DoubleCheck.provider(AccountModule.provideAccountService(serviceModule, transcriptRepositoryProvider));
            this.folderMapperProvider = DoubleCheck.provider(FolderMapperProvider.getInstance());
            // LessonRepositoryFactory yields the FirestoreCollectionRepository behind the service
            // returned by getProgressTracker. It reuses episodeMapperProvider from the RSS wiring
            // above.
            this.firestoreCollectionRepositoryProvider = DoubleCheck.provider(LessonRepositoryFactory.create(contextProvider, folderMapperProvider, episodeMapperProvider, collectionRepositoryProvider));
            this.exerciseServiceProvider = DoubleCheck.provider(ExerciseModule.provideExerciseService(serviceModule, firestoreCollectionRepositoryProvider));
            this.topicMapperProvider = DoubleCheck.provider(TopicMapperProvider.getInstance());
            this.firebaseCollectionRepositoryProvider = DoubleCheck.provider(FirebaseCollectionRepositoryFactory.create(contextProvider, topicMapperProvider, subjectMapperProvider, collectionRepositoryProvider));
            // The service returned by getLessonRepository is backed by the Firebase collection
            // repository.
            this.progressServiceProvider = DoubleCheck.provider(ProgressModule.provideProgressService(serviceModule, firebaseCollectionRepositoryProvider));
            this.queueEntityMapperProvider = DoubleCheck.provider(RssMapperProvider.getInstance());
            this.queueRepositoryProvider = DoubleCheck.provider(QueueRepositoryFactory.create(contextProvider, queueEntityMapperProvider, queueLocalRepositoryProvider));
            // Needs both queue providers created earlier.
            this.purchaseServiceProvider = DoubleCheck.provider(DatabaseModule.provideDatabase(serviceModule, queueRepositoryProvider));
            this.userPreferencesProvider = DoubleCheck.provider(UserPreferencesProvider.getInstance());
            this.pictureDictionaryRepositoryProvider = DoubleCheck.provider(RepositoryFactory.create(contextProvider, userPreferencesProvider));
            // The service returned by getTranscriptStore is backed by the picture dictionary
            // repository. It is the last service, and no later line depends on it.
            this.searchServiceProvider = DoubleCheck.provider(SearchModule.provideSearchService(serviceModule, pictureDictionaryRepositoryProvider));
        }

        /**
         * Each getter calls get() on its DoubleCheck provider. The first call builds the service
         * together with any dependencies not yet created, and later calls return the cached
         * instance.
         */
        @Override
        public PurchaseService getDatabase() {
            return purchaseServiceProvider.get();
        }

        @Override
        public ReviewService getPreferences() {
            return reviewServiceProvider.get();
        }

        /**
         * AppComponent's userSession() default reaches this same ThreadExecutor.
         */
        @Override
        public ThreadExecutor getAudioPlayer() {
            return audioPlayerProvider.get();
        }

        @Override
        public UserService getNetworkClient() {
            return userServiceProvider.get();
        }

        @Override
        public SearchService getTranscriptStore() {
            return searchServiceProvider.get();
        }

        @Override
        public ProgressService getLessonRepository() {
            return progressServiceProvider.get();
        }

        @Override
        public ExerciseService getProgressTracker() {
            return exerciseServiceProvider.get();
        }

        @Override
        public AccountService getSubtitleParser() {
            return accountServiceProvider.get();
        }

        @Override
        public CategoryService getAudioCache() {
            return categoryServiceProvider.get();
        }

        @Override
        public UserDataService getVocabularyStore() {
            return userDataServiceProvider.get();
        }

        @Override
        public SettingsService getSyncScheduler() {
            return settingsServiceProvider.get();
        }

        @Override
        public PostExecutionThread getPlaybackController() {
            return playbackControllerProvider.get();
        }

        @Override
        public SyncService getUserSession() {
            return syncServiceProvider.get();
        }

        /**
         * The getter name and the MediaService type differ; mediaService() in AppComponent
         * forwards here.
         */
        @Override
        public MediaService getAccountManager() {
            return mediaServiceProvider.get();
        }

        @Override
        public ProgramCatalogService getEventBus() {
            return programCatalogServiceProvider.get();
        }

        @Override
        public SubscriptionService getConfig() {
            return subscriptionServiceProvider.get();
        }
    }
}
