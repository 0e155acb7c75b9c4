package app.presenter;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.activity.MainActivity;
import com.obmelio.englishlistening.view.frame.AccountInfomationFrame;

import app.feed.CallbackSubscriber;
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

import app.model.Banner;

import app.res2.AppPreferences;

import app.model.ProfileModel;
import app.model.SignUpResult;

import app.error.ErrorHandler;

import app.view.AccountView;
import app.view.LoginState;

import util.Logger;
import util.SessionManager;

/**
 * Drives account sign-in, sign-up, profile sync and profile edits for an AccountView. setView must
 * be called before any other method, because every path dereferences view.
 */
public class AccountPresenter {

    /*
     * Fields
     * */

    private AccountView view;

    /*
     * Use case
     * */

    private final FlagLoader signOutUseCase;
    private final EpisodeQueryLoader signInUseCase;
    private final SearchLoader signUpUseCase;
    private final EpisodeCountByNameLoader googleSignInUseCase;
    private final EpisodeCountLoader facebookSignInUseCase;
    private final EpisodePairLoader emailCredentialSignInUseCase;
    private final CountryLoader currentUserUseCase;
    private final TitleLookupUseCase updateNameUseCase;
    private final TokenLoader uploadAvatarUseCase;
    private final ToggleFlagUseCase updateFlagUseCase;
    private final NameQueryLoader saveProfileUseCase;

    /*
     * Mapper
     * */

    private final StatsMapper profileMapper;

    /*
     * Constructor
     * */

    public AccountPresenter(FlagLoader signOutUseCase,
                            EpisodeQueryLoader signInUseCase,
                            SearchLoader signUpUseCase,
                            EpisodeCountByNameLoader googleSignInUseCase,
                            EpisodeCountLoader facebookSignInUseCase,
                            EpisodePairLoader emailCredentialSignInUseCase,
                            CountryLoader currentUserUseCase,
                            TitleLookupUseCase updateNameUseCase,
                            TokenLoader uploadAvatarUseCase,
                            ToggleFlagUseCase updateFlagUseCase,
                            StatsMapper profileMapper,
                            NameQueryLoader saveProfileUseCase) {

        this.googleSignInUseCase = googleSignInUseCase;
        this.facebookSignInUseCase = facebookSignInUseCase;
        this.emailCredentialSignInUseCase = emailCredentialSignInUseCase;
        this.signOutUseCase = signOutUseCase;
        this.profileMapper = profileMapper;
        this.currentUserUseCase = currentUserUseCase;
        this.uploadAvatarUseCase = uploadAvatarUseCase;
        this.updateNameUseCase = updateNameUseCase;
        this.updateFlagUseCase = updateFlagUseCase;
        this.signInUseCase = signInUseCase;
        this.signUpUseCase = signUpUseCase;
        this.saveProfileUseCase = saveProfileUseCase;
    }

    /*
     * Methods
     * */

    private void resetLoginForm() {
        if (view.getItemAccountNative() != null) view.getItemAccountNative().getAccountInfomationFrame().showProgress();
        if (view.getLoginView() != null) view.getLoginView().showProgress();
    }

    public void signUp(String email, String password) {
        SearchLoader.SearchKey key = SearchLoader.SearchKey.create(email, password);
        signUpUseCase.execute(new SignUpSubscriber(), key);
    }

    /**
     * Sign-in results go through SignUpSubscriber, so they get the same profile sync as sign-up.
     */
    public void signIn(String userName, String password) {
        EpisodeQueryLoader.EpisodeQueryParams params = EpisodeQueryLoader.EpisodeQueryParams.create(userName, password);
        signInUseCase.execute(new SignUpSubscriber(), params);
    }

    public void signInWithGoogle(String idToken) {
        resetLoginForm();
        EpisodeCountByNameLoader.EpisodeCountByNameParams params = EpisodeCountByNameLoader.EpisodeCountByNameParams.create(idToken);
        googleSignInUseCase.execute(new SignUpSubscriber(), params);
    }


    /**
     * Both fields must be non-empty. In LOGIN state it signs in; otherwise a confirmation password
     * is also required and must equal the password before sign-up starts. Loading is only shown
     * once a request is sent.
     */
    public void submitLoginForm() {
        String username = view.getLoginView().getEmail();
        String password = view.getLoginView().getPassword();
        String confirmedPassword = "";

        if (username.equals("") || password.equals("")) {
            view.getLoginView().showToast(R.string.error_not_fill_infomation);
            return;
        }

        if (view.getLoginView().getState() == LoginState.LoginMode.LOGIN) {
            signIn(username, password);
            view.getLoginView().showProgress();
        } else {
            confirmedPassword = view.getLoginView().getConfirmPassword();
            if (confirmedPassword.equals("")) {
                view.getLoginView().showToast(R.string.error_not_fill_infomation);
                return;
            } else {
                if (password.equals(confirmedPassword)) {
                    view.getLoginView().showProgress();
                    SearchLoader.SearchKey key = SearchLoader.SearchKey.create(username, password);
                    signUpUseCase.execute(new SignUpSubscriber(), key);
                } else {
                    view.getLoginView().showToast(R.string.error_not_match_confirm_password);
                }
            }
        }

    }

    public void startGoogleSignIn() {
        // The host activity must be a MainActivity or the cast throws.
        MainActivity activity = (MainActivity) view.getHostContext();
        activity.signInWithGoogle();
    }

    /**
     * The use case runs only for a signed-in user without a subscription, with null params; every
     * other case shows the login screen.
     */
    public void signOutOrShowLogin() {
        if (SessionManager.getInstance().isSignedIn() && !SessionManager.getInstance().isSubscribed()) {
            signOutUseCase.execute(new LogoutSubscriber(), null);
        } else {
            view.showLoginDialog();
        }
    }

