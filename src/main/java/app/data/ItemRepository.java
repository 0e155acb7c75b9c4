/*
 * Serves lessons, subjects and feed lists as RxJava observables built from search hits, with a
 * local fallback for a single lesson when there is no network. Each public method wraps a private
 * worker in Observable.create, so the request runs again for every subscription. The workers build
 * a JSON body and post it to a path through fetchSearchResults. queryAndDeliver then hands the
 * hits to parseResults, which sends each hit to parseItem or handleSubject by its _index. Lessons
 * get their listening state from HistoryTracker's listen records through applyStoredState, and
 * subjects get their opened flag from its subject states.
 */
package app.data;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import android.content.Context;

import app.data.local.CollectionRepository;
import app.mapper.LessonMapper;
import app.mapper.SubjectMapper;

import com.obmelio.data.entity.firebase.CollectionList;
import com.obmelio.data.entity.firebase.ItemDetail;
import com.obmelio.data.entity.firebase.SubjectContentItem;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import errors.NotFoundException;
import errors.NotLoggedInException;
import errors.OfflineException;

import app.model.ResourceEntity;
import app.model.SectionEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import app.feed.FeedSection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import remote.SubscriptionService;

import util.AppFolderUtils;
import util.HistoryTracker;
import util.Logger;
import util.SessionManager;

import app.model.ListenRecord;
import app.model.SubjectStateModel;

public class ItemRepository extends ContextRepository implements SubscriptionService {
    /**
     * Maps parsed lesson hits (SubjectContentItem) to SectionEntity inside parseItem.
     */
    private SubjectMapper remoteSource;
    /**
     * Stored lessons, read by fetchItem only when no network is available.
     */
    private CollectionRepository localStore;
    /**
     * Maps subject hits (ItemDetail) to the entity that handleSubject emits.
     */
    private LessonMapper entityMapper;

    public ItemRepository(Context context, SubjectMapper api, CollectionRepository local,
                          LessonMapper mapper) {
        super(context);
        this.localStore = local;
        this.remoteSource = api;
        this.entityMapper = mapper;
    }

    /**
     * Public and static so a caller can pass in its own parser and mapper; it both emits the built
     * entity and returns it. The hit's _source becomes the item and _id becomes its key. The time
     * is formatted and a non-null image path is resolved before mapping, and any stored listen
     * state is applied after mapping.
     */
    public static SectionEntity parseItem(ObservableEmitter emitter, JsonObject jItem, Gson parser,
                                    SubjectMapper mapper) {
        SubjectContentItem item = parser.fromJson(jItem.get("_source"), SubjectContentItem.class);
        item.setKey(jItem.get("_id").getAsString());
        String t = AppFolderUtils.formatTime(item.getTime());
        if (item.getImage() != null) {
            item.setImage(AppFolderUtils.resolveImage(item.getImage()));
        }
        item.setFormatedTime(t);
        SectionEntity dto = mapper.map(item);
        applyStoredState(dto);
        if (jItem.has("fields")) {
            CollectionList collectionList = parser.fromJson(jItem.get("fields"), CollectionList.class);
            // Only the first element of the collections_total array is taken, so an empty array
            // throws here.
            dto.setCollectionsTotal(collectionList.getCollections_total()[0]);
            if (collectionList.getCollections() != null) {
                // Copied into an ArrayList so the entity gets a resizable list rather than the
                // fixed-size Arrays.asList view of the array.
                List items = new ArrayList<>();
                items.addAll(Arrays.asList(collectionList.getCollections()));
                dto.setCollections(items);
            }
        }
        emitter.onNext(dto);
        return dto;
    }

    private void handleItem(ObservableEmitter emitter, JsonObject jItem) {
        parseItem(emitter, jItem, parser, remoteSource);
    }

    /**
     * Each hit whose _index is "item" or "subject" produces one onNext, and hits with any other
     * index are skipped. When hits is null or empty, or reading a hit throws, one blank
     * SectionEntity is emitted so subscribers still get an event. For example, a failure on the
     * third of five hits leaves two entities already emitted, followed by the blank one.
     */
    private void parseResults(JsonArray hits, ObservableEmitter<ResourceEntity> emitter) {
        try {
            if (hits != null && hits.size() > 0) {
                for (int i = 0; i < hits.size(); i++) {
                    JsonObject jItem = hits.get(i).getAsJsonObject();
                    String type = jItem.get("_index").getAsString();
                    if ("item".equals(type)) {
                        handleItem(emitter, jItem);
                    } else if ("subject".equals(type)) {
                        handleSubject(emitter, jItem);
                    }
                }
                // Returning here keeps the blank entity below from following a successful pass.
                return;
            }
        } catch (Exception e) {
            Logger.log(e);
        }
        SectionEntity dto = new SectionEntity();
        emitter.onNext(dto);
    }

    /**
     * Unlike parseItem, no image is resolved and no listen record is applied. Only the opened flag
     * is copied, from the subject state stored under the same key, when one exists.
     */
    private void handleSubject(ObservableEmitter emitter, JsonObject jItem) {
        ItemDetail item = parser.fromJson(jItem.get("_source"), ItemDetail.class);
        String key = jItem.get("_id").getAsString();
        item.setKey(key);
        String t = AppFolderUtils.formatTime(item.getTime());
        item.setFormatedTime(t);
        SubjectStateModel state = HistoryTracker.getInstance().getSubjectStates().get(key);
        if (state != null) {
            item.setOpened(state.isOpened());
        }
        emitter.onNext(entityMapper.map(item));
    }

    /**
     * Shared tail of the list queries: url is the server path and json the request body.
     */
    private void queryAndDeliver(String url, String json, ObservableEmitter<ResourceEntity> emitter) {
        ResultHolder result = fetchSearchResults(url, json, emitter);
        parseResults(result.getHits(), emitter);
    }

