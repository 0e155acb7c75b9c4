package app.data;

import ad.e_2;
import ad.g_2;
import ad.m_2;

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

import model.ResourceEntity;
import model.SectionEntity;

import if_.c_2;
import if_.d_2;

import app.feed.FeedSection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import remote.SubscriptionService;

import util.AppFolderUtils;
import util.HistoryTracker;
import util.Logger;
import util.SessionManager;

import history.ListenRecord;
import history.SubjectStateModel;

/**
 * Search-backed repository. Each response holds hits that are mapped one by one onto the emitter,
 * using the "_index" of each hit to pick the mapping.
 */
public class ItemRepository extends ContextRepository implements SubscriptionService {
    private SubjectMapper remoteSource;
    private CollectionRepository localStore;
    private LessonMapper entityMapper;

    public ItemRepository(Context context, SubjectMapper api, CollectionRepository local,
                          LessonMapper mapper) {
        super(context);
        this.localStore = local;
        this.remoteSource = api;
        this.entityMapper = mapper;
    }

    /**
     * Static so it can run without a repository instance. It builds a SectionEntity from one hit:
     * the "_source" body, "_id" as key, formatted time, resolved image, stored listening state,
     * and collection data when "fields" is present. The entity is emitted and also returned.
     */
    public static SectionEntity parseItem(d_2 emitter, m_2 jItem, e_2 parser,
                                    SubjectMapper mapper) {
        SubjectContentItem item = parser.g(jItem.r("_source"), SubjectContentItem.class);
        item.setKey(jItem.r("_id").g());
        String t = AppFolderUtils.formatTime(item.getTime());
        if (item.getImage() != null) {
            item.setImage(AppFolderUtils.resolveImage(item.getImage()));
        }
        item.setFormatedTime(t);
        SectionEntity dto = mapper.map(item);
        applyStoredState(dto);
        if (jItem.v("fields")) {
            CollectionList collectionList = parser.g(jItem.r("fields"), CollectionList.class);
            // Only the first element of collections_total is taken as the total.
            dto.setCollectionsTotal(collectionList.getCollections_total()[0]);
            if (collectionList.getCollections() != null) {
                // Copied into a new list so the entity does not hold the array view.
                List items = new ArrayList<>();
                items.addAll(Arrays.asList(collectionList.getCollections()));
                dto.setCollections(items);
            }
        }
        emitter.b(dto);
        return dto;
    }

    private void handleItem(d_2 emitter, m_2 jItem) {
        parseItem(emitter, jItem, jsonParser, remoteSource);
    }

    /**
     * Hits whose index is neither "item" nor "subject" are skipped. A null or empty hit list, or
     * any exception while parsing, ends with one empty SectionEntity. After an exception mid-list,
     * the hits already emitted are followed by that empty entity.
     */
    private void parseResults(g_2 hits, d_2<ResourceEntity> emitter) {
        try {
            if (hits != null && hits.size() > 0) {
                for (int i = 0; i < hits.size(); i++) {
                    m_2 jItem = hits.m(i).e();
                    String type = jItem.r("_index").g();
                    if ("item".equals(type)) {
                        handleItem(emitter, jItem);
                    } else if ("subject".equals(type)) {
                        handleSubject(emitter, jItem);
                    }
                }
                return;
            }
        } catch (Exception e) {
            Logger.log(e);
        }
        SectionEntity dto = new SectionEntity();
        emitter.b(dto);
    }

    private void handleSubject(d_2 emitter, m_2 jItem) {
        ItemDetail item = jsonParser.g(jItem.r("_source"), ItemDetail.class);
        String key = jItem.r("_id").g();
        item.setKey(key);
        String t = AppFolderUtils.formatTime(item.getTime());
        item.setFormatedTime(t);
        // The opened flag is set only when history holds a state for this key.
        SubjectStateModel state = HistoryTracker.getInstance().getSubjectStates().get(key);
        if (state != null) {
            item.setOpened(state.isOpened());
        }
        emitter.b(entityMapper.map(item));
    }

