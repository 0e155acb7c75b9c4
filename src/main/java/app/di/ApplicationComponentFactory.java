/*
 * Builds the objects the listening service and the lesson list screen need and hands them over
 * through ServiceInjector and LessonListFieldSetter. ApplicationComponent wraps one AppComponent,
 * which supplies every data source plus the userSession() and playbackController() values that
 * each loader and use case receives as its second and third constructor argument. Five mapper
 * providers are memoized with DoubleCheck, so one component hands the same mapper instance to
 * every controller and presenter it builds. The loaders and use cases are rebuilt on every
 * injection, and each dependency lookup is null-checked as it happens. The Builder must receive an
 * AppComponent before build() is called.
 */
package app.di;

import com.obmelio.englishlistening.ApplicationService;
import com.obmelio.englishlistening.ListeningController;
import com.obmelio.englishlistening.ListeningControllerFactory;
import com.obmelio.englishlistening.ServiceInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.feed.AllPodcastsLoader;
import app.feed.ConfigLoader;
import app.feed.ConfigLoaderProvider;
import app.feed.DetailLoader;
import app.feed.EnabledCheckUseCase;
import app.feed.EnabledCheckFactory;
import app.feed.EpisodeByIdLoader;
import app.feed.EpisodeByIdLoaderFactory;
import app.feed.EpisodeListLoader;
import app.feed.FilterLoader;
import app.feed.FilteredItemsUseCase;
import app.feed.IndexedFetchUseCase;
import app.feed.IntQueryLoader;
import app.feed.IntQueryLoaderFactory;
import app.feed.ItemByIdFactory;
import app.feed.ItemByIdUseCase;
import app.feed.ItemNameFetchFactory;
import app.feed.ItemNameFetchUseCase;
import app.feed.ItemPageQueryUseCase;
import app.feed.ItemQueryUseCase;
import app.feed.ListLoader;
import app.feed.ListLoaderAlt;
import app.feed.ListQueryFactory;
import app.feed.NamedQueryLoader;
import app.feed.NamedQueryLoaderFactory;
import app.feed.PageLoader;
import app.feed.PageLoader2;
import app.feed.PageLoader2Factory;
import app.feed.PairItemLoader;
import app.feed.PairLoader;
import app.feed.PairLoaderProvider;
import app.feed.PodcastSearchLoader;
import app.feed.PodcastSearchLoaderFactory;
import app.feed.QueryLoader;
import app.feed.RangeLoader;
import app.feed.StateCountQueryUseCase;
import app.feed.StateItemQueryUseCase;
import app.feed.StringQueryLoader;
import app.feed.StringQueryLoaderFactory;
import app.feed.SubscribedQueryLoader;
import app.feed.SubscribedQueryLoaderFactory;
import app.feed.SummaryLoader;
import app.feed.ToggleLoader;
import javax.inject.Provider;
import app.mapper2.ArticleMapperProvider;
import app.mapper2.ArticleMapper;
import app.mapper2.EpisodeMapper;
import app.mapper2.EpisodeMapperProvider;
import app.mapper2.PlaylistMapper;
import app.mapper2.PlaylistMapperProvider;
import app.mapper2.ProgramDetailMapper;
import app.mapper2.ProgramDetailMapperProvider;
import app.mapper2.SubjectMapper;
import app.mapper2.SubjectMapperProvider;
import app.presenter.FeedPresenter;
import app.presenter.FeedPresenterFactory;
import app.lesson.ui.LessonListFieldSetter;
import app.lesson.ui.LessonListView;

public final class ApplicationComponentFactory {
    /**
     * Each call returns an independent Builder with no AppComponent set.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            // Rejecting null here makes a bad argument fail at the setter call, before any
            // component exists.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ApplicationInjector build() {
            // If appComponent was never set, checkBuilderRequirement throws IllegalStateException.
            // Calling build() twice gives two components, and each keeps its own mapper caches.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ApplicationComponent(appComponent);
        }

        private Builder() {
        }
    }

    /**
     * The only mutable state is the five provider fields, which are assigned once in the
     * constructor. Everything else is fetched from component whenever a factory method runs.
     */
    private final static class ApplicationComponent implements ApplicationInjector {
        private final ApplicationComponent self = this;
        private final AppComponent component;
        /**
         * sessionProvider and networkProvider feed both createListeningController and
         * createFeedPresenter, so a service and a lesson list injected by one component get the
         * same program-detail and article mapper objects. The other three each feed only one of
         * the two.
         */
        private Provider<ProgramDetailMapper> sessionProvider;
        private Provider<ArticleMapper> networkProvider;
        private Provider<EpisodeMapper> storageProvider;
        private Provider<SubjectMapper> audioProvider;
        private Provider<PlaylistMapper> playerProvider;

        private ApplicationComponent(AppComponent appComponent) {
            this.component = appComponent;
            // The provider fields must be set before any inject method runs, because both builders
            // call get() on them. Doing it in the constructor guarantees that order.
            initializeProviders(component);
        }

        @Override
        public void injectApplication(ApplicationService service) {
            // Every call builds a complete new ListeningController. Only the four mapper arguments
            // are reused between calls.
            injectApplicationService(service);
        }

