/*
 * Serves four kinds of episode transcript, each stored as the data field of a document in its own
 * Firestore collection, and keeps a local copy through RssEpisodeRepository. Each fetch method
 * returns an Observable that reads the document asynchronously through requestTranscript when
 * online and emits the stored text at once when offline. Results travel in an AccountInfo whose
 * email holds the document id and whose display name holds the transcript. prefetchTranscripts
 * either clears stored transcripts or starts background reads whose callbacks save each result to
 * the store.
 */
package app.data;

import android.content.Context;

import app.data.local.RssEpisodeRepository;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import errors.AuthException;

import app.model.Episode;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import remote.AccountInfo;
import remote.AccountService;

import util.AppFolderUtils;
import util.Logger;

public class TranscriptRepository extends FirestoreRepository implements AccountService {

    /**
     * Shared with the TranscriptCallback classes, which write into it through this field.
     */
    RssEpisodeRepository transcriptStore;
    public TranscriptRepository(Context context, RssEpisodeRepository transcriptStore) {
        super(context);
        this.transcriptStore = transcriptStore;
    }

    /**
     * Receives the already normalized text, and only when the document exists and has a non-null
     * value for the field.
     */
    interface TranscriptCallback {
        void onTranscript(String transcript);
    }

    // Reads one field of a document; the result goes to the emitter and/or the callback, whichever is given
    private void requestTranscript(String collectionPath, final String documentId, String field, final ObservableEmitter<AccountInfo> emitter, final TranscriptCallback transcriptCallback) {
        Logger.debug("checkgettranscript", collectionPath, documentId, field);
        // A null id returns before any read, so neither the emitter nor the callback hears
        // anything.
        if (documentId == null) {
            return;
        }
        // The read is asynchronous: the method returns at once and the listener runs when the task
        // finishes.
        db.collection(collectionPath).document(documentId).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(Task<DocumentSnapshot> task) {
                        if (task.isSuccessful()) {
                            DocumentSnapshot document = task.getResult();
                            AccountInfo user = new AccountInfo();
                            user.setEmail(documentId);
                            // When the document exists but lacks the field, the display name is
                            // never set, while a missing document sets it to null explicitly.
                            if (document.exists()) {
                                Object data = document.getData().get(field);
                                if (data != null){
                                    // The cast requires the field to hold a string.
                                    data = AppFolderUtils.normalize((String) data);
                                    // The callback runs before the emitter, so a prefetch save
                                    // happens ahead of any emission.
                                    if (transcriptCallback != null) {
                                        transcriptCallback.onTranscript((String) data);
                                    }
                                    user.setDisplayName((String) data);
                                }
                            } else {
                                user.setDisplayName(null);
                            }
                            if (emitter != null) {
                                emitter.onNext(user);
                            }
                        } else {
                            // On failure the callback is skipped; only a given emitter receives an
                            // AuthException.
                            Logger.debug("get failed with ", task.getException());
                            if (emitter != null) {
                                emitter.onError(new AuthException());
                            }
                        }
                    }});
    }

    /**
     * Offline, the stored text is emitted synchronously in the same AccountInfo shape that the
     * online path produces.
     */
    private void fetchAt1Transcript(String documentId, ObservableEmitter<AccountInfo> emitter) {
        if (isOnline()) {
            requestTranscript("at1Formated", documentId, "data", emitter, null);
        } else {
            String transcript = transcriptStore.getAt1Data(documentId);
            AccountInfo user = new AccountInfo();
            user.setEmail(documentId);
            user.setDisplayName(transcript);
            emitter.onNext(user);
        }
    }

    private void fetchAt3Transcript(String documentId, ObservableEmitter<AccountInfo> emitter) {
        if (isOnline()) {
            requestTranscript("at3Formated", documentId, "data", emitter, null);
        } else {
            String transcript = transcriptStore.getAt2Data(documentId);
            AccountInfo user = new AccountInfo();
            user.setEmail(documentId);
            user.setDisplayName(transcript);
            emitter.onNext(user);
        }
    }

    /**
     * With forceRefresh it deletes stored transcripts for the at1, integrated and customized keys
     * and fetches nothing, leaving at3 data in place; otherwise four reads start, and true is
     * emitted right away, before any of them finishes.
     */
    private void prefetchAllTranscripts(boolean forceRefresh, Episode lessonId, ObservableEmitter<Boolean> emitter) {
        if (forceRefresh) {
            transcriptStore.deleteEpisodesByKey(lessonId.getAt1Key());
            transcriptStore.deleteEpisodesByKey(lessonId.getIntegratedKey());
            transcriptStore.deleteEpisodesByKey(lessonId.getCustomizedKey());
        } else {
            requestTranscript("customizedFormated", lessonId.getCustomizedKey(), "data", null, new CustomizedTranscriptCallback(this, lessonId));
            requestTranscript("intergratedFormated", lessonId.getIntegratedKey(), "data", null, new IntegratedTranscriptCallback(this, lessonId));
            requestTranscript("at1Formated", lessonId.getAt1Key(), "data", null, new At1TranscriptCallback(this, lessonId));
            // The at3 document is looked up with the at1 key, and At3TranscriptCallback saves the
            // result under that key as well.
            requestTranscript("at3Formated", lessonId.getAt1Key(), "data", null, new At3TranscriptCallback(this, lessonId));
        }
        emitter.onNext(true);
    }

    private void fetchCustomizedTranscript(String documentId, ObservableEmitter<AccountInfo> emitter) {
        if (isOnline()) {
            requestTranscript("customizedFormated", documentId, "data", emitter, null);
        } else {
            String transcript = transcriptStore.getCustomizedData(documentId);
            AccountInfo user = new AccountInfo();
            user.setEmail(documentId);
            user.setDisplayName(transcript);
            emitter.onNext(user);
        }
    }

    private void fetchIntegratedTranscript(String documentId, ObservableEmitter<AccountInfo> emitter) {
        if (isOnline()) {
            requestTranscript("intergratedFormated", documentId, "data", emitter, null);
        } else {
            String transcript = transcriptStore.getIntegratedData(documentId);
            AccountInfo user = new AccountInfo();
            user.setEmail(documentId);
            user.setDisplayName(transcript);
            emitter.onNext(user);
        }
    }

    @Override
    public Observable<AccountInfo> fetchCustomizedTranscript(final String documentId) {
        return Observable.create(emitter -> fetchCustomizedTranscript(documentId, emitter));
    }

    @Override
    public Observable<AccountInfo> fetchIntegratedTranscript(final String documentId) {
        return Observable.create(emitter -> fetchIntegratedTranscript(documentId, emitter));
    }

    @Override
    public Observable<AccountInfo> fetchAt1Transcript(final String documentId) {
        return Observable.create(emitter -> fetchAt1Transcript(documentId, emitter));
    }

    @Override
    public Observable<AccountInfo> fetchAt3Transcript(final String documentId) {
        return Observable.create(emitter -> fetchAt3Transcript(documentId, emitter));
    }

    @Override
    public Observable<Boolean> prefetchTranscripts(final Episode episode, boolean forceRefresh) {
        return Observable.create(emitter -> prefetchAllTranscripts(forceRefresh, episode, emitter));
    }

}
