/*
 * Calls UserService.signUp with two strings and emits SignUpResult values on the threads handed to
 * the base use case. SearchKey holds the two strings and can be built with its public constructor,
 * of or create, which all give the same key. SearchLoaderFactory builds the loader.
 */
package app.feed;

import app.model.SignUpResult;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.UserService;

public class SearchLoader extends BaseUseCase<SignUpResult, SearchLoader.SearchKey> {

    private final UserService userService;

    public SearchLoader(UserService userService, ThreadExecutor threadExecutor,
                        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userService = userService;
    }

    @Override
    protected Observable<SignUpResult> buildObservable(SearchKey params) {
        // Order is kept: SearchKey.of("a", "b") calls signUp("a", "b").
        return userService.signUp(params.first, params.second);
    }

    public static class SearchKey {
        private String first;
        private String second;

        public SearchKey(String first, String second) {
            this.first = first;
            this.second = second;
        }

        public static SearchKey of(String first, String second) {
            return new SearchKey(first, second);
        }

        public static SearchKey create(String first, String second) {
            return of(first, second);
        }
    }
}
