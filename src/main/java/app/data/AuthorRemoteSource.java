/*
 * Fetches an author by id from the "authors" node of the Realtime Database as an Observable of
 * ProfileModel. Each subscription starts one single-value read, and its AuthorFetchListener maps
 * and emits the result.
 */
package app.data;

import android.content.Context;

import app.mapper.ProfileMapper;

import app.model.ProfileModel;

import com.google.firebase.database.DatabaseReference;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import remote.ProgramCatalogService;

import util.FirebaseHelper;

public class AuthorRemoteSource extends BaseApiClient implements ProgramCatalogService {


    /**
     * Package-private so AuthorFetchListener can map the fetched profile.
     */
    ProfileMapper mapper;
    private DatabaseReference authorsRef;

    public AuthorRemoteSource(Context context, ProfileMapper mapper) {
        super(context);
        this.mapper = mapper;
        this.authorsRef = FirebaseHelper.getInstance().getRef("authors");
    }

    private void fetchAuthor(String id, final ObservableEmitter emitter) {
        // A null id completes the emitter with no value without reading the database.
        if (id == null) {
            emitter.onComplete();
        } else {
            authorsRef.child(id).addListenerForSingleValueEvent(new AuthorFetchListener(this, emitter));

        }
    }

    @Override
    public Observable<ProfileModel> fetchAuthor(String id) {
        // Observable.create runs the read on every subscription, so subscribing twice queries the
        // database twice.
        return Observable.create(emitter -> fetchAuthor(id, emitter));

    }
}
