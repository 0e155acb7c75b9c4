/*
 * Builds a FrameComponent over a parent AppComponent and wires an AccountPresenter from eleven
 * loader and use-case factories plus a stats mapper. Four nested provider classes adapt parent
 * getters into Provider objects: each calls the parent on every get() and rejects null. The
 * presenter provider is wrapped in DoubleCheck, so every AccountManagerFrame injected through one
 * component receives the same presenter. The loader providers beneath it are not wrapped. The
 * service getters forward to the parent.
 */
package app.di;

import com.obmelio.englishlistening.view.frame.AccountManagerFrame;
import com.obmelio.englishlistening.view.frame.AccountManagerFrameInjector;
import com.obmelio.englishlistening.view.widget.SignInSignUpView;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.feed.CountryLoader;
import app.feed.CountryLoaderFactory;
import app.feed.EpisodeCountByNameLoader;
import app.feed.EpisodeCountByNameLoaderFactory;
import app.feed.EpisodeCountLoader;
import app.feed.EpisodeCountLoaderFactory;
import app.feed.EpisodePairLoader;
import app.feed.EpisodeQueryLoader;
import app.feed.FlagLoader;
import app.feed.FlagLoaderFactory;
import app.feed.NameQueryLoader;
import app.feed.NameQueryLoaderFactory;
import app.feed.PageLoaderFactory;
import app.feed.ResultLoaderFactory;
import app.feed.SearchLoader;
import app.feed.SearchLoaderFactory;
import app.feed.TitleLookupFactory;
import app.feed.TitleLookupUseCase;
import app.feed.TokenLoader;
import app.feed.TokenLoaderFactory;
import app.feed.ToggleFlagFactory;
import app.feed.ToggleFlagUseCase;
import javax.inject.Provider;
import executor.ThreadExecutor;
import executor.PostExecutionThread;
import app.presenter.AccountPresenter;
import app.presenter.AccountPresenterFactory;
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
import app.mapper2.StatsMapper;
import app.mapper2.StatsMapperProvider;

