package app.di;

import app.lesson.ui.QueueListFrame;
import app.lesson.ui.QueueListFrameInjector;
import app.player.AudioPlayer;
import app.player.PlaybackController;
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
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  public static final class AppComponentBuilder {
    private AppComponent module;

    public AppComponentBuilder setModule(AppComponent AppModule) {
      this.module = qe.b_2.b(AppModule);
      return this;
    }

    public WidgetComponent build() {
      qe.b_2.a(module, AppComponent.class);
      return new AppComponentImpl(module);
    }

    private AppComponentBuilder() {}
  }

  private static final class AppComponentImpl implements WidgetComponent {
    private final AppComponent module;

    private final AppComponentImpl self = this;

    private QueueListFrame injectTarget(QueueListFrame querier) {
      QueueListFrameInjector.injectPresenter(querier, new ViewBinder());
      return querier;
    }

    @Override
    public PurchaseService getDatabase() {
      return qe.b_2.c(module.getDatabase());
    }

    @Override
    public ReviewService getPreferences() {
      return qe.b_2.c(module.getPreferences());
    }

    @Override
    public AudioPlayer getAudioPlayer() {
      return qe.b_2.c(module.getAudioPlayer());
    }

    @Override
    public UserService getNetworkClient() {
      return qe.b_2.c(module.getNetworkClient());
    }

    @Override
    public SearchService getTranscriptStore() {
      return qe.b_2.c(module.getTranscriptStore());
    }

    @Override
    public void injectWidgetData(QueueListFrame querier) {
      injectTarget(querier);
    }

    @Override
    public ProgressService getLessonRepository() {
      return qe.b_2.c(module.getLessonRepository());
    }

    @Override
    public ExerciseService getProgressTracker() {
      return qe.b_2.c(module.getProgressTracker());
    }

    @Override
    public AccountService getSubtitleParser() {
      return qe.b_2.c(module.getSubtitleParser());
    }

    @Override
    public CategoryService getAudioCache() {
      return qe.b_2.c(module.getAudioCache());
    }

    @Override
    public UserDataService getVocabularyStore() {
      return qe.b_2.c(module.getVocabularyStore());
    }

    @Override
    public SettingsService getSyncScheduler() {
      return qe.b_2.c(module.getSyncScheduler());
    }

    @Override
    public PlaybackController getPlaybackController() {
      return qe.b_2.c(module.getPlaybackController());
    }

    @Override
    public SyncService getUserSession() {
      return qe.b_2.c(module.getUserSession());
    }

    @Override
    public MediaService getAccountManager() {
      return qe.b_2.c(module.getAccountManager());
    }

    @Override
    public ProgramCatalogService getEventBus() {
      return qe.b_2.c(module.getEventBus());
    }

    @Override
    public SubscriptionService getConfig() {
      return qe.b_2.c(module.getConfig());
    }

    private AppComponentImpl(AppComponent AppModuleParam) {
      this.module = AppModuleParam;

    }
  }
}
