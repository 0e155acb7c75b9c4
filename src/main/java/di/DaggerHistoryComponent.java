/*
 * Adapts the FragmentInjector built by SettingsComponentFactory to HistoryComponent; the
 * constructor builds it once from the AppComponent, and inject hands the event log fragment to
 * injectEventLogFragment.
 */
package di;

import app.di.AppComponent;
import app.di.FragmentInjector;
import app.di.SettingsComponentFactory;
import dagger.internal.Preconditions;
import fragments.EventLogFragment;

/**
 * Built by MainActivity on the application component; injects through the component that
 * SettingsComponentFactory builds.
 */
public final class DaggerHistoryComponent implements HistoryComponent {
  private final FragmentInjector fragmentInjector;

  private DaggerHistoryComponent(AppComponent appComponent) {
    // One injector per instance, reused by each inject call.
    this.fragmentInjector = SettingsComponentFactory.builder().appComponent(appComponent).build();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(EventLogFragment eventLogFragment) {
    fragmentInjector.injectEventLogFragment(eventLogFragment);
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
     * The builder needs appComponent before build: a missing one throws IllegalStateException
     * here, and a null one already threw NullPointerException in appComponent.
     */
    public HistoryComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHistoryComponent(appComponent);
    }
  }
}
