package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import app.model.CardModel;
import remote.UserDataService;

/**
 * Emits the Boolean that updateMemo returns for one CardModel.
 */
public class ItemCheckUseCase extends BaseUseCase<Boolean, ItemCheckUseCase.ItemCheckParams> {
    private UserDataService repository;

    protected ItemCheckUseCase(UserDataService userDataService,
                              ThreadExecutor threadExecutor,
                              PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = userDataService;
    }

    @Override
    protected io.reactivex.Observable<Boolean> buildObservable(ItemCheckUseCase.ItemCheckParams params) {
        return this.repository.updateMemo(params.item);
    }

    /**
     * Keeps the CardModel reference as given, with no copy; the same object is passed to
     * updateMemo.
     */
    public static class ItemCheckParams {
        private CardModel item;

        public ItemCheckParams(CardModel item) {
            this.item = item;
        }

        public static ItemCheckParams create(CardModel item) {
            return new ItemCheckParams(item);
        }

        public static ItemCheckParams of(CardModel item) {
            return create(item);
        }
    }
}
