package app.presenter;

import app.feed.NameQueryLoader;

import app.mapper2.BannerMapper;

public final class ReviewPresenterFactory {
  /**
   * Same-package entry point to the package-private ReviewPresenter constructor.
   */
  public static ReviewPresenter create(BannerMapper authorMapper2,
      NameQueryLoader reviewUseCase) {
    return new ReviewPresenter(authorMapper2, reviewUseCase);
  }
}
