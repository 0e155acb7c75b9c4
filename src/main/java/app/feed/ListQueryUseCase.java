/*
 * Fetches a list of MemberEntity by passing one id to CategoryService.getPrograms. ListQueryParams
 * holds the id, and buildObservable reads it each time execute subscribes.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import java.util.List;
import app.model.MemberEntity;
import remote.CategoryService;

public class ListQueryUseCase extends BaseUseCase<List<MemberEntity>, ListQueryUseCase.ListQueryParams> {
    private final CategoryService repository;

    public ListQueryUseCase(final CategoryService categoryService,
                            final ThreadExecutor threadExecutor,
                            final PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = categoryService;
    }

    @Override
    protected io.reactivex.Observable buildObservable(ListQueryParams params) {
        return this.repository.getPrograms(params.id);
    }

    public static final class ListQueryParams {
        /**
         * Package-visible and mutable; getPrograms receives whatever value is present when execute
         * runs, including null.
         */
        String id;

        private ListQueryParams(String id) {
            this.id = id;
        }

        public static ListQueryParams create(String id) {
            return new ListQueryParams(id);
        }
    }
}
