package app.presenter;

import app.feed.CountryLoader;
import app.feed.EpisodeCountByNameLoader;
import app.feed.EpisodeCountLoader;
import app.feed.EpisodePairLoader;
import app.feed.EpisodeQueryLoader;
import app.feed.FlagLoader;
import app.feed.NameQueryLoader;
import app.feed.SearchLoader;
import app.feed.TitleLookupUseCase;
import app.feed.TokenLoader;
import app.feed.ToggleFlagUseCase;

import app.mapper2.StatsMapper;

import javax.inject.Provider;

/**
 * Builds AccountPresenter from one provider per dependency. Each call to get builds a new
 * presenter and calls get on every provider again, so none are shared between presenters.
 */
public final class AccountPresenterFactory implements Provider {
  private final Provider<FlagLoader> subscriptionProvider;

  private final Provider<EpisodeQueryLoader> signInProvider;

  private final Provider<SearchLoader> signUpProvider;

  private final Provider<EpisodeCountByNameLoader> resetPasswordProvider;

  private final Provider<EpisodeCountLoader> emailLoginProvider;

  private final Provider<EpisodePairLoader> accountProvider;

  private final Provider<CountryLoader> logoutProvider;

  private final Provider<TitleLookupUseCase> updateNameProvider;

  private final Provider<TokenLoader> uploadAvatarProvider;

  private final Provider<ToggleFlagUseCase> updateFlagProvider;

  private final Provider<StatsMapper> profileMapperProvider;

  private final Provider<NameQueryLoader> saveProfileProvider;

  /**
   * Fields are assigned in a different order from the parameters. Only the parameter order
   * matters, and it must stay in step with create and newAccountPresenter.
   */
  public AccountPresenterFactory(Provider<FlagLoader> subscriptionProvider,
      Provider<EpisodeQueryLoader> signInProvider, Provider<SearchLoader> signUpProvider,
      Provider<EpisodeCountByNameLoader> resetPasswordProvider,
      Provider<EpisodeCountLoader> emailLoginProvider,
      Provider<EpisodePairLoader> accountProvider, Provider<CountryLoader> logoutProvider,
      Provider<TitleLookupUseCase> updateNameProvider,
      Provider<TokenLoader> uploadAvatarProvider,
      Provider<ToggleFlagUseCase> updateFlagProvider,
      Provider<StatsMapper> profileMapperProvider,
      Provider<NameQueryLoader> saveProfileProvider) {
    this.subscriptionProvider = subscriptionProvider;
    this.signInProvider = signInProvider;
    this.signUpProvider = signUpProvider;
    this.resetPasswordProvider = resetPasswordProvider;
    this.emailLoginProvider = emailLoginProvider;
    this.accountProvider = accountProvider;
    this.logoutProvider = logoutProvider;
    this.updateNameProvider = updateNameProvider;
    this.uploadAvatarProvider = uploadAvatarProvider;
    this.updateFlagProvider = updateFlagProvider;
    this.profileMapperProvider = profileMapperProvider;
    this.saveProfileProvider = saveProfileProvider;
  }

  public static AccountPresenterFactory create(Provider<FlagLoader> subscriptionProvider,
      Provider<EpisodeQueryLoader> signInProvider, Provider<SearchLoader> signUpProvider,
      Provider<EpisodeCountByNameLoader> resetPasswordProvider,
      Provider<EpisodeCountLoader> emailLoginProvider,
      Provider<EpisodePairLoader> accountProvider, Provider<CountryLoader> logoutProvider,
      Provider<TitleLookupUseCase> updateNameProvider,
      Provider<TokenLoader> uploadAvatarProvider,
      Provider<ToggleFlagUseCase> updateFlagProvider,
      Provider<StatsMapper> profileMapperProvider,
      Provider<NameQueryLoader> saveProfileProvider) {
    return new AccountPresenterFactory(subscriptionProvider, signInProvider, signUpProvider, resetPasswordProvider, emailLoginProvider, accountProvider, logoutProvider, updateNameProvider, uploadAvatarProvider, updateFlagProvider, profileMapperProvider, saveProfileProvider);
  }

  /**
   * Passes the arguments straight to the AccountPresenter constructor. profileMapper is the
   * eleventh argument and saveProfileUseCase the last, matching that constructor's order.
   */
  public static AccountPresenter newAccountPresenter(FlagLoader subscriptionUseCase,
      EpisodeQueryLoader signInUseCase, SearchLoader signUpUseCase,
      EpisodeCountByNameLoader resetPasswordUseCase,
      EpisodeCountLoader emailLoginUseCase, EpisodePairLoader accountUseCase,
      CountryLoader logoutUseCase, TitleLookupUseCase updateNameUseCase,
      TokenLoader uploadAvatarUseCase, ToggleFlagUseCase updateFlagUseCase,
      StatsMapper profileMapper, NameQueryLoader saveProfileUseCase) {
    return new AccountPresenter(subscriptionUseCase, signInUseCase, signUpUseCase, resetPasswordUseCase, emailLoginUseCase, accountUseCase, logoutUseCase, updateNameUseCase, uploadAvatarUseCase, updateFlagUseCase, profileMapper, saveProfileUseCase);
  }

  @Override
  public AccountPresenter get() {
    // The provider order here must match the newAccountPresenter parameters one for one; a swap
    // between same-typed slots would still compile.
    return newAccountPresenter(subscriptionProvider.get(), signInProvider.get(), signUpProvider.get(), resetPasswordProvider.get(), emailLoginProvider.get(), accountProvider.get(), logoutProvider.get(), updateNameProvider.get(), uploadAvatarProvider.get(), updateFlagProvider.get(), profileMapperProvider.get(), saveProfileProvider.get());
  }
}
