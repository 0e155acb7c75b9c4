package app.data;

import com.google.firebase.database.b_2;

import entity.Collection;

import if_.d_2;

import errors.AuthException;

import common.Logger;

/**
 * Caches and returns the new collection under the key taken from value, which ties both to the
 * remote node.
 */
class AddCollectionCallback implements b_2.d_2 {

	final FirebaseCollectionRepository owner;
	final String name;
	final d_2 emitter;

	AddCollectionCallback(FirebaseCollectionRepository owner, String name, d_2 emitter) {
		this.owner = owner;
		this.name = name;
		this.emitter = emitter;
	}

	@Override
	public void a(wa.b_2 error, b_2 value) {
		if (error == null) {
			Logger.log("Add collection completed", value.v());
			owner.cache.insertNormalCollection(value.v(), name, System.currentTimeMillis());
			Collection _collection = new Collection();
			_collection.setKey(value.v());
			_collection.setName(name);
			// A separate clock read, so this can differ slightly from the cached created value.
			_collection.setCreated(System.currentTimeMillis());
			emitter.b(_collection);
		} else {
			Logger.log("Error writing document", error);
			emitter.onError(new AuthException());
		}
	}
}
