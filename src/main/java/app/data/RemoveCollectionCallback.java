/*
 * Completion listener for deleting a collection remotely. On success it drops the key from the
 * owner's local cache and emits the key, so the cache changes only after a confirmed delete. Any
 * failure is logged and emitted as AuthException.
 */
package app.data;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import io.reactivex.ObservableEmitter;

import errors.AuthException;

import util.Logger;

class RemoveCollectionCallback implements DatabaseReference.CompletionListener {

	final FirebaseCollectionRepository owner;
	final String key;
	final ObservableEmitter emitter;

	RemoveCollectionCallback(FirebaseCollectionRepository owner, String key, ObservableEmitter emitter) {
		this.owner = owner;
		this.key = key;
		this.emitter = emitter;
	}

	@Override
	public void onComplete(DatabaseError error, DatabaseReference value) {
		if (error == null) {
			Logger.log("removeCollection completed");
			owner.cache.removeNormalCollection(key);
			emitter.onNext(key);
		} else {
			Logger.log("Error writing document", error);
			emitter.onError(new AuthException());
		}
	}
}
