// Stands in for the app's RSS servers (EsConfig s4 for feed items, s5 for transcripts), the podcast feeds a user can subscribe to, and the formatted transcripts the app reads from its cloud store.
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Feeds are fetched over HTTP and parsed for real (RSS 2.0 or Atom), so any reachable feed URL
 * works, not only the shipped ones. Imports, episodes and transcripts are kept as documents in the
 * collections the app reads from its cloud store (rsss, rssepisodes, at1Formated, at3Formated,
 * intergratedFormated, customizedFormated); {@link #documents} lists them.
 */
public final class Feeds {

    static final String[] FORMATTED = {"at1Formated", "at3Formated", "intergratedFormated", "customizedFormated"};

    private final String base;
    private final Map<String, JsonObject> shipped = new LinkedHashMap<>();
    private final Map<String, LinkedHashMap<String, JsonObject>> store = new LinkedHashMap<>();
    private final HttpClient http = HttpClient.newBuilder()
            .connectTimeout(Duration.ofSeconds(10))
            .followRedirects(HttpClient.Redirect.NORMAL)
            .build();

    Feeds(JsonObject data, String base) {
        this.base = base;
        for (String c : new String[]{"rsss", "rssepisodes"}) {
            store.put(c, new LinkedHashMap<>());
        }
        for (String c : FORMATTED) {
            store.put(c, new LinkedHashMap<>());
        }
        for (JsonElement e : data.getAsJsonArray("feeds")) {
            JsonObject feed = e.getAsJsonObject();
            shipped.put(Catalog.str(feed, "id"), feed);
            // Automatic transcripts exist for every shipped episode: at1 as spoken, at3 the raw
            // lower-case form; the integrated one only where the data set says so.
            for (JsonElement ep : feed.getAsJsonArray("episodes")) {
                JsonObject episode = ep.getAsJsonObject();
                String audio = audioUrl(Catalog.str(feed, "id"), Catalog.str(episode, "guid"));
                String text = Catalog.str(episode, "text");
                putFormatted("at1Formated", md5(audio), Media.timedLines(Media.timeWords(text)));
                String raw = text.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}' ]", "");
                putFormatted("at3Formated", md5(audio), Media.timedLines(Media.timeWords(raw)));
                if (Catalog.bool(episode, "integrated")) {
                    putFormatted("intergratedFormated", md5("integrated:" + audio), Media.timedLines(Media.timeWords(text)));
                }
            }
        }
    }

    private void putFormatted(String type, String hash, String timed) {
        JsonObject doc = new JsonObject();
        doc.addProperty("data", timed);
        store.get(type).put(hash, doc);
        mirror(type, hash, doc);
    }

    /**
     * The app reads these collections from its cloud store (the Firestore stand-in): a document
     * made here is written there too, under the same id; a feed's creation time as a timestamp.
     */
    private static void mirror(String collection, String id, JsonObject doc) {
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) plain(doc);
        if (doc.has("created") && collection.equals("rsss")) {
            data.put("created", new java.util.Date(doc.get("created").getAsLong()));
        }
        com.google.firebase.firestore.FirebaseFirestore.getInstance().collection(collection).document(id).set(data);
    }

    /** Changes fields of a document already written to the cloud store. */
    private static void mirror(String collection, String id, String field, Object value) {
        com.google.firebase.firestore.FirebaseFirestore.getInstance().collection(collection).document(id).update(field, value);
    }

    /** JSON as the plain values the stores keep: whole numbers as Long. */
    public static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(plain(item));
            }
            return list;
        }
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                map.put(field.getKey(), plain(field.getValue()));
            }
            return map;
        }
        if (e.getAsJsonPrimitive().isBoolean()) {
            return e.getAsBoolean();
        }
        if (e.getAsJsonPrimitive().isNumber()) {
            double d = e.getAsDouble();
            return d == Math.rint(d) ? (Object) e.getAsLong() : (Object) d;
        }
        return e.getAsString();
    }

    synchronized String formatted(String type, String hash) {
        Map<String, JsonObject> c = store.get(type);
        JsonObject doc = c == null ? null : c.get(hash);
        return doc == null ? null : Catalog.str(doc, "data");
    }

    String audioUrl(String feedId, String guid) {
        return base + "/media/rss/" + feedId + "/" + guid + ".wav";
    }

    // ---- files served for the shipped feeds ----

    private JsonObject episode(String feedId, String guid) {
        JsonObject feed = shipped.get(feedId);
        if (feed != null) {
            for (JsonElement e : feed.getAsJsonArray("episodes")) {
                if (guid.equals(Catalog.str(e.getAsJsonObject(), "guid"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Word timings of a shipped episode, or null. */
    List<Media.Word> episodeWords(String feedId, String guid) {
        JsonObject ep = episode(feedId, guid);
        return ep == null ? null : Media.timeWords(Catalog.str(ep, "text"));
    }

    /** RSS 2.0 of a shipped feed; with count, only its first count episodes (oldest first). */
    String rssXml(String feedId, int count) {
        JsonObject feed = shipped.get(feedId);
        if (feed == null) {
            return null;
        }
        StringBuilder x = new StringBuilder();
        x.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                .append("<rss version=\"2.0\" xmlns:itunes=\"http://www.itunes.com/dtds/podcast-1.0.dtd\"")
                .append(" xmlns:podcast=\"https://podcastindex.org/namespace/1.0\">\n<channel>\n")
                .append("  <title>").append(esc(Catalog.str(feed, "title"))).append("</title>\n")
                .append("  <link>").append(esc(base + "/web/rss/" + feedId)).append("</link>\n")
                .append("  <description>").append(esc(Catalog.str(feed, "description"))).append("</description>\n")
                .append("  <language>en</language>\n")
                .append("  <image><url>").append(esc(base + "/" + Catalog.str(feed, "image"))).append("</url><title>")
                .append(esc(Catalog.str(feed, "title"))).append("</title><link>").append(esc(base + "/web/rss/" + feedId))
                .append("</link></image>\n")
                .append("  <itunes:image href=\"").append(esc(base + "/" + Catalog.str(feed, "image"))).append("\"/>\n");
        int n = 0;
        for (JsonElement e : feed.getAsJsonArray("episodes")) {
            if (count >= 0 && n++ >= count) {
                break;
            }
            JsonObject ep = e.getAsJsonObject();
            String guid = Catalog.str(ep, "guid");
            String audio = audioUrl(feedId, guid);
            int length = 44 + 2 * (int) ((long) Media.duration(Media.timeWords(Catalog.str(ep, "text"))) * Media.SAMPLE_RATE / 1000);
            String date = DateTimeFormatter.RFC_1123_DATE_TIME.format(
                    ZonedDateTime.ofInstant(Instant.ofEpochMilli((long) Catalog.num(ep, "pubDate")), ZoneOffset.UTC));
            x.append("  <item>\n")
                    .append("    <title>").append(esc(Catalog.str(ep, "title"))).append("</title>\n")
                    .append("    <guid isPermaLink=\"false\">").append(esc(guid)).append("</guid>\n")
                    .append("    <pubDate>").append(date).append("</pubDate>\n")
                    .append("    <description>").append(esc(Catalog.str(ep, "description"))).append("</description>\n")
                    .append("    <enclosure url=\"").append(esc(audio)).append("\" length=\"").append(length)
                    .append("\" type=\"audio/wav\"/>\n")
                    .append("    <itunes:image href=\"").append(esc(base + "/images/" + feedId + "-" + guid + ".png")).append("\"/>\n")
                    .append("    <podcast:transcript url=\"").append(esc(base + "/transcripts/rss/" + feedId + "/" + guid + ".txt"))
                    .append("\" type=\"text/plain\"/>\n")
                    .append("  </item>\n");
        }
        x.append("</channel>\n</rss>\n");
        return x.toString();
    }

    /**
     * The transcript document of a shipped feed, the kind of file a user gives to s5:
     * {"feed","episodes":[{"guid","title","audioUrl","text"}]}.
     */
    String transcriptSource(String feedId) {
        JsonObject feed = shipped.get(feedId);
        if (feed == null) {
            return null;
        }
        JsonArray episodes = new JsonArray();
        for (JsonElement e : feed.getAsJsonArray("episodes")) {
            JsonObject ep = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("guid", Catalog.str(ep, "guid"));
            o.addProperty("title", Catalog.str(ep, "title"));
            o.addProperty("audioUrl", audioUrl(feedId, Catalog.str(ep, "guid")));
            String text = Catalog.str(ep, "customizedText");
            o.addProperty("text", text != null ? text : Catalog.str(ep, "text"));
            episodes.add(o);
        }
        JsonObject doc = new JsonObject();
        doc.addProperty("feed", feedId);
        doc.add("episodes", episodes);
        return doc.toString();
    }

    // ---- parsing feeds ----

    static final class Channel {
        String url;
        String title;
        String link;
        String description;
        String image;
        final List<JsonObject> items = new ArrayList<>();
    }

    private String fetch(String url) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(url))
                .timeout(Duration.ofSeconds(20))
                .header("User-Agent", "contentserver")
                .GET().build();
        HttpResponse<byte[]> response = http.send(request, HttpResponse.BodyHandlers.ofByteArray());
        if (response.statusCode() / 100 != 2) {
            throw new Exception("HTTP " + response.statusCode() + " from " + url);
        }
        return new String(response.body(), StandardCharsets.UTF_8);
    }

    Channel readFeed(String url) throws Exception {
        String xml = fetch(url);
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(false);
        f.setExpandEntityReferences(false);
        try {
            f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (Exception ignored) {
            // parser without this feature
        }
        DocumentBuilder builder = f.newDocumentBuilder();
        Document doc = builder.parse(new ByteArrayInputStream(xml.trim().getBytes(StandardCharsets.UTF_8)));
        Element root = doc.getDocumentElement();
        Channel ch = new Channel();
        ch.url = url;
        if ("feed".equals(root.getTagName())) {
            readAtom(root, ch);
        } else {
            Element channel = child(root, "channel");
            if (channel == null) {
                throw new Exception("not an RSS or Atom feed: <" + root.getTagName() + ">");
            }
            readRss(channel, ch);
        }
        if (ch.title == null) {
            ch.title = url;
        }
        return ch;
    }

    private static void readRss(Element channel, Channel ch) {
        ch.title = text(channel, "title");
        ch.link = text(channel, "link");
        ch.description = text(channel, "description");
        Element image = child(channel, "image");
        ch.image = image != null ? text(image, "url") : null;
        if (ch.image == null) {
            ch.image = attr(channel, "itunes:image", "href");
        }
        for (Element item : children(channel, "item")) {
            JsonObject o = new JsonObject();
            o.addProperty("title", text(item, "title"));
            String guid = text(item, "guid");
            o.addProperty("content", first(text(item, "content:encoded"), text(item, "description")));
            o.addProperty("image", first(attr(item, "itunes:image", "href"), ch.image));
            o.addProperty("pubDate", parseDate(text(item, "pubDate")));
            String audio = attr(item, "enclosure", "url");
            o.addProperty("audioUrl", audio);
            o.addProperty("transcript", attr(item, "podcast:transcript", "url"));
            o.addProperty("guid", first(guid, audio, text(item, "link")));
            o.addProperty("link", text(item, "link"));
            ch.items.add(o);
        }
    }

    private static void readAtom(Element feed, Channel ch) {
        ch.title = text(feed, "title");
        ch.description = text(feed, "subtitle");
        ch.image = first(text(feed, "logo"), text(feed, "icon"));
        for (Element link : children(feed, "link")) {
            if (!"enclosure".equals(link.getAttribute("rel")) && ch.link == null) {
                ch.link = link.getAttribute("href");
            }
        }
        for (Element entry : children(feed, "entry")) {
            JsonObject o = new JsonObject();
            String audio = null;
            String page = null;
            for (Element link : children(entry, "link")) {
                if ("enclosure".equals(link.getAttribute("rel"))) {
                    audio = link.getAttribute("href");
                } else if (page == null) {
                    page = link.getAttribute("href");
                }
            }
            o.addProperty("title", text(entry, "title"));
            o.addProperty("content", first(text(entry, "content"), text(entry, "summary")));
            o.addProperty("image", ch.image);
            o.addProperty("pubDate", parseDate(first(text(entry, "published"), text(entry, "updated"))));
            o.addProperty("audioUrl", audio);
            o.add("transcript", null);
            o.addProperty("guid", first(text(entry, "id"), audio, page));
            o.addProperty("link", page);
            ch.items.add(o);
        }
    }

    private static long parseDate(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return ZonedDateTime.parse(s.trim(), DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli();
        } catch (Exception e) {
            try {
                return ZonedDateTime.parse(s.trim(), DateTimeFormatter.ISO_DATE_TIME).toInstant().toEpochMilli();
            } catch (Exception e2) {
                return 0;
            }
        }
    }

    /** The channel in the shape the app reads from s4 GET: title, link, image, items (check adds exist). */
    static JsonObject channelJson(Channel ch) {
        JsonObject o = new JsonObject();
        o.addProperty("url", ch.url);
        o.addProperty("title", ch.title);
        o.addProperty("link", first(ch.link, ch.url));
        o.addProperty("image", ch.image);
        o.addProperty("description", ch.description);
        JsonArray items = new JsonArray();
        ch.items.forEach(items::add);
        o.add("items", items);
        return o;
    }

    // ---- s4: GET (check), POST (import), PATCH (update) on /<feed URL or key> ----

    /** GET: the feed named by an imported feed's key or by its URL, parsed. */
    JsonObject check(String idOrUrl, String user) {
        JsonObject doc;
        synchronized (this) {
            doc = store.get("rsss").get(idOrUrl);
        }
        String url = doc != null ? Catalog.str(doc, "link") : idOrUrl;
        try {
            Channel ch = readFeed(url);
            JsonObject o = channelJson(ch);
            // exist: the user's list (rsss in the cloud store, which the app reads and deletes
            // from) holds the channel, under the key importFeed gives it.
            String key = "rss-" + md5(user + "|" + first(ch.link, url)).substring(0, 12);
            o.addProperty("exist", com.google.firebase.firestore.FirebaseFirestore.getInstance().get("rsss", key).exists());
            return o;
        } catch (Exception e) {
            JsonObject o = new JsonObject();
            o.addProperty("exist", false);
            o.addProperty("url", url);
            o.addProperty("error", String.valueOf(e.getMessage()));
            return o;
        }
    }

    /**
     * POST: imports the feed for the user, or when the user already has the same channel, takes
     * the new URL and adds the episodes not yet stored. Answers completed, key, added, episodes.
     */
    JsonObject importFeed(String url, String user) {
        Channel ch;
        try {
            ch = readFeed(url);
        } catch (Exception e) {
            JsonObject o = new JsonObject();
            o.addProperty("error", "cannot read feed");
            o.addProperty("detail", String.valueOf(e.getMessage()));
            return o;
        }
        synchronized (this) {
            String key = "rss-" + md5(user + "|" + first(ch.link, url)).substring(0, 12);
            JsonObject doc = store.get("rsss").get(key);
            if (doc == null) {
                doc = new JsonObject();
                doc.addProperty("key", key);
                doc.addProperty("uid", user);
                doc.addProperty("created", System.currentTimeMillis());
                doc.addProperty("autoUpdateEpisodes", true);
                doc.add("transcriptUrl", null);
                store.get("rsss").put(key, doc);
            }
            doc.addProperty("name", ch.title);
            doc.addProperty("link", url);
            doc.addProperty("siteLink", ch.link);
            doc.addProperty("image", ch.image);
            doc.addProperty("description", ch.description);
            int added = addEpisodes(doc, ch, user);
            mirror("rsss", key, doc);
            JsonObject o = new JsonObject();
            o.addProperty("completed", true);
            o.addProperty("key", key);
            o.addProperty("title", ch.title);
            o.addProperty("added", added);
            o.addProperty("episodes", (long) Catalog.num(doc, "episodes"));
            return o;
        }
    }

    /** PATCH: fetches an imported feed again and adds its new episodes; answers {"added":N}. */
    JsonObject update(String key, String user) {
        JsonObject doc;
        synchronized (this) {
            doc = store.get("rsss").get(key);
        }
        JsonObject o = new JsonObject();
        if (doc == null) {
            o.addProperty("added", 0);
            o.addProperty("error", "unknown feed key " + key);
            return o;
        }
        try {
            Channel ch = readFeed(Catalog.str(doc, "link"));
            synchronized (this) {
                o.addProperty("added", addEpisodes(doc, ch, Catalog.str(doc, "uid")));
                o.addProperty("episodes", (long) Catalog.num(doc, "episodes"));
            }
        } catch (Exception e) {
            o.addProperty("added", 0);
            o.addProperty("error", String.valueOf(e.getMessage()));
        }
        o.addProperty("key", key);
        return o;
    }

    private int addEpisodes(JsonObject feedDoc, Channel ch, String user) {
        String rssId = Catalog.key(feedDoc);
        Map<String, JsonObject> episodes = store.get("rssepisodes");
        int added = 0;
        for (JsonObject item : ch.items) {
            String audio = Catalog.str(item, "audioUrl");
            String guid = Catalog.str(item, "guid");
            String id = "ep-" + md5(user + "|" + rssId + "|" + first(guid, audio, Catalog.str(item, "title"))).substring(0, 12);
            if (episodes.containsKey(id)) {
                continue;
            }
            JsonObject ep = new JsonObject();
            ep.addProperty("key", id);
            ep.addProperty("name", Catalog.str(item, "title"));
            ep.addProperty("guid", guid);
            ep.addProperty("description", Catalog.str(item, "content"));
            ep.addProperty("image", Catalog.str(item, "image"));
            ep.addProperty("audioUrl", audio);
            String hash = audio == null ? null : md5(audio);
            ep.addProperty("audioUrlHash", hash);
            ep.addProperty("rssId", rssId);
            ep.addProperty("rssName", Catalog.str(feedDoc, "name"));
            ep.addProperty("uid", user);
            ep.addProperty("pubDate", (long) Catalog.num(item, "pubDate"));
            ep.addProperty("created", System.currentTimeMillis());
            String integrated = audio == null ? null : md5("integrated:" + audio);
            boolean hasIntegrated = integrated != null && store.get("intergratedFormated").containsKey(integrated);
            ep.addProperty("intergratedHash", hasIntegrated ? integrated : null);
            ep.addProperty("intergratedStatus", hasIntegrated ? 1 : 0);
            ep.add("customizedHash", null);
            ep.addProperty("customizedStatus", 0);
            ep.addProperty("at1Status", hash != null && store.get("at1Formated").containsKey(hash) ? 1 : 0);
            ep.addProperty("at2Status", 0);
            ep.addProperty("at3Status", hash != null && store.get("at3Formated").containsKey(hash) ? 1 : 0);
            ep.add("collections", new JsonArray());
            episodes.put(id, ep);
            mirror("rssepisodes", id, ep);
            added++;
        }
        int total = 0;
        for (JsonObject ep : episodes.values()) {
            if (rssId.equals(Catalog.str(ep, "rssId"))) {
                total++;
            }
        }
        feedDoc.addProperty("episodes", total);
        return added;
    }

    // ---- s5: POST / {rssId, transcriptUrl} ----

    /**
     * Reads the transcript document at transcriptUrl ({"episodes":[{"guid"|"audioUrl"|"title",
     * "text"}]}), matches its entries to the feed's episodes by guid, audio URL or title, and
     * stores a customized formatted transcript for each match. Answers completed, error, detail
     * and transcriptUpdatedCount.
     */
    JsonObject requestTranscript(JsonObject body, String user) {
        String rssId = Catalog.str(body, "rssId");
        String url = Catalog.str(body, "transcriptUrl");
        JsonObject o = new JsonObject();
        JsonObject feedDoc;
        synchronized (this) {
            feedDoc = rssId == null ? null : store.get("rsss").get(rssId);
        }
        if (feedDoc == null || url == null) {
            o.addProperty("completed", "No transcripts were imported: " + (feedDoc == null ? "the feed is not known." : "no transcript address was given."));
            o.addProperty("error", feedDoc == null ? "unknown feed" : "no transcript url");
            o.addProperty("detail", "rssId must be the key of an imported feed; example transcript document: "
                    + base + "/rss/english-daily/transcripts.json");
            return o;
        }
        JsonArray entries;
        try {
            JsonElement parsed = JsonParser.parseString(fetch(url));
            entries = parsed.isJsonObject() && parsed.getAsJsonObject().has("episodes")
                    ? parsed.getAsJsonObject().getAsJsonArray("episodes") : null;
            if (entries == null) {
                throw new Exception("expected a JSON object with an \"episodes\" array");
            }
        } catch (Exception e) {
            o.addProperty("completed", "No transcripts were imported: the transcript document could not be read.");
            o.addProperty("error", "cannot read transcript document");
            o.addProperty("detail", String.valueOf(e.getMessage()));
            return o;
        }
        int updated = 0;
        int total = 0;
        synchronized (this) {
            feedDoc.addProperty("transcriptUrl", url);
            mirror("rsss", rssId, "transcriptUrl", url);
            for (JsonObject ep : store.get("rssepisodes").values()) {
                if (!rssId.equals(Catalog.str(ep, "rssId"))) {
                    continue;
                }
                total++;
                for (JsonElement e : entries) {
                    JsonObject entry = e.getAsJsonObject();
                    if (same(entry, ep, "guid", "guid") || same(entry, ep, "audioUrl", "audioUrl")
                            || same(entry, ep, "title", "name")) {
                        String audio = first(Catalog.str(ep, "audioUrl"), Catalog.key(ep));
                        String hash = md5("customized:" + audio);
                        putFormatted("customizedFormated", hash,
                                Media.timedLines(Media.timeWords(Catalog.str(entry, "text"))));
                        ep.addProperty("customizedHash", hash);
                        ep.addProperty("customizedStatus", 1);
                        mirror("rssepisodes", Catalog.key(ep), "customizedHash", hash);
                        mirror("rssepisodes", Catalog.key(ep), "customizedStatus", 1L);
                        updated++;
                        break;
                    }
                }
            }
        }
        o.addProperty("completed", "Transcripts were imported.");
        o.addProperty("transcriptUpdatedCount", updated);
        o.addProperty("detail", updated + " of " + total + " episodes got a transcript");
        return o;
    }

    private static boolean same(JsonObject entry, JsonObject ep, String entryField, String epField) {
        String a = Catalog.str(entry, entryField);
        String b = Catalog.str(ep, epField);
        return a != null && b != null && a.trim().equalsIgnoreCase(b.trim());
    }

    // ---- the documents, as the app's cloud store would hold them ----

    /** One collection (optionally only documents whose uid matches), or one document, or null. */
    synchronized JsonObject documents(String collection, String id, String uid) {
        Map<String, JsonObject> c = store.get(collection);
        if (c == null) {
            return null;
        }
        if (id != null) {
            JsonObject doc = c.get(id);
            if (doc == null) {
                return null;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.add("data", doc.deepCopy());
            return o;
        }
        JsonArray docs = new JsonArray();
        for (Map.Entry<String, JsonObject> e : c.entrySet()) {
            if (uid == null || !e.getValue().has("uid") || uid.equals(Catalog.str(e.getValue(), "uid"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", e.getKey());
                o.add("data", e.getValue().deepCopy());
                docs.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("collection", collection);
        o.add("documents", docs);
        return o;
    }

    // ---- helpers ----

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @SafeVarargs
    private static <T> T first(T... values) {
        for (T v : values) {
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static Element child(Element parent, String tag) {
        List<Element> list = children(parent, tag);
        return list.isEmpty() ? null : list.get(0);
    }

    private static List<Element> children(Element parent, String tag) {
        List<Element> out = new ArrayList<>();
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node n = nodes.item(i);
            if (n instanceof Element && tag.equals(((Element) n).getTagName())) {
                out.add((Element) n);
            }
        }
        return out;
    }

    private static String text(Element parent, String tag) {
        Element e = child(parent, tag);
        if (e == null) {
            return null;
        }
        String t = e.getTextContent().trim();
        return t.isEmpty() ? null : t;
    }

    private static String attr(Element parent, String tag, String name) {
        Element e = child(parent, tag);
        if (e == null || !e.hasAttribute(name)) {
            return null;
        }
        return e.getAttribute(name);
    }

    private static String esc(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
