/*
 * Completion listener for writing a lesson's membership in a collection. Only after the remote
 * write succeeds does it add the episode to the owner's local collection cache and emit the
 * collection key. A remote failure is logged and emitted as AuthException, and the DatabaseError
 * detail goes only to the log.
 */
package app.data;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import app.model.SectionEntity;

import io.reactivex.ObservableEmitter;

import errors.AuthException;

import util.Logger;

class AddEpisodeCallback implements DatabaseReference.CompletionListener {
	final FirebaseCollectionRepository owner;
	final SectionEntity episode;
	final String collectionKey;
	final ObservableEmitter emitter;

	AddEpisodeCallback(FirebaseCollectionRepository owner, SectionEntity episode, String collectionKey, ObservableEmitter emitter) {
		this.owner = owner;
		this.episode = episode;
		this.collectionKey = collectionKey;
		this.emitter = emitter;
	}

	@Override
	public void onComplete(DatabaseError error, DatabaseReference value) {
		if (error == null) {
			Logger.log("addEpisodeToCollectioncompleted", value.getRef().toString());
			// A failure of the local insert is logged and passed to the emitter as an error.
			try {
				owner.cache.addLessonToCollectionBox(episode, collectionKey);
				// This is reached only after the local insert has returned, so a success is never
				// emitted for an item that failed to reach the cache.
				emitter.onNext(collectionKey);
			} catch (Exception e) {
				Logger.log(e);
				emitter.onError(e);
			}
		} else {
			Logger.log("Error writing document", error);
			emitter.onError(new AuthException());
		}
	}
}
