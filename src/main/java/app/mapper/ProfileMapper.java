/*
 * Copies a UserProfile into a new ProfileModel, unchanged: photo URL, name, premium and anonymous
 * flags, and last login. Null input gives null, so callers must check the result.
 */
package app.mapper;

import app.model.ProfileModel;
import com.obmelio.data.entity.firebase.UserProfile;

public class ProfileMapper {
    public ProfileModel map(UserProfile userProfile) {
        if(userProfile != null) {
            ProfileModel profileModel = new ProfileModel();
            profileModel.setPhotoUrl(userProfile.getPhotoUrl());
            profileModel.setName(userProfile.getName());
            profileModel.setPremium(userProfile.isPremium());
            profileModel.setAnon(userProfile.isAnon());
            profileModel.setLastLogin(userProfile.getLastLogin());
            return profileModel;
        } else return null;
    }
}
