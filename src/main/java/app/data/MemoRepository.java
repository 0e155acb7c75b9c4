/*
 * Keeps flashcard memos in a local store and mirrors them to the "memos" node of the Realtime
 * Database, returning Observables to callers. On construction it moves memos out of an old
 * memos.db file into the local store. Saves, updates and deletes change the local store first,
 * then write to the database in the background without waiting for the result. syncMemos
 * reconciles both sides by card id and last-update time. Each local row carries the remote key
 * from its first push, and later updates and deletes use that key to find the remote node.
 */
package app.data;

import android.content.Context;

import app.mapper.CardEntityMapper;
import app.mapper.CardMapper;

import com.obmelio.data.entity.firebase.Flashcard;
import com.obmelio.data.entity.firebase.LegacyFlashcard;

import errors.NotLoggedInException;
import errors.OfflineException;

import app.model.CardModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import remote.UserDataService;

import util.AppFolderUtils;
import util.FirebaseHelper;
import util.Logger;
import util.SessionManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class MemoRepository extends BaseApiClient implements UserDataService {

    /**
     * Local store from the data.local package; the full name is needed because this class has the
     * same simple name.
     */
    private app.data.local.MemoRepository localStore;
    private CardEntityMapper mapper;

    public MemoRepository(Context context, app.data.local.MemoRepository localStore, CardEntityMapper mapper) {
        super(context);
        this.mapper = mapper;
        this.localStore = localStore;

        // Migrate memos from the old local database, then remove it
        String oldDbPath = AppFolderUtils.getAppFolder() + "memos.db";
        File dbFile = new File(oldDbPath);
        if (dbFile.exists() && AppFolderUtils.hasStorageAccess(context)) {
            MemoDatabase db = new MemoDatabase(context);
            List<LegacyFlashcard> dbMemos = db.getMemos(0, 0);
            if (dbMemos.size() > 0) {
                CardMapper legacyMapper = new CardMapper();
                for (LegacyFlashcard memo : dbMemos) {
                    CardModel model = legacyMapper.map(memo);
                    storeMemo(model);
                }
            }
            dbFile.delete();
        }
    }

    /**
     * memoKey is the remote key and cardId the local id; a null memoKey (the translator's unsave)
     * takes the remote key the local store holds for the card. True is passed before the remote
     * delete finishes.
     */
    private void deleteMemo(String memoKey, String cardId, final ObservableEmitter emitter) {
        Logger.log("checkdeletememo", memoKey, cardId);
        // The key is resolved before the local delete, because the lookup goes to the local store
        // by card id.
        deleteMemoRemote(memoKey != null ? memoKey : localStore.getFirebaseKey(cardId));
        localStore.deleteMemo(cardId);
        emitter.onNext(true);
    }

    private void listMemosPage(int pageIndex, final ObservableEmitter emitter) {
        emitter.onNext(localStore.getMemosInRange(20, pageIndex));
    }

    private void countMemos(final ObservableEmitter emitter) {

        emitter.onNext(localStore.countMemos());
    }

    private void loadMemosToLearn(int dueTime, final ObservableEmitter emitter) {
        emitter.onNext(localStore.getMemosToLearn(dueTime));
    }

    private void syncMemos(final ObservableEmitter emitter) {
        // Login is checked before connectivity, so a logged-out user who is offline gets
        // NotLoggedInException.
        if (!SessionManager.getInstance().isLoggedIn()) {
            emitter.onError(new NotLoggedInException());
            return;
        }

        if (!isNetworkAvailable()) {
            emitter.onError(new OfflineException());
            return;
        }
        String query = new JsonBuilder()
                .addInt("from", 0)
                .addInt("size", 10000)
                .toString();
        // No emitter is passed here, unlike the other search calls in this package.
        JsonArray array = fetchSearchResults("/memos/", query, null).getHits();
        // memoKeys collects card ids from both sides, so the loop below visits each id once even
        // when it appears both locally and remotely.
        HashSet<String> memoKeys = new HashSet<>();
        HashMap<String, CardModel> remoteMemos = new HashMap<>();
        boolean failedRemote = false;
        if (array != null) {
            if (array.size() > 0) {

                // A hit that throws is logged and skipped. A local memo that already has a remote key
                // may be that hit, so after such a hit it is not pushed as new.
                for (int i = 0; i < array.size(); i++) {
                    try {
                        JsonObject item = array.get(i).getAsJsonObject();
                        // parser is not declared here and comes from the base class; each hit's
                        // _source holds the memo and its _id holds the remote key.
                        Flashcard memo = parser.fromJson(item.get("_source"), Flashcard.class);
                        memo.setKey(item.get("_id").getAsString());
                        CardModel presentation = mapper.toModel(memo);
                        memoKeys.add(presentation.getCardId());

                        remoteMemos.put(presentation.getCardId(), presentation);
                    } catch (Exception e) {
                        Logger.log(e);
                        failedRemote = true;
                    }
                }
            } else {
                Logger.log("checknomemo");
            }
        }

        List<CardModel> localItems = new ArrayList<>();
        try {
            // If the local read throws, sync goes on with an empty local list.
            localItems = localStore.getMemosInRange(0, 0);
        } catch (Exception e) {
            Logger.log(e);
        }
        HashMap<String, CardModel> localMemos = new HashMap<>();

        for (CardModel memo : localItems) {
            memoKeys.add(memo.getCardId());

            localMemos.put(memo.getCardId(), memo);
        }

        // For each card id, a memo found only locally is pushed as new, and one found only
        // remotely is inserted locally. When both exist, the remote copy overwrites a local copy
        // that has no remote key or is older. A newer local copy is pushed as an update, and equal
        // times leave both alone. For example, remote lastUpdated 200 and local 150 updates the
        // local row, while remote 150 and local 200 pushes the local memo.
        for (String cardId : memoKeys) {
            CardModel localItem = localMemos.get(cardId);
            CardModel remoteItem = remoteMemos.get(cardId);


            if (localItem != null && remoteItem == null) {
                if (!failedRemote || localItem.getFirebaseKey() == null) {
                    pushNewMemo(localItem);
                }
            } else if (localItem == null && remoteItem != null) {
                localStore.insertMemo(remoteItem);
            } else if (localItem.getFirebaseKey() == null || remoteItem.getLastUpdated() > localItem.getLastUpdated()) {
                localStore.updateMemo(remoteItem);

            } else if (remoteItem.getLastUpdated() < localItem.getLastUpdated()) {
                pushMemoUpdate(localItem);
            }
        }
        // True is emitted right after the loop, before any pushNewMemo or pushMemoUpdate write has
        // finished.
        emitter.onNext(true);
        emitter.onComplete();

    }


    /**
     * Updates only the listed children of an existing remote memo and leaves its other fields as
     * they are. lastUpdated is stamped with the device clock in milliseconds and is not copied to
     * the local row here.
     */
    private void pushMemoUpdate(CardModel model) {
        // A memo that was never pushed has no node to update, so it is skipped with a log line.
        if (model.getFirebaseKey() == null) {
            Logger.log("memo not in firebase", model.getCardId(), model.getFirebaseKey());
            return;
        }
        com.google.firebase.database.DatabaseReference ref = FirebaseHelper.getInstance().getRoot().child("memos").child(model.getFirebaseKey());
        Map<String, Object> values = new HashMap<>();
        values.put("type", model.getType());
        values.put("factor", model.getFactor());
        values.put("reviews", model.getReviews());
        values.put("due", model.getDue());
        values.put("modificationTime", model.getModificationTime());
        values.put("interval", model.getInterval());
        values.put("lastUpdated", new Date().getTime());
        ref.updateChildren(values, new com.google.firebase.database.DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(com.google.firebase.database.DatabaseError error, com.google.firebase.database.DatabaseReference ref) {
                if (error != null) {
                    Logger.track("updatememoerror", error);
                } else {
                    Logger.log("checkupdatememocompleted");
                }
            }
        });
    }

    /**
     * Does nothing without a uid. The key is cleared before writing. On success the card takes
     * createdRef.getKey() as its remote key, and the local row is updated only if it still exists, so a
     * memo deleted in the meantime is not brought back.
     */
    private void pushNewMemo(CardModel card) {
        Logger.log("checkaddmemofirebase", card.getCardId());
        if (SessionManager.getInstance().getUid() != null) {
            // push() creates a new child with a generated key, which the completion listener
            // stores on the card.
            com.google.firebase.database.DatabaseReference ref = FirebaseHelper.getInstance().getRoot().child("memos").push();
            Flashcard memo = mapper.toEntity(card);
            memo.setKey(null);
            memo.setUid(SessionManager.getInstance().getUid());
            ref.setValue(memo, new com.google.firebase.database.DatabaseReference.CompletionListener() {
                @Override
                public void onComplete(com.google.firebase.database.DatabaseError error, com.google.firebase.database.DatabaseReference createdRef) {
                    if (error == null) {
                        card.setFirebaseKey(createdRef.getKey());
                        if (localStore.hasMemo(card.getCardId())) {
                            localStore.updateMemo(card);
                        }

                    } else {
                        Logger.track("admemoerror", error);

                    }
                }
            });
        }
    }

    /**
     * A null key means no remote copy is known, so nothing is removed.
     */
    private void deleteMemoRemote(String firebaseKey) {
        if (firebaseKey != null) {
            com.google.firebase.database.DatabaseReference ref = FirebaseHelper.getInstance().getRoot().child("memos").child(firebaseKey);
            ref.removeValue(new com.google.firebase.database.DatabaseReference.CompletionListener() {
                @Override
                public void onComplete(com.google.firebase.database.DatabaseError error, com.google.firebase.database.DatabaseReference ref) {
                    if (error == null) {
                        Logger.track("deletememocompleted");
                    } else {
                        Logger.track("deletememoerror", error);
                    }
                }
            });
        }
    }

    private void updateMemo(CardModel memo, final ObservableEmitter emitter) {
        Logger.log("checkupdtememo", memo.getCardId(), memo.getFirebaseKey(), memo.getDue());
        // Works as an upsert: a card missing from the local store is inserted instead of updated.
        if (localStore.hasMemo(memo.getCardId())) {
            localStore.updateMemo(memo);
        } else {
            localStore.insertMemo(memo);
        }
        // pushMemoUpdate returns early for a card without a remote key, so such a card is saved
        // locally only.
        pushMemoUpdate(memo);
        emitter.onNext(true);

    }

    private void storeMemo(CardModel memo) {
        // The local insert comes first because pushNewMemo's completion listener updates the row
        // only if it already exists.
        localStore.insertMemo(memo);
        pushNewMemo(memo);
    }

    private void saveMemo(CardModel memo, final ObservableEmitter emitter) {
        storeMemo(memo);
        emitter.onNext(true);
    }

    private void hasMemo(String memoId, final ObservableEmitter emitter) {
        emitter.onNext(localStore.hasMemo(memoId));
    }

    @Override
    public Observable<Integer> countMemos() {
        // Each public method wraps its worker in Observable.create, so the work runs again on
        // every subscription.
        return Observable.create(this::countMemos);

    }

    @Override
    public Observable<Boolean> hasMemo(String cardId) {
        return Observable.create(emitter -> hasMemo(cardId, emitter));

    }

    @Override
    public Observable<Boolean> deleteMemo(String memoKey, String memoId) {
        return Observable.create(emitter -> deleteMemo(memoKey, memoId, emitter));

    }

    @Override
    public Observable<Boolean> saveMemo(CardModel memo) {
        return Observable.create(emitter -> saveMemo(memo, emitter));

    }

    @Override
    public Observable<Boolean> syncMemos() {
        return Observable.create(this::syncMemos);

    }

    @Override
    public Observable<List<CardModel>> listMemos(int pageIndex) {
        return Observable.create(emitter -> listMemosPage(pageIndex, emitter));

    }

    @Override
    public Observable<Boolean> updateMemo(CardModel model) {

        return Observable.create(emitter -> updateMemo(model, emitter));

    }

    /**
     * dueTime is passed on to the local store's getMemosToLearn.
     */
    @Override
    public Observable<List<CardModel>> getMemosToLearn(int dueTime) {
        return Observable.create(emitter -> loadMemosToLearn(dueTime, emitter));

    }
}
