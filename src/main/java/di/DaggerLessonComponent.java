/*
 * Adapts the ApplicationInjector that ApplicationComponentFactory builds to LessonComponent; the
 * constructor builds it once from the AppComponent, and inject forwards the lesson list view to
 * injectTask.
 */
package di;

import app.di.AppComponent;
import app.di.ApplicationComponentFactory;
import app.di.ApplicationInjector;
import app.lesson.ui.LessonListView;
import dagger.internal.Preconditions;

/**
 * Built by MainActivity on the application component; injects through the component that
 * ApplicationComponentFactory builds.
 */
public final class DaggerLessonComponent implements LessonComponent {
  private final ApplicationInjector applicationInjector;

  private DaggerLessonComponent(AppComponent appComponent) {
    // Built once per instance and reused by each inject call.
    this.applicationInjector = ApplicationComponentFactory.builder().appComponent(appComponent).build();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(LessonListView lessonListView) {
    applicationInjector.injectTask(lessonListView);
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
     * Throws IllegalStateException when appComponent was never set; appComponent itself throws
     * NullPointerException on null.
     */
    public LessonComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLessonComponent(appComponent);
    }
  }
}
