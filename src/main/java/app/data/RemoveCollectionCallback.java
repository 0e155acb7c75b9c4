package app.data;

import com.google.firebase.database.b_2;

import if_.d_2;

import errors.AuthException;

import common.Logger;

/**
 * The cached row is removed only when the server reports no error, so a failed delete leaves the
 * local list intact.
 */
class RemoveCollectionCallback implements b_2.d_2 {

	final FirebaseCollectionRepository owner;
	final String key;
	final d_2 emitter;

	RemoveCollectionCallback(FirebaseCollectionRepository owner, String key, d_2 emitter) {
		this.owner = owner;
		this.key = key;
		this.emitter = emitter;
	}

	@Override
	public void a(wa.b_2 error, b_2 value) {
		if (error == null) {
			Logger.log("removeCollection completed");
			owner.cache.removeNormalCollection(key);
			emitter.b(key);
		} else {
			Logger.log("Error writing document", error);
			emitter.onError(new AuthException());
		}
	}
}