    public void loadCurrentUser() {
        currentUserUseCase.execute(new SignUpSubscriber(), null);
    }

    public void setView(AccountView view) {
        this.view = view;
    }

    /**
     * This method and updateName both require getItemAccountNative to be non-null. Their
     * subscribers hide the progress on success and on error.
     */
    public void uploadAvatar(String userId) {
        view.getItemAccountNative().getAccountInfomationFrame().showProgress();
        uploadAvatarUseCase.execute(new AvatarSubscriber(), TokenLoader.TokenKey.create(userId));
    }

    public void updateName(String displayName) {
        view.getItemAccountNative().getAccountInfomationFrame().showProgress();
        updateNameUseCase.execute(new NameSubscriber(), TitleLookupUseCase.TitleLookupParams.create(displayName));
    }

    public void updateFlag(boolean flag) {
        updateFlagUseCase.execute(new FlagSubscriber(), ToggleFlagUseCase.ToggleFlagParams.create(flag));
    }

    /*
     * Callbacks
     * */

    private final class LogoutSubscriber extends CallbackSubscriber<Boolean> {

        @Override
        public void onNext(Boolean logoutSuccess) {
            if (logoutSuccess) {
                view.updateUser(null);
                view.createAnonAccount();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            view.showMessage(ErrorHandler.getInstance().getMessageRes(throwable));
        }
    }

    private final class SignUpSubscriber extends CallbackSubscriber<SignUpResult> {

        @Override
        public void onNext(SignUpResult profile) {
            // The banner is handed to SessionSubscriber before the save-profile call starts, so
            // onNext always has it set.
            Banner theme = profileMapper.map(profile);

            SessionSubscriber sessionSubscriber = new SessionSubscriber();
            sessionSubscriber.setBanner(theme);

            saveProfileUseCase.execute(sessionSubscriber, NameQueryLoader.NameQueryParams.create(profile.getUid()));

            // Signed-in is reported right away, without waiting for the profile load.
            if (view.getLoginView() != null) view.dismissLoginDialog();

            if (view.getLoginView() != null) {
                view.getLoginView().hideProgress();
                if (view.getLoginView().getState() == LoginState.LoginMode.REGISTATION) {
                    view.getLoginView().showLoginState();
                }
            }

        }

        @Override
        public void onError(Throwable throwable) {

            // A throwable message is shown as-is; the error resource is only used when the message
            // is null. The bound account is cleared even when no login view exists.
            Logger.log("checkoncreateaccounterror", throwable.getMessage());

            if (view.getLoginView() != null) {
                view.getLoginView().hideProgress();
                if (throwable.getMessage() != null) {
                    view.showMessage(throwable.getMessage());
                } else {
                    int errorResourceId = ErrorHandler.getInstance().getMessageRes(throwable);
                    view.getLoginView().showToast(errorResourceId);
                }
            }

            view.updateUser(null);

        }
    }

    /**
     * setBanner must be called before this subscriber runs, because onNext dereferences theme.
     */
    private final class SessionSubscriber extends CallbackSubscriber<ProfileModel> {

        private Banner theme;

        @Override
        public void onNext(ProfileModel profile) {

            // The local purchase flag and the profile's premium flag are reconciled. Either one
            // hides the banner, a premium profile sets the local flag, and a local purchase
            // without premium pushes true through updateFlag.
            boolean alreadLoggedIn = AppPreferences.getInstance().isPurchased();

            theme.setHidden(alreadLoggedIn || profile.isPremium());

            if (profile.isPremium() && !alreadLoggedIn) {
                AppPreferences.getInstance().setPurchased(true);
            }

            if (alreadLoggedIn && !profile.isPremium()) {
                updateFlag(true);
            }

            theme.setPinned(profile.isPinned());

            // The session is updated before the view is bound, so view callbacks see the new
            // pinned and premium values.
            SessionManager.getInstance().update(profile.isPinned(), profile.isPremium());

            view.updateUser(theme);

            if (view.getItemAccountNative() != null) view.getItemAccountNative().getAccountInfomationFrame().setStyle(AccountInfomationFrame.Style.NATIVE);

            view.getMainActivity().setCurrentSettings(theme);
        }

        public void setBanner(Banner theme) {
            this.theme = theme;
        }
    }

    private final class FlagSubscriber extends CallbackSubscriber<Boolean> {

        /**
         * The result is ignored.
         */
        @Override
        public void onNext(Boolean isSuccess) {
        }

    }

    private final class NameSubscriber extends CallbackSubscriber<String> {

        /**
         * The value received here is the new display name, despite the parameter name.
         */
        @Override
        public void onNext(String uri) {
            view.getItemAccountNative().getAccountInfomationFrame().hideProgress();
            view.getItemAccountNative().getAccountInfomationFrame().setName(uri);
        }

        @Override
        public void onError(Throwable throwable) {
            view.getItemAccountNative().getAccountInfomationFrame().hideProgress();
            view.showMessage(ErrorHandler.getInstance().getMessageRes(throwable));
        }

    }

    private final class AvatarSubscriber extends CallbackSubscriber<String> {

        @Override
        public void onNext(String uri) {
            view.getItemAccountNative().getAccountInfomationFrame().setImage(uri);
            view.getItemAccountNative().getAccountInfomationFrame().hideProgress();
        }

        @Override
        public void onError(Throwable throwable) {
            view.getItemAccountNative().getAccountInfomationFrame().hideProgress();
            view.showMessage(ErrorHandler.getInstance().getMessageRes(throwable));
        }

    }

}
