/*
 * Fetches a SectionEntity page from ProgressService, choosing fetchHistoryLessons or
 * fetchDownloadedLessons by the ItemState in the params. create stores state, page and flag in
 * StateItemQueryParams. At execute time, buildObservable reads the state to pick the call and
 * forwards page and flag in that order.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import app.model.SectionEntity;
import remote.ProgressService;

public class StateItemQueryUseCase extends BaseUseCase<SectionEntity, StateItemQueryUseCase.StateItemQueryParams> {
    private final ProgressService repository;

    public StateItemQueryUseCase(final ProgressService progressService,
                                 final ThreadExecutor threadExecutor,
                                 final PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = progressService;
    }

    @Override
    protected io.reactivex.Observable buildObservable(StateItemQueryParams params) {
        // Only opened selects fetchHistoryLessons. Downloaded, null and any other constant fall to
        // fetchDownloadedLessons. Comparing with == rather than switch means a null state does not throw.
        ItemState route = params.state;
        // Example: state opened with page 0 and flag false calls fetchHistoryLessons(0, false),
        // while downloaded or null with the same page and flag calls fetchDownloadedLessons(0,
        // false).
        if (route == ItemState.downloaded)
            return this.repository.fetchDownloadedLessons(params.page, params.flag);
        else if (route == ItemState.opened)
            return this.repository.fetchHistoryLessons(params.page, params.flag);
        else
            return this.repository.fetchDownloadedLessons(params.page, params.flag);
    }

    public static final class StateItemQueryParams {
        /**
         * These fields are package-visible and not final, so code in app.feed can retarget a
         * params object between executes.
         */
        ItemState state;
        int page;
        boolean flag;

        private StateItemQueryParams(ItemState state, int page, boolean flag) {
            this.state = state;
            this.page = page;
            this.flag = flag;
        }

        public static StateItemQueryParams create(ItemState state, int page, boolean flag) {
            return new StateItemQueryParams(state, page, flag);
        }
    }
}
