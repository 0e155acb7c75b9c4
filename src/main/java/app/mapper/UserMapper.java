package app.mapper;

import app.data.FirebaseAuthRepository;
import app.model.SignUpResult;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.s_2;

public class UserMapper{
    public SignUpResult map(FirebaseUser firebaseUser) {
        if(firebaseUser != null) {
            SignUpResult result = new SignUpResult();
            result.setName(firebaseUser.a());
            result.setEmail(firebaseUser.Q2());

            // The avatar starts from the profile photo URI, if there is one.
            if (firebaseUser.T2() != null)
                result.setAvatar(firebaseUser.T2().toString());


            // A facebook.com provider entry replaces the avatar. If there are several, the last
            // one wins.
            for (int i = 0; i < firebaseUser.U2().size(); i++) {
                s_2 userInfo = firebaseUser.U2().get(i);
                if (userInfo.h1().equals("facebook.com")) {
                    result.setAvatar(FirebaseAuthRepository.getFacebookPictureUrl(userInfo.a()));
                }
            }

            // This runs after the provider loop, so any final avatar on pbs.twimg.com is rewritten
            // through toLargeTwitterPhotoUrl.
            if(result.getAvatar() != null && result.getAvatar().contains("pbs.twimg.com")) {
                result.setAvatar(FirebaseAuthRepository.toLargeTwitterPhotoUrl(result.getAvatar()));
            }

            result.setAnonymous(firebaseUser.P2());

            return result;

        } else return null;
    }
}
