/*
 * Injects the donate screen with one NotificationPresenter per component and exposes the
 * AppComponent's sixteen dependencies through DonateActivityInjector. The presenter is built
 * lazily from a chain of providers: three small providers read the network client, userSession()
 * and playbackController() from AppComponent, ToggleFlagFactory combines them into a
 * ToggleFlagUseCase provider, and DoubleCheck memoizes the presenter built from that. Nothing in
 * the chain runs until the first activity is injected. The Builder must receive an AppComponent
 * before build().
 */
package app.di;

import com.obmelio.englishlistening.view.activity.DonateActivity;
import com.obmelio.englishlistening.view.activity.DonateActivityAccessor;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.feed.ToggleFlagFactory;
import app.feed.ToggleFlagUseCase;
import javax.inject.Provider;
import executor.ThreadExecutor;
import executor.PostExecutionThread;
import app.presenter.NotificationPresenter;
import app.presenter.NotificationPresenterFactory;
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

public final class DonateComponentFactory {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public DonateActivityInjector build() {
            // build() throws IllegalStateException if appComponent was not set. Each built
            // component has its own presenter cache.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DonateComponent(appComponent);
        }

        private Builder() {
        }
    }

    /**
     * component is read both by the forwarding getters and by the three nested providers, which
     * keep their own reference to the same AppComponent.
     */
    private final static class DonateComponent implements DonateActivityInjector {
        private final DonateComponent self = this;
        private final AppComponent component;
        private Provider<UserService> appProvider;
        private Provider<ThreadExecutor> languageProvider;
        private Provider<PostExecutionThread> thirdPartyProvider;
        /**
         * This provider is not memoized here. Whether each get() returns a new ToggleFlagUseCase
         * depends on ToggleFlagFactory.
         */
        private Provider<ToggleFlagUseCase> sourceProvider;
        /**
         * The DoubleCheck wrapper keeps the first presenter, so every DonateActivity injected
         * through one component receives the same NotificationPresenter.
         */
        private Provider<NotificationPresenter> presenterProvider;

        private DonateComponent(AppComponent appComponent) {
            this.component = appComponent;
            initializeProviders(component);
        }

        /**
         * Each getter hands back the AppComponent's value unchanged. A null return throws
         * NullPointerException instead of being passed on to the caller.
         */
        @Override
        public UserService networkClient() {
            return Preconditions.checkNotNullFromComponent(component.networkClient());
        }

        @Override
        public ProgressService lessonRepository() {
            return Preconditions.checkNotNullFromComponent(component.lessonRepository());
        }

        @Override
        public ExerciseService progressTracker() {
            return Preconditions.checkNotNullFromComponent(component.progressTracker());
        }

        @Override
        public SyncService accountManager() {
            return Preconditions.checkNotNullFromComponent(component.accountManager());
        }

        @Override
        public SubscriptionService config() {
            return Preconditions.checkNotNullFromComponent(component.config());
        }

        @Override
        public PostExecutionThread playbackController() {
            return Preconditions.checkNotNullFromComponent(component.playbackController());
        }

        @Override
        public UserDataService vocabularyStore() {
            return Preconditions.checkNotNullFromComponent(component.vocabularyStore());
        }

        @Override
        public SettingsService syncScheduler() {
            return Preconditions.checkNotNullFromComponent(component.syncScheduler());
        }

        @Override
        public ThreadExecutor userSession() {
            return Preconditions.checkNotNullFromComponent(component.userSession());
        }

        @Override
        public ProgramCatalogService eventBus() {
            return Preconditions.checkNotNullFromComponent(component.eventBus());
        }

        @Override
        public AccountService subtitleParser() {
            return Preconditions.checkNotNullFromComponent(component.subtitleParser());
        }

        @Override
        public SearchService transcriptStore() {
            return Preconditions.checkNotNullFromComponent(component.transcriptStore());
        }

        @Override
        public PurchaseService database() {
            return Preconditions.checkNotNullFromComponent(component.database());
        }

        @Override
        public CategoryService audioCache() {
            return Preconditions.checkNotNullFromComponent(component.audioCache());
        }

        @Override
        public ReviewService preferences() {
            return Preconditions.checkNotNullFromComponent(component.preferences());
        }

        @Override
        public MediaService mediaService() {
            return Preconditions.checkNotNullFromComponent(component.mediaService());
        }

        private void initializeProviders(AppComponent appComponent) {
            // The assignment order matters: ToggleFlagFactory.create reads the three fields set
            // above it, and NotificationPresenterFactory.create reads sourceProvider. Moving a
            // line earlier would pass null instead of a provider.
            this.appProvider = new AppDependencyProvider(appComponent);
            this.languageProvider = new LanguageProvider(appComponent);
            this.thirdPartyProvider = new ThirdPartyProvider(appComponent);
            this.sourceProvider = ToggleFlagFactory.create(appProvider, languageProvider, thirdPartyProvider);
            this.presenterProvider = DoubleCheck.provider(
                    NotificationPresenterFactory.create(sourceProvider));
        }

        @Override
        public void injectDonateActivity(DonateActivity activity) {
            injectDonateActivity2(activity);
        }

        private DonateActivity injectDonateActivity2(DonateActivity activity) {
            // The first call runs the whole provider chain. Later calls return the cached
            // presenter without touching AppComponent.
            DonateActivityAccessor.setBilling(activity, presenterProvider.get());
            return activity;
        }

        /**
         * The three nested providers do not cache. Every get() asks AppComponent again and
         * null-checks the answer.
         */
        private static final class ThirdPartyProvider implements Provider<PostExecutionThread> {
            private final AppComponent component;

            ThirdPartyProvider(AppComponent appComponent) {
                this.component = appComponent;
            }

            @Override
            public PostExecutionThread get() {
                return Preconditions.checkNotNullFromComponent(component.playbackController());
            }
        }

        private static final class LanguageProvider implements Provider<ThreadExecutor> {
            private final AppComponent component;

            LanguageProvider(AppComponent appComponent) {
                this.component = appComponent;
            }

            @Override
            public ThreadExecutor get() {
                return Preconditions.checkNotNullFromComponent(component.userSession());
            }
        }

        private static final class AppDependencyProvider implements Provider<UserService> {
            private final AppComponent component;

            AppDependencyProvider(AppComponent appComponent) {
                this.component = appComponent;
            }

            @Override
            public UserService get() {
                return Preconditions.checkNotNullFromComponent(component.networkClient());
            }
        }
    }
}
