package module;

import app.data.LibraryRepository;
import javax.inject.Provider;
import remote.CategoryService;

/** Serves CategoryService from the LibraryRepository that the given provider builds. */
public final class CategoryModule {
    public static Provider<CategoryService> provideCategoryService(ServiceModule module, Provider<LibraryRepository> implementation) {
        return implementation::get;
    }
}
