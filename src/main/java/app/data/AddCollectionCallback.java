/*
 * Completion listener for the remote write that creates a collection. On success it adds the
 * collection to the owner's local cache under the key the database generated, then emits a
 * Collection with that key and name. Any failure is logged and emitted as AuthException, and the
 * DatabaseError detail goes only to the log.
 */
package app.data;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import app.model.Collection;

import io.reactivex.ObservableEmitter;

import errors.AuthException;

import util.Logger;

class AddCollectionCallback implements DatabaseReference.CompletionListener {

	final FirebaseCollectionRepository owner;
	final String name;
	final ObservableEmitter emitter;

	AddCollectionCallback(FirebaseCollectionRepository owner, String name, ObservableEmitter emitter) {
		this.owner = owner;
		this.name = name;
		this.emitter = emitter;
	}

	@Override
	public void onComplete(DatabaseError error, DatabaseReference value) {
		if (error == null) {
			Logger.log("Add collection completed", value.getKey());
			// Both this cache entry and the emitted Collection take their creation time from the
			// device clock when the write completes, not from the created value sent with the
			// write.
			owner.cache.insertNormalCollection(value.getKey(), name, System.currentTimeMillis());
			Collection _collection = new Collection();
			_collection.setKey(value.getKey());
			_collection.setName(name);
			_collection.setCreated(System.currentTimeMillis());
			emitter.onNext(_collection);
		} else {
			Logger.log("Error writing document", error);
			emitter.onError(new AuthException());
		}
	}
}
