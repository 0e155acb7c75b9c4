/*
 * Passes a string key to UserService.uploadAvatar and emits the String result, on the threads
 * handed to the base use case. TokenKey can be built by its public constructor, of or create,
 * which all give the same key. TokenLoaderFactory builds the loader for injection.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.UserService;

public class TokenLoader extends BaseUseCase<String, TokenLoader.TokenKey> {

    private final UserService userService;

    public TokenLoader(UserService userService, ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userService = userService;
    }

    @Override
    protected Observable<String> buildObservable(TokenKey params) {
        return userService.uploadAvatar(params.key);
    }

    public static class TokenKey {
        private String key;

        public TokenKey(String key) {
            this.key = key;
        }

        public static TokenKey of(String key) {
            return new TokenKey(key);
        }

        public static TokenKey create(String key) {
            return of(key);
        }
    }

}
