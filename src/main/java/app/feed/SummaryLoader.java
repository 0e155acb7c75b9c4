/*
 * Fetches AccountInfo for a string key through AccountService.fetchIntegratedTranscript. It has
 * the same shape as DetailLoader, ListLoader and ListLoaderAlt, which differ only in the service
 * method called. SummaryKey's private constructor leaves SummaryKey.of to make a key.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.AccountInfo;
import remote.AccountService;

public class SummaryLoader extends BaseUseCase<AccountInfo, SummaryLoader.SummaryKey> {

    private final AccountService accountService;

    public SummaryLoader(AccountService accountService,
                         ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.accountService = accountService;
    }

    @Override
    protected Observable<AccountInfo> buildObservable(SummaryKey params) {
        // A null SummaryKey throws NullPointerException here, when its key is read.
        return accountService.fetchIntegratedTranscript(params.key);
    }

    public static final class SummaryKey {
        String key;

        private SummaryKey(String key) {
            this.key = key;
        }

        public static SummaryKey of(String key) {
            return new SummaryKey(key);
        }
    }
}
