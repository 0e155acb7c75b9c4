package module;

import app.data.FirebaseAuthRepository;
import javax.inject.Provider;
import remote.UserService;

/** Serves UserService from the FirebaseAuthRepository that the given provider builds. */
public final class UserModule {
    public static Provider<UserService> provideUserService(ServiceModule module, Provider<FirebaseAuthRepository> implementation) {
        return implementation::get;
    }
}
