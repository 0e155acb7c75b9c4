package app.presenter;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.di.AppComponent;
import app.di.ServiceComponentFactory;
import com.google.firebase.auth.FirebaseAuth;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import contentserver.ContentServer;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.UUID;
import javax.inject.Provider;
import modules.AppModule;
import org.robolectric.RuntimeEnvironment;
import util.SessionManager;

/**
 * What the presenter tests share: the content server, the root component on the stand-ins, the
 * presenter a per-screen component builds, and waiting for a use case to report back.
 */
public final class Stage {
    private static ContentServer server;

    private Stage() {
    }

    /** The content server, started once for the JVM; the metadata loader is pointed at it. */
    static synchronized ContentServer server() throws Exception {
        if (server == null) {
            server = new ContentServer();
            server.start();
            System.setProperty("metadata.url", server.getMetadataUrl());
        }
        return server;
    }

    /** The root component as the application builds it, on the stand-ins. */
    static AppComponent root() throws Exception {
        server();
        return ServiceComponentFactory.builder()
                .appModule(new AppModule(RuntimeEnvironment.getApplication()))
                .build();
    }

    /** The root component with the metadata (and so the content server's addresses) loaded. */
    static AppComponent rootWithMetadata() throws Exception {
        AppComponent root = root();
        root.getSyncScheduler().getSettings(true).blockingFirst();
        return root;
    }

    /** A new email account, signed in, with the session the app keeps for it. */
    public static FirebaseUser signIn() {
        String email = "user-" + UUID.randomUUID() + "@test.example";
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret-1");
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        SessionManager.getInstance().setSession(user.getUid(), user.getUid());
        return user;
    }

    /** Signed out, in Firebase and in the app's session. */
    public static void signOut() {
        FirebaseAuth.getInstance().signOut();
        SessionManager.getInstance().clearSession();
    }

    /** Adds a Firestore document and gives its id. */
    static String addDocument(String collection, Map<String, Object> data) {
        Task<DocumentReference> added = FirebaseFirestore.getInstance().collection(collection).add(data);
        shadowOf(Looper.getMainLooper()).idle();
        return added.getResult().getId();
    }

    /** A Firestore document's fields, or null when there is none. */
    static Map<String, Object> document(String collection, String id) {
        Task<DocumentSnapshot> read = FirebaseFirestore.getInstance().collection(collection).document(id).get();
        shadowOf(Looper.getMainLooper()).idle();
        return read.getResult().getData();
    }

    /** The value at a Realtime Database reference, or null. */
    static Object read(DatabaseReference reference) {
        final Object[] value = new Object[1];
        final boolean[] done = new boolean[1];
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
                done[0] = true;
            }

            @Override
            public void onCancelled(DatabaseError error) {
                done[0] = true;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        if (!done[0]) {
            fail("the database did not answer");
        }
        return value[0];
    }

    /** A map of alternating keys and values. */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * The presenter the component would give its view. The components inject views, which are
     * not built here, so the presenter is taken from the method (or provider) that makes it,
     * looking through a wrapping component's fields.
     */
    static <P> P presenter(Object component, Class<P> type) throws Exception {
        P found = find(component, type, 0);
        if (found == null) {
            fail(component.getClass().getName() + " builds no " + type.getSimpleName());
        }
        return found;
    }

    private static <P> P find(Object component, Class<P> type, int depth) throws Exception {
        for (Method method : component.getClass().getDeclaredMethods()) {
            if (method.getParameterCount() == 0 && type.equals(method.getReturnType())) {
                method.setAccessible(true);
                return type.cast(method.invoke(component));
            }
        }
        for (Field field : component.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            Object value = field.get(component);
            if (value instanceof Provider) {
                Object provided = ((Provider<?>) value).get();
                if (type.isInstance(provided)) {
                    return type.cast(provided);
                }
            } else if (value != null && value != component && depth < 2 && isComponent(value)) {
                P found = find(value, type, depth + 1);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean isComponent(Object value) {
        String name = value.getClass().getName();
        return name.startsWith("app.di.") || name.startsWith("di.");
    }

    /**
     * Runs the main looper, where the use cases report, until the condition holds; the work
     * itself runs on the thread executor meanwhile.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        await(null, condition);
    }

    /** As await, naming what the view was told when nothing comes. */
    static void await(ViewRecorder<?> view, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("nothing came back within 10 s" + (view == null ? "" : "; the view was told " + view));
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
