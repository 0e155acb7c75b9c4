/*
 * Tests the account presenter through the component graph: sign-up, sign-in, loading the current
 * user, signing out and writing the premium flag. setUp builds the root component with metadata
 * loaded, signs out, and attaches a recorded view whose getMainActivity answers with a
 * Robolectric-built MainActivity. Each test drives one presenter call, then waits until the
 * recorder has seen the expected view method or until the database holds the expected value.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.di.AppComponent;
import app.model.Banner;
import app.view.AccountView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.obmelio.data.entity.boxs.NeedsObjectBox;
import di.DaggerAudioComponent;
import java.util.UUID;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import app.res2.AppPreferences;
import com.obmelio.englishlistening.view.activity.MainActivity;
import app.data.ObjectBoxTestRunner;
import org.robolectric.annotation.Config;

/** The account manager and the donation screen, through their components. */
@RunWith(ObjectBoxTestRunner.class)
@Config(application = Application.class)
@Category(NeedsObjectBox.class)
public class AccountPresentersTest {
    private AppComponent root;
    private AccountPresenter presenter;
    private ViewRecorder<AccountView> view;

    @Before
    public void setUp() throws Exception {
        // The root component is built with its metadata already loaded.
        root = Stage.rootWithMetadata();
        AppPreferences.init(RuntimeEnvironment.getApplication());
        // Signing out before the presenter is made means each test starts signed out.
        Stage.signOut();
        presenter = Stage.presenter(DaggerAudioComponent.builder().appComponent(root).build(), AccountPresenter.class);
        // buildActivity(...).get() gives a MainActivity instance without running its lifecycle,
        // and only that instance is what the view returns.
        view = ViewRecorder.of(AccountView.class)
                .answer("getMainActivity", Robolectric.buildActivity(MainActivity.class).get());
        presenter.setView(view.view);
    }

    @After
    public void tearDown() {
        Stage.signOut();
    }

    private static String newEmail() {
        // A random address for each call, so a sign-up never meets an account made by another
        // test.
        return "user-" + UUID.randomUUID() + "@test.example";
    }

    private Object premiumOf(String uid) {
        // Reads authors/<uid>/premium once through Stage.
        return Stage.read(FirebaseDatabase.getInstance().getReference("authors").child(uid).child("premium"));
    }

    @Test
    public void anAccountIsMadeAndShown() throws Exception {
        String email = newEmail();
        presenter.signUp(email, "secret-1");
        Stage.await(view, () -> view.told("updateUser"));
        assertTrue(view.last("updateUser")[0] instanceof Banner);
        assertEquals(email, FirebaseAuth.getInstance().getCurrentUser().getEmail());
    }

    @Test
    public void anAccountSignsInAgain() throws Exception {
        String email = newEmail();
        // The account is made directly in Firebase and signed out again, so the sign-in that
        // follows is done only by the presenter.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret-1");
        FirebaseAuth.getInstance().signOut();
        presenter.signIn(email, "secret-1");
        Stage.await(view, () -> view.told("updateUser"));
        assertEquals(email, FirebaseAuth.getInstance().getCurrentUser().getEmail());
    }

    @Test
    public void theSignedInUserIsLoaded() throws Exception {
        Stage.signIn();
        presenter.loadCurrentUser();
        Stage.await(view, () -> view.told("updateUser"));
        assertTrue(view.last("updateUser")[0] instanceof Banner);
    }

    @Test
    public void aSignedInUserWithoutSubscriptionIsSignedOut() throws Exception {
        Stage.signIn();
        presenter.signOutOrShowLogin();
        Stage.await(view, () -> view.told("createAnonAccount"));
        // Signing out tells the view updateUser with null, and afterward no Firebase user remains.
        assertNull(view.last("updateUser")[0]);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void thePremiumFlagIsWritten() throws Exception {
        String uid = Stage.signIn().getUid();
        presenter.updateFlag(true);
        // The only check is the wait itself: it ends once the author's premium value in the
        // database is true.
        Stage.await(() -> Boolean.TRUE.equals(premiumOf(uid)));
    }
}
