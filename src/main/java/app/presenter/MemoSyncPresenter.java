/*
 * Manages a memo list against a repository. loadMemos fetches cards and shows them mapped through
 * CollectionMapper. saveMemo removes a memo's cached downloads and sends a keyed delete request.
 * syncMemos runs a sync and then reloads the list. All results go to the shared view field, and
 * saveMemo also reads the view's context, so setView must come first.
 */
package app.presenter;

import com.obmelio.englishlistening.R;

import app.model.CardModel;
import app.error.ErrorHandler;
import app.feed.CallbackSubscriber;
import app.feed.KeyPairCheckUseCase;
import app.feed.PodcastEpisodesLoader;
import app.feed.StatusLoader;
import util.Logger;
import app.mapper2.CollectionMapper;
import app.model.Course;
import app.util.DownloadCache;
import app.view.MemoView2;

import java.util.List;

public class MemoSyncPresenter {

    private PodcastEpisodesLoader memoRepository;
    private KeyPairCheckUseCase deleteUseCase;
    private StatusLoader syncUseCase;
    private MemoView2 view;
    private CollectionMapper memoMapper;


    public MemoSyncPresenter(PodcastEpisodesLoader memoRepository, KeyPairCheckUseCase deleteUseCase,
                             StatusLoader syncUseCase, CollectionMapper memoMapper) {
        this.memoRepository = memoRepository;
        this.deleteUseCase = deleteUseCase;
        this.syncUseCase = syncUseCase;
        this.memoMapper = memoMapper;
    }

    public void saveMemo(Course memo) {

        // Each tag string is passed to DownloadCache.deleteCached. A null tag list skips the cache
        // step, but the delete request still goes out.
        List<String> images=memo.getTags();
        if(images!=null) {
            DownloadCache cache = new DownloadCache(this.view.getContext());
            for(int i=0;i<images.size();i++){
                cache.deleteCached(images.get(i));
            }
        }
        // The delete request is keyed by the memo's key together with its language.
        deleteUseCase.execute(new DeleteSubscriber(),
                KeyPairCheckUseCase.KeyPairCheckParams.of(memo.getKey(), memo.getLanguage()));

    }

    public void loadMemos() {
        // The loader parameter is fixed at 0 here.
        memoRepository.execute(new MemoListSubscriber(), PodcastEpisodesLoader.PodcastEpisodesParams.of(0));
    }

    public void setView(MemoView2 view) {
        this.view = view;
    }


    public void syncMemos() {
        syncUseCase.execute(new SyncSubscriber(), null);
    }

    private class MemoListSubscriber extends CallbackSubscriber<List<CardModel>> {

        @Override
        public void onResult(List<CardModel> cards) {
            view.showMemos(memoMapper.mapList(cards));

        }
    }

    private class DeleteSubscriber extends CallbackSubscriber<Boolean> {

        @Override
        public void onResult(Boolean response) {

            // The delete result is only logged; the shown list is not reloaded by this subscriber.
            Logger.log("onDeleteMemosubscriber",response);

        }

    }

    private class SyncSubscriber extends CallbackSubscriber<Boolean> {
        @Override
        public void onResult(Boolean response) {
            Logger.log("onSyncMemossubscriber",response);
            view.showToast(R.string.sync_memos_completed);
            // After a successful sync the list is fetched again, so the view shows the synced
            // memos.
            loadMemos();
        }

        @Override
        public void onError(Throwable e) {
            view.showToast(ErrorHandler.getInstance().getErrorMessage(e));
        }
    }
}
