/*
 * Fetches an AccountInfo stream for one string key through
 * AccountService.fetchCustomizedTranscript, on the threads passed to the base use case. DetailKey
 * carries the key, and its private constructor leaves DetailKey.of as the way to build one.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.AccountInfo;
import remote.AccountService;

public class DetailLoader extends BaseUseCase<AccountInfo, DetailLoader.DetailKey> {

    private final AccountService accountService;

    public DetailLoader(AccountService accountService,
                        ThreadExecutor threadExecutor,
                        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.accountService = accountService;
    }

    @Override
    protected Observable<AccountInfo> buildObservable(DetailKey params) {
        return accountService.fetchCustomizedTranscript(params.key);
    }

    public static final class DetailKey {
        /**
         * Package-private and not final. buildObservable reads it directly.
         */
        String key;

        private DetailKey(String key) {
            this.key = key;
        }

        public static DetailKey of(String key) {
            return new DetailKey(key);
        }
    }
}
