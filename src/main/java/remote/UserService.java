package remote;

import app.model.SignUpResult;

/**
 * Every call returns an io.reactivex.Observable. Sign-up, sign-in and profile calls all share the SignUpResult
 * type; signOut returns a Boolean.
 */
public interface UserService {
    io.reactivex.Observable<SignUpResult> signUp(String email, String password);

    io.reactivex.Observable<SignUpResult> signIn(String email, String password);

    io.reactivex.Observable<SignUpResult> signInWithFacebook(String token);

    io.reactivex.Observable<String> updateDisplayName(String name);

    io.reactivex.Observable<SignUpResult> signInWithGoogle(String idToken);

    io.reactivex.Observable<SignUpResult> getProfile();

    io.reactivex.Observable<Boolean> setPremium(boolean premium);

    io.reactivex.Observable<Boolean> signOut();

    io.reactivex.Observable<String> uploadAvatar(String filePath);

    io.reactivex.Observable<SignUpResult> signInWithEmail(String email, String password);
}
