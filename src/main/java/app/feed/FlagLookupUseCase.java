/*
 * Runs MediaService.importFeed for one id and emits the Boolean it returns, on the threads that
 * BaseUseCase.execute selects. The id travels in a FlagLookupParams built by create or of, and
 * buildObservable reads it when execute runs.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.MediaService;

public class FlagLookupUseCase extends BaseUseCase<Boolean, FlagLookupUseCase.FlagLookupParams> {
    private MediaService repository;

    /**
     * Protected, so code outside app.feed reaches it only through FlagLookupFactory.create or a
     * subclass. The service is the last argument here.
     */
    protected FlagLookupUseCase(final ThreadExecutor threadExecutor,
                               final PostExecutionThread postExecutionThread,
                               final MediaService repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected io.reactivex.Observable buildObservable(FlagLookupParams params) {
        return this.repository.importFeed(params.id);
    }

    /**
     * Immutable: the id is fixed at create and passed to importFeed unchanged.
     */
    public static final class FlagLookupParams {
        private final String id;

        private FlagLookupParams(String id) {
            this.id = id;
        }

        public static FlagLookupParams create(String id) {
            return new FlagLookupParams(id);
        }

        public static FlagLookupParams of(String id) {
            return create(id);
        }
    }
}
