/*
 * Turns an AppComponent into an AudioComponent. The builder takes the AppComponent, build checks
 * that it was supplied, and the constructor builds one FrameComponent from it. Each inject call
 * then forwards its target to that FrameComponent: the account manager frame to injectFrame and
 * the sign-in form to injectWidget.
 */
package di;

import app.di.AppComponent;
import app.di.FrameComponent;
import app.di.FrameComponentFactory;
import com.obmelio.englishlistening.view.frame.AccountManagerFrame;
import com.obmelio.englishlistening.view.widget.SignInSignUpView;
import dagger.internal.Preconditions;

/**
 * Built by MainActivity on the application component; injects through the component that
 * FrameComponentFactory builds.
 */
public final class DaggerAudioComponent implements AudioComponent {
  private final FrameComponent frameComponent;

  private DaggerAudioComponent(AppComponent appComponent) {
    this.frameComponent = FrameComponentFactory.builder().appComponent(appComponent).build();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(AccountManagerFrame accountManagerFrame) {
    frameComponent.injectFrame(accountManagerFrame);
  }

  @Override
  public void inject(SignInSignUpView signInSignUpView) {
    frameComponent.injectWidget(signInSignUpView);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AudioComponent build() {
      // Throws IllegalStateException when appComponent was never set, so build must follow a call
      // to appComponent; a null passed there has already failed in checkNotNull.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAudioComponent(appComponent);
    }
  }
}
