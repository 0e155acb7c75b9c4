package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.SyncService;

public class TextLoader extends BaseUseCase<String, TextLoader.TextKey> {

    private SyncService syncService;

    public TextLoader(SyncService syncService,
                      ThreadExecutor threadExecutor,
                      PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.syncService = syncService;
    }

    @Override
    protected Observable<String> buildObservable(TextKey params) {
        // Key and flag go to setSubscribed exactly as given. The flag has no default, so the caller
        // must always choose it.
        return syncService.setSubscribed(params.key, params.flag);
    }

    /**
     * Both fields are set only at construction. The public constructor and of() build the same
     * key.
     */
    public static class TextKey {
        private String key;
        private boolean flag;

        public TextKey(String key, boolean flag) {
            this.key = key;
            this.flag = flag;
        }

        public static TextKey of(String key, boolean flag) {
            return new TextKey(key, flag);
        }
    }
}
