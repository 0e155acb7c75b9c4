/*
 * Wraps the SyncTaskInjector that TranslationComponent builds from the AppComponent, creating it
 * once per DaggerCategoryComponent; inject passes the library fragment straight to injectSyncTask.
 */
package di;

import app.di.AppComponent;
import app.di.SyncTaskInjector;
import app.di.TranslationComponent;
import dagger.internal.Preconditions;
import library.LibraryFragment;

/**
 * Built by MainActivity on the application component; injects through the component that
 * TranslationComponent builds.
 */
public final class DaggerCategoryComponent implements CategoryComponent {
  private final SyncTaskInjector syncTaskInjector;

  private DaggerCategoryComponent(AppComponent appComponent) {
    // Built in the constructor, so every inject on this instance shares one SyncTaskInjector.
    this.syncTaskInjector = TranslationComponent.builder().setAppComponent(appComponent).build();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(LibraryFragment libraryFragment) {
    syncTaskInjector.injectSyncTask(libraryFragment);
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
     * The AppComponent must be set before build: checkBuilderRequirement throws
     * IllegalStateException if it is missing, and appComponent itself throws NullPointerException
     * on null.
     */
    public CategoryComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCategoryComponent(appComponent);
    }
  }
}