public final class FrameComponentFactory {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * The parent component; build() fails unless it was set.
         */
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            // A null parent throws NullPointerException here.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public FrameComponent build() {
            // Throws IllegalStateException naming AppComponent when appComponent(...) was never
            // called.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new Impl(appComponent);
        }

        private Builder() {
        }
    }

    private static final class Impl implements FrameComponent {
        private final Impl self = this;

        private final AppComponent appComponent;

        /**
         * These three fields are adapters over the parent, created in initialize. They keep no
         * instance of their own.
         */
        private Provider<UserService> userServiceProvider;

        private Provider<ThreadExecutor> audioPlayerProvider;

        private Provider<PostExecutionThread> playbackControllerProvider;

        /**
         * The loader fields hold factory providers without DoubleCheck, so the presenter's single
         * cached construction is what fixes their instances.
         */
        private Provider<FlagLoader> flagLoaderProvider;

        private Provider<EpisodeQueryLoader> episodeQueryLoaderProvider;

        private Provider<SearchLoader> searchLoaderProvider;

        private Provider<EpisodeCountByNameLoader> episodeCountByNameLoaderProvider;

        private Provider<EpisodeCountLoader> episodeCountLoaderProvider;

        private Provider<EpisodePairLoader> episodePairLoaderProvider;

        private Provider<CountryLoader> countryLoaderProvider;

        private Provider<TitleLookupUseCase> titleLookupUseCaseProvider;

        private Provider<TokenLoader> tokenLoaderProvider;

        private Provider<ToggleFlagUseCase> toggleFlagUseCaseProvider;

        /**
         * Cached, so the presenter always receives this one StatsMapper.
         */
        private Provider<StatsMapper> statsMapperProvider;

        private Provider<ProgramCatalogService> programCatalogServiceProvider;

        /**
         * Built from the catalog service instead of the user service, unlike the other loaders.
         */
        private Provider<NameQueryLoader> nameQueryLoaderProvider;

        private Provider<AccountPresenter> accountPresenterProvider;

        private Impl(AppComponent appComponent) {
            this.appComponent = appComponent;

            // appComponent is assigned before initialize, although initialize works only from its
            // own parameter.
            initialize(appComponent);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final AppComponent appComponent) {
            // These three adapters must be assigned before the ten loader factories below, which
            // receive their current values.
            this.userServiceProvider = new UserServiceProvider(appComponent);
            this.audioPlayerProvider = new AudioPlayerProvider(appComponent);
            this.playbackControllerProvider = new PlaybackControllerProvider(appComponent);
            // All ten factories from here down take the same three inputs: user service, thread
            // executor and post-execution thread.
            this.flagLoaderProvider = FlagLoaderFactory.create(userServiceProvider, audioPlayerProvider, playbackControllerProvider);
            // ResultLoaderFactory supplies the EpisodeQueryLoader; PageLoaderFactory, four lines
            // below, supplies the EpisodePairLoader.
            this.episodeQueryLoaderProvider = ResultLoaderFactory.create(userServiceProvider, audioPlayerProvider, playbackControllerProvider);
            this.searchLoaderProvider = SearchLoaderFactory.create(userServiceProvider, audioPlayerProvider, playbackControllerProvider);
            this.episodeCountByNameLoaderProvider = EpisodeCountByNameLoaderFactory.create(userServiceProvider, audioPlayerProvider, playbackControllerProvider);
            this.episodeCountLoaderProvider = EpisodeCountLoaderFactory.create(userServiceProvider, audioPlayerProvider, playbackControllerProvider);
            this.episodePairLoaderProvider = PageLoaderFactory.create(userServiceProvider, audioPlayerProvider, playbackControllerProvider);
            this.countryLoaderProvider = CountryLoaderFactory.create(userServiceProvider, audioPlayerProvider, playbackControllerProvider);
            this.titleLookupUseCaseProvider = TitleLookupFactory.create(userServiceProvider, audioPlayerProvider, playbackControllerProvider);
            this.tokenLoaderProvider = TokenLoaderFactory.create(userServiceProvider, audioPlayerProvider, playbackControllerProvider);
            this.toggleFlagUseCaseProvider = ToggleFlagFactory.create(userServiceProvider, audioPlayerProvider, playbackControllerProvider);
            this.statsMapperProvider = DoubleCheck.provider(StatsMapperProvider.getInstance());
            // Assigned after the other loaders because only nameQueryLoaderProvider takes it.
            this.programCatalogServiceProvider = new ProgramCatalogServiceProvider(appComponent);
            // Puts the catalog service in the first argument position where the other loaders take
            // the user service.
            this.nameQueryLoaderProvider = NameQueryLoaderFactory.create(programCatalogServiceProvider, audioPlayerProvider, playbackControllerProvider);
            // Assigned last because it takes every loader provider above plus the stats mapper.
            // DoubleCheck makes it one presenter per component.
            this.accountPresenterProvider = DoubleCheck.provider(AccountPresenterFactory.create(flagLoaderProvider, episodeQueryLoaderProvider, searchLoaderProvider, episodeCountByNameLoaderProvider, episodeCountLoaderProvider, episodePairLoaderProvider, countryLoaderProvider, titleLookupUseCaseProvider, tokenLoaderProvider, toggleFlagUseCaseProvider, statsMapperProvider, nameQueryLoaderProvider));
        }

        private AccountManagerFrame injectAccountManagerFrame(AccountManagerFrame instance) {
            // The first injection builds the presenter and all eleven loaders; later injections
            // reuse that presenter.
            AccountManagerFrameInjector.injectPresenter(instance, accountPresenterProvider.get());
            return instance;
        }

        @Override
        public PurchaseService getDatabase() {
            // Each getter forwards to the parent and checks the result for null, adding no caching
            // of its own.
            return Preconditions.checkNotNullFromComponent(appComponent.getDatabase());
        }

        @Override
        public ReviewService getPreferences() {
            return Preconditions.checkNotNullFromComponent(appComponent.getPreferences());
        }

        @Override
        public ThreadExecutor getAudioPlayer() {
            return Preconditions.checkNotNullFromComponent(appComponent.getAudioPlayer());
        }

        @Override
        public UserService getNetworkClient() {
            return Preconditions.checkNotNullFromComponent(appComponent.getNetworkClient());
        }

        @Override
        public SearchService getTranscriptStore() {
            return Preconditions.checkNotNullFromComponent(appComponent.getTranscriptStore());
        }

        @Override
        public ProgressService getLessonRepository() {
            return Preconditions.checkNotNullFromComponent(appComponent.getLessonRepository());
        }

        @Override
        public ExerciseService getProgressTracker() {
            return Preconditions.checkNotNullFromComponent(appComponent.getProgressTracker());
        }

        @Override
        public AccountService getSubtitleParser() {
            return Preconditions.checkNotNullFromComponent(appComponent.getSubtitleParser());
        }

        @Override
        public CategoryService getAudioCache() {
            return Preconditions.checkNotNullFromComponent(appComponent.getAudioCache());
        }

        @Override
        public UserDataService getVocabularyStore() {
            return Preconditions.checkNotNullFromComponent(appComponent.getVocabularyStore());
        }

        @Override
        public SettingsService getSyncScheduler() {
            return Preconditions.checkNotNullFromComponent(appComponent.getSyncScheduler());
        }

        @Override
        public PostExecutionThread getPlaybackController() {
            return Preconditions.checkNotNullFromComponent(appComponent.getPlaybackController());
        }

        @Override
        public SyncService getUserSession() {
            return Preconditions.checkNotNullFromComponent(appComponent.getUserSession());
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
        public SubscriptionService getConfig() {
            return Preconditions.checkNotNullFromComponent(appComponent.getConfig());
        }

        @Override
        public void injectFrame(final AccountManagerFrame frame) {
            // Calling this again for another frame hands over the same cached presenter.
            injectAccountManagerFrame(frame);
        }

        /**
         * The widget is accepted and no field on it is set.
         */
        @Override
        public void injectWidget(final SignInSignUpView widget) {
        }

        /**
         * Fetches the UserService through the parent's getNetworkClient on every get(), so the
         * parent's own caching decides whether the same instance comes back.
         */
        private static final class UserServiceProvider implements Provider<UserService> {
            private final AppComponent appComponent;

            UserServiceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public UserService get() {
                // Throws NullPointerException if the parent returns null.
                return Preconditions.checkNotNullFromComponent(appComponent.getNetworkClient());
            }
        }

        /**
         * This single adapter is passed to all eleven loader factories in initialize.
         */
        private static final class AudioPlayerProvider implements Provider<ThreadExecutor> {
            private final AppComponent appComponent;

            AudioPlayerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ThreadExecutor get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getAudioPlayer());
            }
        }

        /**
         * Shared the same way as AudioPlayerProvider, and it also reads the parent on each get().
         */
        private static final class PlaybackControllerProvider implements Provider<PostExecutionThread> {
            private final AppComponent appComponent;

            PlaybackControllerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public PostExecutionThread get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getPlaybackController());
            }
        }

        /**
         * Adapts getEventBus, which returns the ProgramCatalogService; only the name-query loader
         * uses it.
         */
        private static final class ProgramCatalogServiceProvider implements Provider<ProgramCatalogService> {
            private final AppComponent appComponent;

            ProgramCatalogServiceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ProgramCatalogService get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getEventBus());
            }
        }
    }
}
