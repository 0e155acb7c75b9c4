/*
 * Provider that builds a NotificationPresenter from a ToggleFlagUseCase drawn from the wrapped
 * provider, with static create and newInstance helpers for building the factory and the presenter.
 */
package app.presenter;

import app.feed.ToggleFlagUseCase;

public final class NotificationPresenterFactory implements javax.inject.Provider {
  private final javax.inject.Provider<ToggleFlagUseCase> provider;

  public NotificationPresenterFactory(javax.inject.Provider<ToggleFlagUseCase> provider) {
    this.provider = provider;
  }

  public static NotificationPresenterFactory create(javax.inject.Provider<ToggleFlagUseCase> provider) {
    return new NotificationPresenterFactory(provider);
  }

  public static NotificationPresenter newInstance(ToggleFlagUseCase toggleFlagUseCase) {
    return new NotificationPresenter(toggleFlagUseCase);
  }

  @Override
  public NotificationPresenter get() {
    // Each get asks the wrapped provider for a use case and builds a new presenter around it.
    return newInstance(provider.get());
  }
}
