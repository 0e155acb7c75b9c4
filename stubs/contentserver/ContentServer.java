// Stands in for the app's content servers (metadata, s2 search/API, s4 RSS items, s5 transcripts, media, images, feeds, online dictionary): one small HTTP server on 127.0.0.1 over the data set in data.json.
package contentserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Start it, then point the app's metadata URL at {@link #getMetadataUrl()}: the metadata answer
 * names this server for every other URL the app reads (s2, s3 images, s4, s5, media, the example
 * feed and transcript document, the dictionary template). Data comes from data.json: the file
 * named by the system property contentserver.data, else the class path resource
 * /contentserver/data.json, else stubs/contentserver/data.json under the working directory.
 * Saves and imports live in memory for the server's life.
 */
public class ContentServer {

    private static final Pattern LESSON_AUDIO = Pattern.compile("/media/lessons/([^/]+?)(-s2)?\\.wav");
    private static final Pattern RSS_AUDIO = Pattern.compile("/media/rss/([^/]+)/([^/]+)\\.wav");
    private static final Pattern WORD_AUDIO = Pattern.compile("/media/words/([^/]+)\\.wav");
    private static final Pattern LESSON_TRANSCRIPT = Pattern.compile("/transcripts/([^/]+)\\.txt");
    private static final Pattern RSS_TRANSCRIPT = Pattern.compile("/transcripts/rss/([^/]+)/([^/]+)\\.txt");
    private static final Pattern FEED_XML = Pattern.compile("/rss/([^/]+)\\.xml");
    private static final Pattern FEED_TRANSCRIPTS = Pattern.compile("/rss/([^/]+)/transcripts\\.json");
    private static final Pattern FIRESTORE = Pattern.compile("/firestore/([^/]+)(?:/([^/]+))?/?");

    private final int requestedPort;
    private final Path dataFile;
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;
    private JsonObject metadata;
    private Catalog catalog;
    private Feeds feeds;
    private Dictionary dictionary;
    private final Map<String, byte[]> mediaCache = new ConcurrentHashMap<>();
    /** Bytes a second at which audio is sent, 0 for all at once: a test sets it to watch a download run. */
    public static volatile int audioPace;

    /** A free port is picked at start. */
    public ContentServer() {
        this(0);
    }

    /** port 0 picks a free port. */
    public ContentServer(int port) {
        this(port, null);
    }

    public ContentServer(int port, Path dataFile) {
        this.requestedPort = port;
        this.dataFile = dataFile;
    }

