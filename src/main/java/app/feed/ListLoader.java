/*
 * Fetches AccountInfo for a string key through AccountService.fetchAt1Transcript. ListLoaderAlt
 * has the same shape but calls fetchAt3Transcript. ListKey's private constructor leaves ListKey.of
 * as the way to create a key.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.AccountInfo;
import remote.AccountService;

public class ListLoader extends BaseUseCase<AccountInfo, ListLoader.ListKey> {

    private final AccountService accountService;

    public ListLoader(AccountService accountService,
                      ThreadExecutor threadExecutor,
                      PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.accountService = accountService;
    }

    @Override
    protected Observable<AccountInfo> buildObservable(ListKey params) {
        return accountService.fetchAt1Transcript(params.key);
    }

    public static final class ListKey {
        /**
         * Package-private, so buildObservable reads it directly. A null ListKey makes that read
         * throw NullPointerException.
         */
        String key;

        private ListKey(String key) {
            this.key = key;
        }

        public static ListKey of(String key) {
            return new ListKey(key);
        }
    }
}
