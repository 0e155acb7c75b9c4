/*
 * Serves the user's lesson collections, downloaded lessons and history as RxJava Observables,
 * backed by the Firebase Realtime Database, search queries and a local cache. Each public method
 * wraps a private worker in Observable.create, so the worker runs again for each subscription and
 * reports through that subscriber's emitter. Writes go to the remote database first and change the
 * local cache only in a completion callback, after the server accepts them. Reads sync the cache
 * from search hits when online and fall back to the cache offline. An empty result is signalled by
 * emitting one blank model object.
 */
package app.data;

import android.content.Context;

import com.google.gson.JsonArray;

import app.data.local.CollectionRepository;
import app.mapper.SubjectMapper;
import app.mapper.TopicMapper;

import com.obmelio.data.entity.firebase.SeriesEntity;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import util.FirebaseHelper;
import util.HistoryTracker;
import util.Logger;
import util.SessionManager;

import app.model.Collection;
import app.model.SectionEntity;

import errors.AuthException;
import errors.NotLoggedInException;
import errors.OfflineException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import remote.ProgressService;

public class FirebaseCollectionRepository extends BaseApiClient implements ProgressService {

	/**
	 * Package-private so the completion callbacks can update it through their owner reference.
	 */
	CollectionRepository cache;
	/**
	 * Converts each parsed SeriesEntity into the Collection that fetchCollections emits.
	 */
	private TopicMapper mapper;
	/**
	 * Passed through to ItemRepository.parseItem when collection items are read.
	 */
	private SubjectMapper helper;
	/**
	 * Shared singleton that is given each lesson emitted from the local cache.
	 */
	HistoryTracker recentTracker;

	public FirebaseCollectionRepository(Context context, TopicMapper mapper, SubjectMapper helper, CollectionRepository collectionRepo) {
		super(context);
		cache = collectionRepo;
		this.mapper = mapper;
		this.helper = helper;
		this.recentTracker = HistoryTracker.getInstance();
	}

	/**
	 * The cached list is read before the network check, so both branches can use it. Online and
	 * logged in, it reconciles the cache with the server's hits: every cached key starts in the
	 * missing set, and each hit either inserts an unknown key or removes a known key from the set.
	 * Keys left in the set no longer exist remotely and are dropped locally. Example: cache {A, B}
	 * and hits {B, C} insert C, keep B and remove A. Offline is checked before login, so a user
	 * who is offline and logged out gets the offline path.
	 */
	private void fetchCollections(final ObservableEmitter emitter) {
		final List<Collection> all = cache.getNormalCollections();
		boolean isOnline = isNetworkAvailable();
		if (isOnline) {
			boolean authenticated = SessionManager.getInstance().isLoggedIn();
			if (authenticated) {
				// update local collections DB
				JsonArray collectionList = fetchSearchResults("/collections_normal/", new JsonBuilder().toString(), emitter).getHits();
				// With zero hits the cache is left as it is and one blank Collection is emitted,
				// so an empty hit list never clears local collections.
				if (collectionList != null && collectionList.size() > 0) {
					Set<String> missingCollections = new HashSet<>();
					for (Collection c : all) {
						missingCollections.add(c.getKey());
					}
					for (int i = 0; i < collectionList.size(); i++) {
						com.google.gson.JsonObject group = collectionList.get(i).getAsJsonObject();
						SeriesEntity entity = parser.fromJson(group.get("_source"), SeriesEntity.class);
						String collKey = group.get("_id").getAsString();

						if (!missingCollections.contains(collKey)) {
							cache.insertNormalCollection(collKey, entity.getName(), entity.getCreated());
						} else {
							missingCollections.remove(collKey);
						}
						entity.setKey(collKey);
						Collection collection = mapper.map(entity);
						emitter.onNext(collection);
					}
					for (String key : missingCollections) {
						cache.removeNormalCollection(key);
					}
				} else {
					emitter.onNext(new Collection());
				}

			} else {
				Logger.log("checkonnoauthenticated");
				emitter.onError(new NotLoggedInException());
			}
		} else {
			// offline
			if (all != null && all.size() > 0) {
				for (Collection collection : all) {
					emitter.onNext(collection);
				}
			} else {
				emitter.onNext(new Collection());
			}
		}

	}

	/**
	 * Emits the cached page of downloaded lessons that starts at offset, registering each with
	 * recentTracker before emitting it. An empty page emits one blank SectionEntity. No network or
	 * login check is made.
	 */
	private void loadRecentItems(int offset, boolean isReversed, ObservableEmitter<SectionEntity> emitter) {
		List<SectionEntity> all = cache.getDownloadedLessons(offset, isReversed);
		if (all.size() > 0) {
			for (SectionEntity episode : all) {
				recentTracker.add(episode);
				emitter.onNext(episode);
			}
		} else {
			emitter.onNext(new SectionEntity());
		}
	}

