package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import app.model.ResourceEntity;
import remote.SubscriptionService;

/**
 * Fetches a subject's lessons by passing query, page and flag to fetchSubjectLessons in that order.
 */
public class ItemPageQueryUseCase extends BaseUseCase<ResourceEntity, ItemPageQueryUseCase.ItemPageQueryParams> {
    private final SubscriptionService repository;

    public ItemPageQueryUseCase(final SubscriptionService repository,
                                final ThreadExecutor threadExecutor,
                                final PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected io.reactivex.Observable buildObservable(ItemPageQueryParams params) {
        return this.repository.fetchSubjectLessons(params.query, params.page, params.flag);
    }

    /**
     * The constructor and create take query first and page second, although page is declared
     * first. Keep argument order, not field order, in step with fetchSubjectLessons. Only create
     * is reachable from outside.
     */
    public static final class ItemPageQueryParams {
        private int page;
        private String query;
        private boolean flag;

        private ItemPageQueryParams(String query, int page, boolean flag) {
            this.page = page;
            this.query = query;
            this.flag = flag;
        }

        public static ItemPageQueryParams create(String query, int page, boolean flag) {
            return new ItemPageQueryParams(query, page, flag);
        }
    }
}
