package module;

import app.data.TranscriptRepository;
import javax.inject.Provider;
import remote.AccountService;

/** Serves AccountService from the TranscriptRepository that the given provider builds. */
public final class AccountModule {
    public static Provider<AccountService> provideAccountService(ServiceModule module, Provider<TranscriptRepository> implementation) {
        return implementation::get;
    }
}
