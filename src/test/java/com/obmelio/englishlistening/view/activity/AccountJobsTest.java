/*
 * Drives the account features from the main screen: the drawer's account panel, the sign-in form,
 * the profile, the promotion code dialog, the chat list, a program's comments and the event log.
 * Each test seeds FirebaseAuth accounts and Realtime Database nodes directly, acts on views found
 * through AppScreen, calls settle after every action and checks the visible texts it returns,
 * toasts and dialogs, or values read back with read. Flows that start another screen for a result
 * are completed by building that activity with the same intent and handing its result back through
 * Robolectric. The signed-in user is shared state across tests, so it is cleared after every one.
 */
package com.obmelio.englishlistening.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import app.data.ObjectBoxTestRunner;
import app.res2.AppPreferences;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.auth.api.signin.SignInActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.RemoteMessage;
import com.obmelio.englishlistening.MyFirebaseMessagingService;
import com.obmelio.data.entity.boxs.NeedsObjectBox;
import com.obmelio.englishlistening.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import picker.PhotoPickerActivity;

/**
 * Account, profile, promotion codes and chat (J25–J28) from the drawer, on the Firebase and
 * Google sign-in stand-ins.
 */
@RunWith(ObjectBoxTestRunner.class)
@Category(NeedsObjectBox.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    private static String newEmail() {
        // A random UUID gives each test a fresh address, so accounts created by earlier tests in
        // the same database never collide with it.
        return "user-" + UUID.randomUUID() + "@test.example";
    }

    private static DatabaseReference db(String path) {
        return FirebaseDatabase.getInstance().getReference(path);
    }

    /** Opens the drawer from the toolbar and shows its account panel. */
    private static AppScreen startWithAccountPanel() throws Exception {
        AppScreen screen = AppScreen.start();
        Toolbar toolbar = AppScreen.all(screen.root, Toolbar.class).get(0);
        // The toolbar's first ImageButton opens the drawer; settle lets it open before the header
        // switcher is looked up.
        AppScreen.all(toolbar, ImageButton.class).get(0).performClick();
        screen.settle();
        screen.activity.findViewById(R.id.img_drawer_account_header_switcher).performClick();
        screen.settle();
        return screen;
    }

    /** Taps the view, or the nearest parent that listens for taps. */
    private static void tap(View view) {
        // Climbs from the view to its parents until one has a click listener; if none does, the
        // walk goes past the root and fails with an exception instead of tapping nothing.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static TextView inDialog(String text) {
        for (TextView view : AppScreen.all(AppScreen.dialog(), TextView.class)) {
            // contentEquals compares the characters only, so a styled text still matches its plain
            // string; the first matching view wins, and null means the current dialog has none.
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    /** The sign-in form, from the panel's sign-in button. */
    private static View signInForm(AppScreen screen) throws Exception {
        tap(screen.withText("Sign in / Sign up"));
        screen.settle();
        return AppScreen.dialog();
    }

    private static void fill(View form, String email, String password) {
        ((EditText) form.findViewById(R.id.edt_email_signin_siginup)).setText(email);
        ((EditText) form.findViewById(R.id.edt_password_signin_signup)).setText(password);
    }

    private static Object read(AppScreen screen, DatabaseReference reference) throws Exception {
        // A one-element array lets the anonymous listener store the value, since a local it
        // captures cannot be reassigned.
        Object[] value = new Object[1];
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // settle gives the single-value listener its chance to fire; if it has not, or onCancelled
        // ran, the result is null.
        screen.settle();
        return value[0];
    }

    private static void enterPromoCode(AppScreen screen, String code) throws Exception {
        // Drawer entry 14 opens the dialog whose first EditText takes the code; Apply is then
        // found by its text.
        screen.activity.selectDrawerItem(14);
        screen.settle();
        AppScreen.all(AppScreen.dialog(), EditText.class).get(0).setText(code);
        tap(inDialog("Apply"));
        screen.settle();
    }

    private static List<View> deleteButtons(AppScreen screen) {
        List<View> buttons = AppScreen.all(screen.root, View.class);
        // Keeps only the views with the chat delete button's id; an empty list means no row offers
        // delete.
        buttons.removeIf(view -> view.getId() != R.id.btn_delele_chat_item);
        return buttons;
    }

    private static Map<String, Object> promoCode(long limit, long activated) {
        Map<String, Object> code = new HashMap<>();
        // Stored as longs so they match the Long the database hands back on read, as the 2L and 3L
        // assertions expect.
        code.put("limit", limit);
        code.put("activated", activated);
        return code;
    }

    @Test
    public void j25_signUpSignOutToTheAnonymousAccountThenSignInWithGoogle() throws Exception {
        AppScreen screen = startWithAccountPanel();
        String email = newEmail();
        View form = signInForm(screen);
        // The create-account link turns the form into sign-up, which shows the confirm field and
        // the agreement checkbox filled next.
        form.findViewById(R.id.txt_create_account_signin_signup).performClick();
        fill(form, email, "secret-1");
        ((EditText) form.findViewById(R.id.edt_confirm_password_signin_signup)).setText("secret-1");
        ((CheckBox) form.findViewById(R.id.checkbox_agree_condition)).setChecked(true);
        form.findViewById(R.id.btn_ok_signin_signup).performClick();
        List<String> texts = screen.settle();
        assertTrue(texts.toString(), texts.contains(email) && texts.contains("Sign out"));

        // Signing out leaves the app's own anonymous account, which offers the form again.
        tap(screen.withText("Sign out"));
        texts = screen.settle();
        FirebaseUser anon = FirebaseAuth.getInstance().getCurrentUser();
        // After sign-out the current user is an anonymous account whose email starts with anon and
        // whose authors node carries anon set to true.
        assertTrue(anon.getEmail(), anon.getEmail().startsWith("anon"));
        assertEquals(Boolean.TRUE, read(screen, db("authors").child(anon.getUid()).child("anon")));
        assertFalse(texts.toString(), texts.contains("Sign out"));

        // Google: the stand-in's sign-in screen answers the activity's request.
        tap(AppScreen.all(signInForm(screen), TextView.class).stream()
                .filter(view -> "Continue with Google".contentEquals(view.getText())).findFirst().get());
        // The tap starts the sign-in screen for a result; its request intent builds the
        // SignInActivity, so that screen sees the same intent.
        ShadowActivity.IntentForResult request = shadowOf(screen.activity).getNextStartedActivityForResult();
        Activity google = Robolectric.buildActivity(SignInActivity.class, request.intent).setup().get();
        List<EditText> fields = AppScreen.all(google.getWindow().getDecorView(), EditText.class);
        fields.get(0).setText("gina@google.example");
        fields.get(1).setText("Gina Google");
        // Only the button labelled Sign in is clicked; the two fields above hold the email and the
        // display name.
        for (Button button : AppScreen.all(google.getWindow().getDecorView(), Button.class)) {
            if ("Sign in".contentEquals(button.getText())) {
                button.performClick();
            }
        }
        // Hands the sign-in screen's result code and data back to the main activity, as the system
        // would after it finishes.
        shadowOf(screen.activity).receiveResult(request.intent, shadowOf(google).getResultCode(),
                shadowOf(google).getResultIntent());
        texts = screen.settle();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        assertEquals("gina@google.example", user.getEmail());
        assertTrue(texts.toString(), texts.contains("Gina Google") && texts.contains("gina@google.example"));
    }

    @Test
    public void j26_theProfileShowsThePremiumLabelAndTakesANewName() throws Exception {
        String email = newEmail();
        // The account is created and marked premium directly, then signed out, so the sign-in
        // through the form is what loads the premium flag.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret-1");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        db("authors").child(uid).child("premium").setValue(true);
        FirebaseAuth.getInstance().signOut();
        AppScreen screen = startWithAccountPanel();
        View form = signInForm(screen);
        fill(form, email, "secret-1");
        form.findViewById(R.id.btn_ok_signin_signup).performClick();
        List<String> texts = screen.settle();
        assertTrue(texts.toString(), texts.contains("Premium user"));

        // The account has no name until one is given; the name stays for the next start.
        tap(screen.withText("No name"));
        screen.settle();
        AppScreen.all(AppScreen.dialog(), EditText.class).get(0).setText("Nora New");
        tap(inDialog("OK"));
        texts = screen.settle();
        assertTrue(texts.toString(), texts.contains("Nora New") && !texts.contains("No name"));
        // A fresh start shows the saved name again, and the uid is not shown in its place.
        texts = startWithAccountPanel().settle();
        assertTrue(texts.toString(), texts.contains("Nora New") && !texts.contains(uid));
    }

    @Test
    public void j26_anAvatarPickedFromTheGalleryIsUploadedAndShown() throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(newEmail(), "secret-1");
        AppScreen screen = startWithAccountPanel();
        // A 40 by 30 PNG in a temp file; its height is checked after the upload.
        File photo = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        View avatar = screen.activity.findViewById(R.id.img_avatar_account_infomation);
        // Before a pick the avatar is clickable but holds no drawee view yet.
        assertTrue(avatar.isClickable() && AppScreen.all(avatar, SimpleDraweeView.class).isEmpty());
        avatar.performClick();
        // The picker's screen opens the gallery, which answers with a content: address.
        ShadowActivity.IntentForResult request = shadowOf(screen.activity).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(PhotoPickerActivity.class, request.intent).setup().get();
        // nanoTime makes the document id, and so the stored file name, differ on every run.
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A" + System.nanoTime());
        // The content resolver serves the temp file's bytes for that address.
        shadowOf(picker.getContentResolver()).registerInputStream(picked, new FileInputStream(photo));
        // Answers the picker's own request for the gallery with RESULT_OK and the address; the
        // picker's result then answers the main activity's request.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(picked));
        shadowOf(screen.activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        screen.settle();
        // The stand-in's download URL is the stored copy's file.
        Uri url = FirebaseAuth.getInstance().getCurrentUser().getPhotoUrl();
        // The photo URL's path ends with /a/ followed by the last segment of the address the
        // picker returned.
        assertTrue(url.getPath(), url.getPath().endsWith("/a/" + shadowOf(picker).getResultIntent().getData().getLastPathSegment()));
        // A decoded height of 30 shows the stored file is the PNG written above.
        assertEquals(30, BitmapFactory.decodeFile(url.getPath()).getHeight());
        assertEquals(1, AppScreen.all(avatar, SimpleDraweeView.class).size());
    }

    @Test
    public void j27_aPromotionCodeUnderItsLimitTurnsAdsOffAndCountsTheActivation() throws Exception {
        String code = "code-" + UUID.randomUUID();
        // A limit of 2 with 1 activation leaves room for exactly one more.
        db("promotioncodes").child(code).setValue(promoCode(2, 1));
        AppScreen screen = AppScreen.start();
        // UUIDs print in lower case, so the code wrapped in spaces and upper-cased is only found
        // if it is trimmed and lower-cased before the lookup.
        enterPromoCode(screen, " " + code.toUpperCase() + " ");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppPreferences.getInstance().isAdFree());
        // The activation count rose from 1 to 2.
        assertEquals(2L, read(screen, db("promotioncodes").child(code).child("activated")));
    }

    @Test
    public void j28_chatListsMessagesWithRatingsPostsAndDeletesOnlyOwnMessages() throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(newEmail(), "secret-1");
        Map<String, Object> other = new HashMap<>();
        other.put("uid", "someone-else");
        other.put("text", "Great app " + UUID.randomUUID());
        other.put("rating", 5);
        other.put("created", System.currentTimeMillis());
        // push stores the message under a newly generated key.
        db("messages").push().setValue(other);
        Map<String, Object> author = new HashMap<>();
        author.put("name", "Sam");
        author.put("premium", true);
        // The author's picture is served by the test server.
        author.put("photoUrl", AppScreen.server().getBaseUrl() + "/images/l-01.png");
        db("authors/someone-else").setValue(author);
        AppScreen screen = startWithAccountPanel();
        // Drawer entry 5 opens the chat list.
        screen.activity.selectDrawerItem(5);
        assertTrue(screen.settle().contains(other.get("text")));
        // A premium author's row shows "[Purchased]" and the author's picture.
        View row = (View) screen.withText((String) other.get("text")).getParent().getParent();
        String byline = ((TextView) row.findViewById(R.id.txt_timestamp_chatitem)).getText().toString();
        assertTrue(byline, byline.startsWith("[Purchased] Sam, "));
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_social_avatar).getVisibility());

        String mine = "Hello " + UUID.randomUUID();
        ((EditText) screen.activity.findViewById(R.id.edt_message_chatroom)).setText(mine);
        screen.activity.findViewById(R.id.btn_send_chatroom).performClick();
        assertTrue(screen.settle().contains(mine));

        // Only one's own message offers the delete button when tapped.
        tap(screen.withText((String) other.get("text")));
        // Tapping another user's message shows no delete button.
        assertTrue(deleteButtons(screen).isEmpty());
        tap(screen.withText(mine));
        // Tapping one's own message shows exactly the delete button clicked here.
        deleteButtons(screen).get(0).performClick();
        List<String> texts = screen.settle();
        assertFalse(texts.toString(), texts.contains(mine));
        // Only the own message is gone; the other one stays.
        assertTrue(texts.contains(other.get("text")));
    }

    @Test
    public void j29_aProgramsCommentsAreListedAndOneIsPosted() throws Exception {
        // Comments of the program with key p-daily sit under this path; the created time is a
        // fixed value.
        DatabaseReference comments = db("objectcomments/program/p-daily/messages");
        Map<String, Object> comment = new HashMap<>();
        comment.put("uid", "someone-else");
        comment.put("text", "Lovely program " + UUID.randomUUID());
        comment.put("created", 1000L);
        comments.push().setValue(comment);
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(newEmail(), "secret-1");
        AppScreen screen = AppScreen.start();
        // Tab index 3 is the one that lists the Daily English program.
        AppScreen.all(screen.root, TabLayout.class).get(0).getTabAt(3).select();
        screen.settle();
        tap(screen.withText("Daily English"));
        screen.settle();
        // The label comes from the app's string resources, so it matches whatever text the screen
        // shows.
        tap(screen.withText(screen.activity.getString(R.string.comments)));
        assertTrue(screen.settle().contains(comment.get("text")));

        String mine = "Clear voices " + UUID.randomUUID();
        // The comment input is found by id among the EditTexts under the root, and the send button
        // is looked up in the input's own parent so the one beside it is clicked.
        EditText input = (EditText) AppScreen.all(screen.root, EditText.class).stream()
                .filter(view -> view.getId() == R.id.edt_message_chatroom).findFirst().get();
        input.setText(mine);
        ((View) input.getParent()).findViewById(R.id.btn_send_chatroom).performClick();
        assertTrue(screen.settle().contains(mine));
        // Reads the whole comments node; the string form of the returned map contains the posted
        // text.
        assertTrue(String.valueOf(read(screen, comments)).contains(mine));
    }

    @Test
    public void j30_theEventLogShowsTheTimelineTheSubscribeToggleFollowsTheTopicAndAPushMessageIsHandled() throws Exception {
        String lesson = "Announced lesson " + UUID.randomUUID();
        Map<String, Object> object = new HashMap<>();
        object.put("key", "l-01");
        object.put("name", lesson);
        object.put("type", "lesson");
        Map<String, Object> event = new HashMap<>();
        event.put("eventCode", "lesson");
        event.put("time", System.currentTimeMillis());
        event.put("objectData", object);
        // A timeline event whose object is a lesson with the fresh name, so its row can be told
        // apart.
        db("timeline").push().setValue(event);
        AppScreen screen = AppScreen.start();
        screen.activity.findViewById(R.id.img_drawer_event_log_header_switcher).performClick();
        // With the content stand-in's events (a lesson, a program, a category); the spinner stops.
        List<String> texts = screen.settle();
        // The seeded lesson appears next to the lesson, program and category events already in the
        // content.
        assertTrue(texts.toString(), texts.contains(lesson) && texts.containsAll(List.of("Asking for a Discount", "Business English", "Easy News")));
        assertFalse(((SwipeRefreshLayout) screen.activity.findViewById(R.id.swiperefresh_eventlog_frame)).isRefreshing());

        // The subscribe toggle of a program follows its topic; FCM's server is not here, so the
        // operations wait in the library's queue.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(newEmail(), "secret-1");
        // Back closes the event log before the program is opened.
        screen.activity.onBackPressed();
        screen.settle();
        AppScreen.all(screen.root, TabLayout.class).get(0).getTabAt(3).select();
        screen.settle();
        tap(screen.withText("Daily English"));
        screen.settle();
        tap(screen.withText(screen.activity.getString(R.string.subscribe)));
        screen.settle();
        // After the first tap the button reads subscribed; tapping it again turns the subscription
        // off.
        tap(screen.withText(screen.activity.getString(R.string.subscribed)));
        screen.settle();
        // The messaging library's queue holds a subscribe and then an unsubscribe for the
        // program's topic, in tap order, each ending with a comma.
        assertEquals("S!pdaily,U!pdaily,", screen.activity.getSharedPreferences("com.google.android.gms.appid", 0)
                .getString("topic_operation_queue", null));

        // The manifest's messaging service takes a message as FCM would hand it over: it logs it.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The message is built and passed to onMessageReceived directly, with one data entry,
        // lesson l-01.
        service.onMessageReceived(new RemoteMessage.Builder("123@fcm.googleapis.com").addData("lesson", "l-01").build());
        // The data map is logged in its string form.
        assertTrue(ShadowLog.getLogs().stream()
                .anyMatch(log -> "Message data payload: {lesson=l-01}".equals(log.msg)));
    }

    /** Branches the account jobs rest on: a wrong password, nobody signed in, a code at its limit or unknown. */
    @Test
    public void branches_wrongPasswordNotSignedInAndPromotionLimits() throws Exception {
        String email = newEmail();
        // The account exists but nobody is signed in when the form is filled with a wrong
        // password.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret-1");
        FirebaseAuth.getInstance().signOut();
        AppScreen screen = startWithAccountPanel();
        View form = signInForm(screen);
        fill(form, email, "wrong-password");
        form.findViewById(R.id.btn_ok_signin_signup).performClick();
        screen.settle();
        // The toast reports the wrong password, the form stays open and no user is signed in.
        assertEquals("The password is wrong.", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // Not signed in: a chat message opens the sign-in form and is not written.
        ShadowDialog.getLatestDialog().dismiss();
        // Drawer entry 5 opens the chat list, where sending needs a signed-in user.
        screen.activity.selectDrawerItem(5);
        screen.settle();
        ((EditText) screen.activity.findViewById(R.id.edt_message_chatroom)).setText("Anyone here?");
        screen.activity.findViewById(R.id.btn_send_chatroom).performClick();
        screen.settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog shown is the sign-in form, recognized by its email field.
        assertNotNull(AppScreen.dialog().findViewById(R.id.edt_email_signin_siginup));

        String usedUp = "code-" + UUID.randomUUID();
        // A limit of 3 with 3 activations leaves none.
        db("promotioncodes").child(usedUp).setValue(promoCode(3, 3));
        enterPromoCode(screen, usedUp);
        assertNotNull(inDialog(screen.activity.getString(R.string.promotion_code_reach_limit)));
        // The refused code keeps its activation count at 3.
        assertEquals(3L, read(screen, db("promotioncodes").child(usedUp).child("activated")));
        ShadowDialog.getLatestDialog().dismiss();
        // A code with no database node gets the incorrect-code message.
        enterPromoCode(screen, "no-such-code");
        assertNotNull(inDialog(screen.activity.getString(R.string.promotion_code_incorrect)));
    }
}
