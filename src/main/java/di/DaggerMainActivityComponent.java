/*
 * Adapts the MainActivityInjector built by app.di.MainActivityComponent to this package's
 * MainActivityComponent, building it once in the constructor and forwarding inject to
 * injectMainActivity.
 */
package di;

import app.di.AppComponent;
import app.di.MainActivityInjector;
import com.obmelio.englishlistening.view.activity.MainActivity;
import dagger.internal.Preconditions;

/**
 * Built by MainActivity on the application component; injects through the component that
 * app.di.MainActivityComponent builds.
 */
public final class DaggerMainActivityComponent implements MainActivityComponent {
  private final MainActivityInjector mainActivityInjector;

  private DaggerMainActivityComponent(AppComponent appComponent) {
    // The builder is named with its full package because MainActivityComponent alone means the
    // interface in this package, which has no builder.
    this.mainActivityInjector = app.di.MainActivityComponent.builder().setAppComponent(appComponent).build();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityInjector.injectMainActivity(mainActivity);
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
    public MainActivityComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMainActivityComponent(appComponent);
    }
  }
}
