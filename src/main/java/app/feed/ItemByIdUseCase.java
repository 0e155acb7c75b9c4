package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import app.model.AudioModel;
import remote.ReviewService;

/**
 * Looks up one AudioModel by id through fetchLesson.
 */
public class ItemByIdUseCase extends BaseUseCase<AudioModel, ItemByIdUseCase.ItemByIdParams> {
    private final ReviewService repository;

    public ItemByIdUseCase(final ReviewService reviewService,
                           final ThreadExecutor threadExecutor,
                           final PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = reviewService;
    }

    @Override
    protected io.reactivex.Observable<AudioModel> buildObservable(ItemByIdParams params) {
        return this.repository.fetchLesson(params.id);
    }

    /**
     * The public constructor and create are equivalent; the id is not checked, so a null reaches
     * fetchLesson.
     */
    public static class ItemByIdParams {
        private String id;

        public ItemByIdParams(String id) {
            this.id = id;
        }

        public static ItemByIdParams create(String id) {
            return new ItemByIdParams(id);
        }

        public static ItemByIdParams of(String id) {
            return create(id);
        }
    }
}
