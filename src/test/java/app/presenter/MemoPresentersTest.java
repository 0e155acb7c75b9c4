/*
 * Tests the memo presenters from one MemoComponent per test. MemoPresenter saves and checks words,
 * MemoSyncPresenter syncs, lists and deletes memos, StatsPresenter counts them and
 * ReviewPresenter2 runs a review session. memoCount reads the total through a new StatsPresenter
 * on every call, so counts taken before and after an action show what was stored. Tests use random
 * words, or counts relative to a first reading, instead of fixed totals.
 */
package app.presenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.data.local.BoxStoreHolder;
import app.di.AppComponent;
import app.model.Course;
import app.view.MemoLearnView;
import app.view.MemoView;
import app.view.MemoView2;
import app.view.StatsView;
import com.obmelio.englishlistening.R;
import com.obmelio.data.entity.boxs.MemoBOX;
import com.obmelio.data.entity.boxs.MemoBOX_;
import com.obmelio.data.entity.boxs.NeedsObjectBox;
import di.DaggerMemoComponent;
import di.MemoComponent;
import io.objectbox.Box;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import app.data.ObjectBoxTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Memos (flash cards): saving a word, the memo list and its sync, the counts and a review session. */
@RunWith(ObjectBoxTestRunner.class)
@Config(application = Application.class)
@Category(NeedsObjectBox.class)
public class MemoPresentersTest {
    private MemoComponent component;

    @Before
    public void setUp() throws Exception {
        AppComponent root = Stage.rootWithMetadata();
        Stage.signIn();
        component = DaggerMemoComponent.builder().appComponent(root).build();
    }

    @After
    public void tearDown() {
        Stage.signOut();
    }

    /**
     * Waits for the second setCountTotal call and returns the value recorded for it, taken as an
     * Integer.
     */
    private int memoCount() throws Exception {
        StatsPresenter stats = Stage.presenter(component, StatsPresenter.class);
        ViewRecorder<StatsView> view = ViewRecorder.of(StatsView.class);
        stats.setView(view.view);
        stats.loadCards(0);
        Stage.await(view, () -> view.times("setCountTotal") == 2);
        return (Integer) view.arg("setCountTotal");
    }

    /**
     * Attaches a new recorder to the given presenter and returns it.
     */
    private ViewRecorder<MemoView> translator(MemoPresenter presenter) {
        ViewRecorder<MemoView> view = ViewRecorder.of(MemoView.class);
        presenter.setView(view.view);
        return view;
    }

