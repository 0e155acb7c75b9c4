/*
 * Supplies a FragmentComponent that injects presenters into a lesson list page, an RSS import
 * frame and an RSS import view. The three mappers come from providers wrapped by DoubleCheck, so
 * each is built once per component and then shared by every presenter it creates. Loaders, use
 * cases and presenters are built anew on each injection, and each one takes three services fetched
 * from the AppComponent with a non-null check. build throws IllegalStateException if setModule was
 * never called.
 */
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
      this.module = dagger.internal.Preconditions.checkNotNull(AppModule);
      return this;
    }

    public FragmentComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(module, AppComponent.class);
      return new ViewComponentImpl(module);
    }

    private ViewComponentBuilder() {}
  }

  private static final class ViewComponentImpl implements FragmentComponent {
    /**
     * Assigned once in initProviders from the constructor, before any inject method can run.
     */
    private javax.inject.Provider<ChannelMapper> channelMapperProvider;

    private javax.inject.Provider<TagMapper> tagMapperProvider;

    private javax.inject.Provider<ContentMapper> contentMapperProvider;

    private final AppComponent module;

    private final ViewComponentImpl self = this;

    /**
     * Passes audio player, playback controller and account manager in that order, the same order
     * the flag and two-key factories below use.
     */
    private AccountLoader createAccountLoader() {
      return SettingsLookupFactory.create(dagger.internal.Preconditions.checkNotNullFromComponent(module.getAudioPlayer()), dagger.internal.Preconditions.checkNotNullFromComponent(module.getPlaybackController()), dagger.internal.Preconditions.checkNotNullFromComponent(module.getAccountManager()));
    }

    /**
     * SaveLoader takes the same three services, but its argument order differs, with the account
     * manager first.
     */
    private SaveLoader createSaveLoader() {
      return new SaveLoader(dagger.internal.Preconditions.checkNotNullFromComponent(module.getAccountManager()), dagger.internal.Preconditions.checkNotNullFromComponent(module.getAudioPlayer()), dagger.internal.Preconditions.checkNotNullFromComponent(module.getPlaybackController()));
    }

    private FlagLookupUseCase createFlagLookupUseCase() {
      return FlagLookupFactory.create(dagger.internal.Preconditions.checkNotNullFromComponent(module.getAudioPlayer()), dagger.internal.Preconditions.checkNotNullFromComponent(module.getPlaybackController()), dagger.internal.Preconditions.checkNotNullFromComponent(module.getAccountManager()));
    }

    private TwoKeyLookupUseCase createTwoKeyLookupUseCase() {
      return TwoKeyLookupFactory.create(dagger.internal.Preconditions.checkNotNullFromComponent(module.getAudioPlayer()), dagger.internal.Preconditions.checkNotNullFromComponent(module.getPlaybackController()), dagger.internal.Preconditions.checkNotNullFromComponent(module.getAccountManager()));
    }

    private void initProviders(AppComponent AppModuleParam) {
      // DoubleCheck.provider caches the first get() result, so this component always hands out the
      // same ChannelMapper.
      channelMapperProvider = dagger.internal.DoubleCheck.provider(ChannelMapperProvider.getInstance());

      tagMapperProvider = dagger.internal.DoubleCheck.provider(TagMapperProvider.getInstance());

      // Built from tagMapperProvider, so that field must be assigned first; moving this line above
      // it would pass null into ContentMapperProvider.of.
      contentMapperProvider = dagger.internal.DoubleCheck.provider(ContentMapperProvider.of(tagMapperProvider));
    }

    private RssImportFrame fillConfig(RssImportFrame activity) {
      // A new AccountPresenter2, with its own new loader and flag use case, is made for each
      // injected frame.
      RssImportFrameInjector.injectSubscriptionPresenter(activity, createAccountPresenter2());
      return activity;
    }

    private LessonListPage fillReceiver(LessonListPage fragment) {
      LessonListPageHelper.setPresenter(fragment, createListPresenter());
      return fragment;
    }

    private RssImportView fillService(RssImportView view) {
      RssImportFieldSetter.setImporter(view, createLoginPresenter());
      return view;
    }

    private AccountPresenter2 createAccountPresenter2() {
      // Only the content mapper is shared across presenters; the loader and flag use case are new
      // on every call.
      return new AccountPresenter2(createAccountLoader(), contentMapperProvider.get(), createFlagLookupUseCase());
    }

    private ListPresenter createListPresenter() {
      // ListPresenter receives the shared channel mapper plus a SaveLoader created for this call.
      return ListPresenterFactory.create(channelMapperProvider.get(), createSaveLoader());
      
    }

    private LoginPresenter createLoginPresenter() {
      // No mapper is involved; this presenter depends only on a fresh two-key use case.
      return new LoginPresenter(createTwoKeyLookupUseCase());
    }

    @Override
    public void injectLessonListPage(LessonListPage fragment) {
      fillReceiver(fragment);
    }

    @Override
    public void injectRssImportFrame(RssImportFrame activity) {
      fillConfig(activity);
    }

    @Override
    public void injectRssImportView(RssImportView view) {
      fillService(view);
    }

    /**
     * initProviders runs here so the providers exist before the first injection.
     */
    private ViewComponentImpl(AppComponent AppModuleParam) {
      this.module = AppModuleParam;

      initProviders(AppModuleParam);
    }
  }
}
