/*
 * Injects EventLogFragment with a new TimelinePresenter and exposes the sixteen AppComponent
 * dependencies through FragmentInjector. The presenter takes no constructor arguments, so
 * injection never consults AppComponent. The component holds no state except that reference. The
 * Builder must receive an AppComponent before build().
 */
package app.di;

import dagger.internal.Preconditions;
import fragments.EventLogBinder;
import fragments.EventLogFragment;
import executor.ThreadExecutor;
import executor.PostExecutionThread;
import app.presenter.TimelinePresenter;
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

public final class SettingsComponentFactory {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public FragmentInjector build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // build() throws IllegalStateException if appComponent was not set. Otherwise it
            // returns a component that keeps only the reference.
            return new SettingsComponent(appComponent);
        }

        private Builder() {
        }
    }

    /**
     * There are no provider fields here, so nothing is cached: each getter asks AppComponent
     * afresh and each injection creates a fresh presenter.
     */
    private final static class SettingsComponent implements FragmentInjector {
        private final SettingsComponent self = this;
        private final AppComponent component;

        private SettingsComponent(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public void injectEventLogFragment(EventLogFragment fragment) {
            injectSettings(fragment);
        }

        /**
         * Each forwarding getter returns AppComponent's value as is and throws
         * NullPointerException in place of a null.
         */
        @Override
        public SearchService transcriptStore() {
            return Preconditions.checkNotNullFromComponent(component.transcriptStore());
        }

        @Override
        public ReviewService preferences() {
            return Preconditions.checkNotNullFromComponent(component.preferences());
        }

        @Override
        public PurchaseService database() {
            return Preconditions.checkNotNullFromComponent(component.database());
        }

        @Override
        public ThreadExecutor userSession() {
            return Preconditions.checkNotNullFromComponent(component.userSession());
        }

        @Override
        public CategoryService audioCache() {
            return Preconditions.checkNotNullFromComponent(component.audioCache());
        }

        @Override
        public SyncService accountManager() {
            return Preconditions.checkNotNullFromComponent(component.accountManager());
        }

        @Override
        public ProgramCatalogService eventBus() {
            return Preconditions.checkNotNullFromComponent(component.eventBus());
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
        public SubscriptionService config() {
            return Preconditions.checkNotNullFromComponent(component.config());
        }

        @Override
        public AccountService subtitleParser() {
            return Preconditions.checkNotNullFromComponent(component.subtitleParser());
        }

        @Override
        public UserService networkClient() {
            return Preconditions.checkNotNullFromComponent(component.networkClient());
        }

        @Override
        public MediaService mediaService() {
            return Preconditions.checkNotNullFromComponent(component.mediaService());
        }

        private EventLogFragment injectSettings(EventLogFragment fragment) {
            // Nothing is memoized, so two fragments injected by the same component receive two
            // separate TimelinePresenter objects.
            EventLogBinder.setPresenter(fragment, new TimelinePresenter());
            return fragment;
        }
    }
}