    public synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        baseUrl = "http://127.0.0.1:" + s.getAddress().getPort();
        JsonObject data = JsonParser.parseString(readData().replace("${base}", baseUrl)).getAsJsonObject();
        metadata = data.getAsJsonObject("metadata");
        feeds = new Feeds(data, baseUrl);
        catalog = new Catalog(data, baseUrl, feeds);
        dictionary = new Dictionary(data, baseUrl);
        // The event log's timeline (its events and the end marker, key 0+e...) is kept in the
        // Realtime Database, where the server writes it.
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("timeline").entrySet()) {
            com.google.firebase.database.FirebaseDatabase.getInstance().getReference("timeline").child(e.getKey()).setValue(Feeds.plain(e.getValue()));
        }
        s.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            private int n;

            @Override
            public synchronized Thread newThread(Runnable r) {
                Thread t = new Thread(r, "contentserver-" + (++n));
                t.setDaemon(true);
                return t;
            }
        });
        s.setExecutor(executor);
        s.start();
        server = s;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** For example http://127.0.0.1:8765 (no trailing slash). */
    public String getBaseUrl() {
        return baseUrl;
    }

    /** The app POSTs {"platform":1} to this URL + "/". */
    public String getMetadataUrl() {
        return baseUrl + "/metadata";
    }

    private String readData() throws IOException {
        Path file = dataFile;
        if (file == null && System.getProperty("contentserver.data") != null) {
            file = Paths.get(System.getProperty("contentserver.data"));
        }
        if (file == null) {
            try (InputStream in = ContentServer.class.getResourceAsStream("/contentserver/data.json")) {
                if (in != null) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            file = Paths.get("stubs", "contentserver", "data.json");
        }
        if (!Files.isRegularFile(file)) {
            throw new IOException("contentserver data not found: set -Dcontentserver.data, put "
                    + "contentserver/data.json on the class path, or run from the project folder (" + file.toAbsolutePath() + ")");
        }
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    // ---- request handling ----

    private void handle(HttpExchange ex) throws IOException {
        int status;
        try {
            status = route(ex);
        } catch (Exception e) {
            JsonObject o = new JsonObject();
            o.addProperty("error", e.getClass().getSimpleName() + ": " + e.getMessage());
            status = sendJson(ex, 500, o);
        } finally {
            ex.close();
        }
    }

    private int route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String rawPath = ex.getRequestURI().getRawPath();
        String path = ex.getRequestURI().getPath();
        Matcher m;

        if (path.equals("/") || path.isEmpty()) {
            return sendJson(ex, 200, index());
        }
        if (path.equals("/metadata") || path.startsWith("/metadata/")) {
            return sendJson(ex, 200, metadata);
        }
        if (path.equals("/s2") || path.startsWith("/s2/")) {
            String endpoint = path.substring(3).replaceAll("^/+|/+$", "");
            if (endpoint.isEmpty()) {
                return sendJson(ex, 200, status("s2"));
            }
            JsonObject body = body(ex);
            if (body == null) {
                return sendJson(ex, 400, error("request body is not JSON"));
            }
            JsonObject answer = catalog.handle(endpoint, body, user(ex, body));
            return answer == null ? sendJson(ex, 404, error("unknown endpoint " + endpoint)) : sendJson(ex, 200, answer);
        }
        if (path.equals("/s4") || path.startsWith("/s4/")) {
            String target = feedTarget(rawPath.substring(3), ex.getRequestURI().getRawQuery());
            if (target.isEmpty()) {
                return sendJson(ex, 200, status("s4"));
            }
            String user = user(ex, null);
            switch (method) {
                case "GET":
                    return sendJson(ex, 200, feeds.check(target, user));
                case "POST":
                    return sendJson(ex, 200, feeds.importFeed(target, user));
                case "PATCH":
                    return sendJson(ex, 200, feeds.update(target, user));
                default:
                    return sendJson(ex, 405, error("method " + method));
            }
        }
        if (path.equals("/s5") || path.startsWith("/s5/")) {
            if (method.equals("GET")) {
                return sendJson(ex, 200, status("s5"));
            }
            JsonObject body = body(ex);
            if (body == null) {
                return sendJson(ex, 400, error("request body is not JSON"));
            }
            return sendJson(ex, 200, feeds.requestTranscript(body, user(ex, body)));
        }
        if ((m = LESSON_AUDIO.matcher(path)).matches()) {
            JsonObject lesson = catalog.lesson(m.group(1));
            if (lesson == null) {
                return sendJson(ex, 404, error("no lesson " + m.group(1)));
            }
            byte[] wav = mediaCache.computeIfAbsent("lesson:" + m.group(1),
                    k -> Media.speechWav(Media.timeWords(Catalog.str(lesson, "transcript"))));
            return sendBytes(ex, "audio/wav", wav);
        }
        // A lesson's audio under its bare key, as the media-duration tool names it (media host + key).
        final JsonObject keyed = path.startsWith("/media/") ? catalog.lesson(path.substring(7)) : null;
        if (keyed != null) {
            return sendBytes(ex, "audio/wav", mediaCache.computeIfAbsent("lesson:" + path.substring(7),
                    k -> Media.speechWav(Media.timeWords(Catalog.str(keyed, "transcript")))));
        }
        if ((m = RSS_AUDIO.matcher(path)).matches()) {
            List<Media.Word> words = feeds.episodeWords(m.group(1), m.group(2));
            if (words == null) {
                return sendJson(ex, 404, error("no episode " + m.group(2)));
            }
            byte[] wav = mediaCache.computeIfAbsent("rss:" + m.group(1) + "/" + m.group(2), k -> Media.speechWav(words));
            return sendBytes(ex, "audio/wav", wav);
        }
        if ((m = WORD_AUDIO.matcher(path)).matches()) {
            String word = m.group(1);
            return sendBytes(ex, "audio/wav", mediaCache.computeIfAbsent("word:" + word, k -> Media.wordWav(word)));
        }
        if ((m = RSS_TRANSCRIPT.matcher(path)).matches()) {
            List<Media.Word> words = feeds.episodeWords(m.group(1), m.group(2));
            if (words == null) {
                return sendJson(ex, 404, error("no episode " + m.group(2)));
            }
            return sendText(ex, "text/plain; charset=utf-8", Media.timedLines(words));
        }
        if ((m = LESSON_TRANSCRIPT.matcher(path)).matches()) {
            JsonObject lesson = catalog.lesson(m.group(1));
            if (lesson == null) {
                return sendJson(ex, 404, error("no lesson " + m.group(1)));
            }
            return sendText(ex, "text/plain; charset=utf-8",
                    Media.timedLines(Media.timeWords(Catalog.str(lesson, "transcript"))));
        }
        if ((m = FEED_XML.matcher(path)).matches()) {
            String count = query(ex).get("count");
            String xml = feeds.rssXml(m.group(1), count == null ? -1 : Integer.parseInt(count));
            return xml == null ? sendJson(ex, 404, error("no feed " + m.group(1)))
                    : sendText(ex, "application/rss+xml; charset=utf-8", xml);
        }
        if ((m = FEED_TRANSCRIPTS.matcher(path)).matches()) {
            String doc = feeds.transcriptSource(m.group(1));
            return doc == null ? sendJson(ex, 404, error("no feed " + m.group(1)))
                    : sendText(ex, "application/json; charset=utf-8", doc);
        }
        if (path.startsWith("/img/") || path.startsWith("/images/")) {
            return sendBytes(ex, "image/png", mediaCache.computeIfAbsent("png:" + path, Media::png));
        }
        if (path.equals("/gapi/translate")) {
            Map<String, String> q = query(ex);
            return sendJson(ex, 200, dictionary.translate(q.get("from"), q.get("dest"), q.get("phrase")));
        }
        if ((m = FIRESTORE.matcher(path)).matches()) {
            JsonObject docs = feeds.documents(m.group(1), m.group(2), query(ex).get("uid"));
            return docs == null ? sendJson(ex, 404, error("no such collection or document")) : sendJson(ex, 200, docs);
        }
        if (path.equals("/web") || path.startsWith("/web/")) {
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>English Listening</title></head>"
                    + "<body><h1>English Listening content server</h1><p>" + path.replace("<", "&lt;") + "</p></body></html>";
            return sendText(ex, "text/html; charset=utf-8", html);
        }
        return sendJson(ex, 404, error("not found: " + path));
    }

    /**
     * What follows /s4/: the key of an imported feed, or a feed URL (with its own query string).
     * A URL whose "//" was collapsed to "/" on the way is mended; a percent-encoded one is decoded.
     */
    private static String feedTarget(String rawRest, String rawQuery) {
        String t = rawRest.replaceFirst("^/", "");
        if (t.regionMatches(true, 0, "http%3A", 0, 7) || t.regionMatches(true, 0, "https%3A", 0, 8)) {
            t = URLDecoder.decode(t, StandardCharsets.UTF_8);
        } else if (rawQuery != null) {
            t = t + "?" + rawQuery;
        }
        t = t.replaceFirst("^(https?):/([^/])", "$1://$2");
        return t;
    }

    private JsonObject index() {
        JsonObject o = new JsonObject();
        o.addProperty("name", "contentserver");
        o.addProperty("metadata", getMetadataUrl());
        o.add("e", metadata.getAsJsonObject("e"));
        return o;
    }

    private static JsonObject status(String name) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        o.addProperty("server", name);
        return o;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    /** The request body as a JSON object: {} when empty, null when it is not JSON. */
    private static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * The user is named by the Authorization header: a JWT gives its user_id, uid or sub claim,
     * any other token stands for itself ("Bearer " dropped). Without one, the body's "uid", else
     * "anonymous".
     */
    static String user(HttpExchange ex, JsonObject body) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && !auth.trim().isEmpty()) {
            String token = auth.trim().replaceFirst("(?i)^bearer\\s+", "");
            String[] parts = token.split("\\.");
            if (parts.length == 3) {
                try {
                    JsonObject claims = JsonParser.parseString(new String(
                            Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
                    for (String claim : new String[]{"user_id", "uid", "sub"}) {
                        if (claims.has(claim)) {
                            return claims.get(claim).getAsString();
                        }
                    }
                } catch (RuntimeException ignored) {
                    // not a JWT after all
                }
            }
            return token;
        }
        String uid = body == null ? null : Catalog.str(body, "uid");
        return uid != null ? uid : "anonymous";
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static int sendJson(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        return send(ex, status, bytes);
    }

    private static int sendText(HttpExchange ex, String type, String text) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        return send(ex, 200, text.getBytes(StandardCharsets.UTF_8));
    }

    /** Whole file, or the one byte range asked for with Range: bytes=a-b (players seek this way). */
    private static int sendBytes(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            long start;
            long end;
            if (m.group(1).isEmpty()) {
                start = Math.max(0, bytes.length - Long.parseLong(m.group(2)));
                end = bytes.length - 1;
            } else {
                start = Long.parseLong(m.group(1));
                end = m.group(2).isEmpty() ? bytes.length - 1 : Math.min(Long.parseLong(m.group(2)), bytes.length - 1);
            }
            if (start >= bytes.length || start > end) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
                ex.sendResponseHeaders(416, -1);
                return 416;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + bytes.length);
            byte[] part = new byte[(int) (end - start + 1)];
            System.arraycopy(bytes, (int) start, part, 0, part.length);
            return send(ex, 206, part);
        }
        return send(ex, 200, bytes);
    }

    private static int send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(status, -1);
            return status;
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                int step = audioPace > 0 && "audio/wav".equals(ex.getResponseHeaders().getFirst("Content-Type")) ? audioPace / 10 : bytes.length;
                for (int at = 0; at < bytes.length; at += step) {
                    out.write(bytes, at, Math.min(step, bytes.length - at));
                    out.flush();
                    java.util.concurrent.locks.LockSupport.parkNanos(step < bytes.length ? 100_000_000L : 0);
                }
            }
        }
        return status;
    }
}
