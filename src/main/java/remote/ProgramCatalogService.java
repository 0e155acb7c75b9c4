package remote;

import app.data.ProfileModel;

/**
 * Single lookup that returns a ProfileModel for an identifier string.
 */
public interface ProgramCatalogService {
    if_.c_2<ProfileModel> getCategory(String identifier);
}
