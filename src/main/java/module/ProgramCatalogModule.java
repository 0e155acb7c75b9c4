package module;

import app.data.AuthorRemoteSource;
import javax.inject.Provider;
import remote.ProgramCatalogService;

/** Serves ProgramCatalogService from the AuthorRemoteSource that the given provider builds. */
public final class ProgramCatalogModule {
    public static Provider<ProgramCatalogService> provideProgramCatalogService(ServiceModule module, Provider<AuthorRemoteSource> implementation) {
        return implementation::get;
    }
}
