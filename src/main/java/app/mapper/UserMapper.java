/*
 * Turns a signed-in FirebaseUser into a SignUpResult holding the name, uid, email, anonymous flag
 * and an avatar URL chosen from the user's sign-in providers. A null user gives null.
 */
package app.mapper;

import app.data.FirebaseAuthRepository;
import app.model.SignUpResult;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;

public class UserMapper{
    public SignUpResult map(FirebaseUser firebaseUser) {
        if(firebaseUser != null) {
            SignUpResult result = new SignUpResult();
            result.setName(firebaseUser.getDisplayName());
            result.setUid(firebaseUser.getUid());
            result.setEmail(firebaseUser.getEmail());

            if (firebaseUser.getPhotoUrl() != null)
                result.setAvatar(firebaseUser.getPhotoUrl().toString());


            // The avatar is chosen in stages. The profile photo comes first; then each Facebook
            // provider entry overwrites it with a picture URL built from that entry's uid, so the
            // last Facebook entry wins.
            for (int i = 0; i < firebaseUser.getProviderData().size(); i++) {
                UserInfo userInfo = firebaseUser.getProviderData().get(i);
                if (userInfo.getProviderId().equals("facebook.com")) {
                    result.setAvatar(FirebaseAuthRepository.getFacebookPictureUrl(userInfo.getUid()));
                }
            }

            // A Twitter image URL from either stage is then rewritten by toLargeTwitterPhotoUrl. A
            // null avatar is skipped.
            if(result.getAvatar() != null && result.getAvatar().contains("pbs.twimg.com")) {
                result.setAvatar(FirebaseAuthRepository.toLargeTwitterPhotoUrl(result.getAvatar()));
            }

            result.setAnonymous(firebaseUser.isAnonymous());

            return result;

        } else return null;
    }
}
