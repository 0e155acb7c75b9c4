/*
 * Stores lessons and RSS episodes in named collections, kept in two parallel sets: normal
 * collections linking lessons and RSS collections linking episodes, with one join entity per link
 * that records when it was added. The constructor seeds the downloaded and history collections in
 * both sets. The add, query and remove helpers for those two rely on that seeding, because they
 * read the found collection's id without a null check. Adding upserts the item by key, keeping its
 * stored id, then creates or re-stamps the join entry. Queries page through join entries ordered
 * by that stamp and map each target back to a model.
 */
package app.data.local;

import android.content.Context;

import com.obmelio.data.entity.boxs.CollectionBOXNormal;
import com.obmelio.data.entity.boxs.CollectionBOXNormal_;
import com.obmelio.data.entity.boxs.CollectionBOXRss;
import com.obmelio.data.entity.boxs.CollectionBOXRss_;
import com.obmelio.data.entity.boxs.JoinItemWithCollectionBOXNormal;
import com.obmelio.data.entity.boxs.JoinItemWithCollectionBOXNormal_;
import com.obmelio.data.entity.boxs.JoinItemWithCollectionBOXRss;
import com.obmelio.data.entity.boxs.JoinItemWithCollectionBOXRss_;
import com.obmelio.data.entity.boxs.LessonBOX;
import com.obmelio.data.entity.boxs.LessonBOX_;
import com.obmelio.data.entity.boxs.RssEpisodeBOX;
import com.obmelio.data.entity.boxs.RssEpisodeBOX_;

import mapper.CollectionMapper;
import mapper.LessonMapper;
import mapper.RssEpisodeMapper;

