package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;

import app.feed.EpisodeFilter;
import app.mapper.LessonMapper;
import app.mapper.ProfileMapper;
import app.mapper.ProgramMapper;
import app.mapper.UserMapper;
import app.mapper.UserPreferences;
import app.model.DictionaryWord;
import app.model.ItemModel;
import app.model.MemberEntity;
import app.model.ProfileModel;
import app.model.ProgramModel;
import app.model.SignUpResult;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.observers.TestObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import mapper.ProgramEntityMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;

import remote.CategoryService;
import remote.ProgramCatalogService;
import remote.SearchService;
import remote.UserService;

import util.AppFolderUtils;
import util.FirebaseHelper;

/**
 * The jobs with no local store, each through the repository its factory builds, against the
 * content server and the Firebase stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteJobsTest {

    /**
     * Puts the hosts from the metadata answer into AppConfig.current, so the repositories reach
     * the content server without the metadata job being run.
     */
    @Before
    public void setUp() {
        AppFolderUtils.init(StandIns.context());
        StandIns.useServerHosts();
    }

    @After
    public void tearDown() {
        // Clears both the app session and the Firebase user, so a later test does not start signed
        // in as this test's user.
        StandIns.signOut();
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void libraryListsProgramsAndCategoriesSearchesAndFindsByKey() {
        // The factory hands back a supplier, and get() builds the repository from the context,
        // mapper and lesson-mapper constructors passed in.
        CategoryService library = LibraryRepositoryFactory.create(StandIns::context, ProgramEntityMapper::new,
                ProgramMapper::new, LessonMapper::new).get();

        // These checks rely on the content server's fixed order: "p-daily" comes first and
        // "Business English" second.
        List<MemberEntity> programs = StandIns.first(library.getProgramsByFilter(EpisodeFilter.All));
        assertEquals("p-daily", programs.get(0).getKey());
        assertEquals("Business English", programs.get(1).getName());
        List<ProgramModel> categories = StandIns.first(library.getCategoriesByFilter(EpisodeFilter.All));
        assertTrue(categories.size() >= 2);
        assertEquals("Meetings and Email", StandIns.first(library.getCategories("meetings")).get(0).getName());
        assertEquals("Business English", StandIns.first(library.getPrograms("business")).get(0).getName());
        ItemModel found = StandIns.first(library.getCategory("c-news"));
        assertEquals("Easy News", ((ProgramModel) found).getName());
    }

    @Test
    public void pictureDictionaryFindsTheLessonsWordsAndSavesOne() {
        // The session's token is the uid itself, and the content server reads that token as the
        // user, so saved words go under "u-picture".
        StandIns.signIn("u-picture");
        SearchService dictionary = RepositoryFactory.create(StandIns::context, UserPreferences::new).get();

        // The nulls leave both optional arguments unset, so the search covers only lesson "l-01".
        List<DictionaryWord> words = StandIns.first(dictionary.fetchPictureWords("l-01", null, null));
        assertEquals("apple", words.get(0).getName());
        assertEquals("banana", words.get(1).getName());
        assertEquals("pw-apple", StandIns.first(dictionary.saveWord("pw-apple")));
        assertTrue(savedOnServer("u-picture", "pw-apple"));
        assertEquals("pw-apple", StandIns.first(dictionary.unsaveWord("pw-apple")));
        assertFalse(savedOnServer("u-picture", "pw-apple"));
    }

    private static boolean savedOnServer(String uid, String wordKey) {
        for (com.google.gson.JsonElement w : StandIns.post(StandIns.server().getBaseUrl() + "/s2/picture_dictionary_search/",
                "{\"lessonId\":\"l-01\",\"uid\":\"" + uid + "\"}").getAsJsonArray("wordList")) {
            if (wordKey.equals(w.getAsJsonObject().get("key").getAsString())) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void accountIsCreatedSignedInRenamedGivenAPhotoAndSignedOut() throws Exception {
        UserService users = DataSourceFactory.create(StandIns::context, UserMapper::new).get();

        // signUp does not go through first(), but await waits for the first value (or an error)
        // before values().get(0) is read.
        SignUpResult created = StandIns.await(users.signUp("reader@example.org", "secret1").test()).values().get(0);
        assertEquals("reader@example.org", created.getEmail());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Signing up must also write the author's "lastLogin" under authors/<uid> as a number;
        // read() returns it as a Long.
        assertTrue(read(FirebaseHelper.getInstance().getReference().child("authors").child(uid).child("lastLogin")) instanceof Long);

        StandIns.first(users.signOut());
        // The same credentials sign in again, and the uid check that follows shows it is the same
        // account, not a new one.
        StandIns.await(users.signInWithEmail("reader@example.org", "secret1").test()).assertValueCount(1);
        assertEquals(uid, FirebaseAuth.getInstance().getCurrentUser().getUid());

        StandIns.await(users.updateDisplayName("Ann Reader").test()).assertValue("Ann Reader");
        assertEquals(true, StandIns.first(users.setPremium(true)));
        assertEquals(true, read(FirebaseHelper.getInstance().getReference().child("authors").child(uid).child("premium")));

        File photo = new File(StandIns.context().getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 1200 x 600 JPEG, so the upload path has a decodable image, unlike the next
            // test.
            Bitmap.createBitmap(1200, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        String photoUrl = StandIns.await(users.uploadAvatar(photo.getPath()).test()).values().get(0);
        // The URL the upload emits must be the one set on the Firebase user and the one getProfile
        // reports as the avatar.
        assertEquals(Uri.parse(photoUrl), FirebaseAuth.getInstance().getCurrentUser().getPhotoUrl());
        assertEquals(photoUrl, StandIns.first(users.getProfile()).getAvatar());

        assertEquals(true, StandIns.first(users.signOut()));
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void aPhotoThatIsNotAnImageEndsTheAvatarUploadWithAnError() throws Exception {
        // With invalid data not allowed, Robolectric's BitmapFactory returns no bitmap for bytes
        // that are not an image.
        ShadowBitmapFactory.setAllowInvalidImageData(false); // no bitmap from it, as on a device
        UserService users = DataSourceFactory.create(StandIns::context, UserMapper::new).get();
        StandIns.await(users.signUp("painter@example.org", "secret1").test()).assertValueCount(1);
        File notAPhoto = new File(StandIns.context().getCacheDir(), "notes.jpg");
        java.nio.file.Files.write(notAPhoto.toPath(), "not a picture".getBytes("UTF-8"));
        // Text bytes under a .jpg name give no bitmap, and the upload must end with AuthException,
        // not with a value.
        StandIns.await(users.uploadAvatar(notAPhoto.getPath()).test()).assertError(errors.AuthException.class);
    }

    @Test
    public void authorProfileIsReadFromTheAuthorsNode() {
        DatabaseReference author = FirebaseHelper.getInstance().getReference().child("authors").child("author-1");
        author.child("name").setValue("Tom Teacher");
        author.child("premium").setValue(true);
        ProgramCatalogService authors = AuthorRemoteSourceFactory.create(StandIns::context, ProfileMapper::new).get();

        ProfileModel profile = StandIns.await(authors.fetchAuthor("author-1").test()).values().get(0);
        assertEquals("Tom Teacher", profile.getName());
        assertTrue(profile.isPremium());
    }

    /** The value at the reference, read once through the stand-in's listener. */
    static Object read(DatabaseReference ref) {
        // Atomic holders give the anonymous listener fields it can set, since local variables it
        // captures must be effectively final.
        AtomicReference<Object> value = new AtomicReference<>();
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value.set(snapshot.getValue());
                done.set(true);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // A cancelled read also ends the wait, and the value stays null.
                done.set(true);
            }
        });
        // until() gives up after 5 s, so a listener that never fires makes read() return null
        // rather than hang.
        StandIns.until(done::get);
        return value.get();
    }
}
