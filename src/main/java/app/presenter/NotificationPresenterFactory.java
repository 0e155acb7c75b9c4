package app.presenter;

import app.feed.ToggleFlagUseCase;

public final class NotificationPresenterFactory implements xf.a_2 {
  private final xf.a_2<ToggleFlagUseCase> provider;

  public NotificationPresenterFactory(xf.a_2<ToggleFlagUseCase> provider) {
    this.provider = provider;
  }

  public static NotificationPresenterFactory create(xf.a_2<ToggleFlagUseCase> provider) {
    return new NotificationPresenterFactory(provider);
  }

  /**
   * Builds a presenter directly from a use case, without going through a provider.
   */
  public static NotificationPresenter newInstance(ToggleFlagUseCase toggleFlagUseCase) {
    return new NotificationPresenter(toggleFlagUseCase);
  }

  @Override
  public NotificationPresenter get() {
    return newInstance(provider.get());
  }
}
