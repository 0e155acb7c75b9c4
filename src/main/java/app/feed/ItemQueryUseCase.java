package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import app.model.SectionEntity;
import remote.ProgressService;

/**
 * Emits a SectionEntity from fetchCollectionLessons(id, position, flag).
 */
public class ItemQueryUseCase extends BaseUseCase<SectionEntity, ItemQueryUseCase.ItemQueryParams> {
    private final ProgressService repository;

    public ItemQueryUseCase(final ProgressService progressService,
                            final ThreadExecutor threadExecutor,
                            final PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = progressService;
    }

    @Override
    protected io.reactivex.Observable buildObservable(ItemQueryParams params) {
        return this.repository.fetchCollectionLessons(params.id, params.position, params.flag);
    }

    /**
     * create takes id, position, flag, the same order fetchCollectionLessons receives, even though position is
     * declared first. Fields are mutable and package-visible.
     */
    public static final class ItemQueryParams {
        int position;
        String id;
        boolean flag;

        private ItemQueryParams(String id, int position, boolean flag) {
            this.position = position;
            this.id = id;
            this.flag = flag;
        }

        public static ItemQueryParams create(String id, int position, boolean flag) {
            return new ItemQueryParams(id, position, flag);
        }
    }
}