    private void queryAndDeliver(String url, String json, d_2<ResourceEntity> emitter) {
        ResultHolder result = fetchSearchResults(url, json, emitter);
        parseResults(result.getHits(), emitter);
    }

    /**
     * Position, duration and last-listened are copied only when a listen record exists for the
     * key.
     */
    private static void applyStoredState(SectionEntity dto) {
        ListenRecord record = HistoryTracker.getInstance().getListenRecords().get(dto.getKey());
        if (record != null) {
            dto.setPosition(record.getPosition());
            dto.setDuration(record.getDuration());
            dto.setLastListened(record.getLastListened());
        }
    }

    /**
     * Feeds not listed below, including the default, sort by "views".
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
     * hit is emitted. Exceptions there are logged and never sent to the emitter. Offline, the
     * locally stored lesson is used with its listening state reapplied.
     */
    private void fetchItem(String key, boolean readable, d_2 emitter) {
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
                    handleItem(emitter, result.getHits().m(0).e());
                } else if (!emitter.e()) {
                    emitter.onError(new NotFoundException());
                }
            } catch (Exception e) {
                Logger.log(e);
            }
        } else {
            SectionEntity record = localStore.getLesson(key);
            if (record == null) {
                emitter.onError(new NotFoundException());
            } else {
                applyStoredState(record);
                emitter.b(record);
            }
        }
    }

    /**
     * Pages of 10 starting at from. For example, from = 20 asks for the third page.
     */
    private void fetchSubjectLessons(int from, boolean reverse, String key, d_2 emitter) {
        String json = new JsonBuilder()
                .addInt("from", from)
                .addBoolean("isReverse", reverse)
                .addInt("size", 10)
                .addString("objectKey", key)
                .toString();
        queryAndDeliver("/lessons_subjects_byprogramcategorysubject/", json, emitter);
    }

    private void fetchPopular(FeedSection key, int from, boolean reverse, d_2 emitter) {
        Logger.log("checkonnextpopular", key.toString());
        String sort = sortField(key);
        String json = new JsonBuilder()
                .addInt("from", from)
                .addBoolean("isReverse", reverse)
                .addString("sortBy", sort)
                .toString();
        queryAndDeliver("/item_popular/", json, emitter);
    }

    /**
     * When signed out, the error reports not logged in while the network is up, and offline
     * otherwise.
     */
    private void fetchSubscription(int from, boolean reverse, d_2 emitter) {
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

    private void search(String keyword, int from, d_2 emitter) {
        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.addString("queryString", keyword);
        // uid is added only when FirebaseAuth has a current user.
        FirebaseUser currentUser = FirebaseAuth.getInstance().g();
        if (currentUser != null) {
            jsonBuilder.addString("uid", currentUser.a());
        }
        jsonBuilder.addInt("from", from);
        String json = jsonBuilder.toString();
        queryAndDeliver("/items_search/", json, emitter);
    }

    @Override
    public c_2<SectionEntity> getSubscription(String key, boolean readable) {
        return c_2.c(emitter -> fetchItem(key, readable, emitter));
    }

    @Override
    public c_2<ResourceEntity> getSubscriptions(boolean reverse, int from) {
        return c_2.c(emitter -> fetchSubscription(from, reverse, emitter));
    }

    @Override
    public c_2<ResourceEntity> getSubscriptionPage(String keyword, int from) {
        return c_2.c(emitter -> search(keyword, from, emitter));
    }

    @Override
    public c_2<ResourceEntity> searchSubscriptions(String key, int from, boolean reverse) {
        return c_2.c(emitter -> fetchSubjectLessons(from, reverse, key, emitter));
    }

    @Override
    public c_2<ResourceEntity> getSubscriptionsByFilter(FeedSection filter, boolean reverse, int from) {
        return c_2.c(emitter -> fetchPopular(filter, from, reverse, emitter));
    }
}
