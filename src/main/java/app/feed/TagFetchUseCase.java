/*
 * Passes one id to ProgressService.deleteCollection and emits the String it returns.
 * TagFetchParams, built with its public constructor, carries the id into buildObservable when
 * execute runs.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.ProgressService;

public class TagFetchUseCase extends BaseUseCase<String, TagFetchUseCase.TagFetchParams> {
    private ProgressService repository;

    protected TagFetchUseCase(final ProgressService repository,
                              final ThreadExecutor threadExecutor,
                              final PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected io.reactivex.Observable<String> buildObservable(TagFetchParams params) {
        return this.repository.deleteCollection(params.id);
    }

    /**
     * Has no create method; the id is stored without a null check and forwarded unchanged.
     */
    public static final class TagFetchParams {
        private String id;

        public TagFetchParams(String id) {
            this.id = id;
        }
    }
}
