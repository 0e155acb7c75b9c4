/*
 * Holds only a builder, whose build returns the ChatComponent that ChatComponentFactory builds
 * from the AppComponent, with no wrapper of its own.
 */
package di;

import app.di.AppComponent;
import app.di.ChatComponentFactory;
import app.di.ChatComponent;
import dagger.internal.Preconditions;

/**
 * Built by MainActivity on the application component: ChatComponentFactory's component, which injects
 * the comments and chat.
 */
public final class DaggerChatComponent {
  private DaggerChatComponent() {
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

    public ChatComponent build() {
      // Throws IllegalStateException if appComponent was not set first.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return ChatComponentFactory.builder().appComponent(appComponent).build();
    }
  }
}
