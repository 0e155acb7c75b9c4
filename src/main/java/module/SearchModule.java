package module;

import app.data.PictureDictionaryRepository;
import javax.inject.Provider;
import remote.SearchService;

/** Serves SearchService from the PictureDictionaryRepository that the given provider builds. */
public final class SearchModule {
    public static Provider<SearchService> provideSearchService(ServiceModule module, Provider<PictureDictionaryRepository> implementation) {
        return implementation::get;
    }
}
