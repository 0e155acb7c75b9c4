/*
 * Passes one id to ExerciseService.deleteCollection and emits the String it yields.
 * NameFetchParams carries the id into buildObservable, which runs when execute subscribes on the
 * executor thread.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.ExerciseService;

public class NameFetchUseCase extends BaseUseCase<String, NameFetchUseCase.NameFetchParams> {
    /**
     * Private, and set only in the constructor.
     */
    private ExerciseService repository;

    /**
     * Protected, so callers outside app.feed obtain instances through NameFetchFactory.create.
     */
    protected NameFetchUseCase(final ExerciseService repository,
                               final ThreadExecutor threadExecutor,
                               final PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected io.reactivex.Observable<String> buildObservable(NameFetchParams params) {
        return this.repository.deleteCollection(params.id);
    }

    /**
     * No create method, so the public constructor is the only way in. The id goes to deleteCollection
     * unchanged.
     */
    public static final class NameFetchParams {
        private String id;

        public NameFetchParams(String id) {
            this.id = id;
        }
    }
}
