// Stands in for the app's search and API server (EsConfig s2): Elasticsearch-like answers over the data set, with subscriptions, counters and picture-dictionary saves kept in memory.
package contentserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Answers the POST endpoints under s2. Every list answer has the shape
 * {"hits":{"total":N,"hits":[{"_index","_id","_score","_source","fields"}]}}; "total" counts all
 * matches, "hits" holds the page asked for with "from" and "size" (default size 10).
 */
final class Catalog {

    private static final int PAGE = 10;

    private final String base;
    private final Feeds feeds;
    private final Map<String, JsonObject> programs = new LinkedHashMap<>();
    private final Map<String, JsonObject> categories = new LinkedHashMap<>();
    private final Map<String, JsonObject> subjects = new LinkedHashMap<>();
    private final Map<String, JsonObject> lessons = new LinkedHashMap<>();
    private final List<JsonObject> collections = new ArrayList<>();
    private final List<JsonObject> memos = new ArrayList<>();
    private final List<JsonObject> pictureWords = new ArrayList<>();
    /** user → (object key → time of the save), in save order */
    private final Map<String, LinkedHashMap<String, Long>> subscriptions = new HashMap<>();
    /** users whose memos were given the data set's flashcards */
    private final Set<String> memoUsers = new HashSet<>();
    /** user → saved picture-dictionary word keys */
    private final Map<String, Set<String>> savedWords = new HashMap<>();
    private long lastSaveTime;

    Catalog(JsonObject data, String base, Feeds feeds) {
        this.base = base;
        this.feeds = feeds;
        index(data.getAsJsonArray("programs"), programs);
        index(data.getAsJsonArray("categories"), categories);
        index(data.getAsJsonArray("subjects"), subjects);
        index(data.getAsJsonArray("lessons"), lessons);
        addAll(data.getAsJsonArray("collections"), collections);
        addAll(data.getAsJsonArray("memos"), memos);
        addAll(data.getAsJsonArray("pictureWords"), pictureWords);
    }

