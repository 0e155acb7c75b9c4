/*
 * Adapts the ListenComponent that ExerciseComponent builds to ScreenComponent; the constructor
 * builds it once from the AppComponent, and inject passes the picture dictionary frame to
 * injectListen.
 */
package di;

import app.di.AppComponent;
import app.di.ExerciseComponent;
import app.di.ListenComponent;
import app.lesson.ui.PictureDictionaryFrame;
import dagger.internal.Preconditions;

/**
 * Built by MainActivity on the application component; injects through the component that
 * ExerciseComponent builds.
 */
public final class DaggerScreenComponent implements ScreenComponent {
  private final ListenComponent listenComponent;

  private DaggerScreenComponent(AppComponent appComponent) {
    // One per instance, reused on every inject call.
    this.listenComponent = ExerciseComponent.builder().setAppComponent(appComponent).build();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(PictureDictionaryFrame pictureDictionaryFrame) {
    listenComponent.injectListen(pictureDictionaryFrame);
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
     * Throws IllegalStateException if appComponent was never set; appComponent rejects null with
     * NullPointerException.
     */
    public ScreenComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerScreenComponent(appComponent);
    }
  }
}
