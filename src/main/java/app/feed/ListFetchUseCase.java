/*
 * Fetches a list of ProgramModel from CategoryService.getCategories for one id. ListFetchParams
 * carries the id, and buildObservable reads it when execute runs on the executor thread.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import java.util.List;
import app.model.ProgramModel;
import remote.CategoryService;

public class ListFetchUseCase extends BaseUseCase<List<ProgramModel>, ListFetchUseCase.ListFetchParams> {
    private final CategoryService repository;

    public ListFetchUseCase(final CategoryService categoryService,
                            final ThreadExecutor threadExecutor,
                            final PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = categoryService;
    }

    @Override
    protected io.reactivex.Observable buildObservable(ListFetchParams params) {
        return this.repository.getCategories(params.id);
    }

    public static final class ListFetchParams {
        /**
         * Package-visible and not final, so a change made in app.feed after create reaches
         * getCategories.
         */
        String id;

        private ListFetchParams(String id) {
            this.id = id;
        }

        public static ListFetchParams create(String id) {
            return new ListFetchParams(id);
        }
    }
}
