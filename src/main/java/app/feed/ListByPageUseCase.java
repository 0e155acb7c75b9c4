package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import java.util.List;
import app.model.CardModel;
import remote.UserDataService;

/**
 * Fetches one page of CardModel items through getMemosToLearn.
 */
public class ListByPageUseCase extends BaseUseCase<List<CardModel>, ListByPageUseCase.ListByPageParams> {
    private final UserDataService repository;

    public ListByPageUseCase(final UserDataService userDataService,
                             final ThreadExecutor threadExecutor,
                             final PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = userDataService;
    }

    @Override
    protected io.reactivex.Observable<List<CardModel>> buildObservable(ListByPageParams params) {
        return this.repository.getMemosToLearn(params.page);
    }

    public static final class ListByPageParams {
        /**
         * Not final and package-visible, so code in app.feed can change it after create;
         * getMemosToLearn gets the value present when execute runs.
         */
        int page;

        private ListByPageParams(int page) {
            this.page = page;
        }

        public static ListByPageParams create(int page) {
            return new ListByPageParams(page);
        }

        public static ListByPageParams of(int page) {
            return create(page);
        }
    }

}
