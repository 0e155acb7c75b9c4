/*
 * Fetches an Episode for a page from ExerciseService, choosing between the downloaded fetch and
 * the history fetch by the ItemState in the params. A StateCountQueryParams built by create holds
 * state, page and flag. buildObservable reads all three when execute runs, and passes page and
 * flag, in that order, to whichever fetch it chose.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import app.model.Episode;
import remote.ExerciseService;

public class StateCountQueryUseCase extends BaseUseCase<Episode, StateCountQueryUseCase.StateCountQueryParams> {
    private final ExerciseService repository;

    public StateCountQueryUseCase(final ExerciseService exerciseService,
                                  final ThreadExecutor threadExecutor,
                                  final PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = exerciseService;
    }

    @Override
    protected io.reactivex.Observable buildObservable(StateCountQueryParams params) {
        // Only opened selects fetchHistoryEpisodes. Downloaded, null and any other constant fall to
        // fetchDownloadedEpisodes. Using == rather than switch keeps a null state from throwing.
        ItemState route = params.state;
        // Example: create(opened, 2, true) calls fetchHistoryEpisodes(2, true), while
        // create(downloaded, 2, true) or create(null, 2, true) calls fetchDownloadedEpisodes(2,
        // true).
        if (route == ItemState.downloaded)
            return this.repository.fetchDownloadedEpisodes(params.page, params.flag);
        else if (route == ItemState.opened)
            return this.repository.fetchHistoryEpisodes(params.page, params.flag);
        else
            return this.repository.fetchDownloadedEpisodes(params.page, params.flag);
    }

    public static final class StateCountQueryParams {
        /**
         * Package-visible and mutable; changing state after create changes which fetch the next
         * execute uses.
         */
        ItemState state;
        int page;
        boolean flag;

        private StateCountQueryParams(ItemState state, int page, boolean flag) {
            this.state = state;
            this.page = page;
            this.flag = flag;
        }

        public static StateCountQueryParams create(ItemState state, int page, boolean flag) {
            return new StateCountQueryParams(state, page, flag);
        }
    }
}
