/*
 * End-to-end user journeys: each test starts the app through AppScreen, signs a new user in, then
 * drives the screens by the texts they show, reading back the visible texts to check the outcome.
 * Every action is followed by settle(), which runs the main looper and draws until the shown texts
 * stop changing; reading texts before that would see a half-loaded screen. The helpers find text
 * views in layout order: tapIn and longTap climb from a matching text to the nearest ancestor that
 * takes the press, and libraryCount, subscribers and tapRow locate a library row by its name
 * followed by its subscriber count. The screen field is the shared state, replaced whenever a test
 * starts the app again or a link may bring up a new activity.
 */
package com.obmelio.englishlistening.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.CataloguePagerAdapter;
import app.data.ObjectBoxTestRunner;
import app.res2.AppPreferences;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.obmelio.data.entity.boxs.NeedsObjectBox;
import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.widget.CustomImageButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs J4-J8 (catalogue tabs, object page, search, downloaded/history, collections) as a user runs
 * them from the app's start, against the content server and Firebase stand-ins. A tall screen
 * shows whole pages.
 */
@RunWith(ObjectBoxTestRunner.class)
@Category(NeedsObjectBox.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
public class CatalogueJobsTest {

    /**
     * Reassigned by start() and open(), since open can return a new AppScreen on a new
     * MainActivity; helpers always read this field, so they follow the latest one.
     */
    private AppScreen screen;

    @Before
    public void startSignedIn() throws Exception {
        screen = AppScreen.start();
        // The nanoTime suffix gives each test its own address, so account creation never collides
        // with an account made by an earlier test in the same run.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("catalogue" + System.nanoTime() + "@example.org", "secret12");
        // Lets the sign-in's results reach the screen before the test's first step reads it.
        screen.settle();
    }

    /** Taps the n-th (0-based) visible view on the screen that shows the text. */
    private boolean tap(String text, int n) {
        // Needed where one text shows twice: tap("Subscribed", 0) is the home screen's tab and
        // tap("Subscribed", 1) the catalogue's filter of that name.
        return tapIn(screen.root, text, n);
    }

    /** The texts of the dialog shown last. */
    private static List<String> dialogTexts() {
        // Unlike AppScreen.texts(), empty texts are kept, so positions here follow every visible
        // text view of the dialog.
        List<String> texts = new ArrayList<>();
        for (TextView view : AppScreen.all(AppScreen.dialog(), TextView.class)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /** Taps the n-th (0-based) visible view under a root that shows the text, or its nearest clickable parent. */
    private static boolean tapIn(View root, String text, int n) {
        for (TextView view : AppScreen.all(root, TextView.class)) {
            // The && short-circuits, so n drops only on matching views: with n = 1 the first match
            // turns n to 0 without tapping, and the second match, seeing 0, is the one tapped.
            if (text.contentEquals(view.getText()) && n-- == 0) {
                View target = view;
                // Climbing ends with null once the parent is no longer a View, at the top of the
                // window, so a text with no clickable ancestor gives false.
                while (target != null && !target.isClickable()) {
                    target = target.getParent() instanceof View ? (View) target.getParent() : null;
                }
                // The search stops at the n-th match even when nothing above it is clickable;
                // later matches are not tried.
                return target != null && target.performClick();
            }
        }
        // Fewer than n + 1 visible views show the text.
        return false;
    }

    /** Long-presses the first visible view that shows the text, or its nearest long-clickable parent. */
    private boolean longTap(String text) {
        View view = screen.withText(text);
        // Rows take long presses on a container rather than on the title, so the walk climbs until
        // it finds a view that accepts one.
        while (view != null && !view.isLongClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view != null && view.performLongClick();
    }

    private static boolean before(List<String> texts, String first, String second) {
        // False when first is missing; when second is missing indexOf gives -1, so that is false
        // too, meaning both must show with first above second.
        return texts.contains(first) && texts.indexOf(first) < texts.indexOf(second);
    }

    @Test
    public void j3ALessonLinkOpensTheLessonAtStartAndWhileTheAppRuns() throws Exception {
        // A link at start goes through the launcher-free start path: the service's current lesson
        // and the shown title are both checked.
        screen = AppScreen.start(new Intent(Intent.ACTION_VIEW, Uri.parse("eslres://open/listen/giving-a-status-update")));
        assertEquals("l-10", screen.service.getCurrentLesson().getKey());
        assertTrue(screen.texts().toString(), screen.texts().contains("Giving a Status Update"));
        // While the app runs the link goes through open(), which may make a new activity, hence
        // the reassignment before the checks.
        screen = screen.open(new Intent(Intent.ACTION_VIEW, Uri.parse("eslres://open/listen/opening-a-meeting")));
        assertEquals("l-08", screen.service.getCurrentLesson().getKey());
        assertTrue(screen.texts().toString(), screen.texts().contains("Opening a Meeting"));
    }

    @Test
    public void j3BALibraryLinkOpensTheObjectWithItsLessons() throws Exception {
        screen = screen.open(new Intent(Intent.ACTION_VIEW, Uri.parse("eslres://open/library/easy-news")));
        List<String> texts = screen.settle();
        // The absence of "Loading..." shows the object's lesson list has arrived, not only its
        // header.
        assertTrue(texts.toString(), texts.contains("Easy News") && texts.contains("City Opens New Park") && !texts.contains("Loading..."));
        // a subject's link, while the app runs and at its start
        screen = screen.open(new Intent(Intent.ACTION_VIEW, Uri.parse("eslres://open/library/at-the-shop")));
        texts = screen.settle();
        assertTrue(texts.toString(), texts.contains("At the Shop") && texts.contains("Returning a Jacket") && !texts.contains("Loading..."));
        // The same subject link as a cold start, to cover both paths an incoming link can take.
        screen = AppScreen.start(new Intent(Intent.ACTION_VIEW, Uri.parse("eslres://open/library/at-the-shop")));
        texts = screen.settle();
        assertTrue(texts.toString(), texts.contains("At the Shop") && texts.contains("Returning a Jacket") && !texts.contains("Loading..."));
    }

    @Test
    public void j4HomeTabsSortAndFilterTheCatalogue() throws Exception {
        assertTrue(screen.tap("Most viewed"));
        List<String> texts = screen.settle();
        // Under Most viewed the airport lesson lists above the weather one; Recent Updates below
        // reverses them.
        assertTrue(texts.toString(), before(texts, "Checking In at the Airport", "Rain Expected This Weekend"));
        // With the default item style at least one lesson row uses the large layout.
        assertTrue(largeRows() > 0);
        // Only a lesson in one of the user's collections has the collection mark.
        assertTrue(inACollection("Checking In at the Airport") && !inACollection("Rain Expected This Weekend"));
        assertTrue(screen.tap("Recent Updates"));
        texts = screen.settle();
        assertTrue(texts.toString(), before(texts, "Rain Expected This Weekend", "Checking In at the Airport"));
        // No RSS feed yet: the episodes tab offers the import.
        assertTrue(texts.toString(), texts.contains("Import"));

        assertTrue(screen.tap("All"));
        texts = screen.settle();
        assertTrue(texts.toString(), texts.contains("Easy News"));
        assertTrue(tap("Subscribed", 1));
        texts = screen.settle();
        // With the Subscribed filter a new user's list has no Easy News library row, since nothing
        // is subscribed yet.
        assertTrue(texts.toString(), libraryCount("Easy News") == null);

        // The episodes tab's Import leads to the RSS section's import page.
        assertTrue(screen.tap("Episodes"));
        screen.settle();
        assertTrue(screen.tap("Import"));
        texts = screen.settle();
        // The import page's Check shows and the catalogue's Easy News is gone, so the page
        // replaced the catalogue.
        assertTrue(texts.toString(), texts.contains("Check") && !texts.contains("Easy News"));

        // The compact list style, as the settings' Item style dialog stores it: from the next
        // start every lesson has the small row.
        AppPreferences.getInstance().setMainListItemStyle("Compact");
        screen = AppScreen.start();
        assertTrue(screen.texts().toString(), screen.texts().contains("Rain Expected This Weekend") && largeRows() == 0);
        AppPreferences.getInstance().setMainListItemStyle("Normal");
    }

    /** The lesson rows on the screen in the large layout. */
    private long largeRows() {
        // all() skips hidden subtrees, so only large rows actually shown are counted.
        return AppScreen.all(screen.root, View.class).stream().filter(v -> v.getId() == R.id.lesson_item_layout_large).count();
    }

    /** Whether the lesson's row shows the collection mark. */
    private boolean inACollection(String lesson) {
        View row = screen.withText(lesson);
        // Climbs from the title to the first ancestor that holds a status image, which is that
        // lesson's own row, so the mark read belongs to it and not to a neighbouring row.
        while (row.findViewById(R.id.img_lesson_item_status_one) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.img_lesson_item_status_one).getVisibility() == View.VISIBLE;
    }

    @Test
    public void j5ObjectPageSubscribesCommentsAndShares() throws Exception {
        screen.tap("All");
        screen.settle();
        // Read from the All list before subscribing, so later checks can expect exactly one more.
        int subscribers = subscribers("Easy News");
        assertTrue(tapRow("Easy News"));
        List<String> texts = screen.settle();
        assertTrue(texts.toString(), texts.contains("City Opens New Park") && texts.contains("Subscribe"));
        assertTrue(screen.tap("Subscribe"));
        assertTrue(screen.settle().contains("Subscribed"));
        assertEquals(subscribers + 1, pageSubscribers());
        assertTrue(screen.tap("Comments"));
        assertTrue(screen.settle().contains("CLOSE"));
        // Closes the comments panel that CLOSE belongs to, so Share on the page can be reached.
        screen.activity.collapseOrCloseDrawer();
        assertTrue(screen.tap("Share"));
        screen.settle();
        List<String> share = dialogTexts();
        // The expected link is the server's metadata URL with its /metadata path replaced by the
        // library page path, e.g. a URL ending /metadata becomes one ending
        // /web/app/library/easy-news, preceded by the object's name.
        assertTrue(share.toString(), share.contains("App link") && share.contains("Easy News " + AppScreen.server().getMetadataUrl().replace("/metadata", "/web/app/library/easy-news")));
        // Dismissed so the object page is in front again before going back.
        ShadowDialog.getLatestDialog().dismiss();

        // The subscription is the server's: the catalogue, loaded again, lists it under Subscribed.
        screen.activity.onBackPressed();
        screen.settle();
        assertTrue(tap("Subscribed", 1));
        texts = screen.settle();
        assertTrue(texts.toString(), libraryCount("Everyday Conversations") == null);
        assertEquals(subscribers + 1, subscribers("Easy News"));
        // Opened again from its row, the page shows the subscription with the row's count.
        assertTrue(tapRow("Easy News"));
        assertTrue(screen.settle().contains("Subscribed"));
        assertEquals(subscribers + 1, pageSubscribers());
        screen.activity.onBackPressed();
        screen.settle();
        // The home screen's Subscribed tab lists it too.
        assertTrue(tap("Subscribed", 0));
        screen.settle();
        // ViewPager keeps neighbouring pages laid out, so the current tab's texts are read from
        // its own page's view rather than from the whole screen.
        ViewPager tabs = AppScreen.all(screen.root, ViewPager.class).get(0);
        texts = new ArrayList<>();
        for (TextView view : AppScreen.all(((CataloguePagerAdapter) tabs.getAdapter()).pageAt(tabs.getCurrentItem()).getView(), TextView.class)) {
            texts.add(view.getText().toString());
        }
        assertTrue(texts.toString(), texts.contains("Easy News") && !texts.contains("Nothing here yet."));
    }

    /** The count on the library row of the name ("3 subscribes"), or null without that row (lesson rows show category names too). */
    private TextView libraryCount(String name) {
        List<TextView> views = AppScreen.all(screen.root, TextView.class);
        // Empty texts are dropped so the count is the name's immediate neighbour.
        views.removeIf(view -> view.getText().length() == 0);
        for (int i = 1; i < views.size(); i++) {
            // A name followed by a text ending " subscribes" marks a library row; lesson rows also
            // show category names but with no count after them, e.g. ["Easy News", "3 subscribes"]
            // returns the second view.
            if (name.contentEquals(views.get(i - 1).getText()) && views.get(i).getText().toString().endsWith(" subscribes")) {
                return views.get(i);
            }
        }
        return null;
    }

    private int subscribers(String name) {
        // "3 subscribes" splits on the space and parses to 3.
        return Integer.parseInt(libraryCount(name).getText().toString().split(" ")[0]);
    }

    private boolean tapRow(String name) {
        TextView count = libraryCount(name);
        // tapIn rooted at the count finds only that text view, then climbs to the clickable row.
        return tapIn(count, count.getText().toString(), 0);
    }

    /** The number beside the object page's subscribe button. */
    private int pageSubscribers() {
        View button = screen.activity.findViewById(R.id.btn_action_1_object_selected_header);
        // The count sits in a number view inside the header's first action button.
        return Integer.parseInt(((TextView) button.findViewById(R.id.txt_number_rounded_color_button)).getText().toString());
    }

    @Test
    public void j6SearchFromTheToolbarFindsLessonsAndPrograms() throws Exception {
        assertTrue(screen.tap("Search"));
        screen.settle();
        // The search field appears only after the toolbar's Search was tapped and the screen
        // settled.
        SearchView search = AppScreen.all(screen.root, SearchView.class).get(0);
        // Passing true submits the query, as pressing the keyboard's search key would.
        search.setQuery("hotel", true);
        List<String> texts = screen.settle();
        assertTrue(texts.toString(), texts.contains("Booking a Hotel Room"));
        search.setQuery("business", true);
        texts = screen.settle();
        assertTrue(texts.toString(), texts.contains("Business English"));
        search.setQuery("zebra", true);
        texts = screen.settle();
        assertTrue(texts.toString(), texts.contains("Nothing here yet."));
    }

    @Test
    public void j7DownloadedAndHistoryListWhatWasDownloadedAndOpened() throws Exception {
        // Playing a lesson expands the player panel over the list; collapsing it below brings the
        // list back.
        assertTrue(screen.tap("Booking a Hotel Room"));
        screen.settle();
        screen.activity.collapseSlidingPanel();
        assertTrue(longTap("Returning a Jacket"));
        screen.settle();
        assertTrue(tapIn(AppScreen.dialog(), "Download", 0));
        screen.settle();

        // Drawer item 2 shows the list holding the downloaded lesson but not the lesson that was
        // only played.
        screen.activity.selectDrawerItem(2);
        List<String> texts = screen.settle();
        assertTrue(texts.toString(), texts.contains("Returning a Jacket") && !texts.contains("[PLAYING...] Booking a Hotel Room"));
        // A row shows its lesson's date after the title.
        assertTrue(texts.toString(), texts.get(texts.indexOf("Returning a Jacket") + 1).matches("\\d\\d \\w+ \\d{4}"));
        assertTrue(screen.tap("History"));
        texts = screen.settle();
        assertTrue(texts.toString(), texts.contains("[PLAYING...] Booking a Hotel Room"));
        assertTrue(texts.toString(), texts.get(texts.indexOf("[PLAYING...] Booking a Hotel Room") + 1).matches("\\d\\d \\w+ \\d{4}"));
        // The second "Rss Episodes" on screen, after which the played lesson no longer lists.
        assertTrue(tap("Rss Episodes", 1));
        texts = screen.settle();
        assertFalse(texts.toString(), texts.contains("[PLAYING...] Booking a Hotel Room"));
    }

    @Test
    public void j7ALessonsDetailsNameItsCategory() throws Exception {
        assertTrue(longTap("Returning a Jacket"));
        screen.settle();
        assertTrue(tapIn(AppScreen.dialog(), "Details", 0));
        List<String> texts = screen.settle();
        // The details line names the category, then a date in 2024.
        assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.matches("Everyday Conversations, \\d\\d \\w+ 2024")));
    }

    @Test
    public void j8CollectionsCreateFillOpenEmptyAndDelete() throws Exception {
        // Drawer item 3 lists the collections, starting with the existing Work English.
        screen.activity.selectDrawerItem(3);
        List<String> texts = screen.settle();
        assertTrue(texts.toString(), texts.contains("Work English"));
        assertTrue(screen.tap("Podcasts"));
        assertTrue(screen.settle().contains("Nothing here yet."));
        assertTrue(screen.tap("Lessons"));
        screen.settle();
        // The toolbar's add button: the first image button on the screen.
        AppScreen.all(screen.root, CustomImageButton.class).get(0).performClick();
        screen.settle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("Evening walk");
        // The positive button creates the collection under the name typed into the dialog's input.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(screen.settle().contains("Evening walk"));

        screen.activity.selectDrawerItem(0);
        screen.settle();
        // Back on the home list (drawer item 0), where the lesson's row can be long-pressed.
        addToCollection("Asking for a Discount", "Evening walk");

        screen.activity.selectDrawerItem(3);
        screen.settle();
        assertTrue(screen.tap("Evening walk"));
        texts = screen.settle();
        assertTrue(texts.toString(), texts.contains("Asking for a Discount"));
        assertTrue(longTap("Asking for a Discount"));
        screen.settle();
        assertTrue(tapIn(AppScreen.dialog(), "Remove from the collection", 0));
        assertFalse(screen.settle().contains("Asking for a Discount"));

        // Back from the opened collection to the list of collections, whose rows take the delete
        // long-press.
        screen.activity.onBackPressed();
        screen.settle();
        assertTrue(longTap("Evening walk"));
        screen.settle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        texts = screen.settle();
        assertTrue(texts.toString(), texts.contains("Work English") && !texts.contains("Evening walk"));
    }

    @Test
    public void j8ALessonAddedToACollectionStillOpens() throws Exception {
        // The lists end with the lessons fewer users viewed, such as this one.
        for (RecyclerView list : AppScreen.all(screen.root, RecyclerView.class)) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        }
        screen.settle();
        addToCollection("Giving a Status Update", "Commute listening");
        assertTrue(screen.tap("Giving a Status Update"));
        screen.settle();
        assertEquals("Giving a Status Update", screen.service.getCurrentLesson().getName());
        // Its row, already shown, is marked as the one playing.
        screen.activity.getSlidingLayout().setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        screen.settle();
        assertTrue(screen.texts().toString(), screen.texts().contains("[PLAYING...] Giving a Status Update"));
    }

    /** Adds the lesson of the row to the collection from its long-press menu. */
    private void addToCollection(String lesson, String collection) throws Exception {
        // The long-press menu offers adding to a collection; choosing one then lists the user's
        // collections by name.
        assertTrue(longTap(lesson));
        screen.settle();
        assertTrue(tapIn(AppScreen.dialog(), "Add to a collection", 0));
        screen.settle();
        assertTrue(screen.tap(collection));
        screen.settle();
        // Closes whatever the choice left open so the caller's next step sees the list again.
        screen.activity.collapseOrCloseDrawer();
    }
}
