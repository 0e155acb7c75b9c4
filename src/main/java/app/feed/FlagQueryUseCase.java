/*
 * Sends an id and a flag to MediaService.setAutoUpdate and emits its Boolean result. A
 * FlagQueryParams built by create or of carries both values. execute passes it to buildObservable,
 * which forwards id and flag in that order; the call runs on the executor thread and the result is
 * delivered on the post-execution thread.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.MediaService;

public class FlagQueryUseCase extends BaseUseCase<Boolean, FlagQueryUseCase.FlagQueryParams> {
    private MediaService repository;

    protected FlagQueryUseCase(final ThreadExecutor threadExecutor,
                                final PostExecutionThread postExecutionThread,
                                final MediaService repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected io.reactivex.Observable buildObservable(FlagQueryParams params) {
        return this.repository.setAutoUpdate(params.id, params.flag);
    }

    /**
     * Immutable once created; id and flag go to setAutoUpdate as given.
     */
    public static final class FlagQueryParams {
        private final String id;
        private final boolean flag;

        /**
         * Private, so create and of are the only entry points.
         */
        private FlagQueryParams(String id, boolean flag) {
            this.id = id;
            this.flag = flag;
        }

        public static FlagQueryParams create(String id, boolean flag) {
            return new FlagQueryParams(id, flag);
        }

        public static FlagQueryParams of(String id, boolean flag) {
            return create(id, flag);
        }
    }

}
