/*
 * Saves an AudioModel through ReviewService.saveLesson and emits the Boolean it yields, with
 * threading supplied by BaseUseCase.execute. Callers wrap the model in EnabledCheckParams, and
 * execute passes those params to buildObservable, which reads the model from them.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import app.model.AudioModel;
import remote.ReviewService;

public class EnabledCheckUseCase extends BaseUseCase<Boolean, EnabledCheckUseCase.EnabledCheckParams> {
    /**
     * Protected and not final, so a subclass can swap the service after construction;
     * buildObservable reads it again on each execute.
     */
    protected ReviewService repository;

    protected EnabledCheckUseCase(ReviewService reviewService,
                              ThreadExecutor threadExecutor,
                              PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = reviewService;
    }

    @Override
    protected io.reactivex.Observable<Boolean> buildObservable(EnabledCheckUseCase.EnabledCheckParams params) {
        return this.repository.saveLesson(params.item);
    }

    /**
     * Holds the AudioModel reference as given; that same object reaches saveLesson, so changes
     * made to it before execute are seen.
     */
    public static class EnabledCheckParams {
        private AudioModel item;

        public EnabledCheckParams(AudioModel item) {
            this.item = item;
        }

        public static EnabledCheckParams create(AudioModel item) {
            return new EnabledCheckParams(item);
        }

        public static EnabledCheckParams of(AudioModel item) {
            return create(item);
        }
    }
}
