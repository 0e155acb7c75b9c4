/*
 * Adapts the FragmentComponent built by ViewComponentFactory2 to the DownloadComponent interface.
 * The constructor builds it once from the AppComponent, passed through setModule, and each method
 * forwards its target. The lesson list page, whose method is named register rather than inject,
 * goes to injectLessonListPage, and the two RSS import types go to their own inject methods.
 */
package di;

import app.di.AppComponent;
import app.di.FragmentComponent;
import app.di.ViewComponentFactory2;
import app.lesson.ui.LessonListPage;
import app.lesson.ui.RssImportFrame;
import app.lesson.ui.RssImportView;
import dagger.internal.Preconditions;

/**
 * Built by MainActivity on the application component; injects through the component that
 * ViewComponentFactory2 builds.
 */
public final class DaggerDownloadComponent implements DownloadComponent {
  private final FragmentComponent fragmentComponent;

  private DaggerDownloadComponent(AppComponent appComponent) {
    this.fragmentComponent = ViewComponentFactory2.builder().setModule(appComponent).build();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void register(LessonListPage lessonListPage) {
    fragmentComponent.injectLessonListPage(lessonListPage);
  }

  @Override
  public void inject(RssImportFrame rssImportFrame) {
    fragmentComponent.injectRssImportFrame(rssImportFrame);
  }

  @Override
  public void inject(RssImportView rssImportView) {
    fragmentComponent.injectRssImportView(rssImportView);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * build throws IllegalStateException when appComponent was never set, and appComponent rejects
     * null with NullPointerException.
     */
    public DownloadComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDownloadComponent(appComponent);
    }
  }
}