    @Test
    public void aWordIsSavedAsAMemo() throws Exception {
        int before = memoCount();
        MemoPresenter presenter = Stage.presenter(component, MemoPresenter.class);
        ViewRecorder<MemoView> view = translator(presenter);
        // A random word has no memo yet, so saving it must raise the total by one.
        presenter.createMemo("front", "word-" + UUID.randomUUID(), "a word", new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        Stage.await(view, () -> view.told("onMemoStateLoaded"));
        assertTrue(view.told("onMemoSaved"));
        // true here means the word now has a memo; the next test expects false for a word never
        // saved.
        assertEquals(true, view.arg("onMemoStateLoaded"));
        assertEquals(before + 1, memoCount());
    }

    @Test
    public void aWordWithoutAMemoIsReportedSo() throws Exception {
        MemoPresenter presenter = Stage.presenter(component, MemoPresenter.class);
        ViewRecorder<MemoView> view = translator(presenter);
        presenter.checkMemo("word-" + UUID.randomUUID());
        Stage.await(view, () -> view.told("onMemoStateLoaded"));
        assertEquals(false, view.arg("onMemoStateLoaded"));
    }

    @Test
    public void memosAreSyncedWithTheServerAndListed() throws Exception {
        MemoSyncPresenter presenter = Stage.presenter(component, MemoSyncPresenter.class);
        ViewRecorder<MemoView2> view = ViewRecorder.of(MemoView2.class);
        presenter.setView(view.view);
        presenter.syncMemos();
        Stage.await(view, () -> view.told("showMemos"));
        // showToast must have received the string resource for a completed sync.
        assertEquals(R.string.sync_memos_completed, view.arg("showToast"));
        assertTrue(view.toString(), !((List<?>) view.arg("showMemos")).isEmpty());
    }

    @Test
    public void aMemoIsDeletedFromTheList() throws Exception {
        MemoSyncPresenter presenter = Stage.presenter(component, MemoSyncPresenter.class);
        ViewRecorder<MemoView2> view = ViewRecorder.of(MemoView2.class);
        presenter.setView(view.view);
        presenter.loadMemos();
        Stage.await(view, () -> view.told("showMemos"));
        List<?> memos = (List<?>) view.arg("showMemos");
        // With an empty local list, a sync is run and the second showMemos call gives the list to
        // delete from.
        if (memos.isEmpty()) {
            presenter.syncMemos();
            Stage.await(view, () -> view.times("showMemos") == 2);
            memos = (List<?>) view.arg("showMemos");
        }
        int before = memoCount();
        // Passing an item of the list to saveMemo is the call that removes it, dropping the total
        // by one.
        presenter.saveMemo((Course) memos.get(0));
        int after = memoCount();
        // Takes up to 50 more counts, stopping as soon as the total is one less, since the removal
        // may be stored after saveMemo returns; with 5 before, it stops once a count of 4 is read.
        for (int tries = 0; after != before - 1 && tries < 50; tries++) {
            after = memoCount();
        }
        assertEquals(before - 1, after);
    }

    @Test
    public void aReviewSessionShowsTheFirstCardAndMovesOnAfterAnAnswer() throws Exception {
        MemoSyncPresenter sync = Stage.presenter(component, MemoSyncPresenter.class);
        ViewRecorder<MemoView2> list = ViewRecorder.of(MemoView2.class);
        sync.setView(list.view);
        sync.syncMemos();
        Stage.await(list, () -> list.told("showMemos"));

        ReviewPresenter2 presenter = Stage.presenter(component, ReviewPresenter2.class);
        ViewRecorder<MemoLearnView> view = ViewRecorder.of(MemoLearnView.class);
        presenter.setView(view.view);
        presenter.startSession(0);
        // Accepts either call, then requires bindCard, so an empty session fails with the
        // recorder's text as the message.
        Stage.await(view, () -> view.told("bindCard") || view.told("showFinished"));
        assertTrue(view.toString(), view.told("bindCard"));
        presenter.answerEasy();
        assertTrue(view.told("updateProgress"));
        // After an answer, either a second card is bound or the session shows it has finished.
        assertTrue(view.times("bindCard") == 2 || view.told("showFinished"));
    }

    @Test
    public void answeringNewCardsKeepsEachCardOnceInTheProgressCounts() throws Exception {
        // The store outlives a test: this session is made of three new cards only.
        Box<MemoBOX> memos = BoxStoreHolder.getInstance(RuntimeEnvironment.getApplication()).getBoxStore().boxFor(MemoBOX.class);
        // Empties the memo box so that the session holds only the three cards saved below.
        memos.removeAll();
        MemoPresenter saver = Stage.presenter(component, MemoPresenter.class);
        ViewRecorder<MemoView> saved = translator(saver);
        for (String word : new String[]{"apple", "pear", "plum"}) {
            saver.createMemo(word, "", "a fruit", new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        }
        // All three saves must be reported before the session starts.
        Stage.await(saved, () -> saved.times("onMemoSaved") == 3);

        ReviewPresenter2 presenter = Stage.presenter(component, ReviewPresenter2.class);
        ViewRecorder<MemoLearnView> view = ViewRecorder.of(MemoLearnView.class);
        presenter.setView(view.view);
        presenter.startSession(0);
        Stage.await(view, () -> view.told("bindCard"));
        // (new, due) as MemoLearnView takes them: an answered card is counted once, as due
        presenter.answerAgain();
        // First answer: new 3 becomes 2 and due 0 becomes 1, giving {2, 1}.
        assertArrayEquals(new Object[]{2, 1}, view.last("updateProgress"));
        presenter.answerGood();
        // Second answer: new 2 becomes 1 and due becomes 2; the card answered Again is not counted
        // a second time.
        assertArrayEquals(new Object[]{1, 2}, view.last("updateProgress"));
        // once both answers are stored, the cards go again
        Stage.await(() -> memos.query().greater(MemoBOX_.due, 0L).build().count() == 2);
        // Leaves the box empty for the tests that run after this one.
        memos.removeAll();
    }
}
