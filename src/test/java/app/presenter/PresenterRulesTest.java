/*
 * Tests the branches presenters take on errors and rules, each test starting signed out. A
 * signed-out load must end its loading state and report a sign-in error string resource, or, for a
 * feed import, ask for an account. The account form validates its fields before any sign-in
 * starts, a repeated dictionary search reuses a cached answer, only the newest memo check reports,
 * and a placeholder node in the Realtime Database timeline appears as an empty list. Presenters
 * come from per-screen components through Stage.presenter, and views are ViewRecorder proxies.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import app.di.AppComponent;
import app.model.Event;
import app.view.AccountView;
import app.view.FeedView;
import app.view.ItemView;
import app.view.ListPageView;
import app.view.LoginState;
import app.view.MemoView;
import app.view.PictureDictionaryView;
import app.view.RefreshView;
import app.view.RssImportView;
import com.google.firebase.database.FirebaseDatabase;
import com.obmelio.data.entity.boxs.NeedsObjectBox;
import com.obmelio.englishlistening.R;
import di.DaggerAudioComponent;
import di.DaggerDownloadComponent;
import di.DaggerLessonComponent;
import di.DaggerMemoComponent;
import di.DaggerRssComponent;
import di.DaggerScreenComponent;
import java.util.UUID;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import app.data.ObjectBoxTestRunner;
import org.robolectric.annotation.Config;

/** The rules and error paths the presenters branch on. */
@RunWith(ObjectBoxTestRunner.class)
@Config(application = Application.class)
@Category(NeedsObjectBox.class)
public class PresenterRulesTest {
    private AppComponent root;

    @Before
    public void setUp() throws Exception {
        root = Stage.rootWithMetadata();
        // Signing out here sends every load below into the not-authenticated branch; the one test
        // that needs an account signs in itself.
        Stage.signOut();
    }

    @After
    public void tearDown() {
        Stage.signOut();
    }

    // ---- errors reach the view as a message, and the loading state ends

    @Test
    public void signedOutTheSubscribedFeedEndsLoadingAndAsksForASignIn() throws Exception {
        FeedPresenter presenter = Stage.presenter(DaggerLessonComponent.builder().appComponent(root).build(), FeedPresenter.class);
        ViewRecorder<FeedView> view = ViewRecorder.of(FeedView.class);
        presenter.setView(view.view);
        presenter.loadFeed(false, 0);
        // The checks run right after the toast arrives, so the empty state must already be
        // recorded by then.
        Stage.await(view, () -> view.told("showToast"));
        assertTrue(view.told("showEmptyState"));
        // The toast carries the string resource id as its first argument, compared as an int.
        assertEquals(R.string.error_no_authenticated, view.arg("showToast"));
    }

    @Test
    public void signedOutTheCollectionsEndLoadingAndAskForASignIn() throws Exception {
        ItemPresenter presenter = Stage.presenter(DaggerRssComponent.builder().appComponent(root).build(), ItemPresenter.class);
        ViewRecorder<ItemView> view = ViewRecorder.of(ItemView.class);
        presenter.setView(view.view);
        presenter.loadItems();
        Stage.await(view, () -> view.told("showToast"));
        assertTrue(view.told("hideLoading"));
        assertEquals(R.string.error_no_authenticated, view.arg("showToast"));
    }

    @Test
    public void signedOutMyFeedsEndLoadingAndAskForASignIn() throws Exception {
        ListPresenter presenter = Stage.presenter(DaggerDownloadComponent.builder().appComponent(root).build(), ListPresenter.class);
        ViewRecorder<ListPageView> view = ViewRecorder.of(ListPageView.class);
        presenter.setView(view.view);
        presenter.loadList(false, true);
        Stage.await(view, () -> view.told("showToast"));
        // For this list, the end of loading is reported as onLoadFinished.
        assertTrue(view.told("onLoadFinished"));
        assertEquals(R.string.error_no_authenticated, view.arg("showToast"));
    }

    @Test
    public void signedOutAFeedCannotBeLoadedAndTheViewAsksForAnAccountInsteadOfAMessage() throws Exception {
        AccountPresenter2 presenter = Stage.presenter(DaggerDownloadComponent.builder().appComponent(root).build(), AccountPresenter2.class);
        ViewRecorder<RssImportView> view = ViewRecorder.of(RssImportView.class);
        presenter.setView(view.view);
        presenter.loadFeed(Stage.server().getBaseUrl() + "/rss/english-daily.xml");
        Stage.await(view, () -> view.told("onNoAccount"));
        // No message is expected at all, so onNoAccount replaces the toast rather than coming with
        // it.
        assertFalse(view.told("showToast"));
    }

    // ---- the account form

    private ViewRecorder<LoginState> loginForm(AccountPresenter presenter, String email, String password,
                                               String confirmation, LoginState.LoginMode mode) {
        // The presenter reads the form through AccountView.getLoginView, so two recorders are
        // chained: the form answers the field getters and the mode, and the account view answers
        // with the form's proxy. Messages go to the form, which is why the tests read the returned
        // recorder.
        ViewRecorder<LoginState> form = ViewRecorder.of(LoginState.class).answer("getEmail", email)
                .answer("getPassword", password).answer("getConfirmPassword", confirmation).answer("getState", mode);
        ViewRecorder<AccountView> view = ViewRecorder.of(AccountView.class).answer("getLoginView", form.view);
        // Setting a new view replaces the old one, so each form below is read fresh.
        presenter.setView(view.view);
        return form;
    }