    /**
     * Position, duration, last-listened, the listen counts and the downloaded state are copied only when a listen record exists for the
     * key.
     */
    private static void applyStoredState(SectionEntity dto) {
        ListenRecord record = HistoryTracker.getInstance().getListenRecords().get(dto.getKey());
        if (record != null) {
            dto.setPosition(record.getPosition());
            dto.setDuration(record.getDuration());
            dto.setLastListened(record.getLastListened());
            dto.setListenCount(record.getListenCount());
            dto.setListenTotalTime(record.getListenTotalTime());
            dto.setDownloaded(record.isDownloaded());
        }
    }

    /**
     * Any feed not named in the switch keeps the default "views". For example, Trending gives
     * "zscore" and MostDownloaded gives "downloads".
     */
    private String sortField(FeedSection feed) {
        String sort = "views";
        switch (feed) {
            case Trending:
                sort = "zscore";
                break;
            case Recent:
                sort = "orderField";
                break;
            case MostCommented:
                sort = "comments";
                break;
            case MostDownloaded:
                sort = "downloads";
                break;
        }
        return sort;
    }

    /**
     * Online, the lookup goes by key, or by readable key when readable is true, and only the first
     * hit is emitted. Exceptions there are logged and sent to the emitter. Offline, the
     * locally stored lesson is used with its listening state reapplied.
     */
    private void fetchItem(String key, boolean readable, ObservableEmitter emitter) {
        if (isNetworkAvailable()) {
            try {
                JsonBuilder builder = new JsonBuilder();
                builder.addString("key", key);
                String path = "/item_bykey/";
                if (readable) {
                    path = "/item_byreadablekey/";
                }
                ResultHolder result = fetchSearchResults(path, builder.toString(), emitter);
                if (result.getHits() != null && result.getHits().size() > 0) {
                    handleItem(emitter, result.getHits().get(0).getAsJsonObject());
                } else if (!emitter.isDisposed()) {
                    emitter.onError(new NotFoundException());
                }
            } catch (Exception e) {
                Logger.log(e);
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        } else {
            // Offline, the key is looked up as a stored lesson key even when readable is true.
            SectionEntity record = localStore.getLesson(key);
            if (record == null) {
                emitter.onError(new NotFoundException());
            } else {
                applyStoredState(record);
                emitter.onNext(record);
            }
        }
    }

    /**
     * The body carries the subject key, the from value, the reverse flag and a fixed size of 10.
     */
    private void fetchSubjectLessons(int from, boolean reverse, String key, ObservableEmitter emitter) {
        String json = new JsonBuilder()
                .addInt("from", from)
                .addBoolean("isReverse", reverse)
                .addInt("size", 10)
                .addString("objectKey", key)
                .toString();
        queryAndDeliver("/lessons_subjects_byprogramcategorysubject/", json, emitter);
    }

    /**
     * The feed choice only sets sortBy, through sortField. The log call records the feed name
     * before the query.
     */
    private void fetchPopular(FeedSection key, int from, boolean reverse, ObservableEmitter emitter) {
        Logger.log("checkonnextpopular", key.toString());
        String sort = sortField(key);
        String json = new JsonBuilder()
                .addInt("from", from)
                .addBoolean("isReverse", reverse)
                .addString("sortBy", sort)
                .toString();
        queryAndDeliver("/item_popular/", json, emitter);
    }

    private void fetchSubscription(int from, boolean reverse, ObservableEmitter emitter) {
        // Login is checked before network, so a signed-in user always goes on to the query. Only a
        // signed-out user is told apart as not signed in (network present) or offline.
        boolean connected = SessionManager.getInstance().isLoggedIn();
        if (connected) {
            String json = new JsonBuilder()
                    .addInt("from", from)
                    .addBoolean("isReverse", reverse)
                    .toString();
            queryAndDeliver("/get_subscription/", json, emitter);
        } else if (isNetworkAvailable()) {
            emitter.onError(new NotLoggedInException());
        } else {
            emitter.onError(new OfflineException());
        }
    }

    private void search(String keyword, int from, ObservableEmitter emitter) {
        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.addString("queryString", keyword);
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        // The uid is added only when a Firebase user is signed in, so anonymous searches carry
        // just the keyword and from.
        if (currentUser != null) {
            jsonBuilder.addString("uid", currentUser.getUid());
        }
        jsonBuilder.addInt("from", from);
        String json = jsonBuilder.toString();
        queryAndDeliver("/items_search/", json, emitter);
    }

    @Override
    public Observable<SectionEntity> fetchItem(String key, boolean readable) {
        return Observable.create(emitter -> fetchItem(key, readable, emitter));
    }

    /**
     * The public parameters come in a different order from the private workers'. getSubscriptions,
     * fetchSubjectLessons and fetchPopular reorder them inside their lambdas.
     */
    @Override
    public Observable<ResourceEntity> getSubscriptions(boolean reverse, int from) {
        return Observable.create(emitter -> fetchSubscription(from, reverse, emitter));
    }

    @Override
    public Observable<ResourceEntity> searchItems(String keyword, int from) {
        return Observable.create(emitter -> search(keyword, from, emitter));
    }

    @Override
    public Observable<ResourceEntity> fetchSubjectLessons(String key, int from, boolean reverse) {
        return Observable.create(emitter -> fetchSubjectLessons(from, reverse, key, emitter));
    }

    @Override
    public Observable<ResourceEntity> fetchPopular(FeedSection filter, boolean reverse, int from) {
        return Observable.create(emitter -> fetchPopular(filter, from, reverse, emitter));
    }
}
