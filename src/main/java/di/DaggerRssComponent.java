/*
 * Adapts the ServiceComponent that ViewComponentFactory builds to RssComponent, building it once
 * in the constructor from the AppComponent. The collection list frame goes to injectFragment and
 * the add-to-collection dialog to injectActivity.
 */
package di;

import app.di.AppComponent;
import app.di.ServiceComponent;
import app.di.ViewComponentFactory;
import app.lesson.ui.AddToCollectionDialog;
import app.lesson.ui.CollectionListFrame;
import dagger.internal.Preconditions;

/**
 * Built by MainActivity on the application component; injects through the component that
 * ViewComponentFactory builds.
 */
public final class DaggerRssComponent implements RssComponent {
  private final ServiceComponent serviceComponent;

  private DaggerRssComponent(AppComponent appComponent) {
    // Shared by both inject methods of this instance.
    this.serviceComponent = ViewComponentFactory.builder().appComponent(appComponent).build();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(CollectionListFrame collectionListFrame) {
    serviceComponent.injectFragment(collectionListFrame);
  }

  @Override
  public void inject(AddToCollectionDialog addToCollectionDialog) {
    serviceComponent.injectActivity(addToCollectionDialog);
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
     * build throws IllegalStateException unless appComponent was called first; a null argument
     * there throws NullPointerException.
     */
    public RssComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRssComponent(appComponent);
    }
  }
}
