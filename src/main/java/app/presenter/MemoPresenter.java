/*
 * Presenter that checks whether a memo exists, deletes one and creates a new card from user input,
 * reporting through a MemoView. checkMemo keeps one CheckObserver at a time, calling onCompleted
 * on the previous one before starting a new check. createMemo fills a CardModel with starting
 * scheduling values and the given content, starts a DownloadCache load for each hashtag, and
 * submits the card. CreateObserver then reports either a save or an error to the view.
 */
package app.presenter;

import util.AppFolderUtils;
import util.Logger;
import app.model.CardModel;
import app.feed.CallbackSubscriber;
import app.feed.EpisodeExistsLoader;
import app.feed.KeyPairCheckUseCase;
import app.feed.UserLoader;
import app.mapper2.CollectionMapper;
import app.util.DownloadCache;
import app.view.MemoView;
import com.obmelio.data.entity.firebase.CardQueue;
import com.obmelio.data.entity.firebase.CardStatus;
import java.util.Date;
import java.util.List;

public class MemoPresenter {
    private KeyPairCheckUseCase deleteUseCase;
    private UserLoader checkUseCase;
    private EpisodeExistsLoader submitUseCase;
    private CollectionMapper mapper;
    private MemoView view;
    /**
     * Observer of the most recent check; each checkMemo replaces it.
     */
    private CheckObserver checkObserver;

    public MemoPresenter(EpisodeExistsLoader submitUseCase, UserLoader checkUseCase, KeyPairCheckUseCase deleteUseCase, CollectionMapper mapper) {
        this.checkUseCase = checkUseCase;
        this.deleteUseCase = deleteUseCase;
        this.submitUseCase = submitUseCase;
        this.mapper = mapper;
    }

    public void checkMemo(String description) {
        Logger.debug("checkcheckMemo", description);
        if (checkObserver != null) {
            checkObserver.onCompleted();
        }
        checkObserver = new CheckObserver();
        checkUseCase.execute(checkObserver, UserLoader.UserKey.create(description));
    }

    public void deleteMemo(String description) {
        // The first key of the pair is passed as null; DeleteObserver ignores the result, so the
        // view is not told of the outcome.
        deleteUseCase.execute(new DeleteObserver(), KeyPairCheckUseCase.KeyPairCheckParams.create(null, description));
    }

    public void createMemo(String account, String description, String topic, List<String> hashtags, List<String> images, List<String> links) {
        CardModel item = new CardModel();
        // Fixed starting values for a new card; status and queue both use their New ids.
        item.setEaseFactor(2.5f);
        item.setInterval(1);
        item.setStatus(CardStatus.New.getID());
        item.setQueue(CardQueue.New.getID());
        // createdAt and lastUpdated share a single timestamp, so a fresh card shows them as equal.
        // updatedAt is the due date (see CardModel): a new card has none, as the store and the
        // memo list's counts take it.
        long time = new Date().getTime();
        item.setCreatedAt(time);
        item.setLastUpdated(time);
        item.setAccount(account);
        item.setDescription(description);
        item.setTopic(topic);
        item.setHashtags(hashtags);
        // One DownloadCache per hashtag, each with an empty callback, so the loaded path is
        // discarded; this needs the view set for its context, and an empty list starts no loads.
        for (int i = 0; i < hashtags.size(); i++) {
            DownloadCache responseCache = new DownloadCache(view.getContext());
            responseCache.loadCached(hashtags.get(i), new DownloadCache.Callback() {
                @Override
                public void onLoaded(String path) {}
            });
        }
        // Empty lists leave images and links unset rather than storing a joined empty value.
        if (images.size() > 0) {
            item.setImages(AppFolderUtils.join(images));
        }
        if (links.size() > 0) {
            item.setLinks(AppFolderUtils.join(links));
        }
        submitUseCase.execute(new CreateObserver(), EpisodeExistsLoader.EpisodeExistsParams.create(item));
    }

    public void setView(MemoView view) {
        this.view = view;
    }

    private class CheckObserver extends CallbackSubscriber<Boolean> {

        @Override
        public void onNext(Boolean checked) {
            view.onMemoStateLoaded(checked);
        }
    }

    private class DeleteObserver extends CallbackSubscriber<Boolean> {

        @Override
        public void onNext(Boolean result) {
        }
    }

    private class CreateObserver extends CallbackSubscriber<Boolean> {
        @Override
        public void onNext(Boolean result) {
            // A true result first reports the save and then the memo state as true; false reports
            // an error instead.
            if (result) {
                view.onMemoSaved();
                view.onMemoStateLoaded(result);
            } else {
                view.onMemoError();
            }
        }
        @Override
        public void onError(Throwable error) {
            super.onError(error);
        }
    }

}
