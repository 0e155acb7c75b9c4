package app.di;

import app.feed.AccountLoader;
import app.feed.FlagLookupFactory;
import app.feed.FlagLookupUseCase;
import app.feed.SaveLoader;
import app.feed.SettingsLookupFactory;
import app.feed.TwoKeyLookupFactory;
import app.feed.TwoKeyLookupUseCase;
import app.lesson.ui.LessonListPage;
import app.lesson.ui.LessonListPageHelper;
import app.lesson.ui.RssImportFieldSetter;
import app.lesson.ui.RssImportFrame;
import app.lesson.ui.RssImportFrameInjector;
import app.lesson.ui.RssImportView;
import app.mapper2.ChannelMapper;
import app.mapper2.ChannelMapperProvider;
import app.mapper2.ContentMapper;
import app.mapper2.ContentMapperProvider;
import app.mapper2.TagMapper;
import app.mapper2.TagMapperProvider;
import app.presenter.AccountPresenter2;
import app.presenter.ListPresenter;
import app.presenter.ListPresenterFactory;
import app.presenter.LoginPresenter;

public final class ViewComponentFactory2 {
  public static ViewComponentBuilder builder() {
    return new ViewComponentBuilder();
  }

  public static final class ViewComponentBuilder {
    private AppComponent module;

    public ViewComponentBuilder setModule(AppComponent AppModule) {
      this.module = qe.b_2.b(AppModule);
      return this;
    }

    public FragmentComponent build() {
      qe.b_2.a(module, AppComponent.class);
      return new ViewComponentImpl(module);
    }

    private ViewComponentBuilder() {}
  }

  private static final class ViewComponentImpl implements FragmentComponent {
    private xf.a_2<ChannelMapper> historyProvider;

    private xf.a_2<TagMapper> wordProvider;

    private xf.a_2<ContentMapper> settingsProvider;

    private final AppComponent module;

    private final ViewComponentImpl self = this;

    private AccountLoader createPlayerService() {
      return SettingsLookupFactory.create(qe.b_2.c(module.getAudioPlayer()), qe.b_2.c(module.getPlaybackController()), qe.b_2.c(module.getAccountManager()));
    }

    private SaveLoader createRecorder() {
      return new SaveLoader(qe.b_2.c(module.getAccountManager()), qe.b_2.c(module.getAudioPlayer()), qe.b_2.c(module.getPlaybackController()));
    }

    private FlagLookupUseCase createSync() {
      return FlagLookupFactory.create(qe.b_2.c(module.getAudioPlayer()), qe.b_2.c(module.getPlaybackController()), qe.b_2.c(module.getAccountManager()));
    }

    private TwoKeyLookupUseCase createCache() {
      return TwoKeyLookupFactory.create(qe.b_2.c(module.getAudioPlayer()), qe.b_2.c(module.getPlaybackController()), qe.b_2.c(module.getAccountManager()));
    }

    private void initProviders(AppComponent AppModuleParam) {
      historyProvider = qe.a_2.a(ChannelMapperProvider.getInstance());

      wordProvider = qe.a_2.a(TagMapperProvider.getInstance());

      settingsProvider = qe.a_2.a(ContentMapperProvider.of(wordProvider));
    }

    private RssImportFrame fillConfig(RssImportFrame activity) {
      RssImportFrameInjector.injectSubscriptionPresenter(activity, createPrefsModule());
      return activity;
    }

    private LessonListPage fillReceiver(LessonListPage fragment) {
      LessonListPageHelper.setPresenter(fragment, createSessionModule());
      return fragment;
    }

    private RssImportView fillService(RssImportView view) {
      RssImportFieldSetter.setImporter(view, createTaskModule());
      return view;
    }

    private AccountPresenter2 createPrefsModule() {
      return new AccountPresenter2(createPlayerService(), settingsProvider.get(), createSync());
    }

    private ListPresenter createSessionModule() {
      return ListPresenterFactory.create(historyProvider.get(), createRecorder());
      
    }

    private LoginPresenter createTaskModule() {
      return new LoginPresenter(createCache());
    }

    @Override
    public void injectFragmentA(LessonListPage fragment) {
      fillReceiver(fragment);
    }

    @Override
    public void injectFragmentB(RssImportFrame activity) {
      fillConfig(activity);
    }

    @Override
    public void injectFragmentC(RssImportView view) {
      fillService(view);
    }

    private ViewComponentImpl(AppComponent AppModuleParam) {
      this.module = AppModuleParam;

      initProviders(AppModuleParam);
    }
  }
}
