/*
 * Passes a string key to UserDataService.hasMemo and emits its Boolean stream. UserKey's
 * constructor is private and its field final, so a key never changes after of or create builds it.
 * The loader's protected constructor is reached through UserLoaderProvider.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.UserDataService;

public class UserLoader extends BaseUseCase<Boolean, UserLoader.UserKey> {

    private UserDataService userDataService;

    protected UserLoader(UserDataService userDataService,
                         ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userDataService = userDataService;
    }

    @Override
    protected Observable<Boolean> buildObservable(UserKey params) {
        return userDataService.hasMemo(params.key);
    }

    public static final class UserKey {
        private final String key;

        private UserKey(String key) {
            this.key = key;
        }

        public static UserKey of(String key) {
            return new UserKey(key);
        }

        public static UserKey create(String key) {
            return of(key);
        }
    }
}
