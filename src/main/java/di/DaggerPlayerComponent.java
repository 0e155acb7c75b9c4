package di;

import app.di.AppComponent;
import app.di.PracticeComponent;
import app.di.PlayerComponent;
import dagger.internal.Preconditions;

/**
 * Built by MainActivity on the application component: PracticeComponent's component, which injects
 * the header of a selected lesson or program.
 */
public final class DaggerPlayerComponent {
  private DaggerPlayerComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public PlayerComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return PracticeComponent.builder().setAppComponent(appComponent).build();
    }
  }
}
