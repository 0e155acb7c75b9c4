/*
 * Builds a ChatComponent on top of an existing AppComponent. Every service getter forwards to the
 * parent, and injectChat gives ChatFrame a freshly built ReviewPresenter. The presenter combines a
 * cached BannerMapper with a new NameQueryLoader made from three of the parent's services. Only
 * the banner mapper is cached here; each injection creates a new loader and a new presenter.
 */
package app.di;

import com.obmelio.englishlistening.view.frame.ChatFrame;
import com.obmelio.englishlistening.view.frame.ChatFrameInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.feed.NameQueryLoader;
import javax.inject.Provider;
import executor.ThreadExecutor;
import executor.PostExecutionThread;
import app.presenter.ReviewPresenter;
import app.presenter.ReviewPresenterFactory;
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
import app.mapper2.BannerMapper;
import app.mapper2.BannerMapperProvider;

public final class ChatComponentFactory {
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

        public ChatComponent build() {
            // Throws IllegalStateException naming AppComponent when appComponent(...) was never
            // called.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new Impl(appComponent);
        }

        private Builder() {
        }
    }

    private static final class Impl implements ChatComponent {
        private final Impl self = this;

        private final AppComponent appComponent;

        /**
         * Wrapped in DoubleCheck, so every presenter this component creates shares one
         * BannerMapper.
         */
        private Provider<BannerMapper> bannerMapperProvider;

        private Impl(AppComponent appComponent) {
            this.appComponent = appComponent;

            // Runs after appComponent is assigned. initialize only sets up the banner mapper and
            // does not read the parent.
            initialize(appComponent);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final AppComponent appComponent) {
            this.bannerMapperProvider = DoubleCheck.provider(BannerMapperProvider.getInstance());
        }

        private NameQueryLoader createNameQueryLoader() {
            // Reads the ProgramCatalogService, ThreadExecutor and PostExecutionThread from the
            // parent on every call. checkNotNullFromComponent throws NullPointerException if the
            // parent returns null for any of them.
            return new NameQueryLoader(Preconditions.checkNotNullFromComponent(appComponent.getEventBus()), Preconditions.checkNotNullFromComponent(appComponent.getAudioPlayer()), Preconditions.checkNotNullFromComponent(appComponent.getPlaybackController()));
        }

        private ReviewPresenter createReviewPresenter() {
            // Each call builds a new loader and a new presenter; only the banner mapper repeats.
            return ReviewPresenterFactory.create(bannerMapperProvider.get(), createNameQueryLoader());
        }

        private ChatFrame injectChatFrame(ChatFrame instance) {
            // Sets the presenter on the frame and returns the same frame instance.
            ChatFrameInjector.injectPresenter(instance, createReviewPresenter());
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
        public void injectChat(final ChatFrame frame) {
            // Injecting the same frame twice replaces its presenter with a new one.
            injectChatFrame(frame);
        }
    }
}
