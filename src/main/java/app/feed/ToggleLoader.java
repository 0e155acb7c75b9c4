/*
 * Passes an Episode and a flag to AccountService.prefetchTranscripts and emits the Boolean stream
 * it returns, on the threads given to the base use case. ToggleKey offers three factories, and one
 * of them fills in the flag.
 */
package app.feed;

import app.model.Episode;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.AccountService;

public class ToggleLoader extends BaseUseCase<Boolean, ToggleLoader.ToggleKey> {

    private final AccountService accountService;

    public ToggleLoader(AccountService accountService,
                        ThreadExecutor threadExecutor,
                        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.accountService = accountService;
    }

    @Override
    protected Observable<Boolean> buildObservable(ToggleKey params) {
        // Episode and flag go to prefetchTranscripts unchanged.
        return accountService.prefetchTranscripts(params.episode, params.flag);
    }

    public static final class ToggleKey {
        Episode episode;
        boolean flag;

        private ToggleKey(Episode episode, boolean flag) {
            this.episode = episode;
            this.flag = flag;
        }

        /**
         * The one-argument form sets flag to false, so ToggleKey.of(ep) equals ToggleKey.of(ep,
         * false).
         */
        public static ToggleKey of(Episode episode) {
            return new ToggleKey(episode, false);
        }

        public static ToggleKey of(Episode episode, boolean flag) {
            return new ToggleKey(episode, flag);
        }

        /**
         * Only delegates to of(episode, flag), so the result is identical.
         */
        public static ToggleKey ofFlagged(Episode episode, boolean flag) {
            return of(episode, flag);
        }
    }
}
