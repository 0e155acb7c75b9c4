package app.data;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obmelio.data.entity.firebase.EsConfig;
import com.obmelio.englishlistening.AppConfig;

import contentserver.ContentServer;
import contentserver.Feeds;

import io.reactivex.observers.TestObserver;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import util.SessionManager;

/**
 * What the data tests share: the content server stand-in (started once, with the metadata.url
 * setting pointed at it), the signed-in session, the network switch, waiting for callbacks the
 * Firebase stand-ins post to the main thread, and the writes the real backend makes into Firestore.
 */
final class StandIns {

    private static ContentServer server;

    private StandIns() {
    }

    /** Starts the content server on first use and points the app's metadata URL at it. */
    static synchronized ContentServer server() {
        if (server == null) {
            ContentServer s = new ContentServer();
            try {
                s.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server = s;
        }
        System.setProperty("metadata.url", server.getMetadataUrl());
        return server;
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The hosts the metadata answer names, as MetadataLoader hands them on, for tests that do not
     * run the metadata job themselves.
     */
    static void useServerHosts() {
        JsonObject answer = post(server().getMetadataUrl() + "/", "{\"platform\":1}");
        AppConfig.current = new Gson().fromJson(answer.get("e"), EsConfig.class);
    }

    static JsonObject post(String url, String body) {
        try {
            HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url))
                    .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
            return JsonParser.parseString(response.body()).getAsJsonObject();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject get(String url) {
        try {
            HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url)).build(),
                    HttpResponse.BodyHandlers.ofString());
            return JsonParser.parseString(response.body()).getAsJsonObject();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The session the auth listener sets on sign-in; the content server takes the token as the user. */
    static void signIn(String uid) {
        SessionManager.getInstance().setSession(uid, uid);
    }

    static void signOut() {
        SessionManager.getInstance().clearSession();
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Runs what the stand-ins posted to the main thread until the condition holds (5 s at most). */
    static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean() || System.currentTimeMillis() > end) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Waits until the observer has the given number of values, or an error, or completion. */
    static <T> TestObserver<T> await(TestObserver<T> observer, int values) {
        until(() -> observer.valueCount() >= values || observer.errorCount() > 0 || observer.isTerminated());
        return observer;
    }

    static <T> TestObserver<T> await(TestObserver<T> observer) {
        return await(observer, 1);
    }

    /** The first value, once it has come; fails (never hangs) when an error or nothing came. */
    static <T> T first(io.reactivex.Observable<T> observable) {
        TestObserver<T> observer = await(observable.test());
        observer.assertNoErrors();
        if (observer.valueCount() == 0) {
            throw new AssertionError("no value came");
        }
        return observer.values().get(0);
    }

    /** Every value given while subscribing and running what that posted to the main thread. */
    static <T> List<T> all(io.reactivex.Observable<T> observable) {
        TestObserver<T> observer = observable.test();
        until(() -> true);
        observer.assertNoErrors();
        return observer.values();
    }

    /**
     * The backend's writes into Firestore: the content server's documents of one collection (for
     * one user) copied under their own ids, numbers as longs and "created" of feeds as a Timestamp.
     */
    static void copyToFirestore(String collection, String uid) {
        JsonObject answer = get(server().getBaseUrl() + "/firestore/" + collection + "?uid=" + uid);
        for (JsonElement e : answer.getAsJsonArray("documents")) {
            JsonObject doc = e.getAsJsonObject();
            @SuppressWarnings("unchecked")
            Map<String, Object> data = (Map<String, Object>) Feeds.plain(doc.getAsJsonObject("data"));
            if ("rsss".equals(collection) && data.get("created") instanceof Long) {
                long millis = (Long) data.get("created");
                data.put("created", new Timestamp(millis / 1000, (int) (millis % 1000) * 1000000));
            }
            putDocument(collection, doc.get("id").getAsString(), data);
        }
    }

    /** The backend's copy of the metadata answer in the Realtime Database, the app's fallback. */
    static void copyMetadataToRealtimeDatabase() {
        JsonObject answer = post(server().getMetadataUrl() + "/", "{\"platform\":1}");
        util.FirebaseHelper.getInstance().getRef("metadata").setValue(Feeds.plain(answer));
        until(() -> true);
    }

    /** The stand-in has no set(): the document goes in as the backend's write would put it. */
    @SuppressWarnings("unchecked")
    static void putDocument(String collection, String id, Map<String, Object> data) {
        try {
            Method documents = FirebaseFirestore.class.getDeclaredMethod("documents", String.class);
            documents.setAccessible(true);
            ((TreeMap<String, Map<String, Object>>) documents.invoke(FirebaseFirestore.getInstance(), collection))
                    .put(id, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
