package remote;

import app.data.SignUpResult;

/**
 * Every call returns an if_.c_2. Sign-up, sign-in, sign-out and profile calls all share the
 * SignUpResult type.
 */
public interface UserService {
    if_.c_2<SignUpResult> signUp(String email, String password);

    if_.c_2<SignUpResult> signIn(String email, String password);

    if_.c_2<SignUpResult> signOut(String idToken);

    if_.c_2<String> getToken(String forceRefresh);

    if_.c_2<SignUpResult> refreshProfile(String avatarUrl);

    if_.c_2<SignUpResult> getProfile();

    if_.c_2<Boolean> setNotifications(boolean enabled);

    if_.c_2<Boolean> isNotificationEnabled();

    if_.c_2<String> getAvatarUrl(String userId);

    if_.c_2<SignUpResult> updateProfile(String identifier, String token);
}
