/*
 * Adapts the RecorderInjector built by app.di.ScreenComponent to SearchComponent, building it once
 * in the constructor; inject passes the selected RSS header frame to injectRecorder.
 */
package di;

import app.di.AppComponent;
import app.di.RecorderInjector;
import app.lesson.ui.RssSelectedHeaderFrame;
import dagger.internal.Preconditions;

/**
 * Built by MainActivity on the application component; injects through the component that
 * app.di.ScreenComponent builds.
 */
public final class DaggerSearchComponent implements SearchComponent {
  private final RecorderInjector recorderInjector;

  private DaggerSearchComponent(AppComponent appComponent) {
    // Written with its package because ScreenComponent alone would mean di.ScreenComponent, the
    // picture dictionary interface in this package.
    this.recorderInjector = app.di.ScreenComponent.builder().setAppComponent(appComponent).build();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(RssSelectedHeaderFrame rssSelectedHeaderFrame) {
    recorderInjector.injectRecorder(rssSelectedHeaderFrame);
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
     * Throws IllegalStateException if appComponent was never set.
     */
    public SearchComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSearchComponent(appComponent);
    }
  }
}
