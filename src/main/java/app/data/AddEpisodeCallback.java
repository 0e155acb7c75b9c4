package app.data;

import com.google.firebase.database.b_2;

import entity.SectionEntity;

import if_.d_2;

import errors.AuthException;

import common.Logger;

/**
 * The lesson is cached only after the remote write succeeds.
 */
class AddEpisodeCallback implements b_2.d_2 {
	final FirebaseCollectionRepository owner;
	final SectionEntity episode;
	final String collectionKey;
	final d_2 emitter;

	AddEpisodeCallback(FirebaseCollectionRepository owner, SectionEntity episode, String collectionKey, d_2 emitter) {
		this.owner = owner;
		this.episode = episode;
		this.collectionKey = collectionKey;
		this.emitter = emitter;
	}

	@Override
	public void a(wa.b_2 error, b_2 value) {
		if (error == null) {
			Logger.log("addEpisodeToCollectioncompleted", value.i().toString());
			// A failure of the local insert is only logged; the emitter then gets neither the key
			// nor an error.
			try {
				owner.cache.addLessonToCollectionBox(episode, collectionKey);
				emitter.b(collectionKey);
			} catch (Exception e) {
				Logger.log(e);
			}
		} else {
			Logger.log("Error writing document", error);
			emitter.onError(new AuthException());
		}
	}
}
