/*
 * Builds presenters for two lesson screens: a CommentPresenter for AddToCollectionDialog and an
 * ItemPresenter for CollectionListFrame. It also exposes AppComponent's sixteen dependencies
 * through ServiceComponent. Each loader is built fresh from one data source, either
 * lessonRepository() or progressTracker(), plus userSession() and playbackController(). Three
 * mappers are memoized per component with DoubleCheck, so presenters from one component share
 * them. The Builder must receive an AppComponent before build().
 */
package app.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.feed.HeaderLoader;
import app.feed.HeaderLoaderAlt;
import app.feed.ItemLoader;
import app.feed.ItemLoaderAlt;
import app.feed.ItemLoaderFactory;
import app.feed.ItemLoaderProvider;
import app.feed.ListQueryFactory;
import app.feed.NameFetchFactory;
import app.feed.NameFetchUseCase;
import app.feed.PairItemLoader;
import app.feed.PairLoader;
import app.feed.PairLoaderProvider;
import app.feed.PodcastByIdLoader;
import app.feed.PodcastByIdLoaderFactory;
import app.feed.PodcastLoader;
import app.feed.PodcastLoaderFactory;
import app.feed.TagFetchFactory;
import app.feed.TagFetchUseCase;
import javax.inject.Provider;
import app.mapper2.ArticleMapper;
import app.mapper2.ArticleMapperProvider;
import app.mapper2.CategoryMapper;
import app.mapper2.CategoryMapperProvider;
import app.mapper2.ProgramDetailMapper;
import app.mapper2.ProgramDetailMapperProvider;
import executor.ThreadExecutor;
import executor.PostExecutionThread;
import app.presenter.CommentPresenter;
import app.presenter.ItemPresenter;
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
import app.lesson.ui.AddToCollectionDialog;
import app.lesson.ui.AddToCollectionDialogInjector;
import app.lesson.ui.CollectionListFrame;
import app.lesson.ui.CollectionListFrameInjector;

