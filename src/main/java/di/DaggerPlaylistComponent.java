/*
 * Adapts the WidgetComponent that AppComponentFactory2 builds, with the AppComponent passed
 * through setModule, to PlaylistComponent. It is built once in the constructor, and inject
 * forwards the queue list frame to injectWidgetData.
 */
package di;

import app.di.AppComponent;
import app.di.AppComponentFactory2;
import app.di.WidgetComponent;
import app.lesson.ui.QueueListFrame;
import dagger.internal.Preconditions;

/**
 * Built by MainActivity on the application component; injects through the component that
 * AppComponentFactory2 builds.
 */
public final class DaggerPlaylistComponent implements PlaylistComponent {
  private final WidgetComponent widgetComponent;

  private DaggerPlaylistComponent(AppComponent appComponent) {
    // Built once per instance and reused by each inject call.
    this.widgetComponent = AppComponentFactory2.builder().setModule(appComponent).build();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(QueueListFrame queueListFrame) {
    widgetComponent.injectWidgetData(queueListFrame);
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
     * Throws IllegalStateException when build comes before appComponent; appComponent itself
     * throws NullPointerException on null.
     */
    public PlaylistComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPlaylistComponent(appComponent);
    }
  }
}
