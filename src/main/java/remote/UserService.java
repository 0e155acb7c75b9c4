package remote;

import app.model.SignUpResult;

/**
 * Every call returns an io.reactivex.Observable. Sign-up, sign-in, sign-out and profile calls all share the
 * SignUpResult type.
 */
public interface UserService {
    io.reactivex.Observable<SignUpResult> signUp(String email, String password);

    io.reactivex.Observable<SignUpResult> signIn(String email, String password);

    io.reactivex.Observable<SignUpResult> signOut(String idToken);

    io.reactivex.Observable<String> getToken(String forceRefresh);

    io.reactivex.Observable<SignUpResult> refreshProfile(String avatarUrl);

    io.reactivex.Observable<SignUpResult> getProfile();

    io.reactivex.Observable<Boolean> setNotifications(boolean enabled);

    io.reactivex.Observable<Boolean> isNotificationEnabled();

    io.reactivex.Observable<String> getAvatarUrl(String userId);

    io.reactivex.Observable<SignUpResult> updateProfile(String identifier, String token);
}
