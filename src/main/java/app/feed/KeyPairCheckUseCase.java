/*
 * Calls UserDataService.deleteMemo with two strings and emits its Boolean result. The strings
 * travel in a KeyPairCheckParams built by create or of. execute gives the params to
 * buildObservable, which forwards first and then second; the work runs on the executor thread and
 * the result is delivered on the post-execution thread.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.UserDataService;

public class KeyPairCheckUseCase extends BaseUseCase<Boolean, KeyPairCheckUseCase.KeyPairCheckParams> {
    /**
     * Assigned once in the constructor; buildObservable reads it on each execute.
     */
    private UserDataService repository;

    protected KeyPairCheckUseCase(final UserDataService repository,
                                 final ThreadExecutor threadExecutor,
                                 final PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected io.reactivex.Observable buildObservable(KeyPairCheckParams params) {
        return this.repository.deleteMemo(params.first, params.second);
    }

    /**
     * Positional pair: first and second go to deleteMemo in that order. Both are String, so
     * swapped arguments to create still compile.
     */
    public static final class KeyPairCheckParams {
        private final String first;
        private final String second;

        /**
         * Private, so create and of are the only way to build params.
         */
        private KeyPairCheckParams(String first, String second) {
            this.first = first;
            this.second = second;
        }

        public static KeyPairCheckParams create(String first, String second) {
            return new KeyPairCheckParams(first, second);
        }

        public static KeyPairCheckParams of(String first, String second) {
            return create(first, second);
        }
    }

}