        @Override
        public void injectTask(LessonListView view) {
            // Every call builds a new FeedPresenter for the view. Only the three mapper arguments
            // are reused.
            injectWorker(view);
        }

        /**
         * This is the pattern every loader method below follows: one data source, then
         * userSession(), then playbackController(), all read from component at call time and never
         * cached here. checkNotNullFromComponent throws NullPointerException if AppComponent
         * returns null, which aborts the whole injection in progress.
         */
        private ItemNameFetchUseCase createItemNameFetchUseCase() {
            return ItemNameFetchFactory.create(
                    Preconditions.checkNotNullFromComponent(component.accountManager()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        /**
         * One of the config()-backed builders, along with RangeLoader, FilteredItemsUseCase,
         * EpisodeListLoader and ItemPageQueryUseCase.
         */
        private IndexedFetchUseCase createIndexedFetchUseCase() {
            return new IndexedFetchUseCase(
                    Preconditions.checkNotNullFromComponent(component.config()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        private RangeLoader createRangeLoader() {
            return new RangeLoader(
                    Preconditions.checkNotNullFromComponent(component.config()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        private SummaryLoader createSummaryLoader() {
            // subtitleParser() backs this builder and four others: DetailLoader, ToggleLoader,
            // ListLoaderAlt and ListLoader.
            return new SummaryLoader(
                    Preconditions.checkNotNullFromComponent(component.subtitleParser()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        private DetailLoader createDetailLoader() {
            return new DetailLoader(
                    Preconditions.checkNotNullFromComponent(component.subtitleParser()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        private FilteredItemsUseCase createFilteredItemsUseCase() {
            return new FilteredItemsUseCase(
                    Preconditions.checkNotNullFromComponent(component.config()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        private FilterLoader createFilterLoader() {
            // mediaService() backs this builder, PageLoader and PageLoader2.
            return new FilterLoader(
                    Preconditions.checkNotNullFromComponent(component.mediaService()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        /**
         * accountManager() backs this builder and four others: the item-name fetch and the string,
         * subscribed and named query loaders.
         */
        private IntQueryLoader provideRepositoryB() {
            return IntQueryLoaderFactory.create(
                    Preconditions.checkNotNullFromComponent(component.accountManager()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        private AllPodcastsLoader createAllPodcastsLoader() {
            // database() backs this builder and three others: the episode-by-id loader, the
            // podcast search loader and ConfigLoader.
            return new AllPodcastsLoader(
                    Preconditions.checkNotNullFromComponent(component.database()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        private ToggleLoader createToggleLoader() {
            return new ToggleLoader(
                    Preconditions.checkNotNullFromComponent(component.subtitleParser()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        private ListLoaderAlt createListLoaderAlt() {
            return new ListLoaderAlt(
                    Preconditions.checkNotNullFromComponent(component.subtitleParser()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        private ListLoader createListLoader() {
            return new ListLoader(
                    Preconditions.checkNotNullFromComponent(component.subtitleParser()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        private EpisodeByIdLoader createEpisodeByIdLoader() {
            return EpisodeByIdLoaderFactory.create(
                    Preconditions.checkNotNullFromComponent(component.database()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        /**
         * This is the nineteenth argument of the ListeningController. The method does not touch
         * any provider field.
         */
        private PodcastSearchLoader provideAppDependencies() {
            return PodcastSearchLoaderFactory.create(
                    Preconditions.checkNotNullFromComponent(component.database()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        /**
         * Twenty-two positional arguments that must match ListeningControllerFactory.newInstance in
         * order. Swapping two arguments of different types fails to compile, but that check exists
         * only while the types differ. Java evaluates left to right, so the first call creates the
         * subject, article and program-detail mappers before any loader.
         */
        private ListeningController createListeningController() {
            // Worked count: of the 22 arguments, 4 come from memoized providers and 18 are new
            // objects. Each new object makes 3 null-checked component lookups, so one controller
            // costs 54 lookups. If any lookup throws, the objects already built are discarded and
            // nothing is injected.
            return ListeningControllerFactory.newInstance(
                    audioProvider.get(),
                    networkProvider.get(),
                    sessionProvider.get(),
                    provideRepositoryA(),
                    createItemNameFetchUseCase(),
                    provideRepositoryB(),
                    provideRepositoryC(),
                    provideRepositoryD(),
                    provideAudioService(),
                    createPageLoader2(),
                    createFilteredItemsUseCase(),
                    createListLoader(),
                    createListLoaderAlt(),
                    createSummaryLoader(),
                    createDetailLoader(),
                    createToggleLoader(),
                    createAllPodcastsLoader(),
                    createEpisodeByIdLoader(),
                    provideAppDependencies(),
                    provideRepositoryE(),
                    playerProvider.get(),
                    createItemByIdUseCase());
        }

        /**
         * This is evaluated last, after playerProvider.get(). It reads from preferences(), the
         * same source as provideAudioService.
         */
        private ItemByIdUseCase createItemByIdUseCase() {
            return ItemByIdFactory.create(
                    Preconditions.checkNotNullFromComponent(component.preferences()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        private StringQueryLoader provideRepositoryA() {
            return StringQueryLoaderFactory.create(
                    Preconditions.checkNotNullFromComponent(component.accountManager()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        /**
         * DoubleCheck.provider memoizes: the first get() asks the wrapped provider for a value,
         * and every later get() on the same wrapper returns that stored instance, even across
         * threads.
         */
        private void initializeProviders(AppComponent appComponent) {
            this.sessionProvider = DoubleCheck.provider(ProgramDetailMapperProvider.getInstance());
            this.networkProvider = DoubleCheck.provider(ArticleMapperProvider.getInstance());
            this.storageProvider = DoubleCheck.provider(EpisodeMapperProvider.getInstance());
            this.audioProvider = DoubleCheck.provider(SubjectMapperProvider.getInstance());
            this.playerProvider = DoubleCheck.provider(PlaylistMapperProvider.getInstance());
        }

        /**
         * Only createFeedPresenter uses this lessonRepository()-backed builder. ItemQueryUseCase
         * and StateItemQueryUseCase read from the same source.
         */
        private PairLoader provideStorageA() {
            return PairLoaderProvider.create(
                    Preconditions.checkNotNullFromComponent(component.lessonRepository()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        /**
         * ListQueryFactory produces a PairItemLoader from progressTracker(), which also backs
         * QueryLoader and StateCountQueryUseCase.
         */
        private PairItemLoader provideStorageB() {
            return ListQueryFactory.create(
                    Preconditions.checkNotNullFromComponent(component.progressTracker()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        /**
         * This supplies the ninth controller argument, an EnabledCheckUseCase built from
         * preferences().
         */
        private EnabledCheckUseCase provideAudioService() {
            return EnabledCheckFactory.create(
                    Preconditions.checkNotNullFromComponent(component.preferences()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        private SubscribedQueryLoader provideRepositoryC() {
            return SubscribedQueryLoaderFactory.create(
                    Preconditions.checkNotNullFromComponent(component.accountManager()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        private NamedQueryLoader provideRepositoryD() {
            return NamedQueryLoaderFactory.create(
                    Preconditions.checkNotNullFromComponent(component.accountManager()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        private ConfigLoader provideRepositoryE() {
            return ConfigLoaderProvider.create(
                    Preconditions.checkNotNullFromComponent(component.database()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        private StateCountQueryUseCase createStateCountQueryUseCase() {
            return new StateCountQueryUseCase(
                    Preconditions.checkNotNullFromComponent(component.progressTracker()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        private PageLoader createPageLoader() {
            return new PageLoader(
                    Preconditions.checkNotNullFromComponent(component.mediaService()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        private EpisodeListLoader createEpisodeListLoader() {
            return new EpisodeListLoader(
                    Preconditions.checkNotNullFromComponent(component.config()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        private QueryLoader createQueryLoader() {
            return new QueryLoader(
                    Preconditions.checkNotNullFromComponent(component.progressTracker()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        private ApplicationService injectApplicationService(ApplicationService service) {
            // The controller is fully built before ServiceInjector.inject runs, so a failed lookup
            // leaves the service untouched.
            ServiceInjector.inject(service, createListeningController());
            return service;
        }

        private PageLoader2 createPageLoader2() {
            return PageLoader2Factory.create(
                    Preconditions.checkNotNullFromComponent(component.mediaService()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        private LessonListView injectWorker(LessonListView view) {
            // As with the service, the presenter is finished before the field setter touches the
            // view, so a failure leaves the view as it was.
            LessonListFieldSetter.setLessonLoader(view, createFeedPresenter());
            return view;
        }

        private StateItemQueryUseCase createStateItemQueryUseCase() {
            return new StateItemQueryUseCase(
                    Preconditions.checkNotNullFromComponent(component.lessonRepository()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        private ItemQueryUseCase createItemQueryUseCase() {
            return new ItemQueryUseCase(
                    Preconditions.checkNotNullFromComponent(component.lessonRepository()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        private ItemPageQueryUseCase createItemPageQueryUseCase() {
            return new ItemPageQueryUseCase(
                    Preconditions.checkNotNullFromComponent(component.config()),
                    Preconditions.checkNotNullFromComponent(component.userSession()),
                    Preconditions.checkNotNullFromComponent(component.playbackController()));
        }

        /**
         * Worked count: 15 arguments, of which 3 are memoized mappers (session, network, storage)
         * and 12 are new loaders or use cases, for 36 component lookups. The session mapper is
         * fetched first because Java evaluates arguments left to right.
         */
        private FeedPresenter createFeedPresenter() {
            return FeedPresenterFactory.create(
                    sessionProvider.get(),
                    createRangeLoader(),
                    createFilterLoader(),
                    createPageLoader(),
                    createIndexedFetchUseCase(),
                    provideStorageA(),
                    provideStorageB(),
                    createItemQueryUseCase(),
                    createQueryLoader(),
                    createItemPageQueryUseCase(),
                    createEpisodeListLoader(),
                    networkProvider.get(),
                    storageProvider.get(),
                    createStateItemQueryUseCase(),
                    createStateCountQueryUseCase());
        }
    }
}
