/*
 * Sends a key and a flag to SyncService.setSubscribedAlt and emits the String the service returns,
 * on the threads passed to the base use case. TextAltKey holds both values and can be built with
 * its public constructor or with of.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.SyncService;

/**
 * Same shape as TextLoader, but calls setSubscribedAlt instead of setSubscribed.
 */
public class TextLoaderAlt extends BaseUseCase<String, TextLoaderAlt.TextAltKey> {

    private SyncService syncService;

    public TextLoaderAlt(SyncService syncService, ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.syncService = syncService;
    }

    @Override
    protected Observable<String> buildObservable(TextAltKey params) {
        // Both values pass unchanged: TextAltKey.of("k", false) calls setSubscribedAlt("k",
        // false). A null key object throws NullPointerException.
        return syncService.setSubscribedAlt(params.key, params.flag);
    }

    public static class TextAltKey {
        private String key;
        private boolean flag;

        public TextAltKey(String key, boolean flag) {
            this.key = key;
            this.flag = flag;
        }

        public static TextAltKey of(String key, boolean flag) {
            return new TextAltKey(key, flag);
        }
    }
}
