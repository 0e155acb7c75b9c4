/*
 * Fetches AccountInfo for a string key through AccountService.fetchAt3Transcript, on the threads
 * given to the base use case. It differs from ListLoader only in the service method called.
 * ListAltKey.of is the only way to make its key.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.AccountInfo;
import remote.AccountService;

public class ListLoaderAlt extends BaseUseCase<AccountInfo, ListLoaderAlt.ListAltKey> {

    private final AccountService accountService;

    public ListLoaderAlt(AccountService accountService,
                         ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.accountService = accountService;
    }

    @Override
    protected Observable<AccountInfo> buildObservable(ListAltKey params) {
        return accountService.fetchAt3Transcript(params.key);
    }

    public static final class ListAltKey {
        /**
         * Package-private and not final. A null ListAltKey throws NullPointerException when
         * buildObservable reads it.
         */
        String key;

        private ListAltKey(String key) {
            this.key = key;
        }

        public static ListAltKey of(String key) {
            return new ListAltKey(key);
        }
    }
}
