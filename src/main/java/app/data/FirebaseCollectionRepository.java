package app.data;

import android.content.Context;

import ad.g_2;

import app.data.local.CollectionRepository;
import app.mapper.SubjectMapper;
import app.mapper.TopicMapper;

import com.obmelio.data.entity.firebase.SeriesEntity;
import com.google.firebase.database.b_2;

import common.FirebaseHelper;
import common.HistoryTracker;
import common.Logger;
import common.SessionManager;

import entity.Collection;
import entity.SectionEntity;

import errors.AuthException;
import errors.NotLoggedInException;
import errors.OfflineException;

import if_.c_2;
import if_.d_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import remote.ProgressService;

/**
 * Implements ProgressService by routing its methods to collection operations. Writes need both
 * network and a login; fetchCollections and fetchCollectionItems fall back to the local cache when
 * offline.
 */
public class FirebaseCollectionRepository extends BaseApiClient implements ProgressService {

	CollectionRepository cache;
	private TopicMapper mapper;
	private SubjectMapper helper;
	HistoryTracker recentTracker;

	public FirebaseCollectionRepository(Context context, TopicMapper mapper, SubjectMapper helper, CollectionRepository collectionRepo) {
		super(context);
		cache = collectionRepo;
		this.mapper = mapper;
		this.helper = helper;
		this.recentTracker = HistoryTracker.getInstance();
	}

	/**
	 * Online with a session, the server list wins: server keys missing from the cache are
	 * inserted, and cached keys the server no longer returns are removed. Offline, the cached
	 * collections are used as they are.
	 */
	private void fetchCollections(final d_2 emitter) {
		// Read before the network check so the same snapshot serves as the offline result and as
		// the online baseline.
		final List<Collection> all = cache.getNormalCollections();
		boolean isOnline = isNetworkAvailable();
		// Network is checked before login here, but saveNewCollection and deleteCollection check
		// login first, so an offline, logged-out user gets a different error depending on the
		// method.
		if (isOnline) {
			boolean authenticated = SessionManager.getInstance().isLoggedIn();
			if (authenticated) {
				// update local collections DB
				g_2 collectionList = fetchSearchResults("/collections_normal/", new JsonBuilder().toString(), emitter).getHits();
				if (collectionList != null && collectionList.size() > 0) {
					// Starts as every cached key; each key the server returns is struck off, so
					// what remains at the end exists only locally.
					Set<String> missingCollections = new HashSet<>();
					for (Collection c : all) {
						missingCollections.add(c.getKey());
					}
					for (int i = 0; i < collectionList.size(); i++) {
						ad.m_2 group = collectionList.m(i).e();
						SeriesEntity entity = parser.g(group.r("_source"), SeriesEntity.class);
						String collKey = group.r("_id").g();

						// A key not yet cached is inserted; a cached one is only struck off, and
						// its stored name and created values are not refreshed.
						if (!missingCollections.contains(collKey)) {
							cache.insertNormalCollection(collKey, entity.getName(), entity.getCreated());
						} else {
							missingCollections.remove(collKey);
						}
						entity.setKey(collKey);
						Collection collection = mapper.map(entity);
						emitter.b(collection);
					}
					// Runs only after all hits are processed, so a key is never removed and then
					// found again.
					for (String key : missingCollections) {
						cache.removeNormalCollection(key);
					}
				} else {
					// With no hits the cache is left untouched, and a blank Collection goes to the
					// emitter instead.
					emitter.b(new Collection());
				}

			} else {
				Logger.log("checkonnoauthenticated");
				emitter.onError(new NotLoggedInException());
			}
		} else {
			// offline
			if (all != null && all.size() > 0) {
				for (Collection collection : all) {
					emitter.b(collection);
				}
			} else {
				emitter.b(new Collection());
			}
		}

	}