    private static void index(JsonArray array, Map<String, JsonObject> into) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            into.put(o.get("key").getAsString(), o);
        }
    }

    private static void addAll(JsonArray array, List<JsonObject> into) {
        for (JsonElement e : array) {
            into.add(e.getAsJsonObject());
        }
    }

    JsonObject lesson(String key) {
        return lessons.get(key);
    }

    Iterable<JsonObject> lessons() {
        return lessons.values();
    }

    /** Returns null for an endpoint this server does not know. */
    synchronized JsonObject handle(String endpoint, JsonObject body, String user) {
        switch (endpoint) {
            case "categories_full": return categoriesFull(body, user);
            case "categories_search": return categoriesSearch(body, user);
            case "programs": return programsAll(user);
            case "programs_search": return programsSearch(body, user);
            case "library_object_bykey": return libraryObjectByKey(body, user);
            case "item_bykey": return itemByKey(body, user, false);
            case "item_byreadablekey": return itemByKey(body, user, true);
            case "item_popular": return itemPopular(body, user);
            case "items_search": return itemsSearch(body, user);
            case "get_subscription": return getSubscription(body, user);
            case "lessons_subjects_byprogramcategorysubject": return lessonsByObject(body, user);
            case "lessondata_bykey": return lessonData(body);
            case "collections_normal": return collectionsNormal(user);
            case "collection_items": return collectionItems(body, user);
            case "memos": return memosPage(body, user);
            case "save_subscription": return saveSubscription(body, user, true);
            case "unsave_subscription": return saveSubscription(body, user, false);
            case "on_lesson_downloaded": return lessonDownloaded(body);
            case "picture_dictionary_search": return pictureSearch(body, user);
            case "picture_dictionary_save": return pictureSave(body, user, true);
            case "picture_dictionary_unsave": return pictureSave(body, user, false);
            default: return null;
        }
    }

    // ---- library: programs, categories, subjects ----

    private JsonObject categoriesFull(JsonObject body, String user) {
        boolean onlySubscribed = bool(body, "subscribed");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : sortedByPriority(categories.values())) {
            if (!onlySubscribed || isSubscribed(user, key(c))) {
                list.add(categoryHit(c, user, null));
            }
        }
        return hits(list, intArg(body, "from", 0), intArg(body, "size", 10000));
    }

    private JsonObject categoriesSearch(JsonObject body, String user) {
        List<Scored> found = search(categories.values(), str(body, "queryString"), this::categoryFields);
        List<JsonObject> list = new ArrayList<>();
        for (Scored s : found) {
            list.add(categoryHit(s.object, user, s.score));
        }
        return hits(list, intArg(body, "from", 0), intArg(body, "size", PAGE));
    }

    private JsonObject programsAll(String user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : sortedByPriority(programs.values())) {
            list.add(programHit(p, user, null));
        }
        return hits(list, 0, 10000);
    }

    private JsonObject programsSearch(JsonObject body, String user) {
        List<Scored> found = search(programs.values(), str(body, "queryString"), this::programFields);
        List<JsonObject> list = new ArrayList<>();
        for (Scored s : found) {
            list.add(programHit(s.object, user, s.score));
        }
        return hits(list, intArg(body, "from", 0), intArg(body, "size", PAGE));
    }

    private JsonObject libraryObjectByKey(JsonObject body, String user) {
        String key = str(body, "key");
        List<JsonObject> list = new ArrayList<>();
        JsonObject o;
        if ((o = find(programs, key)) != null) {
            list.add(programHit(o, user, null));
        } else if ((o = find(categories, key)) != null) {
            list.add(categoryHit(o, user, null));
        } else if ((o = find(subjects, key)) != null) {
            list.add(subjectHit(o, null));
        }
        return hits(list, 0, 1);
    }

    private JsonObject programHit(JsonObject p, String user, Double score) {
        JsonObject src = new JsonObject();
        copy(p, src, "name", "readableKey", "description", "image", "priority");
        src.addProperty("link", base + "/web/library/" + str(p, "readableKey"));
        src.addProperty("dns", false);
        int count = 0;
        for (JsonObject c : categories.values()) {
            if (key(p).equals(str(c, "programKey"))) {
                count++;
            }
        }
        src.addProperty("categories", count);
        src.addProperty("subscriberCount", subscribers(key(p)));
        return hit("programs", key(p), score, src, subscribedFields(user, key(p)));
    }

    private JsonObject categoryHit(JsonObject c, String user, Double score) {
        JsonObject p = programs.get(str(c, "programKey"));
        JsonObject src = new JsonObject();
        copy(c, src, "name", "readableKey", "description", "image", "color", "hasSubject", "priority");
        src.addProperty("link", base + "/web/library/" + str(c, "readableKey"));
        src.addProperty("programKey", key(p));
        src.addProperty("programKeyReadable", str(p, "readableKey"));
        src.addProperty("programName", str(p, "name"));
        int comments = 0;
        for (JsonObject l : lessons.values()) {
            if (key(c).equals(categoryKeyOf(l))) {
                comments += num(l, "comments");
            }
        }
        src.addProperty("comments", comments);
        src.addProperty("subscribed", isSubscribed(user, key(c)));
        src.addProperty("subscriberCount", subscribers(key(c)));
        return hit("categories", key(c), score, src, subscribedFields(user, key(c)));
    }

    private JsonObject subjectHit(JsonObject s, Double score) {
        JsonObject c = categories.get(str(s, "categoryKey"));
        JsonObject p = programs.get(str(c, "programKey"));
        JsonObject src = new JsonObject();
        copy(s, src, "name", "readableKey", "description", "image", "time", "orderField", "rating");
        src.addProperty("imageDescription", str(s, "name"));
        src.addProperty("link", base + "/web/library/" + str(s, "readableKey"));
        long updated = (long) num(s, "time");
        int comments = 0;
        for (JsonObject l : lessons.values()) {
            if (key(s).equals(str(l, "subjectKey"))) {
                comments += num(l, "comments");
                updated = Math.max(updated, (long) num(l, "time"));
            }
        }
        src.addProperty("updated", updated);
        src.addProperty("comments", comments);
        src.addProperty("isOpened", false);
        putLibraryKeys(src, c, p);
        return hit("subject", key(s), score, src, null);
    }

    /** The category (where there is one) and the program of a subject, as the rows read them. */
    private static void putLibraryKeys(JsonObject src, JsonObject c, JsonObject p) {
        if (c != null) {
            src.addProperty("categoryKeyV2", key(c));
            src.addProperty("categoryKeyReadable", str(c, "readableKey"));
            src.addProperty("categoryName", str(c, "name"));
        }
        src.addProperty("programKeyV2", key(p));
        src.addProperty("programKeyReadable", str(p, "readableKey"));
        src.addProperty("programName", str(p, "name"));
    }

    // ---- lessons (items) ----

    private String categoryKeyOf(JsonObject lesson) {
        if (lesson.has("categoryKey")) {
            return str(lesson, "categoryKey");
        }
        JsonObject s = subjects.get(str(lesson, "subjectKey"));
        return s == null ? null : str(s, "categoryKey");
    }

    /** Trending score: how far an item's activity is above the mean, in standard deviations. */
    private Map<String, Double> zscores() {
        Map<String, Double> activity = new HashMap<>();
        double sum = 0;
        for (JsonObject l : lessons.values()) {
            double a = num(l, "views") + 3 * num(l, "downloads") + 5 * num(l, "comments") + 2 * num(l, "favorites");
            activity.put(key(l), a);
            sum += a;
        }
        double mean = sum / Math.max(1, activity.size());
        double var = 0;
        for (double a : activity.values()) {
            var += (a - mean) * (a - mean);
        }
        double sd = Math.sqrt(var / Math.max(1, activity.size()));
        Map<String, Double> z = new HashMap<>();
        for (Map.Entry<String, Double> e : activity.entrySet()) {
            z.put(e.getKey(), sd == 0 ? 0 : Math.round((e.getValue() - mean) / sd * 1000) / 1000.0);
        }
        return z;
    }

    private JsonObject itemSource(JsonObject l, Map<String, Double> z) {
        JsonObject s = subjects.get(str(l, "subjectKey"));
        JsonObject c = categories.get(categoryKeyOf(l));
        JsonObject p = programs.get(str(c, "programKey"));
        JsonObject src = new JsonObject();
        copy(l, src, "name", "readableKey", "description", "image", "time", "orderField",
                "views", "comments", "downloads", "favorites", "shares");
        src.addProperty("updated", (long) num(l, "time"));
        src.addProperty("link", base + "/web/listen/" + str(l, "readableKey"));
        src.addProperty("zscore", z.get(key(l)));
        src.addProperty("programKeyV2", key(p));
        src.addProperty("programKeyReadable", str(p, "readableKey"));
        src.addProperty("programName", str(p, "name"));
        src.addProperty("categoryKeyV2", key(c));
        src.addProperty("categoryKeyReadable", str(c, "readableKey"));
        src.addProperty("categoryName", str(c, "name"));
        if (s != null) {
            src.addProperty("subjectKeyV2", key(s));
            src.addProperty("subjectKeyReadable", str(s, "readableKey"));
            src.addProperty("subjectName", str(s, "name"));
        }
        return src;
    }

    /** "fields" of an item: the keys of the user's collections holding it (none: no key list) and their count. */
    private JsonObject itemFields(String key, String user) {
        JsonArray keys = new JsonArray();
        for (JsonObject col : collections(user)) {
            for (JsonElement e : col.getAsJsonArray("items")) {
                if (key.equals(str(e.getAsJsonObject(), "key"))) {
                    keys.add(key(col));
                }
            }
        }
        JsonObject fields = new JsonObject();
        if (keys.size() > 0) {
            fields.add("collections", keys);
        }
        JsonArray total = new JsonArray();
        total.add(keys.size());
        fields.add("collections_total", total);
        return fields;
    }

    private JsonObject itemHit(JsonObject l, Map<String, Double> z, Double score, String user) {
        return hit("item", key(l), score, itemSource(l, z), itemFields(key(l), user));
    }

    private JsonObject itemByKey(JsonObject body, String user, boolean readable) {
        String key = str(body, "key");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : lessons.values()) {
            if (key != null && key.equals(readable ? str(l, "readableKey") : key(l))) {
                list.add(itemHit(l, zscores(), null, user));
            }
        }
        return hits(list, 0, 1);
    }

    /** Sort keys the app sends: views, zscore, orderField, comments, downloads. */
    private JsonObject itemPopular(JsonObject body, String user) {
        String sortBy = str(body, "sortBy");
        if (sortBy == null || !(sortBy.equals("views") || sortBy.equals("zscore") || sortBy.equals("orderField")
                || sortBy.equals("comments") || sortBy.equals("downloads") || sortBy.equals("favorites"))) {
            sortBy = "views";
        }
        final String field = sortBy;
        final Map<String, Double> z = zscores();
        List<JsonObject> sorted = new ArrayList<>(lessons.values());
        Comparator<JsonObject> byField = Comparator.comparingDouble(
                l -> field.equals("zscore") ? z.get(key(l)) : num(l, field));
        sorted.sort(byField.thenComparingDouble(l -> num(l, "orderField")).reversed());
        if (bool(body, "isReverse")) {
            Collections.reverse(sorted);
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : sorted) {
            list.add(itemHit(l, z, null, user));
        }
        return hits(list, intArg(body, "from", 0), intArg(body, "size", PAGE));
    }

    private JsonObject itemsSearch(JsonObject body, String user) {
        String q = str(body, "queryString");
        List<JsonObject> pool = new ArrayList<>(subjects.values());
        pool.addAll(lessons.values());
        List<Scored> found = search(pool, q, this::itemOrSubjectFields);
        Map<String, Double> z = zscores();
        List<JsonObject> list = new ArrayList<>();
        for (Scored s : found) {
            list.add(subjects.containsKey(key(s.object)) ? subjectHit(s.object, s.score) : itemHit(s.object, z, s.score, user));
        }
        return hits(list, intArg(body, "from", 0), intArg(body, "size", PAGE));
    }

    /** Items and subjects under a program, category or subject key (or readable key). */
    private JsonObject lessonsByObject(JsonObject body, String user) {
        String key = str(body, "objectKey");
        JsonObject o;
        List<JsonObject> subjectList = new ArrayList<>();
        List<JsonObject> itemList = new ArrayList<>();
        if ((o = find(subjects, key)) != null) {
            for (JsonObject l : lessons.values()) {
                if (key(o).equals(str(l, "subjectKey"))) {
                    itemList.add(l);
                }
            }
        } else if ((o = find(categories, key)) != null || (o = find(programs, key)) != null) {
            boolean isProgram = programs.containsKey(key(o));
            for (JsonObject s : subjects.values()) {
                String c = str(s, "categoryKey");
                if (isProgram ? key(o).equals(str(categories.get(c), "programKey")) : key(o).equals(c)) {
                    subjectList.add(s);
                }
            }
            for (JsonObject l : lessons.values()) {
                if (l.has("subjectKey")) {
                    continue;
                }
                String c = categoryKeyOf(l);
                if (isProgram ? key(o).equals(str(categories.get(c), "programKey")) : key(o).equals(c)) {
                    itemList.add(l);
                }
            }
        }
        Comparator<JsonObject> newestFirst = Comparator.comparingDouble((JsonObject x) -> num(x, "orderField")).reversed();
        subjectList.sort(newestFirst);
        itemList.sort(newestFirst);
        Map<String, Double> z = zscores();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : subjectList) {
            list.add(subjectHit(s, null));
        }
        for (JsonObject l : itemList) {
            list.add(itemHit(l, z, null, user));
        }
        if (bool(body, "isReverse")) {
            Collections.reverse(list);
        }
        return hits(list, intArg(body, "from", 0), intArg(body, "size", PAGE));
    }

    /** Media references of a lesson. Opening a lesson this way counts as a view. */
    private JsonObject lessonData(JsonObject body) {
        String key = str(body, "key");
        JsonObject l = find(lessons, key);
        List<JsonObject> list = new ArrayList<>();
        if (l != null) {
            l.addProperty("views", (long) num(l, "views") + 1);
            JsonObject src = new JsonObject();
            src.addProperty("key", key(l));
            src.addProperty("audioS1", base + "/media/lessons/" + key(l) + ".wav");
            src.addProperty("audioS2", base + "/media/lessons/" + key(l) + "-s2.wav");
            src.addProperty("transcript", base + "/transcripts/" + key(l) + ".txt");
            src.add("video", null);
            list.add(hit("lessondata", key(l), null, src, null));
        }
        return hits(list, 0, 1);
    }

    // ---- per-user: subscriptions, collections, memos ----

    private boolean isSubscribed(String user, String key) {
        Map<String, Long> subs = subscriptions.get(user);
        return subs != null && subs.containsKey(key);
    }

    /** How many users are subscribed to the key. */
    private int subscribers(String key) {
        int count = 0;
        for (Map<String, Long> subs : subscriptions.values()) {
            if (subs.containsKey(key)) {
                count++;
            }
        }
        return count;
    }

    private JsonObject subscribedFields(String user, String key) {
        JsonObject fields = new JsonObject();
        JsonArray a = new JsonArray();
        a.add(isSubscribed(user, key));
        fields.add("subscribed", a);
        return fields;
    }

    /**
     * The user's subscriptions, newest first: lessons as items; subjects, and the categories and
     * programs the object page subscribes, as the subjects the Subscribed tab lists.
     */
    private JsonObject getSubscription(JsonObject body, String user) {
        List<Map.Entry<String, Long>> entries = new ArrayList<>(
                subscriptions.getOrDefault(user, new LinkedHashMap<>()).entrySet());
        entries.sort(Map.Entry.<String, Long>comparingByValue().reversed());
        if (bool(body, "isReverse")) {
            Collections.reverse(entries);
        }
        Map<String, Double> z = zscores();
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, Long> e : entries) {
            if (lessons.containsKey(e.getKey())) {
                list.add(itemHit(lessons.get(e.getKey()), z, null, user));
            } else if (subjects.containsKey(e.getKey())) {
                list.add(subjectHit(subjects.get(e.getKey()), null));
            } else {
                list.add(libraryObjectAsSubject(firstNonNull(categories.get(e.getKey()), programs.get(e.getKey()))));
            }
        }
        return hits(list, intArg(body, "from", 0), intArg(body, "size", PAGE));
    }

    /**
     * A category or program in a subject's shape: its program (and category), its lessons'
     * comments and the time of its newest lesson.
     */
    private JsonObject libraryObjectAsSubject(JsonObject o) {
        boolean isProgram = programs.containsKey(key(o));
        JsonObject p = isProgram ? o : programs.get(str(o, "programKey"));
        JsonObject src = new JsonObject();
        copy(o, src, "name", "readableKey", "description", "image");
        src.addProperty("imageDescription", str(o, "name"));
        src.addProperty("link", base + "/web/library/" + str(o, "readableKey"));
        long updated = 0;
        int comments = 0;
        for (JsonObject l : lessons.values()) {
            JsonObject c = categories.get(categoryKeyOf(l));
            if (key(o).equals(isProgram ? str(c, "programKey") : key(c))) {
                comments += num(l, "comments");
                updated = Math.max(updated, (long) num(l, "time"));
            }
        }
        src.addProperty("time", updated);
        src.addProperty("updated", updated);
        src.addProperty("comments", comments);
        src.addProperty("isOpened", false);
        putLibraryKeys(src, isProgram ? null : o, p);
        return hit("subject", key(o), null, src, null);
    }

    /** Subscribing to a lesson also counts it as a favourite; unsubscribing takes that back. */
    private JsonObject saveSubscription(JsonObject body, String user, boolean save) {
        String key = str(body, "key");
        JsonObject reply = new JsonObject();
        JsonObject target = key == null ? null : firstNonNull(find(lessons, key), find(subjects, key),
                find(categories, key), find(programs, key));
        if (target == null) {
            reply.addProperty("result", "not_found");
            reply.addProperty("key", key);
            return reply;
        }
        LinkedHashMap<String, Long> subs = subscriptions.computeIfAbsent(user, u -> new LinkedHashMap<>());
        boolean changed;
        if (save) {
            // strictly increasing, so two saves in the same millisecond keep their order
            lastSaveTime = Math.max(System.currentTimeMillis(), lastSaveTime + 1);
            changed = subs.put(key(target), lastSaveTime) == null;
        } else {
            changed = subs.remove(key(target)) != null;
        }
        if (changed && lessons.containsKey(key(target))) {
            target.addProperty("favorites", Math.max(0, (long) num(target, "favorites") + (save ? 1 : -1)));
        }
        reply.addProperty("result", save ? "saved" : "unsaved");
        reply.addProperty("key", key(target));
        reply.addProperty("changed", changed);
        reply.addProperty("subscribed", subs.containsKey(key(target)));
        return reply;
    }

    private JsonObject lessonDownloaded(JsonObject body) {
        JsonObject l = find(lessons, str(body, "key"));
        JsonObject reply = hits(new ArrayList<>(), 0, 0);
        if (l != null) {
            l.addProperty("downloads", (long) num(l, "downloads") + 1);
            reply.addProperty("result", "ok");
            reply.addProperty("downloads", (long) num(l, "downloads"));
        } else {
            reply.addProperty("result", "not_found");
        }
        return reply;
    }

    /**
     * The data set's collections (the same for every user) with what the user wrote to the
     * Realtime Database, as the real server indexes it: collections/<key> {name, created, uid}
     * and lessons/<lesson>/collections/<key> {uid, time}.
     */
    private List<JsonObject> collections(String user) {
        List<JsonObject> all = new ArrayList<>();
        Map<String, JsonObject> byKey = new HashMap<>();
        for (JsonObject c : collections) {
            JsonObject copy = c.deepCopy();
            all.add(copy);
            byKey.put(key(c), copy);
        }
        Object made = com.google.firebase.database.FirebaseDatabase.getInstance().valueAt("collections");
        if (made instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) made).entrySet()) {
                Map<?, ?> c = (Map<?, ?>) e.getValue();
                if (user != null && user.equals(c.get("uid"))) {
                    JsonObject copy = new JsonObject();
                    copy.addProperty("key", (String) e.getKey());
                    copy.addProperty("name", String.valueOf(c.get("name")));
                    copy.addProperty("created", ((Number) c.get("created")).longValue());
                    copy.add("items", new JsonArray());
                    all.add(copy);
                    byKey.put((String) e.getKey(), copy);
                }
            }
        }
        Object lessonNodes = com.google.firebase.database.FirebaseDatabase.getInstance().valueAt("lessons");
        if (lessonNodes instanceof Map) {
            for (Map.Entry<?, ?> l : ((Map<?, ?>) lessonNodes).entrySet()) {
                Object in = l.getValue() instanceof Map ? ((Map<?, ?>) l.getValue()).get("collections") : null;
                if (in instanceof Map) {
                    for (Map.Entry<?, ?> c : ((Map<?, ?>) in).entrySet()) {
                        Map<?, ?> entry = (Map<?, ?>) c.getValue();
                        JsonObject collection = byKey.get(c.getKey());
                        if (collection != null && user != null && user.equals(entry.get("uid"))) {
                            JsonObject item = new JsonObject();
                            item.addProperty("key", (String) l.getKey());
                            item.addProperty("added", ((Number) entry.get("time")).longValue());
                            collection.getAsJsonArray("items").add(item);
                        }
                    }
                }
            }
        }
        return all;
    }

    /** The user's collections, newest first. */
    private JsonObject collectionsNormal(String user) {
        List<JsonObject> sorted = collections(user);
        sorted.sort(Comparator.comparingDouble((JsonObject c) -> num(c, "created")).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : sorted) {
            JsonObject src = new JsonObject();
            src.addProperty("name", str(c, "name"));
            src.addProperty("created", (long) num(c, "created"));
            src.addProperty("episodes", c.getAsJsonArray("items").size());
            src.addProperty("uid", user);
            list.add(hit("collections", key(c), null, src, null));
        }
        return hits(list, 0, 10000);
    }

    /** Lessons of a collection, most recently added first (isReverse: oldest first). */
    private JsonObject collectionItems(JsonObject body, String user) {
        String key = str(body, "collectionKey");
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject c : collections(user)) {
            if (key(c).equals(key)) {
                for (JsonElement e : c.getAsJsonArray("items")) {
                    entries.add(e.getAsJsonObject());
                }
            }
        }
        entries.sort(Comparator.comparingDouble((JsonObject e) -> num(e, "added")).reversed());
        if (bool(body, "isReverse")) {
            Collections.reverse(entries);
        }
        Map<String, Double> z = zscores();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : entries) {
            JsonObject l = lessons.get(str(e, "key"));
            if (l != null) {
                list.add(itemHit(l, z, null, user));
            }
        }
        return hits(list, intArg(body, "from", 0), intArg(body, "size", PAGE));
    }

    /**
     * The user's flashcards as the Realtime Database holds them (memos/<key> with the user's uid,
     * which the app adds and removes), last updated first. A user's first ask writes the data
     * set's flashcards there for the user, under new keys.
     */
    private JsonObject memosPage(JsonObject body, String user) {
        com.google.firebase.database.FirebaseDatabase database = com.google.firebase.database.FirebaseDatabase.getInstance();
        if (memoUsers.add(user)) {
            for (JsonObject m : memos) {
                JsonObject card = m.deepCopy();
                card.remove("key");
                card.addProperty("uid", user);
                database.getReference("memos").push().setValue(Feeds.plain(card));
            }
        }
        List<JsonObject> sorted = new ArrayList<>();
        Object stored = database.valueAt("memos");
        if (stored instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) stored).entrySet()) {
                if (e.getValue() instanceof Map && user.equals(((Map<?, ?>) e.getValue()).get("uid"))) {
                    JsonObject m = new Gson().toJsonTree(e.getValue()).getAsJsonObject();
                    m.addProperty("key", (String) e.getKey());
                    sorted.add(m);
                }
            }
        }
        sorted.sort(Comparator.comparingDouble((JsonObject m) -> num(m, "lastUpdated")).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : sorted) {
            JsonObject src = m.deepCopy();
            src.remove("key");
            src.addProperty("uid", user);
            list.add(hit("memos", key(m), null, src, null));
        }
        return hits(list, intArg(body, "from", 0), intArg(body, "size", PAGE));
    }

    // ---- picture dictionary ----

    /**
     * Words of the picture dictionary that occur in the transcript, each with the time (ms) of its
     * first occurrence as "position". A lesson's own transcript is used, or for an RSS episode the
     * formatted transcript named by rssTranscriptFormatedKey and rssTranscriptType. Words the user
     * saved (marked as known) are left out.
     */
    private JsonObject pictureSearch(JsonObject body, String user) {
        List<Media.Word> words = null;
        String fKey = str(body, "rssTranscriptFormatedKey");
        String fType = str(body, "rssTranscriptType");
        if (fKey != null && fType != null) {
            String timed = feeds.formatted(fType, fKey);
            if (timed != null) {
                words = parseTimed(timed);
            }
        } else {
            JsonObject l = find(lessons, str(body, "lessonId"));
            if (l != null) {
                words = Media.timeWords(str(l, "transcript"));
            }
        }
        List<JsonObject> found = new ArrayList<>();
        if (words != null) {
            Set<String> saved = savedWords.getOrDefault(user, Collections.emptySet());
            for (JsonObject pw : pictureWords) {
                Set<String> forms = new LinkedHashSet<>();
                for (JsonElement f : pw.getAsJsonArray("forms")) {
                    forms.add(f.getAsString());
                }
                for (Media.Word w : words) {
                    if (forms.contains(bare(w.text)) && !saved.contains(key(pw))) {
                        JsonObject o = new JsonObject();
                        o.addProperty("key", key(pw));
                        o.addProperty("name", str(pw, "name"));
                        // as the word's row shows them: iconUrl the word type, label the
                        // synonyms, url the picture
                        o.addProperty("label", str(pw, "synonyms"));
                        o.addProperty("wordType", str(pw, "label"));
                        o.addProperty("synonyms", str(pw, "synonyms"));
                        o.addProperty("image", str(pw, "image"));
                        o.addProperty("iconUrl", str(pw, "label"));
                        o.addProperty("url", base + "/" + str(pw, "image"));
                        o.addProperty("position", w.start);
                        found.add(o);
                        break;
                    }
                }
            }
        }
        found.sort(Comparator.comparingDouble(o -> num(o, "position")));
        JsonArray wordList = new JsonArray();
        found.forEach(wordList::add);
        JsonObject reply = new JsonObject();
        reply.add("wordList", wordList);
        reply.addProperty("total", wordList.size());
        return reply;
    }

    private JsonObject pictureSave(JsonObject body, String user, boolean save) {
        String id = str(body, "wordid");
        JsonObject reply = new JsonObject();
        boolean known = false;
        for (JsonObject pw : pictureWords) {
            known |= key(pw).equals(id);
        }
        if (!known) {
            reply.addProperty("result", "not_found");
            reply.addProperty("wordid", id);
            return reply;
        }
        Set<String> saved = savedWords.computeIfAbsent(user, u -> new LinkedHashSet<>());
        boolean changed = save ? saved.add(id) : saved.remove(id);
        reply.addProperty("result", save ? "saved" : "unsaved");
        reply.addProperty("wordid", id);
        reply.addProperty("changed", changed);
        JsonArray all = new JsonArray();
        saved.forEach(all::add);
        reply.add("savedWords", all);
        return reply;
    }

    static List<Media.Word> parseTimed(String timed) {
        List<Media.Word> words = new ArrayList<>();
        for (String line : timed.split("\n")) {
            String[] parts = line.trim().split(" ");
            if (parts.length == 3) {
                try {
                    words.add(new Media.Word(parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2])));
                } catch (NumberFormatException ignored) {
                    // not a timed line
                }
            }
        }
        return words;
    }

    // ---- search ----

    private static final class Scored {
        final JsonObject object;
        final double score;

        Scored(JsonObject object, double score) {
            this.object = object;
            this.score = score;
        }
    }

    private interface FieldSource {
        /** text → weight */
        Map<String, Double> fields(JsonObject o);
    }

    private Map<String, Double> programFields(JsonObject p) {
        Map<String, Double> f = new LinkedHashMap<>();
        f.put(str(p, "name"), 3.0);
        f.put(str(p, "description"), 1.0);
        return f;
    }

    private Map<String, Double> categoryFields(JsonObject c) {
        Map<String, Double> f = programFields(c);
        f.merge(str(programs.get(str(c, "programKey")), "name"), 0.5, Double::sum);
        return f;
    }

    private Map<String, Double> itemOrSubjectFields(JsonObject o) {
        Map<String, Double> f = new LinkedHashMap<>();
        f.put(str(o, "name"), 3.0);
        f.merge(str(o, "description"), 2.0, Double::sum);
        if (lessons.containsKey(key(o))) {
            JsonObject s = subjects.get(str(o, "subjectKey"));
            if (s != null) {
                f.merge(str(s, "name"), 1.0, Double::sum);
            }
            f.merge(str(categories.get(categoryKeyOf(o)), "name"), 1.0, Double::sum);
            f.merge(str(o, "transcript"), 1.0, Double::sum);
        } else {
            f.merge(str(categories.get(str(o, "categoryKey")), "name"), 1.0, Double::sum);
        }
        return f;
    }

    /**
     * Any query word may match (OR); a whole-word match scores the field's weight, a prefix match
     * of 3+ letters half of it. Best score first, ties newest first. An empty query matches all.
     */
    private static List<Scored> search(Iterable<JsonObject> pool, String query, FieldSource source) {
        List<String> terms = tokens(query);
        List<Scored> out = new ArrayList<>();
        for (JsonObject o : pool) {
            double score = terms.isEmpty() ? 1.0 : 0;
            for (String term : terms) {
                for (Map.Entry<String, Double> f : source.fields(o).entrySet()) {
                    double best = 0;
                    for (String w : tokens(f.getKey())) {
                        if (w.equals(term)) {
                            best = f.getValue();
                            break;
                        } else if (term.length() >= 3 && w.startsWith(term)) {
                            best = Math.max(best, f.getValue() / 2);
                        }
                    }
                    score += best;
                }
            }
            if (score > 0) {
                out.add(new Scored(o, Math.round(score * 1000) / 1000.0));
            }
        }
        out.sort(Comparator.comparingDouble((Scored s) -> s.score)
                .thenComparingDouble(s -> num(s.object, "orderField")).reversed());
        return out;
    }

    private static List<String> tokens(String text) {
        List<String> out = new ArrayList<>();
        if (text != null) {
            for (String t : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
                if (!t.isEmpty()) {
                    out.add(t);
                }
            }
        }
        return out;
    }

    private static String bare(String word) {
        return word.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]", "");
    }

    // ---- JSON helpers ----

    static JsonObject hits(List<JsonObject> all, int from, int size) {
        JsonArray page = new JsonArray();
        // Any "from" and "size" are accepted here, with a start past the end giving an empty page,
        // unlike Elasticsearch, which rejects a search whose from plus size exceeds the index's
        // max_result_window (10000 by default).
        int start = Math.max(0, from);
        for (int i = start; i < all.size() && i < start + Math.max(0, size); i++) {
            page.add(all.get(i));
        }
        JsonObject inner = new JsonObject();
        inner.addProperty("total", all.size());
        inner.add("hits", page);
        JsonObject root = new JsonObject();
        // "took" is fixed at 1 and "timed_out" is always false here, unlike Elasticsearch, which
        // reports the milliseconds the search took and whether it timed out.
        root.addProperty("took", 1);
        root.addProperty("timed_out", false);
        root.add("hits", inner);
        return root;
    }

    private static JsonObject hit(String index, String id, Double score, JsonObject source, JsonObject fields) {
        JsonObject h = new JsonObject();
        h.addProperty("_index", index);
        h.addProperty("_id", id);
        h.addProperty("_score", score == null ? 1.0 : score);
        h.add("_source", source);
        if (fields != null) {
            h.add("fields", fields);
        }
        return h;
    }

    private static List<JsonObject> sortedByPriority(Iterable<JsonObject> values) {
        List<JsonObject> list = new ArrayList<>();
        values.forEach(list::add);
        list.sort(Comparator.comparingDouble(o -> num(o, "priority")));
        return list;
    }

    /** By key, else by readable key. */
    private static JsonObject find(Map<String, JsonObject> map, String key) {
        if (key == null) {
            return null;
        }
        JsonObject o = map.get(key);
        if (o == null) {
            for (JsonObject v : map.values()) {
                if (key.equals(str(v, "readableKey"))) {
                    return v;
                }
            }
        }
        return o;
    }

    @SafeVarargs
    private static <T> T firstNonNull(T... values) {
        for (T v : values) {
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static void copy(JsonObject from, JsonObject to, String... names) {
        for (String n : names) {
            if (from.has(n)) {
                to.add(n, from.get(n).deepCopy());
            }
        }
    }

    static String key(JsonObject o) {
        return str(o, "key");
    }

    static String str(JsonObject o, String name) {
        if (o == null || !o.has(name) || o.get(name).isJsonNull()) {
            return null;
        }
        JsonElement e = o.get(name);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String name) {
        if (o == null || !o.has(name) || !o.get(name).isJsonPrimitive()) {
            return 0;
        }
        JsonPrimitive p = o.getAsJsonPrimitive(name);
        try {
            return p.getAsDouble();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String name) {
        if (o == null || !o.has(name) || !o.get(name).isJsonPrimitive()) {
            return false;
        }
        JsonPrimitive p = o.getAsJsonPrimitive(name);
        return p.isBoolean() ? p.getAsBoolean() : "true".equalsIgnoreCase(p.getAsString());
    }

    static int intArg(JsonObject o, String name, int def) {
        return o != null && o.has(name) && o.get(name).isJsonPrimitive() ? (int) num(o, name) : def;
    }
}