import app.model.Collection;
import app.model.Episode;
import app.model.SectionEntity;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class CollectionRepository extends BaseRepository {

  /**
   * Each of these strings serves as both name and key of a seeded collection; finders compare them
   * ignoring case.
   */
  private String downloadedKey = "downloaded";
  private String historyKey = "history";
  private io.objectbox.Box<CollectionBOXNormal> normalCollectionBox;
  private io.objectbox.Box<CollectionBOXRss> rssCollectionBox;
  private CollectionMapper collectionMapper;
  private LessonMapper lessonMapper;
  private RssEpisodeMapper rssEpisodeMapper;
  /**
   * Used only to clear the listen state of an item when its download is removed.
   */
  private ListenStateRepository downloadRepository;
  /**
   * Used only by removeDownloadedRssEpisode, which passes the episode key to deleteEpisodesByHash.
   */
  private RssEpisodeRepository memoRepository;
  private LessonDataRepository lessonDataRepository;

  public CollectionRepository(Context context, ListenStateRepository downloadRepository,
      LessonDataRepository lessonDataRepository,
      RssEpisodeRepository memoRepository, CollectionMapper collectionMapper,
      RssEpisodeMapper rssEpisodeMapper,
      LessonMapper lessonMapper) {
    super(context);
    this.collectionMapper = collectionMapper;
    this.downloadRepository = downloadRepository;
    this.lessonDataRepository = lessonDataRepository;
    this.memoRepository = memoRepository;
    this.rssEpisodeMapper = rssEpisodeMapper;
    this.lessonMapper = lessonMapper;
    normalCollectionBox = boxStore.boxFor(CollectionBOXNormal.class);
    rssCollectionBox = boxStore.boxFor(CollectionBOXRss.class);

    // Runs after both boxes are set, because it queries them. Repeated construction adds nothing,
    // since each default is created only when no entry with its name exists yet.
    ensureDefaultCollections();
  }

  /**
   * Matches the collection key, ignoring case. Default collections use one string as name and
   * key; callers pass the key of custom ones, as the server and the lists give it.
   */
  private CollectionBOXNormal findNormalCollection(String key) {
    QueryBuilder<CollectionBOXNormal> builder = normalCollectionBox.query();
    builder.equal(CollectionBOXNormal_.key, key, QueryBuilder.StringOrder.CASE_INSENSITIVE);
    return builder.build().findFirst();
  }

  /**
   * Same case-insensitive key match as findNormalCollection, over RSS collections; returns null
   * when none matches.
   */
  private CollectionBOXRss findRssCollection(String key) {
    QueryBuilder<CollectionBOXRss> builder = rssCollectionBox.query();
    builder.equal(CollectionBOXRss_.key, key, QueryBuilder.StringOrder.CASE_INSENSITIVE);
    return builder.build().findFirst();
  }

  /**
   * Returns the first lesson whose key matches ignoring case, or null when there is none.
   */
  private LessonBOX findLesson(String key) {
    QueryBuilder<LessonBOX> builder = boxStore.boxFor(LessonBOX.class).query();
    builder.equal(LessonBOX_.key, key, QueryBuilder.StringOrder.CASE_INSENSITIVE);
    return builder.build().findFirst();
  }

  /**
   * Returns the first episode whose key matches ignoring case, or null when there is none.
   */
  private RssEpisodeBOX findRssEpisode(String key) {
    QueryBuilder<RssEpisodeBOX> builder = boxStore.boxFor(RssEpisodeBOX.class).query();
    builder.equal(RssEpisodeBOX_.key, key, QueryBuilder.StringOrder.CASE_INSENSITIVE);
    return builder.build().findFirst();
  }

  /**
   * Looks up each default by name, not key, and creates it with name and key set to the same
   * string, so the key-based finders can then locate it. Up to four entries result: downloaded and
   * history in each of the two boxes.
   */
  private void ensureDefaultCollections() {
    QueryBuilder<CollectionBOXNormal> builder = normalCollectionBox.query();
    builder.equal(CollectionBOXNormal_.name, downloadedKey, QueryBuilder.StringOrder.CASE_INSENSITIVE);
    if (builder.build().find().size() == 0) {
      CollectionBOXNormal normalCollection = new CollectionBOXNormal();
      normalCollection.name = normalCollection.key = downloadedKey;
      normalCollectionBox.put(normalCollection);
    }

    builder = normalCollectionBox.query();
    builder.equal(CollectionBOXNormal_.name, historyKey, QueryBuilder.StringOrder.CASE_INSENSITIVE);
    if (builder.build().find().size() == 0) {
      CollectionBOXNormal normalCollection = new CollectionBOXNormal();
      normalCollection.name = normalCollection.key = historyKey;
      normalCollectionBox.put(normalCollection);
    }

    QueryBuilder<CollectionBOXRss> rssBuilder = rssCollectionBox.query();
    rssBuilder.equal(CollectionBOXRss_.name, downloadedKey, QueryBuilder.StringOrder.CASE_INSENSITIVE);
    if (rssBuilder.build().find().size() == 0) {
      CollectionBOXRss collectionRss = new CollectionBOXRss();
      collectionRss.name = collectionRss.key = downloadedKey;
      rssCollectionBox.put(collectionRss);
    }

    rssBuilder = rssCollectionBox.query();
    rssBuilder.equal(CollectionBOXRss_.name, historyKey, QueryBuilder.StringOrder.CASE_INSENSITIVE);
    if (rssBuilder.build().find().size() == 0) {
      CollectionBOXRss collectionRss = new CollectionBOXRss();
      collectionRss.name = collectionRss.key = historyKey;
      rssCollectionBox.put(collectionRss);
    }
  }

  public void addDownloadedRssEpisode(Episode episode) {
    addRssEpisodeToCollection(episode, downloadedKey);
  }

  public void addHistoryRssEpisode(Episode episode) {
    addRssEpisodeToCollection(episode, historyKey);
  }

  /**
   * Upserts the episode first: when one with the same key exists, its id is copied onto the
   * freshly mapped box, so put overwrites that row instead of adding a second one.
   */
  public void addRssEpisodeToCollection(Episode episode, String collectionKey) {

    RssEpisodeBOX previousRss = findRssEpisode(episode.getKey());
    RssEpisodeBOX rssEpisodeBOX = rssEpisodeMapper.toBox(episode);
    if (previousRss != null) {
      rssEpisodeBOX.id = previousRss.id;
    }
    // ObjectBox put assigns the id to a new box, so the join query below can use rssEpisodeBOX.id
    // in both cases.
    boxStore.boxFor(RssEpisodeBOX.class).put(rssEpisodeBOX);

    // The collection must exist, because its id is read without a null check; the seeded
    // downloaded and history keys are present after construction.
    CollectionBOXRss collectionBOXRss = findRssCollection(collectionKey);
    io.objectbox.Box<JoinItemWithCollectionBOXRss> rssDownloadBOXBox = boxStore.boxFor(
        JoinItemWithCollectionBOXRss.class);

    QueryBuilder<JoinItemWithCollectionBOXRss> builder = rssDownloadBOXBox.query();
    builder.equal(JoinItemWithCollectionBOXRss_.collectionId, collectionBOXRss.id)
        .equal(JoinItemWithCollectionBOXRss_.rssEpisodeId, rssEpisodeBOX.id);
    JoinItemWithCollectionBOXRss joinModel = builder.build().findFirst();
    // Only one join entry per collection and episode is kept; a repeated add reuses the existing
    // one.
    if (joinModel == null) {
      joinModel = new JoinItemWithCollectionBOXRss();
      joinModel.collection.setTarget(collectionBOXRss);
      joinModel.rssEpisode.setTarget(rssEpisodeBOX);
    }
    // Re-stamped on every add, so adding an episode again moves it in the addedTime ordering: an
    // episode added at 1000 and again at 5000 now sorts at 5000.
    joinModel.addedTime = System.currentTimeMillis();
    rssDownloadBOXBox.put(joinModel);
  }

  /**
   * Removes every normal collection whose key matches ignoring case, so keys that differ only in
   * case are removed together.
   */
  public void removeNormalCollection(String key) {
    QueryBuilder<CollectionBOXNormal> builder = normalCollectionBox.query();
    builder.equal(CollectionBOXNormal_.key, key, QueryBuilder.StringOrder.CASE_INSENSITIVE);
    builder.build().remove();
  }

  public void removeRssCollection(String key) {
    QueryBuilder<CollectionBOXRss> builder = rssCollectionBox.query();
    builder.equal(CollectionBOXRss_.key, key, QueryBuilder.StringOrder.CASE_INSENSITIVE);
    builder.build().remove();
  }

  // Deletes the join entries linking the collection and the lesson.
  public void addLessonToCollection(String collectionKey, String lessonKey) {
    CollectionBOXNormal collectionBOXNormal = findNormalCollection(collectionKey);
    LessonBOX lessonBOX = findLesson(lessonKey);
    // Nothing happens when either the collection or the lesson cannot be found.
    if (collectionBOXNormal != null && lessonBOX != null) {
      QueryBuilder<JoinItemWithCollectionBOXNormal> builder = boxStore.boxFor(
          JoinItemWithCollectionBOXNormal.class)
          .query();
      // The query removes every join entry matching both ids, not just the first one.
      builder.equal(JoinItemWithCollectionBOXNormal_.collectionId, collectionBOXNormal.id)
          .equal(JoinItemWithCollectionBOXNormal_.lessonId, lessonBOX.id)
          .build()
          .remove();
    }
  }

  // Deletes the join entries linking the collection and the episode.
  public void addRssEpisodeToRssCollection(String collectionKey, String episodeKey) {
    CollectionBOXRss collectionBOXRss = findRssCollection(collectionKey);
    RssEpisodeBOX episodeBOX = findRssEpisode(episodeKey);
    // Nothing happens when either the collection or the episode cannot be found.
    if (collectionBOXRss != null && episodeBOX != null) {
      QueryBuilder<JoinItemWithCollectionBOXRss> builder = boxStore.boxFor(
          JoinItemWithCollectionBOXRss.class)
          .query();
      builder.equal(JoinItemWithCollectionBOXRss_.collectionId, collectionBOXRss.id)
          .equal(JoinItemWithCollectionBOXRss_.rssEpisodeId, episodeBOX.id)
          .build()
          .remove();
    }
  }

  /**
   * Unlinks the lesson from the downloaded collection, then clears its listen state and its stored
   * lesson data; the lesson row itself and any history link remain.
   */
  public void removeDownloadedLesson(String lessonKey) {
    addLessonToCollection(downloadedKey, lessonKey);
    downloadRepository.removeListenState(lessonKey);
    lessonDataRepository.deleteLessonData(lessonKey);
  }

  /**
   * Same steps for an episode: unlink it from downloaded, clear its listen state, then pass the
   * same key to deleteEpisodesByHash.
   */
  public void removeDownloadedRssEpisode(String lessonKey) {
    addRssEpisodeToRssCollection(downloadedKey, lessonKey);
    downloadRepository.removeListenState(lessonKey);
    memoRepository.deleteEpisodesByHash(lessonKey);
  }

  public ArrayList<Collection> getNormalCollections() {
    QueryBuilder<CollectionBOXNormal> builder = normalCollectionBox.query();

    // Lists only collections whose created value is above zero. ensureDefaultCollections never
    // sets created, while insertNormalCollection stores the value the caller gives.
    builder.greater(CollectionBOXNormal_.created, 0L);

    ArrayList<Collection> collections = new ArrayList<>();
    List<CollectionBOXNormal> copyCollections = builder.build().find();
    if (copyCollections != null) {
      for (CollectionBOXNormal copy : copyCollections) {
        collections.add(collectionMapper.toModel(copy));
      }
    }
    return collections;
  }

  public ArrayList<Collection> getRssCollections() {
    QueryBuilder<CollectionBOXRss> builder = rssCollectionBox.query();
    // Same created filter as getNormalCollections, mapped through toRssModel instead.
    builder.greater(CollectionBOXRss_.created, 0L);

    ArrayList<Collection> rssCollections = new ArrayList<>();
    List<CollectionBOXRss> copyCollections = builder.build().find();
    if (copyCollections != null) {
      for (CollectionBOXRss copy : copyCollections) {
        rssCollections.add(collectionMapper.toRssModel(copy));
      }
    }
    return rssCollections;
  }

  /**
   * The page argument goes straight to queryLessons as its offset, which is the number of join
   * entries skipped.
   */
  public List<SectionEntity> getDownloadedLessons(int page, boolean sortNew) {
    return queryLessons(downloadedKey, page, sortNew);
  }

  public List<Episode> getDownloadedRssEpisodes(int page, boolean sortNew) {
    return queryRssEpisodes(downloadedKey, page, sortNew);
  }

  public List<SectionEntity> getHistoryLessons(int page, boolean sortNew) {
    return queryLessons(historyKey, page, sortNew);
  }

  public List<Episode> getHistoryRssEpisodes(int page, boolean sortNew) {
    return queryRssEpisodes(historyKey, page, sortNew);
  }

  /**
   * Returns null when no lesson has this key.
   */
  public SectionEntity getLesson(String lessonKey) {
    LessonBOX lessonBOX = findLesson(lessonKey);
    if (lessonBOX != null) {
      return lessonMapper.toModel(lessonBOX);
    }
    return null;
  }

  /**
   * Pages through the collection's join entries: find(offset, queryLimit) skips offset entries and
   * returns at most queryLimit (10), so an offset of 20 yields the 21st to 30th entries.
   */
  public List<SectionEntity> queryLessons(String collectionKey, int offset, boolean sortNew) {
    CollectionBOXNormal collectionBOX = findNormalCollection(collectionKey);
    QueryBuilder<JoinItemWithCollectionBOXNormal> builder = boxStore.boxFor(
        JoinItemWithCollectionBOXNormal.class)
        .query();

    // When sortNew is true, entries are ordered by addedTime ascending, earliest first; when it is
    // false, they are ordered descending.
    if (sortNew) {
      builder.order(JoinItemWithCollectionBOXNormal_.addedTime);
    } else {
      builder.orderDesc(JoinItemWithCollectionBOXNormal_.addedTime);
    }
    // The collection must exist, because its id is read without a null check.
    builder.equal(JoinItemWithCollectionBOXNormal_.collectionId, collectionBOX.id);

    List<JoinItemWithCollectionBOXNormal> joinModels = builder.build().find(offset, queryLimit);
    List<SectionEntity> lessons = new ArrayList<>();
    if (joinModels != null) {
      for (JoinItemWithCollectionBOXNormal joinModel : joinModels) {
        // Each join entry's lesson target is loaded through its to-one relation and mapped.
        LessonBOX lessonBOX = joinModel.lesson.getTarget();
        lessons.add(lessonMapper.toModel(lessonBOX));
      }
    }
    return lessons;
  }

  /**
   * Returns null when no episode has this key.
   */
  public Episode getRssEpisode(String episodeKey) {
    RssEpisodeBOX episodeBOX = findRssEpisode(episodeKey);
    if (episodeBOX != null) {
      return rssEpisodeMapper.toModel(episodeBOX);
    }
    return null;
  }

  /**
   * Same paging, ordering and collection rule as queryLessons, over RSS join entries and their
   * episode targets.
   */
  public List<Episode> queryRssEpisodes(String collectionKey, int offset, boolean sortNew) {
    CollectionBOXRss collectionBOX = findRssCollection(collectionKey);
    QueryBuilder<JoinItemWithCollectionBOXRss> builder = boxStore.boxFor(
        JoinItemWithCollectionBOXRss.class)
        .query();

    if (sortNew) {
      builder.order(JoinItemWithCollectionBOXRss_.addedTime);
    } else {
      builder.orderDesc(JoinItemWithCollectionBOXRss_.addedTime);
    }
    builder.equal(JoinItemWithCollectionBOXRss_.collectionId, collectionBOX.id);

    List<JoinItemWithCollectionBOXRss> joinModels = builder.build().find(offset, queryLimit);
    List<Episode> episodes = new ArrayList<>();
    if (joinModels != null) {
      for (JoinItemWithCollectionBOXRss joinModel : joinModels) {
        RssEpisodeBOX rssEpisode = joinModel.rssEpisode.getTarget();
        episodes.add(rssEpisodeMapper.toModel(rssEpisode));
      }
    }
    return episodes;
  }

  /**
   * Key and name are stored separately here; the finders match on the key.
   */
  public void insertNormalCollection(String key, String name, long created) {
    // Each call stores a new entry; no lookup by key is done first.
    CollectionBOXNormal collectionBOXNormal = new CollectionBOXNormal();
    collectionBOXNormal.key = key;
    collectionBOXNormal.name = name;
    collectionBOXNormal.created = created;
    normalCollectionBox.put(collectionBOXNormal);
  }

  /**
   * Same as insertNormalCollection, for the RSS set: each call stores a new entry without a key
   * lookup.
   */
  public void insertRssCollection(String key, String name, long created) {
    CollectionBOXRss collectionBOXRss = new CollectionBOXRss();
    collectionBOXRss.key = key;
    collectionBOXRss.name = name;
    collectionBOXRss.created = created;
    rssCollectionBox.put(collectionBOXRss);
  }

  public void addDownloadedLesson(SectionEntity sectionEntity) {
    addLessonToCollectionBox(sectionEntity, downloadedKey);
  }

  public void addHistoryLesson(SectionEntity sectionEntity) {
    addLessonToCollectionBox(sectionEntity, historyKey);
  }

  /**
   * Upserts the lesson by key, keeping the stored id, and stamps lastUpdated with the current time
   * before put.
   */
  public void addLessonToCollectionBox(SectionEntity sectionEntity, String collectionKey) {
    LessonBOX previousLesson = findLesson(sectionEntity.getKey());
    LessonBOX lessonBOX = lessonMapper.toBox(sectionEntity);
    lessonBOX.lastUpdated = System.currentTimeMillis();
    if (previousLesson != null) {
      lessonBOX.id = previousLesson.id;
    }
    boxStore.boxFor(LessonBOX.class).put(lessonBOX);

    // The collection must exist, because its id is read without a null check.
    CollectionBOXNormal collectionBOXDownload = findNormalCollection(collectionKey);
    io.objectbox.Box<JoinItemWithCollectionBOXNormal> joinBOXBox = boxStore.boxFor(
        JoinItemWithCollectionBOXNormal.class);

    QueryBuilder<JoinItemWithCollectionBOXNormal> builder = joinBOXBox.query();
    builder.equal(JoinItemWithCollectionBOXNormal_.collectionId, collectionBOXDownload.id)
        .equal(JoinItemWithCollectionBOXNormal_.lessonId, lessonBOX.id);
    JoinItemWithCollectionBOXNormal joinModel = builder.build().findFirst();
    // Creates the join entry only when none links this collection and lesson yet.
    if (joinModel == null) {
      joinModel = new JoinItemWithCollectionBOXNormal();
      joinModel.lesson.setTarget(lessonBOX);
      joinModel.collection.setTarget(collectionBOXDownload);
    }
    // Re-stamped on each add, so adding the lesson again moves it to the latest position in
    // addedTime order.
    joinModel.addedTime = System.currentTimeMillis();
    joinBOXBox.put(joinModel);
  }
}
