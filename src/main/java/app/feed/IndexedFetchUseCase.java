/*
 * Pages through SubscriptionService.searchItems: each execute takes an IndexedFetchParams and
 * requests the page it names for the given id. To load another page, build new params with that
 * page number and call execute again. Each call adds another subscription, and dispose clears them
 * all.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import app.model.ResourceEntity;
import remote.SubscriptionService;

/**
 * Emits one ResourceEntity page from searchItems(id, page).
 */
public class IndexedFetchUseCase extends BaseUseCase<ResourceEntity, IndexedFetchUseCase.IndexedFetchParams> {
    private final SubscriptionService repository;

    public IndexedFetchUseCase(final SubscriptionService repository,
                               final ThreadExecutor threadExecutor,
                               final PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected io.reactivex.Observable buildObservable(IndexedFetchParams params) {
        return this.repository.searchItems(params.id, params.page);
    }

    public static final class IndexedFetchParams {
        /**
         * Package-visible and mutable, so code in app.feed may change id or page after create;
         * buildObservable reads them when execute runs.
         */
        String id;
        int page;

        private IndexedFetchParams(String id, int page) {
            this.id = id;
            this.page = page;
        }

        public static IndexedFetchParams create(String id, int page) {
            return new IndexedFetchParams(id, page);
        }
    }
}
