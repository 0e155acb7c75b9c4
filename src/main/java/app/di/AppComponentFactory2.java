/*
 * Supplies a WidgetComponent whose service getters each forward to the same-named getter of an
 * AppComponent given to the builder, and whose one injection method sets a presenter on a
 * QueueListFrame. Callers get a builder, call setModule, then build. The component keeps only that
 * AppComponent reference, so every getter call asks it again instead of caching a result. Null
 * checks come from Dagger's Preconditions, both on the builder argument and on each returned
 * service.
 */
package app.di;

import app.lesson.ui.QueueListFrame;
import app.lesson.ui.QueueListFrameInjector;
import executor.ThreadExecutor;
import executor.PostExecutionThread;
import app.presenter.ViewBinder;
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

public final class AppComponentFactory2 {
  /**
   * Returns a new builder on each call, so separate builds do not share a module reference.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  public static final class AppComponentBuilder {
    /**
     * Stays null until setModule runs; build checks it.
     */
    private AppComponent module;

    public AppComponentBuilder setModule(AppComponent AppModule) {
      // A null argument fails here at once with NullPointerException rather than later at build
      // time.
      this.module = dagger.internal.Preconditions.checkNotNull(AppModule);
      return this;
    }

    public WidgetComponent build() {
      // Throws IllegalStateException if setModule was never called, so every built component holds
      // a module.
      dagger.internal.Preconditions.checkBuilderRequirement(module, AppComponent.class);
      return new AppComponentImpl(module);
    }

    private AppComponentBuilder() {}
  }

  /**
   * Holds no service instances of its own; each getter result comes straight from module on every
   * call.
   */
  private static final class AppComponentImpl implements WidgetComponent {
    private final AppComponent module;

    private final AppComponentImpl self = this;

    /**
     * Each injection gives the frame a newly constructed ViewBinder, so two frames injected by the
     * same component do not share a binder.
     */
    private QueueListFrame injectTarget(QueueListFrame querier) {
      QueueListFrameInjector.injectPresenter(querier, new ViewBinder());
      return querier;
    }

    @Override
    public PurchaseService getDatabase() {
      // checkNotNullFromComponent throws NullPointerException when the module returns null, so
      // callers of these getters never receive null.
      return dagger.internal.Preconditions.checkNotNullFromComponent(module.getDatabase());
    }

    @Override
    public ReviewService getPreferences() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(module.getPreferences());
    }

    @Override
    public ThreadExecutor getAudioPlayer() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(module.getAudioPlayer());
    }

    @Override
    public UserService getNetworkClient() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(module.getNetworkClient());
    }

    @Override
    public SearchService getTranscriptStore() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(module.getTranscriptStore());
    }

    @Override
    public void injectWidgetData(QueueListFrame querier) {
      injectTarget(querier);
    }

    @Override
    public ProgressService getLessonRepository() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(module.getLessonRepository());
    }

    @Override
    public ExerciseService getProgressTracker() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(module.getProgressTracker());
    }

    @Override
    public AccountService getSubtitleParser() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(module.getSubtitleParser());
    }

    @Override
    public CategoryService getAudioCache() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(module.getAudioCache());
    }

    @Override
    public UserDataService getVocabularyStore() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(module.getVocabularyStore());
    }

    @Override
    public SettingsService getSyncScheduler() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(module.getSyncScheduler());
    }

    @Override
    public PostExecutionThread getPlaybackController() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(module.getPlaybackController());
    }

    @Override
    public SyncService getUserSession() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(module.getUserSession());
    }

    @Override
    public MediaService getAccountManager() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(module.getAccountManager());
    }

    @Override
    public ProgramCatalogService getEventBus() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(module.getEventBus());
    }

    @Override
    public SubscriptionService getConfig() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(module.getConfig());
    }

    /**
     * Private, so instances come only from AppComponentBuilder.build after its module check.
     */
    private AppComponentImpl(AppComponent AppModuleParam) {
      this.module = AppModuleParam;

    }
  }
}
