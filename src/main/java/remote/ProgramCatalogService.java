/*
 * Contract with a single call that emits the profile for an author id.
 */
package remote;

import app.model.ProfileModel;

public interface ProgramCatalogService {
    io.reactivex.Observable<ProfileModel> fetchAuthor(String authorId);
}
