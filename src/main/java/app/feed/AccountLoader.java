/*
 * Turns a string key into a stream of ChannelModel values by passing it to MediaService.checkFeed,
 * on the threads given to the base use case. The constructor is protected, so only code in this
 * package or a subclass can create the loader. AccountKey.of builds the parameter.
 */
package app.feed;

import app.model.ChannelModel;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.MediaService;

public class AccountLoader extends BaseUseCase<ChannelModel, AccountLoader.AccountKey> {

    private MediaService mediaService;

    protected AccountLoader(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                            MediaService mediaService) {
        super(threadExecutor, postExecutionThread);
        this.mediaService = mediaService;
    }

    @Override
    protected Observable<ChannelModel> buildObservable(AccountKey params) {
        // A null AccountKey throws NullPointerException when params.key is read, before the
        // service is reached.
        return mediaService.checkFeed(params.key);
    }

    public static final class AccountKey {
        private final String key;

        private AccountKey(String key) {
            this.key = key;
        }

        public static AccountKey of(String key) {
            return new AccountKey(key);
        }
    }
}
