package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import app.model.SectionEntity;
import remote.SyncService;

/**
 * Resolves a String for a SectionEntity through incrementListenCount. The repository field is protected
 * and not final, so subclasses can replace it.
 */
public class ItemNameFetchUseCase extends BaseUseCase<String, ItemNameFetchUseCase.ItemNameFetchParams> {
    protected SyncService repository;

    protected ItemNameFetchUseCase(SyncService syncService,
                                   ThreadExecutor threadExecutor,
                                   PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = syncService;
    }

    @Override
    protected io.reactivex.Observable<String> buildObservable(ItemNameFetchUseCase.ItemNameFetchParams params) {
        return this.repository.incrementListenCount(params.section);
    }

    /**
     * Holds the SectionEntity reference as given; there is no copy or null check before
     * incrementListenCount.
     */
    public static class ItemNameFetchParams {
        private SectionEntity section;

        public ItemNameFetchParams(SectionEntity section) {
            this.section = section;
        }

        public static ItemNameFetchParams create(SectionEntity section) {
            return new ItemNameFetchParams(section);
        }

        public static ItemNameFetchParams of(SectionEntity section) {
            return create(section);
        }
    }
}