public final class ViewComponentFactory {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ServiceComponent build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // build() throws IllegalStateException when appComponent is missing. Each new
            // component starts with empty mapper caches.
            return new ViewComponent(appComponent);
        }

        private Builder() {
        }
    }

    private final static class ViewComponent implements ServiceComponent {
        private final ViewComponent self = this;
        private final AppComponent component;
        /**
         * Like the fields in ApplicationComponent, these are set once by the constructor. The
         * caching is per component: the memoized wrappers there and here each hold their own
         * stored value.
         */
        private Provider<CategoryMapper> categoryMapperProvider;
        private Provider<ProgramDetailMapper> programDetailMapperProvider;
        private Provider<ArticleMapper> articleMapperProvider;

        private ViewComponent(AppComponent appComponent) {
            this.component = appComponent;
            initializeProviders(component);
        }

        /**
         * The forwarding getters pass AppComponent's value through unchanged and turn a null into
         * a NullPointerException.
         */
        @Override
        public ExerciseService progressTracker() {
            return Preconditions.checkNotNullFromComponent(component.progressTracker());
        }

        @Override
        public ReviewService preferences() {
            return Preconditions.checkNotNullFromComponent(component.preferences());
        }

        @Override
        public UserService networkClient() {
            return Preconditions.checkNotNullFromComponent(component.networkClient());
        }

        @Override
        public ProgramCatalogService eventBus() {
            return Preconditions.checkNotNullFromComponent(component.eventBus());
        }

        @Override
        public ThreadExecutor userSession() {
            return Preconditions.checkNotNullFromComponent(component.userSession());
        }

        @Override
        public SettingsService syncScheduler() {
            return Preconditions.checkNotNullFromComponent(component.syncScheduler());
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
        public SubscriptionService config() {
            return Preconditions.checkNotNullFromComponent(component.config());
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
        public SyncService accountManager() {
            return Preconditions.checkNotNullFromComponent(component.accountManager());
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
        public ProgressService lessonRepository() {
            return Preconditions.checkNotNullFromComponent(component.lessonRepository());
        }

        @Override
        public MediaService mediaService() {
            return Preconditions.checkNotNullFromComponent(component.mediaService());
        }

        /**
         * The loader builders come in pairs by source. provideLoaderA, provideLoaderC,
         * provideServiceA, createHeaderLoader and provideServiceE read lessonRepository(). Their
         * counterparts provideLoaderB, provideLoaderD, provideServiceB, createHeaderLoaderAlt and
         * provideServiceF read progressTracker().
         */
        private PodcastByIdLoader provideLoaderA() {
            return PodcastByIdLoaderFactory.create(
                    Preconditions.checkNotNullFromComponent(component.lessonRepository()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        private PodcastLoader provideLoaderB() {
            return PodcastLoaderFactory.create(
                    Preconditions.checkNotNullFromComponent(component.progressTracker()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        private ItemLoader provideLoaderC() {
            return ItemLoaderFactory.create(
                    Preconditions.checkNotNullFromComponent(component.lessonRepository()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        private ItemLoaderAlt provideLoaderD() {
            return ItemLoaderProvider.create(
                    Preconditions.checkNotNullFromComponent(component.progressTracker()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        /**
         * This call takes six positional arguments. Arguments 1, 2, 5 and 6 are new loaders, and 3
         * and 4 are memoized mappers. Evaluation runs left to right, so provideLoaderC and
         * provideLoaderD each make their three lookups before any mapper is created, and a null
         * there stops the mappers from being created.
         */
        private CommentPresenter createCommentPresenter() {
            return new CommentPresenter(
                    provideLoaderC(),
                    provideLoaderD(),
                    programDetailMapperProvider.get(),
                    articleMapperProvider.get(),
                    provideServiceF(),
                    provideServiceE());
        }

        /**
         * The same positional rule applies as in createCommentPresenter. categoryMapperProvider is the only
         * argument shared with other ItemPresenter instances from this component; the other six
         * are built fresh.
         */
        private ItemPresenter createItemPresenter() {
            return new ItemPresenter(
                    createHeaderLoader(),
                    createHeaderLoaderAlt(),
                    provideServiceA(),
                    provideServiceB(),
                    provideLoaderA(),
                    provideLoaderB(),
                    categoryMapperProvider.get());
        }

        private TagFetchUseCase provideServiceA() {
            return TagFetchFactory.create(
                    Preconditions.checkNotNullFromComponent(component.lessonRepository()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        private NameFetchUseCase provideServiceB() {
            return NameFetchFactory.create(
                    Preconditions.checkNotNullFromComponent(component.progressTracker()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        private HeaderLoader createHeaderLoader() {
            return new HeaderLoader(
                    Preconditions.checkNotNullFromComponent(component.lessonRepository()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        private HeaderLoaderAlt createHeaderLoaderAlt() {
            return new HeaderLoaderAlt(
                    Preconditions.checkNotNullFromComponent(component.progressTracker()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        /**
         * The appComponent parameter is not read here. The three wrappers draw only on the mapper
         * providers' getInstance() values, so the first get() on each creates and stores its
         * mapper.
         */
        private void initializeProviders(AppComponent appComponent) {
            categoryMapperProvider = DoubleCheck.provider(CategoryMapperProvider.getInstance());
            programDetailMapperProvider = DoubleCheck.provider(ProgramDetailMapperProvider.getInstance());
            articleMapperProvider = DoubleCheck.provider(ArticleMapperProvider.getInstance());
        }

        @Override
        public void injectActivity(AddToCollectionDialog dialog) {
            // Each dialog receives a newly built CommentPresenter. Only the two mappers are shared
            // with earlier dialogs.
            injectAddToCollectionDialog(dialog);
        }

        @Override
        public void injectFragment(CollectionListFrame frame) {
            // Each frame receives a newly built ItemPresenter. Only the category mapper is shared
            // with earlier frames.
            injectCollectionListFrame(frame);
        }

        private CollectionListFrame injectCollectionListFrame(CollectionListFrame frame) {
            // The presenter is complete before the injector touches the frame, so a lookup failure
            // leaves the frame unchanged.
            CollectionListFrameInjector.injectPresenter(frame, this.createItemPresenter());
            return frame;
        }

        /**
         * The same factory and sources back provideStorageA in ApplicationComponentFactory. Here
         * the result is the sixth CommentPresenter argument.
         */
        private PairLoader provideServiceE() {
            return PairLoaderProvider.create(
                    Preconditions.checkNotNullFromComponent(component.lessonRepository()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        /**
         * This matches provideStorageB in ApplicationComponentFactory and supplies the fifth
         * CommentPresenter argument, placed before provideServiceE's result.
         */
        private PairItemLoader provideServiceF() {
            return ListQueryFactory.create(
                    Preconditions.checkNotNullFromComponent(component.progressTracker()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        private AddToCollectionDialog injectAddToCollectionDialog(
                AddToCollectionDialog dialog) {
            // The presenter is built before setPresenter runs, so a failed lookup never leaves the
            // dialog half-injected.
            AddToCollectionDialogInjector.setPresenter(dialog, this.createCommentPresenter());
            return dialog;
        }
    }
}
