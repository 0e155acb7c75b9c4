/*
 * Asks MediaService.checkNewEpisodes about one id and emits the Integer it returns.
 * PageCountParams carries the id. execute hands it to buildObservable, subscribes on the executor
 * thread, observes on the post-execution thread, and adds the subscription to the container that
 * dispose clears.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.MediaService;

public class PageCountUseCase extends BaseUseCase<Integer, PageCountUseCase.PageCountParams> {
    private MediaService repository;

    /**
     * Takes the service last; callers outside app.feed go through PageCountFactory.create.
     */
    protected PageCountUseCase(final ThreadExecutor threadExecutor,
                               final PostExecutionThread postExecutionThread,
                               final MediaService repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected io.reactivex.Observable buildObservable(PageCountParams params) {
        return this.repository.checkNewEpisodes(params.id);
    }

    /**
     * Built only through create; the id goes to checkNewEpisodes as is, with no null check.
     */
    public static final class PageCountParams {
        private final String id;

        private PageCountParams(String id) {
            this.id = id;
        }

        public static PageCountParams create(String id) {
            return new PageCountParams(id);
        }

        public static PageCountParams of(String id) {
            return create(id);
        }
    }

}