	/**
	 * Cache only. Every lesson passed on is also recorded in recentTracker; an empty page yields
	 * one blank SectionEntity.
	 */
	private void loadRecentItems(int offset, boolean isReversed, d_2<SectionEntity> emitter) {
		List<SectionEntity> all = cache.getDownloadedLessons(offset, isReversed);
		if (all.size() > 0) {
			for (SectionEntity episode : all) {
				recentTracker.add(episode);
				emitter.b(episode);
			}
		} else {
			emitter.b(new SectionEntity());
		}
	}

	/**
	 * Same as loadRecentItems, but over history lessons.
	 */
	private void loadArchivedItems(int offset, boolean isReversed, d_2<SectionEntity> emitter) {
		List<SectionEntity> all = cache.getHistoryLessons(offset, isReversed);
		if (all.size() > 0) {
			for (SectionEntity episode : all) {
				recentTracker.add(episode);
				emitter.b(episode);
			}
		} else {
			emitter.b(new SectionEntity());
		}
	}

	/**
	 * Only network is checked here; there is no login check.
	 */
	private void removeItemFromCollectionChecked(final String collectionKey, final String epKey, final d_2<String> emitter) {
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
	 * is only logged, and the emitter gets neither the key nor an error.
	 */
	private void removeEpisodeFromCollection(final String collectionKey, final String epKey, final d_2<String> emitter) {
		FirebaseHelper.getInstance().getRootRef().u("lessons")
				.u(epKey).u("collections")
				.u(collectionKey)
				.z(new b_2.d_2() {
					@Override
					public void a(wa.b_2 error, b_2 value) {
						if (error == null) {
							Logger.log("removeEpisodeFromCollectioncompleted", value.i().toString());
							try {
								cache.addLessonToCollection(collectionKey, epKey);
								Logger.log("checknextdeletecompleted");
								emitter.b(collectionKey);
							} catch (Exception e) {
								Logger.log(e);
							}
						} else {
							Logger.log("Error writing document", error);
							emitter.onError(new AuthException());
						}
					}
				});
	}

	/**
	 * Writes name, created time and uid under collections; the new key arrives through
	 * AddCollectionCallback, which also caches it.
	 */
	private void saveNewCollection(String name, final d_2 emitter) {
		boolean authenticated = SessionManager.getInstance().isLoggedIn();
		if (authenticated) {
			boolean isOnline = isNetworkAvailable();
			if (isOnline) {
				Map<String, Object> newCollection = new HashMap<>();
				newCollection.put("name", name);
				// The callback reads the clock again for the local row, so the server and cached
				// created values can differ by the round trip.
				newCollection.put("created", System.currentTimeMillis());
				newCollection.put("uid", SessionManager.getInstance().getUid());
				FirebaseHelper.getInstance().getRootRef().u("collections")
						.x()
						.D(newCollection, new AddCollectionCallback(this, name, emitter));
			} else {
				// offline
				emitter.onError(new OfflineException());
			}
		} else {
			emitter.onError(new NotLoggedInException());
		}
	}



	/**
	 * Adds the lesson to the collection remotely; AddEpisodeCallback adds the local copy only
	 * after the write succeeds.
	 */
	private void insertItemIntoCollection(SectionEntity episode,
										  final String collectionKey, final d_2<String> emitter) {
		if (isNetworkAvailable()) {
			if (SessionManager.getInstance().isLoggedIn()) {
				String episodeKey = episode.getKey();
				b_2 episodeRef = FirebaseHelper.getInstance().getRootRef()
						.u("lessons")
						.u(episodeKey)
						.u("collections")
						.u(collectionKey);
				Logger.log("checkadditemtocollection", collectionKey, episodeKey, SessionManager.getInstance().getUid());
				Map<String, Object> item = new HashMap<>();
				item.put("uid", SessionManager.getInstance().getUid());
				item.put("time", wa.h_2.a);
				episodeRef.D(item, new AddEpisodeCallback(this, episode, collectionKey, emitter));
			} else {
				emitter.onError(new NotLoggedInException());
			}
		} else {
			emitter.onError(new OfflineException());
		}
	}

	/**
	 * The cached row is dropped only in RemoveCollectionCallback, after the server confirms.
	 */
	private void deleteCollection(final String key, final d_2 emitter) {
		boolean authenticated = SessionManager.getInstance().isLoggedIn();
		if (authenticated) {
			boolean isOnline = isNetworkAvailable();
			if (isOnline) {
				FirebaseHelper.getInstance().getRootRef()
						.u("collections")
						.u(key)
						.z(new RemoveCollectionCallback(this, key, emitter));
			} else {
				// offline
				emitter.onError(new OfflineException());
			}
		} else {
			emitter.onError(new NotLoggedInException());
		}
	}

	/**
	 * Online, this only fills the cache, skipping lessons already cached for this collection.
	 * Offline, it returns the cached page for offset and isReversed.
	 */
	private void fetchCollectionItems(final String collectionKey, int offset, boolean isReversed,
									  final d_2<SectionEntity> emitter) {
		boolean isOnline = isNetworkAvailable();
		if (isOnline) {
			boolean authenticated = SessionManager.getInstance().isLoggedIn();
			if (authenticated) {
				// Read from offset 0 in normal order, not the requested page, as the baseline for
				// the duplicate check.
				List<SectionEntity> all = cache.queryLessons(collectionKey, 0, false);
				Set<String> missingKeys = new HashSet<>();
				for (SectionEntity episode : all) {
					missingKeys.add(episode.getKey());
				}

				g_2 collection = fetchSearchResults("/collection_items/",
						new JsonBuilder()
								.addString("collectionKey", collectionKey)
								.addInt("from", offset)
								.addBoolean("isReverse", isReversed).toString(),
						emitter).getHits();
				if (collection != null && collection.size() > 0) {
					for (int i = 0; i < collection.size(); i++) {
						ad.m_2 entry = collection.m(i).e();
						SectionEntity section = ItemRepository.parseItem(emitter, entry, parser, helper);
						if (!missingKeys.contains(section.getKey())) {
							cache.addLessonToCollectionBox(section, collectionKey);
						}
					}
				} else {
					emitter.b(new SectionEntity());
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
					emitter.b(episode);
				}
			} else {
				emitter.b(new SectionEntity());
			}
		}
	}

	@Override
	public c_2<SectionEntity> getLessonsPage(final int offset, final boolean isReversed) {
		return c_2.c(emitter ->
				loadArchivedItems(offset, isReversed, emitter));
	}

	/**
	 * Adds episode to the collection named by key.
	 */
	@Override
	public c_2<String> saveProgress(final String key, final SectionEntity episode) {
		return c_2.c(emitter ->
				insertItemIntoCollection(episode, key, emitter));
	}

	@Override
	public c_2<SectionEntity> getLessonsAll(final int offset, final boolean isReversed) {
		return c_2.c(emitter ->
				loadRecentItems(offset, isReversed, emitter));
	}

	/**
	 * Deletes the collection with this key.
	 */
	@Override
	public c_2<String> getProgress(String key) {
		return c_2.c(emitter -> deleteCollection(key, emitter));
	}

	/**
	 * Creates a new collection with this name.
	 */
	@Override
	public c_2<Collection> getLessonGroups(String name) {
		return c_2.c(emitter -> saveNewCollection(name, emitter));
	}

	@Override
	public c_2<Collection> getAllGroups() {
		return c_2.c(emitter -> fetchCollections(emitter));
	}

	@Override
	public c_2<SectionEntity> getLesson(String groupId, int offset, boolean isReversed) {
		Logger.log("checkongetcollectionitems");
		return c_2.c(emitter ->
				fetchCollectionItems(groupId, offset, isReversed, emitter));
	}

	/**
	 * Removes episodeKey from the collection named by key.
	 */
	@Override
	public c_2<String> updateNote(String key, final String episodeKey) {
		return c_2.c(emitter ->
				removeItemFromCollectionChecked(key, episodeKey, emitter));
	}




}
