/*
 * Fetches one filtered item from SubscriptionService. execute hands a FilteredItemsParams to
 * buildObservable, which passes its id and value to fetchItem in that order, and the result
 * reaches the observer on the post-execution thread.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import app.model.SectionEntity;
import remote.SubscriptionService;

/**
 * Emits one SectionEntity from fetchItem(id, value).
 */
public class FilteredItemsUseCase extends BaseUseCase<SectionEntity, FilteredItemsUseCase.FilteredItemsParams> {
    /**
     * Final and set once in the public constructor, so every execute of this instance talks to the
     * same service.
     */
    private final SubscriptionService repository;

    public FilteredItemsUseCase(final SubscriptionService repository,
                                final ThreadExecutor threadExecutor,
                                final PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected io.reactivex.Observable buildObservable(FilteredItemsParams params) {
        return this.repository.fetchItem(params.id, params.value);
    }

    /**
     * Fields are package-visible and mutable; buildObservable reads both when execute runs, so
     * changes made after create still reach fetchItem.
     */
    public static final class FilteredItemsParams {
        String id;
        boolean value;

        /**
         * Private, so instances come only from create or of, which differ in name only.
         */
        private FilteredItemsParams(String id, boolean value) {
            this.id = id;
            this.value = value;
        }

        public static FilteredItemsParams create(String id, boolean value) {
            return new FilteredItemsParams(id, value);
        }

        public static FilteredItemsParams of(String id, boolean value) {
            return create(id, value);
        }
    }
}
