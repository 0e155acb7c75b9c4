/*
 * Checks that the data layer's services end with the expected typed errors when the network is
 * down, when a server host cannot be reached or a key is unknown, and when nobody is signed in.
 * Each test builds its services through their factories, handing in the context and mapper
 * constructors as suppliers, then subscribes with test observers and asserts the error class.
 * setUp points the configuration at the server hosts before each test, and tearDown signs out of
 * both StandIns and FirebaseAuth so a sign-in never carries into the next test.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.feed.EpisodeFilter;
import app.mapper.CardEntityMapper;
import app.mapper.ChannelMapper;
import app.mapper.EpisodeMapper;
import app.mapper.FolderMapper;
import app.mapper.LessonMapper;
import app.mapper.ProgramMapper;
import app.mapper.SubjectMapper;
import app.mapper.TopicMapper;
import app.mapper.UserMapper;
import app.mapper.UserPreferences;

import com.google.firebase.auth.FirebaseAuth;
import com.obmelio.englishlistening.AppConfig;

import errors.AuthException;
import errors.NoUserException;
import errors.NotFoundException;
import errors.NotLoggedInException;
import errors.OfflineException;

import io.reactivex.observers.TestObserver;

import mapper.ProgramEntityMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import remote.CategoryService;
import remote.UserService;

import util.AppFolderUtils;

/**
 * The error paths the jobs rest on, grouped: no network, a failing server, nobody signed in.
 * Repositories whose local store these paths never reach get none (null providers).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorPathsTest {

    @Before
    public void setUp() {
        AppFolderUtils.init(StandIns.context());
        StandIns.useServerHosts();
    }

    @After
    public void tearDown() {
        StandIns.signOut();
        FirebaseAuth.getInstance().signOut();
    }

    private CategoryService library() {
        return LibraryRepositoryFactory.create(StandIns::context, ProgramEntityMapper::new, ProgramMapper::new,
                LessonMapper::new).get();
    }

    @Test
    public void offlineRequestsFailWithOfflineOrFallBackToEmpty() {
        // Signing in first lets the account-bound calls below reach the network check; the same
        // getSubscriptions and syncMemos calls end in NotLoggedInException in the signed-out test.
        StandIns.signIn("u-offline");
        StandIns.offline();

        library().getCategory("c-news").test().assertError(OfflineException.class);
        library().getCategoriesByFilter(EpisodeFilter.All).test().assertError(OfflineException.class);
        // Picture words are the one lookup here that does not fail offline: its first value must
        // be an empty list.
        assertTrue(StandIns.first(RepositoryFactory.create(StandIns::context, UserPreferences::new).get()
                .fetchPictureWords("l-01", null, null)).isEmpty());
        ItemRepositoryFactory.create(StandIns::context, SubjectMapper::new, () -> null, app.mapper.LessonMapper::new).get()
                .getSubscriptions(false, 0).test().assertError(OfflineException.class);
        LessonRepositoryFactory.create(StandIns::context, FolderMapper::new, EpisodeMapper::new, () -> null).get()
                .createCollection("Offline").test().assertError(OfflineException.class);
        FirebaseCollectionRepositoryFactory.create(StandIns::context, TopicMapper::new, SubjectMapper::new, () -> null).get()
                .createCollection("Offline").test().assertError(OfflineException.class);
        MemoRepositoryFactory.create(StandIns::context, () -> null, CardEntityMapper::new).get()
                .syncMemos().test().assertError(OfflineException.class);
    }

    @Test
    public void failingServerGivesAuthErrorsAndUnknownKeysNotFound() {
        // An unknown category key fails as not found while the hosts are still reachable.
        library().getCategory("no-such-key").test().assertError(NotFoundException.class);

        // Points the S2 host at a local address the test expects to be unreachable; the failed
        // request must surface as AuthException.
        AppConfig.current.setS2("http://127.0.0.1:1/s2");
        library().getCategoriesByFilter(EpisodeFilter.All).test().assertError(AuthException.class);
        // S4 is moved the same way before signing in, so markAdded fails on the host and not on a
        // missing account.
        AppConfig.current.setS4("http://127.0.0.1:1/s4");
        StandIns.signIn("u-server-down");
        ItemRemoteSourceFactory.create(StandIns::context, ChannelMapper::new).get()
                .markAdded("rss-any").test().assertError(AuthException.class);
    }

    @Test
    public void withNobodySignedInAccountWorkIsRefused() {
        // Every account-bound call here, whether it reads, writes or deletes, must be refused with
        // NotLoggedInException.
        ItemRemoteSourceFactory.create(StandIns::context, ChannelMapper::new).get()
                .markCompleted(AppConfig.current.getErss()).test().assertError(NotLoggedInException.class);
        TranscriptRemoteSourceFactory.create(StandIns::context).get()
                .requestTranscript("rss-any", AppConfig.current.getTexample()).test().assertError(NotLoggedInException.class);
        ItemRepositoryFactory.create(StandIns::context, SubjectMapper::new, () -> null, app.mapper.LessonMapper::new).get()
                .getSubscriptions(false, 0).test().assertError(NotLoggedInException.class);
        FirebaseCollectionRepositoryFactory.create(StandIns::context, TopicMapper::new, SubjectMapper::new, () -> null).get()
                .deleteCollection("col-work").test().assertError(NotLoggedInException.class);
        LessonRepositoryFactory.create(StandIns::context, FolderMapper::new, EpisodeMapper::new, () -> null).get()
                .deleteCollection("any").test().assertError(NotLoggedInException.class);
        MemoRepositoryFactory.create(StandIns::context, () -> null, CardEntityMapper::new).get()
                .syncMemos().test().assertError(NotLoggedInException.class);

        UserService users = DataSourceFactory.create(StandIns::context, UserMapper::new).get();
        // With nobody signed in the profile read fails with NoUserException, not
        // NotLoggedInException.
        users.getProfile().test().assertError(NoUserException.class);
        // Creates the account and waits for it, then signs out so the wrong password is tried
        // against a known account; the error's message is checked word for word.
        StandIns.await(users.signUp("owner@example.org", "right-password").test());
        users.signOut().test();
        TestObserver<?> wrong = StandIns.await(users.signInWithEmail("owner@example.org", "wrong-password").test());
        wrong.assertError(AuthException.class);
        assertEquals("The password is wrong.", wrong.errors().get(0).getMessage());
    }
}
