package app.data;

import android.content.Context;

import app.mapper.ProfileMapper;

import app.model.ProfileModel;

import com.google.firebase.database.b_2;

import if_.c_2;
import if_.d_2;

import remote.ProgramCatalogService;

import app.util.FirebaseHelper;

public class AuthorRemoteSource extends BaseApiClient implements ProgramCatalogService {


    ProfileMapper mapper;
    private b_2 authorsRef;

    public AuthorRemoteSource(Context context, ProfileMapper mapper) {
        super(context);
        this.mapper = mapper;
        // The "authors" reference is looked up once, when the instance is built.
        this.authorsRef = FirebaseHelper.getInstance().getRef("authors");
    }

    private void fetchAuthor(String id, final d_2 emitter) {
        // A null id passes null to the emitter without reading the database.
        if (id == null) {
            emitter.b(null);
        } else {
            authorsRef.u(id).c(new AuthorFetchListener(this, emitter));

        }
    }

    @Override
    public c_2<ProfileModel> getCategory(String id) {
        return c_2.c(emitter -> fetchAuthor(id, emitter));

    }
}