	/**
	 * Same flow as loadRecentItems, over the cached history lessons.
	 */
	private void loadArchivedItems(int offset, boolean isReversed, ObservableEmitter<SectionEntity> emitter) {
		List<SectionEntity> all = cache.getHistoryLessons(offset, isReversed);
		if (all.size() > 0) {
			for (SectionEntity episode : all) {
				recentTracker.add(episode);
				emitter.onNext(episode);
			}
		} else {
			emitter.onNext(new SectionEntity());
		}
	}

	/**
	 * Unlike the other remote writes, this makes no login check before the delete.
	 */
	private void removeItemFromCollectionChecked(final String collectionKey, final String epKey, final ObservableEmitter<String> emitter) {
		boolean isOnline = isNetworkAvailable();
		if (isOnline) {
			Logger.log("checkremoveItemFromCollection", collectionKey, epKey);
			removeEpisodeFromCollection(collectionKey, epKey, emitter);
		} else {
			// offline
			emitter.onError(new OfflineException());
		}
	}

	/**
	 * Deletes lessons/<epKey>/collections/<collectionKey>. If the cache step throws, the exception
	 * is logged and passed to the emitter as an error.
	 */
	private void removeEpisodeFromCollection(final String collectionKey, final String epKey, final ObservableEmitter<String> emitter) {
		FirebaseHelper.getInstance().getRootRef().child("lessons")
				.child(epKey).child("collections")
				.child(collectionKey)
				.removeValue(new DatabaseReference.CompletionListener() {
					@Override
					public void onComplete(DatabaseError error, DatabaseReference value) {
						if (error == null) {
							Logger.log("removeEpisodeFromCollectioncompleted", value.getRef().toString());
							try {
								cache.addLessonToCollection(collectionKey, epKey);
								Logger.log("checknextdeletecompleted");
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
				});
	}

	/**
	 * Checks login before connectivity. When both fail, this method emits NotLoggedInException,
	 * while insertItemIntoCollection emits OfflineException. push() creates a child under
	 * collections with a database-generated key, and AddCollectionCallback reads that key back as
	 * the collection's key.
	 */
	private void saveNewCollection(String name, final ObservableEmitter emitter) {
		boolean authenticated = SessionManager.getInstance().isLoggedIn();
		if (authenticated) {
			boolean isOnline = isNetworkAvailable();
			if (isOnline) {
				Map<String, Object> newCollection = new HashMap<>();
				newCollection.put("name", name);
				// The device time is stored remotely as created. The cache entry gets its own
				// timestamp later, in the callback.
				newCollection.put("created", System.currentTimeMillis());
				newCollection.put("uid", SessionManager.getInstance().getUid());
				FirebaseHelper.getInstance().getRootRef().child("collections")
						.push()
						.setValue(newCollection, new AddCollectionCallback(this, name, emitter));
			} else {
				// offline
				emitter.onError(new OfflineException());
			}
		} else {
			emitter.onError(new NotLoggedInException());
		}
	}



	/**
	 * Writes {uid, time} at lessons/<episodeKey>/collections/<collectionKey>. The local cache is
	 * updated only in AddEpisodeCallback, after the server accepts the write.
	 */
	private void insertItemIntoCollection(SectionEntity episode,
										  final String collectionKey, final ObservableEmitter<String> emitter) {
		if (isNetworkAvailable()) {
			if (SessionManager.getInstance().isLoggedIn()) {
				String episodeKey = episode.getKey();
				DatabaseReference episodeRef = FirebaseHelper.getInstance().getRootRef()
						.child("lessons")
						.child(episodeKey)
						.child("collections")
						.child(collectionKey);
				Logger.log("checkadditemtocollection", collectionKey, episodeKey, SessionManager.getInstance().getUid());
				Map<String, Object> item = new HashMap<>();
				item.put("uid", SessionManager.getInstance().getUid());
				// TIMESTAMP is a placeholder that the database replaces with its own clock on
				// write, so the stored time is server time rather than device time.
				item.put("time", com.google.firebase.database.ServerValue.TIMESTAMP);
				episodeRef.setValue(item, new AddEpisodeCallback(this, episode, collectionKey, emitter));
			} else {
				emitter.onError(new NotLoggedInException());
			}
		} else {
			emitter.onError(new OfflineException());
		}
	}

	/**
	 * Removes collections/<key> remotely, and RemoveCollectionCallback then drops the key from the
	 * cache and emits it.
	 */
	private void deleteCollection(final String key, final ObservableEmitter emitter) {
		boolean authenticated = SessionManager.getInstance().isLoggedIn();
		if (authenticated) {
			boolean isOnline = isNetworkAvailable();
			if (isOnline) {
				FirebaseHelper.getInstance().getRootRef()
						.child("collections")
						.child(key)
						.removeValue(new RemoveCollectionCallback(this, key, emitter));
			} else {
				// offline
				emitter.onError(new OfflineException());
			}
		} else {
			emitter.onError(new NotLoggedInException());
		}
	}

	/**
	 * Online and logged in, it collects the keys already cached for this collection, reading from
	 * offset 0 in forward order. It then fetches the page of hits that starts at offset and adds
	 * each parsed item whose key is not yet cached. Example: cached {x, y} and hits {y, z} add
	 * only z. Offline, it emits the requested cached page instead and registers each lesson with
	 * recentTracker.
	 */
	private void fetchCollectionItems(final String collectionKey, int offset, boolean isReversed,
									  final ObservableEmitter<SectionEntity> emitter) {
		boolean isOnline = isNetworkAvailable();
		if (isOnline) {
			boolean authenticated = SessionManager.getInstance().isLoggedIn();
			if (authenticated) {
				List<SectionEntity> all = cache.queryLessons(collectionKey, 0, false);
				Set<String> missingKeys = new HashSet<>();
				for (SectionEntity episode : all) {
					missingKeys.add(episode.getKey());
				}

				JsonArray collection = fetchSearchResults("/collection_items/",
						new JsonBuilder()
								.addString("collectionKey", collectionKey)
								.addInt("from", offset)
								.addBoolean("isReverse", isReversed).toString(),
						emitter).getHits();
				if (collection != null && collection.size() > 0) {
					for (int i = 0; i < collection.size(); i++) {
						com.google.gson.JsonObject entry = collection.get(i).getAsJsonObject();
						SectionEntity section = ItemRepository.parseItem(emitter, entry, parser, helper);
						if (!missingKeys.contains(section.getKey())) {
							cache.addLessonToCollectionBox(section, collectionKey);
						}
					}
				} else {
					emitter.onNext(new SectionEntity());
				}
			} else {
				emitter.onError(new NotLoggedInException());
			}
		} else {
			// offline
			Logger.log("getitemoffline");
			List<SectionEntity> all = cache.queryLessons(collectionKey, offset, isReversed);
			if (all != null && all.size() > 0) {
				for (SectionEntity episode : all) {
					recentTracker.add(episode);
					emitter.onNext(episode);
				}
			} else {
				emitter.onNext(new SectionEntity());
			}
		}
	}

	@Override
	public Observable<SectionEntity> fetchHistoryLessons(final int offset, final boolean isReversed) {
		return Observable.create(emitter ->
				loadArchivedItems(offset, isReversed, emitter));
	}

	/**
	 * Here key is the collection key; it is passed to insertItemIntoCollection after the episode.
	 */
	@Override
	public Observable<String> addLessonToCollection(final String key, final SectionEntity episode) {
		return Observable.create(emitter ->
				insertItemIntoCollection(episode, key, emitter));
	}

	@Override
	public Observable<SectionEntity> fetchDownloadedLessons(final int offset, final boolean isReversed) {
		return Observable.create(emitter ->
				loadRecentItems(offset, isReversed, emitter));
	}

	@Override
	public Observable<String> deleteCollection(String key) {
		return Observable.create(emitter -> deleteCollection(key, emitter));
	}

	@Override
	public Observable<Collection> createCollection(String name) {
		return Observable.create(emitter -> saveNewCollection(name, emitter));
	}

	@Override
	public Observable<Collection> fetchCollections() {
		return Observable.create(emitter -> fetchCollections(emitter));
	}

	/**
	 * The log line runs when this method is called, but the fetch waits until subscription.
	 */
	@Override
	public Observable<SectionEntity> fetchCollectionLessons(String groupId, int offset, boolean isReversed) {
		Logger.log("checkongetcollectionitems");
		return Observable.create(emitter ->
				fetchCollectionItems(groupId, offset, isReversed, emitter));
	}

	@Override
	public Observable<String> removeLessonFromCollection(String key, final String episodeKey) {
		return Observable.create(emitter ->
				removeItemFromCollectionChecked(key, episodeKey, emitter));
	}




}
