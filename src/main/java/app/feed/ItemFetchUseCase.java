/*
 * Loads one ItemModel by id from CategoryService.getCategory. The id sits in an ItemFetchParams
 * built by create, and buildObservable reads it when execute subscribes on the executor thread.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import app.model.ItemModel;
import remote.CategoryService;

public class ItemFetchUseCase extends BaseUseCase<ItemModel, ItemFetchUseCase.ItemFetchParams> {
    private final CategoryService repository;

    public ItemFetchUseCase(final CategoryService courseService,
                            final ThreadExecutor threadExecutor,
                            final PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = courseService;
    }

    @Override
    protected io.reactivex.Observable buildObservable(ItemFetchParams params) {
        return this.repository.getCategory(params.id);
    }

    public static final class ItemFetchParams {
        /**
         * Package-visible and mutable, so a value changed after create is the one that getCategory
         * receives.
         */
        String id;

        private ItemFetchParams(String id) {
            this.id = id;
        }

        public static ItemFetchParams create(String id) {
            return new ItemFetchParams(id);
        }
    }

}
