package app.data;

import app.model.ProfileModel;

import com.obmelio.data.entity.firebase.UserProfile;
import com.google.firebase.database.a_2;

import if_.d_2;

import wa.b_2;
import wa.j_2;

import app.util.Logger;

class AuthorFetchListener implements j_2 {
    final AuthorRemoteSource authorSource;
    final d_2 emitter;

    AuthorFetchListener(AuthorRemoteSource authorSource, d_2 emitter) {
        this.authorSource = authorSource;
        this.emitter = emitter;
    }

    @Override
    public void a(a_2 dataSnapshot) {
        UserProfile profile = dataSnapshot.i(UserProfile.class);
        ProfileModel model;
        // A missing profile becomes an empty ProfileModel, so a successful read never passes null.
        if (profile == null) {
            model = new ProfileModel();
        } else {
            model = authorSource.mapper.map(profile);
        }

        emitter.b(model);
    }

    /**
     * Errors are only logged; the emitter gets nothing from this path.
     */
    @Override
    public void b(b_2 databaseError) {
        Logger.logError(databaseError);
    }
}
