package module;

import app.data.MemoRepository;
import javax.inject.Provider;
import remote.UserDataService;

/** Serves UserDataService from the MemoRepository that the given provider builds. */
public final class UserDataModule {
    public static Provider<UserDataService> provideUserDataService(ServiceModule module, Provider<MemoRepository> implementation) {
        return implementation::get;
    }
}
