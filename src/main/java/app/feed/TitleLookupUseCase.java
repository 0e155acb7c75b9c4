/*
 * Runs UserService.updateDisplayName on the executor thread and delivers its String result on the
 * post-execution thread. TitleLookupParams carries the token that buildObservable forwards.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.UserService;

/**
 * Emits a String from UserService.updateDisplayName; the token is passed through as is.
 */
public class TitleLookupUseCase extends BaseUseCase<String, TitleLookupUseCase.TitleLookupParams> {
    /**
     * Final, so every execute of this instance uses the service passed at construction.
     */
    private final UserService repository;

    public TitleLookupUseCase(final UserService userService,
                           final ThreadExecutor threadExecutor,
                           final PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = userService;
    }

    @Override
    protected io.reactivex.Observable<String> buildObservable(TitleLookupParams params) {
        return this.repository.updateDisplayName(params.token);
    }

    public static class TitleLookupParams {
        /**
         * Private and set once; the public constructor and create are equivalent ways to build the
         * params.
         */
        private String token;

        public TitleLookupParams(String token) {
            this.token = token;
        }

        public static TitleLookupParams create(String token) {
            return new TitleLookupParams(token);
        }
    }

}