    private AccountPresenter account() throws Exception {
        return Stage.presenter(DaggerAudioComponent.builder().appComponent(root).build(), AccountPresenter.class);
    }

    @Test
    public void theAccountFormNeedsEveryField() throws Exception {
        AccountPresenter presenter = account();
        // An empty email is rejected in sign-in mode even when the password is filled in.
        ViewRecorder<LoginState> form = loginForm(presenter, "", "secret-1", "", LoginState.LoginMode.LOGIN);
        // No await follows, because the validation result is expected synchronously.
        presenter.submitLoginForm();
        assertEquals(R.string.error_not_fill_infomation, form.arg("showToast"));
        // In registration mode an empty confirmation also counts as a missing field.
        form = loginForm(presenter, "a@test.example", "secret-1", "", LoginState.LoginMode.REGISTATION);
        presenter.submitLoginForm();
        assertEquals(R.string.error_not_fill_infomation, form.arg("showToast"));
        // showProgress would mean a sign-in had started, and validation must stop before that.
        assertFalse(form.told("showProgress"));
    }

    @Test
    public void signingUpNeedsTheSamePasswordTwice() throws Exception {
        AccountPresenter presenter = account();
        // Both fields are filled but differ, so this reaches the match check rather than the
        // missing-field check.
        ViewRecorder<LoginState> form = loginForm(presenter, "a@test.example", "secret-1", "secret-2", LoginState.LoginMode.REGISTATION);
        presenter.submitLoginForm();
        assertEquals(R.string.error_not_match_confirm_password, form.arg("showToast"));
        assertFalse(form.told("showProgress"));
    }

    @Test
    public void aCompleteSignInFormSignsIn() throws Exception {
        AccountPresenter presenter = account();
        ViewRecorder<LoginState> form = loginForm(presenter, "a@test.example", "secret-1", "", LoginState.LoginMode.LOGIN);
        presenter.submitLoginForm();
        // Progress is shown synchronously on submit; the sign-in itself is not awaited.
        assertTrue(form.told("showProgress"));
        assertFalse(form.told("showToast"));
    }

    @Test
    public void signedOutTheAccountButtonShowsTheLogin() throws Exception {
        AccountPresenter presenter = account();
        ViewRecorder<AccountView> view = ViewRecorder.of(AccountView.class);
        presenter.setView(view.view);
        presenter.signOutOrShowLogin();
        assertTrue(view.told("showLoginDialog"));
    }

    // ---- what the presenters keep

    @Test
    public void aRepeatedDictionarySearchIsAnsweredFromTheCache() throws Exception {
        SearchPresenter presenter = Stage.presenter(DaggerScreenComponent.builder().appComponent(root).build(), SearchPresenter.class);
        ViewRecorder<PictureDictionaryView> view = ViewRecorder.of(PictureDictionaryView.class);
        presenter.setView(view.view);
        // The third argument is the search term; this first call loads the words and fills the
        // cache.
        presenter.search("l-01", null, "apple");
        Stage.await(view, () -> view.told("hideLoading"));
        // This call is not awaited, so a cached answer must be delivered synchronously within it.
        presenter.search("l-01", null, "apple");
        // One showLoading, from the first search, and two showWords show that the second search
        // skipped loading.
        assertEquals(1, view.times("showLoading"));
        assertEquals(2, view.times("showWords"));
        // Both showWords calls get equal first arguments.
        assertEquals(view.last("showWords")[0], view.all("showWords").get(0)[0]);
    }

    @Test
    public void onlyTheLatestMemoCheckReportsBack() throws Exception {
        Stage.signIn();
        MemoPresenter presenter = Stage.presenter(DaggerMemoComponent.builder().appComponent(root).build(), MemoPresenter.class);
        ViewRecorder<MemoView> view = ViewRecorder.of(MemoView.class);
        presenter.setView(view.view);
        // Random keys make sure neither memo exists yet; the results reach the view only when the
        // main looper runs, so the first check cannot report before the second is issued.
        presenter.checkMemo("first-" + UUID.randomUUID());
        presenter.checkMemo("second-" + UUID.randomUUID());
        Stage.await(view, () -> view.told("onMemoStateLoaded"));
        // The sleep and a final looper run give a late answer to the first check time to arrive,
        // so a count of 1 means that answer was dropped, not just slow.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, view.times("onMemoStateLoaded"));
    }

    // ---- placeholders in the database

    @Test
    public void anEmptyListPlaceholderInTheEventLogShowsTheEmptyMessageAndNoEvent() throws Exception {
        // A child key starting "0+e" with only a time field is the placeholder; the random suffix
        // keeps it unique.
        FirebaseDatabase.getInstance().getReference("timeline").child("0+e" + UUID.randomUUID()).setValue(Stage.map("time", 1L));
        // Built directly, not through a component.
        TimelinePresenter presenter = new TimelinePresenter();
        ViewRecorder<RefreshView> view = ViewRecorder.of(RefreshView.class);
        presenter.setView(view.view);
        presenter.loadPage(2);
        Stage.await(view, () -> view.told("hideRefreshing"));
        assertTrue(view.told("showEmptyMessage"));
        // Any events that do load must not include the placeholder itself.
        for (Object[] event : view.all("onEventLoaded")) {
            assertFalse(((Event) event[0]).getKey().startsWith("0+e"));
        }
    }
}
