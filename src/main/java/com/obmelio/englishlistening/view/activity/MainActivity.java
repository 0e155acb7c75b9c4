/*
 * Hosts the app's main screen around a bound playback service: it requests initial data, resolves
 * a deep link or install referrer, waits for the FirebaseAuth state and then builds the layout in
 * initMainLayout. With a network the order is onCreate (theme, Dagger components, presenter
 * attach), onStart (bind), loadInitialData, onInitialDataLoaded, handleDeepLink,
 * registerAuthListener, onAuthStateChanged, onAuthChecked and then initMainLayout.
 * fragmentContainer works as a stack: child 0 is the drawer's root screen, held in
 * currentFragment, and each later child is a pushed page tagged with its page object. Pop-up
 * sheets are staged in activeFragment, panelView and panelDragView, then installed by
 * rootPanelSlideListener when rootSlidingLayout expands. playbackListener mirrors service events
 * into the player panel and the page on top.
 */
package com.obmelio.englishlistening.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.englishlistening.AndroidApplication;
import com.obmelio.englishlistening.ApplicationService;
import com.obmelio.englishlistening.DownloadManager;
import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.frame.AccountManagerFrame;
import com.obmelio.englishlistening.view.frame.translate.TranslateFrame;
import com.obmelio.englishlistening.view.preferences.CopyDataPreference;
import com.obmelio.englishlistening.view.preferences.DefaultTranslatorPreference;
import com.obmelio.englishlistening.view.widget.ClearableDatePickerDialog;
import com.obmelio.englishlistening.view.widget.CustomImageButton;
import com.obmelio.englishlistening.view.widget.CheckboxTitleRow;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.material_design_iconic_typeface_library.MaterialDesignIconic;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.stephentuso.welcome.WelcomeActivity;

import app.ads.AdManager;
import app.view.MainView;
import app.res2.Analytics;
import app.res2.AppPreferences;
import app.res2.MetadataCache;
import app.res2.NetworkUtils;
import core.PlaybackListener;
import core.PlaybackProgress;
import app.di.AppComponent;
import di.AudioComponent;
import di.CategoryComponent;
import app.di.ChatComponent;
import di.DaggerAudioComponent;
import di.DaggerCategoryComponent;
import di.DaggerChatComponent;
import di.DaggerDownloadComponent;
import di.DaggerHistoryComponent;
import di.DaggerLessonComponent;
import di.DaggerMainActivityComponent;
import di.DaggerMemoComponent;
import di.DaggerPlayerComponent;
import di.DaggerPlaylistComponent;
import di.DaggerRssComponent;
import di.DaggerScreenComponent;
import di.DaggerSearchComponent;
import di.DownloadComponent;
import di.HistoryComponent;
import di.LessonComponent;
import di.MainActivityComponent;
import di.MemoComponent;
import app.di.PlayerComponent;
import di.PlaylistComponent;
import di.RssComponent;
import di.ScreenComponent;
import di.SearchComponent;
import drawer.DrawerAdapter;
import drawer.DrawerItem;
import drawer.SimpleDrawerItem;
import drawer.SpaceDrawerItem;
import app.error.ErrorHandler;
import fragments.ChatFragment;
import fragments.CommentDialogFragment;
import fragments.DownloadManagerFragment;
import fragments.DownloadPagerFragment;
import fragments.EventLogFragment;
import fragments.LazyFragment;
import fragments.ListPagerFragment;
import fragments.MainPagerFragment;
import fragments.MemoFragment;
import fragments.RssFragment;
import fragments.SearchFragment;
import fragments.TabbedFragment;
import app.lesson.ui.AddToCollectionDialog;
import app.lesson.ui.BaseSlidingPopup;
import app.lesson.ui.HeadsetControlDialog;
import app.lesson.ui.LessonListPage;
import app.lesson.ui.LessonListView;
import app.lesson.ui.LoadingScreen;
import app.lesson.ui.MemoLearnFrame;
import app.lesson.ui.ObjectDescriptionView;
import app.lesson.ui.ObjectShareView;
import app.lesson.ui.PictureDictionaryFrame;
import app.lesson.ui.PlayingPanel;
import app.lesson.ui.QueueListFrame;
import app.lesson.ui.RssImportView;
import app.lesson.ui.RssSelectedHeaderFrame;
import app.lesson.ui.WordDetailFrame;
import app.model.Banner;
import app.model.BaseItem;
import app.model.Category;
import app.model.Recording;
import app.model.Notice;
import app.model.Playable;
import app.model.Playlist;
import app.model.KeyedModel;
import app.model.Subcategory;
import app.model.Track;
import app.model.Resource;
import app.presenter.MainPresenter;
import app.common.CrashReporter;
import util.FirebaseHelper;
import util.Logger;
import util.SessionManager;
import ui.BaseView;
import app.util.AppUtils;
import app.util.DurationFormatter;
import app.util.IconTheme;
import app.util.LanguageDirection;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimerTask;

/**
 * The activity listens to four sources, each registered in this class: the player panel's slide
 * events (addPanelSlideListener in initMainLayout), drawer item clicks (setOnItemClickListener),
 * the drawer's drag state (addDragStateListener in setupNavigationDrawer) and FirebaseAuth state
 * (registerAuthListener). WelcomeActivity supplies the intro pages built in configuration().
 */
public class MainActivity extends WelcomeActivity implements MainView, SlidingUpPanelLayout.PanelSlideListener,
        DrawerAdapter.OnItemClickListener, com.yarolegovich.slidingrootnav.callback.DragStateListener, FirebaseAuth.AuthStateListener {

    /**
     * Passed to requestIdToken in configureGoogleSignIn; the ID token of the signed-in account is
     * what updateAccount later hands to the account view.
     */
    private final String googleClientId = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com";

    // SERVICE
    protected ApplicationService appService;
    /**
     * True from onServiceConnected until onServiceDisconnected or onDestroy; onDestroy calls
     * unbindService only while it is true.
     */
    private boolean isServiceBound = false;
    /**
     * Bound in onStart with BIND_AUTO_CREATE. On connection the binder yields the service
     * instance, foreground mode is stopped while this activity is attached, initial data is
     * requested if the presenter has not checked metadata yet, and the UI listener is attached
     * last.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            ApplicationService.LocalBinder binder = (ApplicationService.LocalBinder) service;
            appService = binder.getService();
            appService.stopForegroundMode();

            // onAuthChecked and the retry in showError call loadInitialData under the same kind of
            // check, so the load can start here or from the auth path, whichever runs while
            // metadata is still unchecked.
            if (!authPresenter.isMetadataChecked())
                authPresenter.loadInitialData();

            // Attached after appService is assigned, because onServiceStopped and
            // onDownloadStateChanged read appService.
            appService.setUiListener(playbackListener);
            isServiceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            isServiceBound = false;
        }
    };

    /**
     * Receives events from the bound service. Callbacks that touch mainPanel return or skip while
     * it is null, which holds until initMainLayout builds the player panel. Only onProgressChanged
     * goes through runOnUiThread; the others update views on the thread that calls them.
     */
    PlaybackListener playbackListener = new PlaybackListener() {
        // Created on the first sleep-timer tick and reused for every later tick.
        private DurationFormatter durationFormatter;

        @Override
        public void onBuffering() {
            if (mainPanel == null)
                return;

            mainPanel.showBuffering();
        }

        @Override
        public void onProgressChanged(PlaybackProgress progress) {
            if (mainPanel == null)
                return;

            // The TimerTask serves only as a Runnable: runOnUiThread runs it at once when already
            // on the UI thread and posts it there from any other thread. The progress object is
            // captured as delivered.
            runOnUiThread(new TimerTask() {
                @Override
                public void run() {
                    mainPanel.updateProgress(progress);
                }
            });
        }

        @Override
        public void onPlaying() {
            if (mainPanel == null)
                return;

            mainPanel.onPlaybackEnded();
            if (translatorView != null) {
                translatorView.showPauseIcon();
            }
        }

        @Override
        public void onTrackChanged(Playable playable) {
            // All three must be set, so a track change before initMainLayout, or with a null
            // playable, changes nothing.
            if (mainPanel != null && playable != null && slidingLayout != null) {
                // wasPanelExpanded comes from the saved instance state, so the first track after a
                // recreation reopens the player fully and the flag is spent. Otherwise only a
                // HIDDEN panel is raised to COLLAPSED; a panel already collapsed or expanded stays
                // as it is.
                if (wasPanelExpanded) {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    wasPanelExpanded = false;
                } else if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }

                mainPanel.showItem(playable);

                // While the queue sheet is the staged sheet, the new track is highlighted in it by
                // key.
                if (activeFragment != null && activeFragment instanceof QueueListFrame) {
                    ((QueueListFrame) activeFragment).highlightItem(playable.getKey());
                }

                // Only pushed pages are examined: child 0 is the root screen, so the count must
                // exceed 1. The last child is the visible page, and its tag is the page object
                // stored by openFragment; with the root and one lesson list pushed, for example,
                // child 1's LessonListView gets filterByQuery with the new key.
                if (fragmentContainer.getChildCount() > 1) {
                    Object tag = fragmentContainer.getChildAt(fragmentContainer.getChildCount() - 1).getTag();
                    if (tag != null) {
                        if (tag instanceof LessonListView) {
                            ((LessonListView) tag).filterByQuery(playable.getKey());
                        } else if (tag instanceof SearchFragment) {
                            ((SearchFragment) tag).setPlayingKey(playable.getKey());
                        }
                    }
                }

                // The tabbed root screen also receives the key, even while pushed pages cover it.
                if (currentFragment != null && currentFragment instanceof TabbedFragment) {
                    ((TabbedFragment) currentFragment).setPlayingKey(playable.getKey());
                }
            }
        }

        @Override
        public void onLoadingChanged(boolean loading, String message) {
            if (mainPanel != null) {
                mainPanel.setLoading(loading);
            }
        }

        @Override
        public void onSearchRequested(String keyword) {
            searchInFragment(keyword);
        }

        @Override
        public void onCompleted() {
            if (mainPanel != null) {
                mainPanel.onPlaybackStarted();
            }
        }

        @Override
        public void onPaused() {
            if (mainPanel != null) {
                mainPanel.onPlaybackStopped();
            }
            if (translatorView != null) {
                translatorView.showPlayIcon();
            }
        }

        @Override
        public void onSleepTimerTick(long remainingMillis) {
            // The remaining time goes to the drawer's timer label, which exists only after
            // setupNavigationDrawer; ticks before that only create the formatter.
            if (durationFormatter == null) {
                durationFormatter = new DurationFormatter();
            }
            if (timerText != null) {
                timerText.setText(durationFormatter.formatClock(remainingMillis));
            }
        }

        @Override
        public void onQueueChanged() {
            // The player's queue count is refreshed and, when the queue sheet is the staged sheet,
            // its list is loaded again.
            if (mainPanel != null) {
                mainPanel.updateQueueCount();
            }
            if (activeFragment instanceof QueueListFrame) {
                ((QueueListFrame) activeFragment).loadQueue();
            }
        }

        @Override
        public void onServiceStopped() {
            // Hands this activity to FirebaseAuth again. Its callback onAuthStateChanged ends in onAuthChecked,
            // which calls prepare() on the service.
            registerAuthListener();
            appService.resetState();
            if (mainPanel != null) {
                mainPanel.reset();
            }
        }

        @Override
        public void onTranscriptLoaded(Resource transcript) {
            if (mainPanel != null) {
                mainPanel.onTranscriptUpdated(transcript);
            }
        }

        @Override
        public void onItemUpdated(String key) {
            // Only a PagerFragment root passes the key on, to each of its list pages; pushed pages
            // and other root screens are not told.
            if (currentFragment instanceof fragments.PagerFragment) {
                for (LessonListView list : ((fragments.PagerFragment) currentFragment).getListFragments())
                    list.onItemUpdated(key);
            }
        }

        @Override
        public void onDownloadStateChanged(boolean downloaded, String key) {
            Playable current = appService != null ? appService.getCurrentLesson() : null;
            // The download mark changes only when the reported key equals the current lesson's
            // key; downloads of other lessons, and events while unbound, leave the panel alone.
            if (mainPanel != null && current != null && key != null && key.equals(current.getKey())) {
                mainPanel.setDownloaded(downloaded);
            }
        }

        @Override
        public void onError(app.res2.ErrorCode errorCode) {
            if (mainPanel != null) {
                mainPanel.setConnectionError(errorCode);
            }
        }

        @Override
        public void onNetworkAvailable() {
            if (mainPanel != null) {
                mainPanel.resetError();
            }
        }
    };

    /**
     * Set by handleDeepLink, possibly to null or to an install-referrer string, and read by
     * initMainLayout to open a lesson, a category or a feed.
     */
    private String pendingDeepLink = null;
    /**
     * Duration in milliseconds of both toolbar height animations.
     */
    int animDuration = 600;
    private boolean isInitialized = false;
    /**
     * Kept current by the layout listener from addKeyboardListener; while it is true
     * collapseOrCloseDrawer hides the keyboard instead of collapsing a sheet.
     */
    private boolean isKeyboardVisible = false;
    /**
     * Restored from saved state and read only when setupNavigationDrawer builds the drawer, to
     * start it open or closed.
     */
    private boolean isDrawerOpen;
    /**
     * Restored from saved state when the player panel was expanded; the next onTrackChanged uses
     * it once and clears it.
     */
    private boolean wasPanelExpanded;
    /**
     * Set by recreateActivity, carried through onSaveInstanceState and onRestoreInstanceState, and
     * cleared in onResume. While it is true onDestroy skips exitOrRunInBackground, so a theme
     * recreation does not send the service into exit or background mode.
     */
    private boolean isChangedTheme;
    /**
     * Whether the account view was open when state was saved; initMainLayout opens it again.
     */
    private boolean isSwitchMenu;
    /**
     * lastDrawerIndex is the key of the root screen shown, or -1 before the first switch so
     * selectDrawerItem does not return early for it. pendingDrawerIndex is a key picked in the
     * drawer and waiting for the drawer to finish closing, or -1 for none.
     */
    private int lastDrawerIndex;
    private int pendingDrawerIndex;
    private TextView downloaderStatusText;
    private TextView timerText;
    private DownloadManager.OnChangedListener downloadListener;
    private TranslateFrame translatorView;
    /**
     * A lesson whose download waits for storage permission; onStoragePermissionGranted starts it
     * and clears the field, but only while the root screen is a TabbedFragment.
     */
    private Playable pendingDownload;
    /**
     * Root of activity_main. Its sliding panel has height 0 and carries the pop-up sheets, with
     * child 0 the main content and child 1 the sheet or a placeholder.
     */
    private SlidingUpPanelLayout rootSlidingLayout;
    /**
     * selectedDrawer is restored from state. fragmentTabKey is a saved tab index that
     * switchFragment applies once to a TabbedFragment and then resets to 0, so tab 0 is never
     * explicitly selected.
     */
    private int selectedDrawer;
    private int fragmentTabKey;

    // DRAWER
    private SlidingUpPanelLayout slidingLayout;
    /**
     * A sheet's view and header staged by the show methods. rootPanelSlideListener moves panelView
     * into rootSlidingLayout and sets the field back to null, so each staged view is installed
     * once.
     */
    private View panelView = null;
    private View panelDragView = null;
    /**
     * Root screen at child 0 of fragmentContainer; only switchFragment replaces it.
     */
    private BaseView currentFragment;
    private com.yarolegovich.slidingrootnav.SlidingRootNav leftDrawer;
    private DrawerAdapter drawerAdapter;
    private ObjectShareView shareView;
    private GoogleSignInClient googleSignInClient;
    AccountManagerFrame accountView;
    private Banner currentSettings;
    /**
     * Filled in onPrepareOptionsMenu and null until the menu is first prepared.
     */
    private MenuItem azFilterItem, unseenFilterItem;
    private MenuItem customContainerItem;
    private MenuItem searchItem;
    private Toolbar toolbar;
    /**
     * Measured from the toolbar on the first hide and then kept; it stays 0 until
     * animateToolbarHide runs.
     */
    int toolbarHeight;
    /**
     * One animator shared by hide and show: a show cancels a running animation, while a hide is
     * ignored while any animation runs.
     */
    ValueAnimator animator;

    AppPreferences preferences;
    MainPresenter authPresenter;

    private int themeResId;
    /**
     * The sheet last staged for rootSlidingLayout; it receives onHidden when the root panel
     * collapses and is checked by the queue callbacks.
     */
    private BaseSlidingPopup activeFragment;
    /**
     * Page stack: child 0 is the root screen, each later child is a pushed page whose tag holds
     * its page object, and the last child is the one shown.
     */
    private FrameLayout fragmentContainer;
    private PlayingPanel mainPanel;

    private AddToCollectionDialog collectionDialog;

    /**
     * Keys of the saved instance state, written in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private final String tabKeyName = "fragmentTabKey";
    private final String drawerOpenKey = "isdraweropen";
    private final String panelStateKey = "slidepanelstate";
    private final String themeChangedKey = "isChangedTheme";
    private final String switchMenuKey = "isSwitchMenu";
    private final String selectedDrawerKey = "selecteddrawer";
    private IconTheme utils;
    /**
     * Request code for the Google sign-in intent, matched in onActivityResult.
     */
    private final int googleSignInRequestCode = 9001;
    /**
     * Counts panel collapses that directly follow a drag; see onPanelStateChanged.
     */
    private int slideDragCount;
    /**
     * Handed over by the drawer builder's inject callback and synced in updateMenuState after the
     * home-as-up state changes.
     */
    private androidx.appcompat.app.ActionBarDrawerToggle drawerToggle;

    /**
     * Each component below is built by initComponents from the application's AppComponent and
     * handed out through getters, several of them under more than one name.
     */
    private PlayerComponent playerComponent;
    private SearchComponent searchComponent;
    private ScreenComponent screenComponent;
    private AudioComponent audioComponent;
    private MainActivityComponent mainActivityComponent;
    private ChatComponent chatComponent;
    private LessonComponent lessonComponent;
    private CategoryComponent categoryComponent;
    private PlaylistComponent playlistComponent;
    private DownloadComponent downloadComponent;
    private MemoComponent memoComponent;
    private HistoryComponent historyComponent;
    private RssComponent rssComponent;

    /**
     * Installs staged sheets into rootSlidingLayout. On EXPANDED or COLLAPSED with a staged
     * panelView it clears extra children, detaches the view from any old parent, inserts it at
     * index 1 after the main content, clears the staging field and makes the staged header the
     * drag handle.
     */
    private SlidingUpPanelLayout.PanelSlideListener rootPanelSlideListener = new SlidingUpPanelLayout.PanelSlideListener() {
        @Override
        public void onPanelSlide(View view, float slideOffset) {}

        @Override
        public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
            if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                if (panelView != null) {
                    clearPanelContent();
                    if (panelView.getParent() != null) {
                        ((ViewGroup) panelView.getParent()).removeView(panelView);
                    }
                    // Checked again after the removal so the view is added only when it has no
                    // parent; ViewGroup.addView throws for a child that still has one.
                    if (panelView.getParent() == null) {
                        rootSlidingLayout.addView(panelView, 1);
                        panelView = null;
                        rootSlidingLayout.setDragView(panelDragView);
                    }
                }
                // Dragging is turned off once a sheet is open; the show methods turn it on before
                // expanding, and the sheet closes through collapseOrCloseDrawer or the back key.
                rootSlidingLayout.setTouchEnabled(false);
                if (translatorView != null) {
                    translatorView.onExpanded();
                }
            } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                if (panelView != null) {
                    clearPanelContent();
                    if (panelView.getParent() != null) {
                        ((ViewGroup) panelView.getParent()).removeView(panelView);
                    }
                    if (panelView.getParent() == null) {
                        rootSlidingLayout.addView(panelView, 1);
                        panelView = null;
                        rootSlidingLayout.setDragView(panelDragView);
                    }
                } else {
                    // With nothing staged, a collapse leaves a blank full-size view as the panel's
                    // second child in place of the removed sheet.
                    clearPanelContent();
                    View placeholder = new View(MainActivity.this);
                    placeholder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    rootSlidingLayout.addView(placeholder);
                }
                // The sheet is told it is hidden on every collapse, whether or not a new view was
                // staged.
                if (activeFragment != null) {
                    activeFragment.onHidden();
                }
            }
        }
    };

    /**
     * Keys index the title array directly, so key 7 returns element 7; key 6, the spacer's slot in
     * the drawer, and any key outside 0 to 15 return "undefined".
     */
    private String getActivityTitle(int key) {
        String[] drawerTitleKeys = getResources().getStringArray(R.array.ld_activityScreenTitles);
        switch (key) {
            case 0:
                return drawerTitleKeys[0];
            case 1:
                return drawerTitleKeys[1];
            case 2:
                return drawerTitleKeys[2];
            case 3:
                return drawerTitleKeys[3];
            case 4:
                return drawerTitleKeys[4];
            case 5:
                return drawerTitleKeys[5];
            case 7:
                return drawerTitleKeys[7];
            case 8:
                return drawerTitleKeys[8];
            case 9:
                return drawerTitleKeys[9];
            case 10:
                return drawerTitleKeys[10];
            case 11:
                return drawerTitleKeys[11];
            case 12:
                return drawerTitleKeys[12];
            case 13:
                return drawerTitleKeys[13];
            case 14:
                return drawerTitleKeys[14];
            case 15:
                return drawerTitleKeys[15];
            default:
                return "undefined";
        }
    }

    /**
     * The picker opens at the running sleep time when there is one, otherwise at the current time.
     */
    private void showSleepTimerPicker() {
        Calendar cal = Calendar.getInstance();

        if (appService != null) {
            long time = appService.getSleepTimeMillis();
            if (time > 0) {
                cal.setTimeInMillis(time);
            }
        }

        ClearableDatePickerDialog tpd = ClearableDatePickerDialog.newInstance(
                new com.wdullaer.materialdatetimepicker.time.TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(com.wdullaer.materialdatetimepicker.time.TimePickerDialog view, int hourOfDay, int minute, int second) {
                Calendar selectedCal = Calendar.getInstance();

                selectedCal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                selectedCal.set(Calendar.MINUTE, minute);
                selectedCal.set(Calendar.SECOND, second);

                // If the selected time is in the past, assume it's for tomorrow
                if (selectedCal.getTimeInMillis() < System.currentTimeMillis()) {
                    // The clock time is first placed on today's date; choosing 00:15 at 23:30, for
                    // example, gives a time already past, so one day is added and the timer ends
                    // at 00:15 the next day.
                    selectedCal.add(Calendar.DAY_OF_YEAR, 1);
                }

                // The timer starts only while the service is bound; the drawer label then shows
                // the countdown fed by onSleepTimerTick.
                if (appService != null) {
                    appService.startSleepTimer(selectedCal.getTimeInMillis());

                    if (timerText != null) {
                        timerText.setVisibility(View.VISIBLE);
                    }
                }

            }
        }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true);

        tpd.setThemeDark(true);
        tpd.vibrate(true);
        tpd.dismissOnPause(true);
        tpd.enableSeconds(false);
        tpd.setVersion(com.wdullaer.materialdatetimepicker.time.TimePickerDialog.Version.VERSION_2);

        tpd.setAccentColor(Color.parseColor("#9C27B0"));
        tpd.setTitle(getString(R.string.sleep_timer_title));

        tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {}
        });

        // The clear button is attached only while a timer runs; clearing cancels it in the service
        // and hides the label.
        if (appService != null && appService.hasSleepTimer()) {
            tpd.setOnClearListener(new ClearableDatePickerDialog.OnClearListener() {
                @Override
                public void onClear(ClearableDatePickerDialog dialog) {
                    if (appService != null) {
                        appService.cancelSleepTimer();
                    }
                    if (timerText != null) {
                        timerText.setVisibility(View.GONE);
                    }
                }
            });
        }

        tpd.show(getSupportFragmentManager(), "Timepickerdialog");
    }

    /**
     * Initialize account view on navigation drawer
     */
    private void setupAccountView() {
        // Needs leftDrawer, because the view is appended to the drawer menu's container; it starts
        // hidden and setAccountViewVisible shows it. getAccountView calls this lazily.
        accountView = new AccountManagerFrame(this);

        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        accountView.setLayoutParams(layoutParams);
        accountView.setVisibility(View.GONE);
        ((ViewGroup) leftDrawer.getLayout().findViewById(R.id.container_item_menu_left_drawer))
                .addView(accountView);
    }

    /**
     * Does nothing until DownloadManager is initialized. The count is the size of the service's
     * download queue, 0 while unbound; three queued items show "(3)", and 0 hides the badge.
     */
    private void updateDownloaderBadge() {
        if (DownloadManager.isInitialized()) {
            int count = 0;
            if (appService != null && appService.hasDownloadQueue()) {
                count = appService.getDownloadQueue().size();
            }

            if (count > 0) {
                downloaderStatusText.setText("(" + count + ")");
                downloaderStatusText.setVisibility(View.VISIBLE);
            } else {
                downloaderStatusText.setVisibility(View.GONE);
            }

            // Registered once; each later change reported by DownloadManager runs this method
            // again, so the badge follows the queue.
            if (downloadListener == null) {
                downloadListener = new DownloadManager.OnChangedListener() {
                    @Override
                    public void onChanged() {
                        updateDownloaderBadge();
                    }
                };
                DownloadManager.getInstance().setChangeListener(downloadListener);
            }
        }
    }

    /**
     * Requests email, profile, id and an ID token. A failure in getClient is logged and reported,
     * and googleSignInClient keeps its previous value.
     */
    private void configureGoogleSignIn() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestId()
                .requestIdToken(googleClientId)
                .build();
        try {
            this.googleSignInClient = GoogleSignIn.getClient(this, gso);
        } catch (Exception e) {
            Logger.debug(e);
            CrashReporter.report(e);
        }
    }

    /**
     * Nothing happens while the service is unbound.
     */
    private void resetPlayer() {
        if (appService != null) {
            appService.reset();
        }
    }


    /**
     * Must run after toolbar, drawerAdapter and utils are set, as initMainLayout arranges. The
     * root's Y translation is given -(dpToPx(180) / 3) * 2; when 180 dp is 540 px that is -(540 /
     * 3) * 2 = -360 px.
     */
    private void setupNavigationDrawer() {
        // init left drawer
        leftDrawer = new com.yarolegovich.slidingrootnav.SlidingRootNavBuilder(this)
                .withToolbarMenuToggle(toolbar)
                .withMenuOpened(isDrawerOpen)
                .withMenuLayout(R.layout.menu_left_drawer)
                .withDragDistance(180)
                .addDragStateListener(this)
                .addRootTransformation(new com.yarolegovich.slidingrootnav.transform.ScaleTransformation(0.0F, 1.0F))
                .addRootTransformation(new com.yarolegovich.slidingrootnav.transform.YTranslationTransformation(-(AppUtils.dpToPx(this, 180) / 3) * 2, 0.0F))
                .inject(new com.yarolegovich.slidingrootnav.SlidingRootNavBuilder.a_2() {
                    @Override
                    public void a(androidx.appcompat.app.ActionBarDrawerToggle toggle) {
                        drawerToggle = toggle;
                    }
                });

        // A drawer that starts closed has its menu view scaled to 0 on both axes; a restored open
        // drawer keeps full scale.
        if (!isDrawerOpen) {
            View leftDrawerView =
                    leftDrawer.getLayout().findViewById(R.id.view_menu_left_drawer);
            leftDrawerView.setScaleX(0.0F);
            leftDrawerView.setScaleY(0.0F);
        }

        RecyclerView recyclerView =
                (RecyclerView) leftDrawer.getLayout().findViewById(R.id.list);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(drawerAdapter);

        // The timer label and the timer button both open the sleep-timer picker; the label is also
        // where onSleepTimerTick writes.
        timerText = (TextView) leftDrawer.getLayout().findViewById(R.id.txt_drawer_timer_header_switcher);
        timerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSleepTimerPicker();
            }
        });

        CustomImageButton btnTimer =
                (CustomImageButton) leftDrawer.getLayout().findViewById(R.id.img_drawer_timer_header_switcher);
        btnTimer.setImage(
                new IconicsDrawable(this, GoogleMaterial.Icon.gmd_timelapse)
                        .sizeRes(R.dimen.icon_big)
                        .color(utils.getPrimaryColor()));
        btnTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSleepTimerPicker();
            }
        });

        downloaderStatusText =
                (TextView) leftDrawer.getLayout().findViewById(R.id.txt_drawer_downloader_status_header_switcher);
        downloaderStatusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDownloader();
            }
        });

        CustomImageButton btnDownloader =
                (CustomImageButton) leftDrawer.getLayout().findViewById(R.id.img_drawer_downloader_header_switcher);
        btnDownloader.setImage(
                new IconicsDrawable(this, MaterialDesignIconic.Icon.gmi_download)
                        .sizeRes(R.dimen.icon_big)
                        .color(utils.getPrimaryColor()));
        btnDownloader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDownloader();
            }
        });

        CustomImageButton btnEventLog =
                (CustomImageButton) leftDrawer.getLayout().findViewById(R.id.img_drawer_event_log_header_switcher);

        btnEventLog.setImage(new IconicsDrawable(this, CommunityMaterial.Icon.cmd_chart_histogram)
                .sizeRes(R.dimen.icon_big)
                .color(utils.getPrimaryColor()));
        btnEventLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawer closes and a fresh event-log page is pushed; openFragment drops any
                // older one.
                leftDrawer.closeMenu();
                EventLogFragment view1 = new EventLogFragment(MainActivity.this);
                openFragment(view1, getResources().getString(R.string.title_event_logs));
            }
        });

        CustomImageButton btnGoogleAccount =
                (CustomImageButton) leftDrawer.getLayout().findViewById(R.id.img_drawer_account_header_switcher);

        btnGoogleAccount.setImage(new IconicsDrawable(this, CommunityMaterial.Icon.cmd_account_box_outline)
                .sizeRes(R.dimen.icon_big)
                .color(utils.getPrimaryColor()));
        btnGoogleAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAccountViewVisible(null);
            }
        });

        // Set once the drawer exists; the handler pops a pushed page first and toggles the drawer
        // only when none is left.
        toolbar.setNavigationOnClickListener(v -> onToolbarNavigationClick(v));
    }

    /**
     * Keys 0 and 1 take theme color 3, keys 2 to 5 fixed palette colors, keys 7 to 15 the theme
     * icon color, and any other key a fallback icon.
     */
    private Drawable createDrawerIcon(int key) {
        // a case for each item
        switch (key) {
            case 0:
                return new IconicsDrawable(this, GoogleMaterial.Icon.gmd_home)
                        .sizeRes(R.dimen.icon_normal)
                        .color(utils.getColor(3));
            case 1:
                return new IconicsDrawable(this, GoogleMaterial.Icon.gmd_rss_feed)
                        .sizeRes(R.dimen.icon_normal)
                        .color(utils.getColor(3));
            case 2:
                return new IconicsDrawable(this, CommunityMaterial.Icon.cmd_folder_download)
                        .sizeRes(R.dimen.icon_normal)
                        .colorRes(R.color.md_yellow_A400);
            case 3:
                return new IconicsDrawable(this, GoogleMaterial.Icon.gmd_view_list)
                        .sizeRes(R.dimen.icon_normal)
                        .colorRes(R.color.md_blue_300);
            case 4:
                return new IconicsDrawable(this, CommunityMaterial.Icon.cmd_alphabetical)
                        .sizeRes(R.dimen.icon_normal)
                        .colorRes(R.color.md_green_390);
            case 5:
                return new IconicsDrawable(this, GoogleMaterial.Icon.gmd_message)
                        .sizeRes(R.dimen.icon_normal)
                        .colorRes(R.color.md_pink_500);
            case 7:
                return new IconicsDrawable(this, GoogleMaterial.Icon.gmd_build)
                        .sizeRes(R.dimen.icon_normal)
                        .color(utils.getIconColor());
            case 8:
                return new IconicsDrawable(this, GoogleMaterial.Icon.gmd_headset)
                        .sizeRes(R.dimen.icon_normal)
                        .color(utils.getIconColor());
            case 9:
                return new IconicsDrawable(this, CommunityMaterial.Icon.cmd_cash_usd)
                        .sizeRes(R.dimen.icon_normal)
                        .color(utils.getIconColor());
            case 10:
                return new IconicsDrawable(this, GoogleMaterial.Icon.gmd_share)
                        .sizeRes(R.dimen.icon_normal)
                        .color(utils.getIconColor());
            case 11:
                return new IconicsDrawable(this, CommunityMaterial.Icon.cmd_google_play)
                        .sizeRes(R.dimen.icon_normal)
                        .color(utils.getIconColor());
            case 12:
                return new IconicsDrawable(this, CommunityMaterial.Icon.cmd_facebook)
                        .sizeRes(R.dimen.icon_normal)
                        .color(utils.getIconColor());
            case 13:
                return new IconicsDrawable(this, GoogleMaterial.Icon.gmd_info)
                        .sizeRes(R.dimen.icon_normal)
                        .color(utils.getIconColor());
            case 14:
                return new IconicsDrawable(this, CommunityMaterial.Icon.cmd_gift)
                        .sizeRes(R.dimen.icon_normal)
                        .color(utils.getIconColor());
            case 15:
                return new IconicsDrawable(this, MaterialDesignIconic.Icon.gmi_help_outline)
                        .sizeRes(R.dimen.icon_normal)
                        .color(utils.getIconColor());
            default:
                return new IconicsDrawable(this, CommunityMaterial.Icon.cmd_emoticon)
                        .sizeRes(R.dimen.icon_normal)
                        .color(utils.getIconColor());
        }
    }

    /**
     * The item carries its key, which is what onItemClick receives; tints come from the current
     * theme in utils.
     */
    private DrawerItem createDrawerItem(int key) {
        return new SimpleDrawerItem(createDrawerIcon(key), getActivityTitle(key), key)
                .withSelectedIconTint(utils.getPrimaryColor())
                .withIconTint(utils.getIconColor())
                .withTextTint(utils.getColor(7))
                .withSelectedTextTint(utils.getColor(7));
    }

    /**
     * Rows are not in key order: a spacer stands where key 6 would be, key 11 comes before 9, and
     * 15 before 14. Row 9, for example, holds key 11, so a row's position is not its key.
     */
    private List<DrawerItem> createDrawerItems() {
        return new ArrayList<>(Arrays.asList(new DrawerItem[] {
                createDrawerItem(0), createDrawerItem(1), createDrawerItem(2), createDrawerItem(3),
                createDrawerItem(4), createDrawerItem(5), new SpaceDrawerItem(), createDrawerItem(7),
                createDrawerItem(8), createDrawerItem(11),
                createDrawerItem(9), createDrawerItem(10), createDrawerItem(12),
                createDrawerItem(13), createDrawerItem(15), createDrawerItem(14)
        }));
    }

    /**
     * Builds each feature component from the shared AppComponent. Nothing else in this class
     * assigns authPresenter, and onCreate calls authPresenter.attachView right after this method,
     * so the inject call has to run before that.
     */
    private void initComponents() {
        screenComponent = DaggerScreenComponent.builder()
                .appComponent(getAppComponent())
                .build();

        searchComponent = DaggerSearchComponent.builder()
                .appComponent(getAppComponent())
                .build();

        playerComponent = DaggerPlayerComponent.builder()
                .appComponent(getAppComponent())
                .build();

        audioComponent = DaggerAudioComponent.builder()
                .appComponent(getAppComponent())
                .build();

        mainActivityComponent = DaggerMainActivityComponent.builder()
                .appComponent(getAppComponent())
                .build();

        mainActivityComponent.inject(this);

        chatComponent = DaggerChatComponent.builder()
                .appComponent(getAppComponent())
                .build();

        lessonComponent = DaggerLessonComponent.builder()
                .appComponent(getAppComponent())
                .build();

        categoryComponent = DaggerCategoryComponent.builder()
                .appComponent(getAppComponent())
                .build();

        playlistComponent = DaggerPlaylistComponent.builder()
                .appComponent(getAppComponent())
                .build();

        downloadComponent = DaggerDownloadComponent.builder()
                .appComponent(getAppComponent())
                .build();

        memoComponent = DaggerMemoComponent.builder()
                .appComponent(getAppComponent())
                .build();

        historyComponent = DaggerHistoryComponent.builder()
                .appComponent(getAppComponent())
                .build();

        rssComponent = DaggerRssComponent.builder()
                .appComponent(getAppComponent())
                .build();
    }

    /**
     * The toolbar icon pops the top pushed page when there is one; only with the root screen alone
     * does it open or close the drawer.
     */
    private void onToolbarNavigationClick(View view) {
        if (closeActivityIfPossible())
            return;

        if (leftDrawer != null) {
            if (leftDrawer.isMenuOpened()) {
                leftDrawer.closeMenu();
            } else {
                leftDrawer.openMenu();
            }
        }
    }

    /**
     * Flips the check mark and runs filtering again on the visible list through
     * refreshCurrentFragment; toggleSecondFilterView does the same for the other filter.
     */
    private void toggleFirstFilterView(View view) {
        CheckboxTitleRow filterView = (CheckboxTitleRow) view;
        filterView.setCheckBoxValue(!filterView.isChecked());
        refreshCurrentFragment();
    }

    private void toggleSecondFilterView(View view) {
        CheckboxTitleRow filterView = (CheckboxTitleRow) view;
        filterView.setCheckBoxValue(!filterView.isChecked());
        refreshCurrentFragment();
    }

    /**
     * Apply stays enabled only while the trimmed input is non-empty; alwaysCallInputCallback in
     * showPromoCodeDialog makes this run on each edit.
     */
    private static void updatePromoButtonState(final MaterialDialog dialog, CharSequence s) {
        String valueStr = s.toString().trim().toLowerCase();
        if (valueStr.equals("")) {
            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
        } else {
            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
        }
    }

    /**
     * The code is trimmed and lower-cased, so " Spring " and "spring" read the same child under
     * "promotioncodes". One value read is handled by PromoCodeListener together with the dialog;
     * empty input only restores the description text.
     */
    private void applyPromoCode(MaterialDialog dialog, DialogAction which) {
        EditText inputField = dialog.getInputEditText();
        String value = inputField.getText().toString().trim().toLowerCase();

        if (!value.equals("")) {
            com.google.firebase.database.DatabaseReference myRef = FirebaseHelper.getDatabase().getReference("promotioncodes").child(value);
            // keepSynced is the Firebase Realtime Database call that keeps this path cached on the
            // device.
            myRef.keepSynced(true);
            myRef.addListenerForSingleValueEvent(new PromoCodeListener(this, myRef, dialog));

        } else {
            dialog.setContent(R.string.promotion_code_description);
        }
    }

    /**
     * Pushes a page. With only the root screen in the stack, the filter states are saved first so
     * updateMenuState can restore them after the last page is popped.
     */
    private void openFragment(BaseView fragment, String title) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setToolbarVisible(false);
        if (fragmentContainer.getChildCount() == 1) {
            if (getAzFilterView() != null)
                getAzFilterView().saveState();
            if (getUnseenFilterView() != null)
                getUnseenFilterView().saveState();
        }

        if (fragmentContainer.getChildCount() > 0) {
            fragmentContainer.getChildAt(0).setVisibility(View.GONE);
        }

        // Downloader, event-log and search pages exist once: an older page of the same kind is
        // removed and i is stepped back to the index now holding the next child. With root, search
        // and list pages, for example, pushing a search removes child 1, hides the list and
        // appends the new search.
        if (fragmentContainer.getChildCount() > 1) {
            for (int i = 1; i < fragmentContainer.getChildCount(); i++) {
                if (fragmentContainer.getChildAt(i).getTag() instanceof DownloadManagerFragment
                        && fragment instanceof DownloadManagerFragment) {
                    fragmentContainer.removeViewAt(i);
                    i--;
                } else if (fragmentContainer.getChildAt(i).getTag() instanceof EventLogFragment
                        && fragment instanceof EventLogFragment) {
                    fragmentContainer.removeViewAt(i);
                    i--;
                } else if (fragmentContainer.getChildAt(i).getTag() instanceof SearchFragment
                        && fragment instanceof SearchFragment) {
                    fragmentContainer.removeViewAt(i);
                    i--;
                } else {
                    fragmentContainer.getChildAt(i).setVisibility(View.GONE);
                }
            }
        }

        // A lesson list opens with both filter items shown but unchecked and its own filtering
        // off.
        if (fragment instanceof LessonListView) {
            // insert filter menu
            if (azFilterItem != null)
                azFilterItem.setVisible(true);

            if (unseenFilterItem != null)
                unseenFilterItem.setVisible(true);

            CheckboxTitleRow firstFilterView = getAzFilterView();
            if (firstFilterView != null) {
                firstFilterView.setCheckBoxValue(false);
            }

            CheckboxTitleRow secondFilterView = getUnseenFilterView();
            if (secondFilterView != null) {
                secondFilterView.setCheckBoxValue(false);
            }

            // hide special menu button
            if (customContainerItem != null)
                customContainerItem.setVisible(false);

            ((LessonListView) fragment).setFiltered(false);
        } else {
            if (azFilterItem != null)
                azFilterItem.setVisible(false);

            if (unseenFilterItem != null)
                unseenFilterItem.setVisible(false);
        }

        // hiding search button
        if (searchItem != null)
            searchItem.setVisible(false);

        setTitle(title);
        // The tag is set before adding because each stack lookup reads the page object from the
        // child's tag.
        fragment.getView().setTag(fragment);
        fragmentContainer.addView(fragment.getView());
    }

    /**
     * Initialize main panel layout
     */
    private void initMainLayout() {
        // Builds the whole layout. Whatever content is shown, such as the loading or error screen,
        // is removed before activity_main is inflated; the drawer needs the toolbar set first, and
        // the player panel starts hidden until a track arrives.
        utils.reload();
        AdManager.init(this);
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        contentView.getRootView().setFitsSystemWindows(true);

        addKeyboardListener(contentView);

        if (preferences.getThemeResId() != R.style.AppTheme_Blur) {
            contentView.getRootView().setBackgroundColor(utils.getBackgroundColor());
        } else {
            contentView.getRootView().setBackground(null);
        }

        AndroidApplication.getInstance().initialize();

        if (contentView.getChildCount() > 0)
            contentView.removeAllViews();

        // ---- handling content view
        rootSlidingLayout = (SlidingUpPanelLayout) getLayoutInflater().inflate(R.layout.activity_main, null);
        setContentView(rootSlidingLayout);

        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        fragmentContainer = (FrameLayout) findViewById(R.id.main_frame_container);

        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        if (actionBar != null)
            actionBar.setHomeButtonEnabled(true);

        // ---- body of main Activity
        // init drawer adapter
        drawerAdapter = new DrawerAdapter(createDrawerItems());
        drawerAdapter.setOnItemClickListener(this);
        setupNavigationDrawer();
        setupAccountView();
        if (isSwitchMenu) {
            setAccountViewVisible(Boolean.TRUE);
        }

        slidingLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        slidingLayout.addPanelSlideListener(this);

        mainPanel = new PlayingPanel(slidingLayout.findViewById(R.id.dragview), this);
        slidingLayout.setPanelHeight(
                getResources().getDimensionPixelSize(R.dimen.dragbar_height));

        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        slidingLayout.setDragView(mainPanel.getDragBarView());

        // rootSlidingLayout has no visible peek: collapsed it shows nothing, and only an expanded
        // sheet is seen.
        rootSlidingLayout.setPanelHeight(0);
        slidingLayout.setClipPanel(true);

        rootSlidingLayout.addPanelSlideListener(rootPanelSlideListener);
        rootSlidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

        // Both indices start at -1 so the saved drawer item is always built by selectDrawerItem,
        // which returns early only when the key equals lastDrawerIndex.
        lastDrawerIndex = -1;
        pendingDrawerIndex = -1;
        selectedDrawer = preferences.getLastDrawerItem(0);
        drawerAdapter.setSelected(selectedDrawer);
        selectDrawerItem(selectedDrawer);

        // Rotation was locked to NOSENSOR in onCreate and is released once the layout exists.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

        // Deep links need the lesson prefix from MetadataCache. A lesson link plays the text after
        // the prefix as a lesson key and opens the player: for "xP42" with prefix "P" the key is
        // "42". Every other link resets the player first.
        if (pendingDeepLink != null && MetadataCache.getInstance().getLessonLinkPrefix() != null) {
            Logger.info("initdeeplink", pendingDeepLink);
            if (pendingDeepLink.contains(MetadataCache.getInstance().getLessonLinkPrefix())) {
                String[] parts = pendingDeepLink.split(MetadataCache.getInstance().getLessonLinkPrefix());
                appService.startPlaybackByKey(parts[1], false, false, true);
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            } else {
                // make sure application is stopped before starting
                resetPlayer();

                if (pendingDeepLink.contains(MetadataCache.getInstance().getCategoryLinkPrefix())) {
                    String[] parts = pendingDeepLink.split(MetadataCache.getInstance().getCategoryLinkPrefix());
                    openSubcategory(parts[1]);
                } else if (pendingDeepLink.contains(MetadataCache.getInstance().getRssLinkPrefix())
                        && pendingDeepLink.contains("link=")) {
                    // The text after "link=" is the feed address; the RSS root screen, drawer key
                    // 1, is shown and prepared before the import starts.
                    String[] parts = pendingDeepLink.split("link=");
                    RssFragment rssFragment = new RssFragment(this);
                    switchFragment(rssFragment, 1);
                    rssFragment.prepareImport();
                    rssFragment.importFeed(parts[1]);
                }

            }
        } else {
            // make sure application is stopped before starting
            resetPlayer();
        }

        // Set last, so later auth callbacks reload data instead of rebuilding the layout.
        isInitialized = true;
    }

    /**
     * Runs after each auth state change. A memo root screen loads once; before initialization it
     * either requests initial data or builds the layout, and afterwards it reloads data with
     * progress shown.
     */
    private void onAuthChecked() {
        ApplicationService().restorePreviousSession();

        if (currentFragment != null && currentFragment instanceof MemoFragment) {
            ((MemoFragment) currentFragment).loadOnce();
        } else {
            if (!isInitialized) {
                if (!authPresenter.isMetadataChecked())
                    authPresenter.loadInitialData();
                else
                    initMainLayout();
            } else {
                reloadData(true);
            }
        }
    }

    /**
     * A link containing "/" counts as a deep link and ends first-launch mode, so the welcome pages
     * are skipped. Without one, a first launch sets the welcome content and startup continues from
     * completeWelcomeScreen; later launches continue at once.
     */
    private void handleDeepLink(String link) {
        this.pendingDeepLink = link;
        Logger.info("checkdeeplinkvalue", link);
        if (link != null && link.contains("/")) {
            if (preferences.isFirstLaunch()) {
                preferences.setFirstLaunch(false);
            }
            setupForDeepLink();
        } else {
            if (preferences.isFirstLaunch()) {
                setContentView(Z0());
            } else {
                setupForDeepLink();
            }
        }
    }

    /**
     * Removing before adding keeps a single registration when this runs again; FirebaseAuth calls
     * a newly added listener with the current state, so onAuthStateChanged follows.
     */
    private void registerAuthListener() {
        FirebaseAuth instance = FirebaseAuth.getInstance();
        instance.removeAuthStateListener(this);
        instance.addAuthStateListener(this);
    }

    /**
     * With a network, startup continues in the auth callback onAuthStateChanged and then onAuthChecked. Offline,
     * the service is prepared and the layout is built right away, and the auth listener is still
     * registered.
     */
    private void setupForDeepLink() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            registerAuthListener();
        } else {
            registerAuthListener();

            ApplicationService().restorePreviousSession();

            // init main layout
            initMainLayout();
        }

    }

    /**
     * The keyboard counts as visible when the space below the visible frame exceeds 15% of the
     * root height: with a 2000 px root and the frame ending at 1200 px, 800 > 300.
     */
    private void addKeyboardListener(final View root) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);

                int screenHeight = root.getRootView().getHeight();
                int keypadHeight = screenHeight - r.bottom;
                if (keypadHeight > screenHeight * 0.15) {
                    if (!isKeyboardVisible) {
                        isKeyboardVisible = true;
                    }
                } else {
                    if (isKeyboardVisible) {
                        isKeyboardVisible = false;
                    }
                }
            }
        });
    }

    /**
     * Returns true after popping the top pushed page, false when only the root screen, or no
     * container, exists. After a pop a remaining pushed page gets its title and filter items back
     * and is shown; otherwise updateMenuState restores the root screen.
     */
    private boolean closeActivityIfPossible() {
        if (fragmentContainer != null && fragmentContainer.getChildCount() > 1) {
            // The keyboard is hidden before a search page is removed.
            if (fragmentContainer.getChildAt(fragmentContainer.getChildCount() - 1).getTag() instanceof SearchFragment) {
                AppUtils.hideKeyboard(this);
            }

            fragmentContainer.removeViewAt(fragmentContainer.getChildCount() - 1);

            if (fragmentContainer.getChildCount() > 1) {
                View lastView = fragmentContainer.getChildAt(fragmentContainer.getChildCount() - 1);
                BaseView fragment = (BaseView) lastView.getTag();

                if (fragment instanceof SearchFragment) {
                    setTitle(getString(R.string.title_search));
                    azFilterItem.setVisible(false);
                    unseenFilterItem.setVisible(false);
                } else if (fragment instanceof DownloadManagerFragment) {
                    setTitle(getString(R.string.title_downloader));
                    azFilterItem.setVisible(false);
                    unseenFilterItem.setVisible(false);
                } else if (fragment instanceof EventLogFragment) {
                    setTitle(getString(R.string.title_event_logs));
                    azFilterItem.setVisible(false);
                    unseenFilterItem.setVisible(false);
                } else if (fragment instanceof LessonListView) {
                    azFilterItem.setVisible(true);
                    unseenFilterItem.setVisible(true);
                    BaseItem item = ((LessonListView) fragment).getListObject();
                    if (item != null) {
                        setTitle(item.getName());
                    } else {
                        setTitle("");
                    }
                }

                lastView.setVisibility(View.VISIBLE);
            } else {
                updateMenuState();
            }

            return true;
        }

        return false;
    }

    /**
     * Runs after a storage grant. With a tabbed root the waiting download starts and the
     * translator is told; with the memo screen its status is refreshed.
     */
    private void onStoragePermissionGranted() {
        if (currentFragment instanceof TabbedFragment) {
            if (pendingDownload != null) {
                checkDownload(pendingDownload);
                pendingDownload = null;
            }
            if (translatorView != null) {
                translatorView.onStoragePermissionGranted();
            }

        } else if (currentFragment instanceof MemoFragment) {
            ((MemoFragment) currentFragment).refreshStatus();
        }
    }

    /**
     * The value is only forwarded to the presenter.
     */
    private void setUserNameText(String value) {
        authPresenter.setUserName(value);
    }

    /**
     * Reloads theme values, the transcript and, for a tabbed root screen, its data; other root
     * screens are left as they are.
     */
    private void reloadData(boolean showProgress) {
        Logger.debug("checkreloaddata");
        utils.reload();

        if (mainPanel != null)
            mainPanel.refreshTranscript();

        if (currentFragment != null && currentFragment instanceof TabbedFragment)
            ((TabbedFragment) currentFragment).reload(showProgress);
    }

    /**
     * Child 0 is the main content and is kept; children after it are removed before a new sheet
     * view goes in at index 1.
     */
    private void clearPanelContent() {
        if (rootSlidingLayout != null && rootSlidingLayout.getChildCount() > 0) {
            for (int i = 1; i < rootSlidingLayout.getChildCount(); i++) {
                rootSlidingLayout.removeViewAt(i);
            }
        }
    }

    /**
     * Close activity, preventing error
     */
    private void closeActivity() {
        // finish is skipped when the activity is already finishing.
        if (!isFinishing())
            finish();
    }

    /**
     * Fits the toolbar to the root screen. The custom button appears for the download pager and
     * opens the add-collection dialog of its current tab; the download pager is tested first, so
     * it hides the A-Z item even if it is also a TabbedFragment. Search and the unseen filter
     * belong to the main pager.
     */
    private void updateMenuState() {
        // show hide custom action button
        if (customContainerItem != null) {
            if (currentFragment != null && currentFragment instanceof DownloadPagerFragment) {
                customContainerItem.setVisible(true);

                // change special menu button
                CustomImageButton newButton2 = new CustomImageButton(getContext());
                newButton2.setImage(utils.getActionIcon());
                newButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (currentFragment != null
                                && currentFragment instanceof DownloadPagerFragment) {
                            ((DownloadPagerFragment) currentFragment).getCurrentFragment().showAddCollectionDialog();
                        }
                    }
                });

                setCustomActionView(newButton2);
            } else {
                customContainerItem.setVisible(false);
            }
        }

        // show hide normal A-Z button
        if (azFilterItem != null) {
            CheckboxTitleRow sortBtn = (CheckboxTitleRow) azFilterItem.getActionView();

            if (currentFragment != null) {
                if (currentFragment instanceof DownloadPagerFragment) {
                    azFilterItem.setVisible(false);
                } else if (currentFragment instanceof TabbedFragment) {
                    azFilterItem.setVisible(true);
                } else {
                    azFilterItem.setVisible(false);
                }
            }

            // Click handlers are attached again and the filter states saved by openFragment
            // restored on each menu refresh.
            if (sortBtn != null) {
                sortBtn.setOnClickListener(view -> toggleFirstFilterView(view));
                sortBtn.restoreState();
            }
        }

        // show hide search button
        if (searchItem != null) {
            if (currentFragment != null && currentFragment instanceof MainPagerFragment) {
                searchItem.setVisible(true);
            } else {
                searchItem.setVisible(false);
            }
        }

        // show hide unseen filter button
        if (unseenFilterItem != null) {
            CheckboxTitleRow sortBtn = (CheckboxTitleRow) unseenFilterItem.getActionView();

            if (currentFragment != null) {
                if (currentFragment instanceof MainPagerFragment) {
                    unseenFilterItem.setVisible(true);
                } else {
                    unseenFilterItem.setVisible(false);
                }
            }

            sortBtn.setOnClickListener(view -> toggleSecondFilterView(view));
            sortBtn.restoreState();
        }

        // assign activity's title
        if (lastDrawerIndex >= 0)
            setTitle(getActivityTitle(lastDrawerIndex));

        if (fragmentContainer != null && fragmentContainer.getChildCount() > 0) {
            fragmentContainer.getChildAt(0).setVisibility(View.VISIBLE);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    /**
     * Only the account's ID token is passed on.
     */
    private void updateAccount(GoogleSignInAccount acct) {
        if (accountView != null) {
            accountView.setAccount(acct.getIdToken());
        }
    }

    /**
     * The action view is a FrameLayout; its content is replaced and 10 dp of right padding added.
     */
    private void setCustomActionView(View view) {
        if (customContainerItem != null) {
            FrameLayout container = (FrameLayout) customContainerItem.getActionView();
            container.setPadding(0, 0, AppUtils.dpToPx(getContext(), 10), 0);
            container.removeAllViews();
            container.addView(view);
        }
    }

    /**
     * Ignores null, which keys 7 and up produce, and a screen of the class already shown, so
     * reselecting a root screen keeps its state. A switch clears every child, pushed pages
     * included, before adding the new root view.
     */
    private void switchFragment(BaseView fragment, int key) {
        if (fragment != null && (currentFragment == null || fragment.getClass() != currentFragment.getClass())) {
            // remember last index
            lastDrawerIndex = key;
            currentFragment = fragment;

            // A saved tab is applied to the first screen built after restoration and then
            // forgotten.
            if (fragmentTabKey > 0) {
                if (fragment instanceof TabbedFragment) {
                    ((TabbedFragment) fragment).selectTab(fragmentTabKey);
                }
                fragmentTabKey = 0;
            }

            fragmentContainer.removeAllViews();
            fragmentContainer.addView(currentFragment.getView());

            // change title of activity
            setTitle(getActivityTitle(key));

            updateMenuState();
        }
    }

    private void shareText(String value) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, value);

        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /**
     * Hide or show account view; null toggles the current state
     */
    private void setAccountViewVisible(Boolean visible) {
        if (accountView != null) {
            if (visible == null) {
                if (accountView.getVisibility() == View.VISIBLE) {
                    accountView.setVisibility(View.GONE);
                } else {
                    accountView.setVisibility(View.VISIBLE);
                }
            } else {
                if (visible) {
                    accountView.setVisibility(View.VISIBLE);
                } else {
                    accountView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Cancels a running hide and grows the toolbar from 0 to toolbarHeight, showing the action bar
     * as the animation starts.
     */
    private void animateToolbarShow() {
        if (animator != null && animator.isRunning())
            animator.cancel();

        animator = ValueAnimator.ofInt(0, toolbarHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                toolbar.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                toolbar.requestLayout();
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                if (getSupportActionBar() != null) {
                    getSupportActionBar().show();
                }
            }
        });

        animator.setDuration(animDuration);
        animator.start();
    }

    /**
     * Closes the drawer and pushes a fresh downloader page; openFragment drops any older one.
     */
    private void openDownloader() {
        leftDrawer.closeMenu();
        openFragment(new DownloadManagerFragment(this), getResources().getString(R.string.title_downloader));
    }

    private void showWritePermissionDenied() {
        Toast.makeText(this, R.string.permission_write, Toast.LENGTH_LONG).show();
    }

    /**
     * autoDismiss(false) keeps the dialog open on both buttons: Cancel dismisses it explicitly and
     * Apply leaves it to PromoCodeListener.
     */
    private void showPromoCodeDialog() {
        if (!isFinishing()) {
            new MaterialDialog.Builder(this)
                    .title(R.string.promotion_code_title)
                    .content(R.string.promotion_code_description)
                    .inputType(1)
                    .theme(LanguageDirection.theme)
                    .alwaysCallInputCallback()
                    .positiveText(R.string.apply)
                    .negativeText(R.string.cancel)
                    .autoDismiss(false)
                    .input(0, 0, (dialog, input) -> updatePromoButtonState(dialog, input))
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .onPositive((dialog, which) -> applyPromoCode(dialog, which))
                    .show();
        }
    }

    /**
     * Items without a key are not shared. One ObjectShareView is reused across dialogs: the object
     * is set when the dialog shows and the input cleared on dismiss.
     */
    public void showShareDialog(KeyedModel item) {
        if (item.getKey() == null)
            return;

        if (shareView == null) {
            shareView = new ObjectShareView(this);
        }

        new MaterialDialog.Builder(this)
                .customView(shareView, true)
                .negativeText("Close")
                .positiveText("Share")
                .positiveColor(utils.getPrimaryColor())
                .negativeColor(utils.getPrimaryColor())
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        shareText(shareView.getContent());
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        shareView.setObject(item);
                    }
                })
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        shareView.clearInput();
                    }
                })
                .theme(LanguageDirection.theme)
                .show();
    }

    /**
     * Same value as getApplicationService; null until onServiceConnected.
     */
    public ApplicationService ApplicationService() {
        return appService;
    }

    /** The bound service as the panels and frames ask for it; null until the service connects. */
    public ApplicationService getApplicationService() {
        return appService;
    }

    public SlidingUpPanelLayout getSlidingLayout() {
        return slidingLayout;
    }

    /**
     * Stages the translator as the sheet. When a translation exists and the translator setting
     * equals DefaultTranslatorPreference.typeNames[1], the result is shown in the frame without
     * opening the sheet; otherwise the sheet opens. The copy setting then decides: typeNames[0]
     * copies the keyword, typeNames[1] the translation, any other value nothing.
     */
    public void showTranslator(String keyword, String translation) {
        if (translatorView == null) {
            translatorView = new TranslateFrame(getContext());
        }

        activeFragment = translatorView;

        panelView = translatorView.getView();
        panelDragView = translatorView.getHeaderView();

        translatorView.setText(keyword, translation);

        if (translation != null
                && DefaultTranslatorPreference.typeNames[1].equals(AppPreferences.getInstance().getTranslatorType())) {
            // show google translate result
            translatorView.showTranslation(translation);
        } else {
            rootSlidingLayout.setTouchEnabled(true);
            rootSlidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }

        Analytics.getInstance().logTranslate();

        String copyKeyword = AppPreferences.getInstance().getCopyDataType();
        String[] typeNames = CopyDataPreference.typeNames;

        if (copyKeyword.equals(typeNames[0])) {
            copyToClipboard(keyword);
        } else if (copyKeyword.equals(typeNames[1])) {
            copyToClipboard(translation);
        }
    }

    /**
     * @return the unseen filter view when its menu item is visible, otherwise null
     */
    public CheckboxTitleRow getUnseenFilterView() {
        if (unseenFilterItem != null && unseenFilterItem.isVisible()) {
            return (CheckboxTitleRow) unseenFilterItem.getActionView();
        }
        return null;
    }

    /**
     * The client is rebuilt on each call; the result comes back to onActivityResult under
     * googleSignInRequestCode.
     */
    public void signInWithGoogle() {
        configureGoogleSignIn();
        startActivityForResult(googleSignInClient.getSignInIntent(), googleSignInRequestCode);
    }

    @Override
    public void onDragStart() {}

    /**
     * Measures the toolbar once, ignores the call while any toolbar animation runs, shrinks the
     * height to 0 and hides the action bar only when the animation ends.
     */
    void animateToolbarHide() {
        if (toolbarHeight == 0)
            toolbarHeight = toolbar.getHeight();

        if (animator != null && animator.isRunning())
            return;

        animator = ValueAnimator.ofInt(toolbarHeight, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                toolbar.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                toolbar.requestLayout();
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if (getSupportActionBar() != null) {
                    getSupportActionBar().hide();
                }
            }
        });

        animator.setDuration(animDuration);
        animator.start();
    }

    /**
     * The completion result is not used, and the account view is not changed here.
     */
    public void signOutFromGoogle() {
        if (googleSignInClient != null) {
            googleSignInClient.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {}
            });
        }
    }

    /**
     * Keys 0, 1, 3 and 4 are stored as the startup screen; 2 and 5 switch screens without being
     * stored. For these the switch waits for the drawer to close through pendingDrawerIndex, which
     * is cleared when the key is already shown. Other keys act at once through selectDrawerItem
     * and return false. Tapping key 1 on the home screen, for example, stores 1, sets the pending
     * index and closes the drawer; onDragEnd then selects it.
     */
    @Override
    public boolean onItemClick(int key) {
        switch (key) {
            case 0:
            case 1:
            case 3:
            case 4:
                preferences.setLastDrawerItem(key);
                break;
            case 2:
            case 5:
                break;
            default:
                pendingDrawerIndex = -1;
                selectDrawerItem(key);
                return false;
        }

        if (lastDrawerIndex != key) {
            pendingDrawerIndex = key;
        } else {
            pendingDrawerIndex = -1;
        }

        if (leftDrawer != null)
            leftDrawer.closeMenu();

        return true;
    }

    public void showFavoriteInfo(Notice item) {
        showSelectionPanel(item);
    }

    public void showPlaylistInfo(Playlist item) {
        showSelectionPanel(item);
    }

    /**
     * Builds a Category with the slug as key, the readable key and mode as name, then opens or
     * reuses its list page; content loads by the readable key when present, otherwise by the slug.
     * onSubcategorySelected and onPlaylistSelected follow the same pattern.
     */
    public void onCategoryClick(String slug, String key, String mode) {
        Logger.debug("checkoncategoryselect", slug, key, mode);

        Category category = new Category();
        category.setKey(slug);
        category.setReadableKey(key);
        category.setName(mode);

        onObjectSelected(category);

        if (key != null) {
            authPresenter.loadContent(key);
        } else {
            authPresenter.loadContent(slug);
        }
    }

    /**
     * Ends first-launch mode and continues startup through the auth listener.
     */
    @Override
    protected void completeWelcomeScreen() {
        preferences.setFirstLaunch(false);
        registerAuthListener();
    }

    // reset app and update theme
    public void recreateActivity() {
        // The flag makes the old instance's onDestroy leave the service alone and is saved across
        // the recreation.
        isChangedTheme = true;
        recreate();
    }

    /**
     * The Subcategory has no key, so onObjectSelected does not mark a new page pending;
     * loadContent runs with the given value.
     */
    public void openSubcategory(String item) {
        onObjectSelected(new Subcategory());

        authPresenter.loadContent(item);
    }

    /**
     * Replaces the whole content view; initMainLayout later clears it.
     */
    @Override
    public void showLoading() {
        LoadingScreen loadingScreen = new LoadingScreen(this);
        setContentView(loadingScreen);
    }

    /**
     * Five intro pages, skippable, not dismissed by swipe, leaving with a fade.
     */
    @Override
    protected com.stephentuso.welcome.WelcomeConfiguration configuration() {
        com.stephentuso.welcome.WelcomeConfiguration.Builder builder =
                new com.stephentuso.welcome.WelcomeConfiguration.Builder(this)
                        .defaultTitleTypefacePath("fonts/OpenSans-Bold.ttf")
                        .defaultHeaderTypefacePath("fonts/OpenSans-Bold.ttf")
                        .defaultDescriptionTypefacePath("fonts/OpenSans-Regular.ttf")
                        .r(AppUtils.dpToPx(this, 50))
                        .page(new com.stephentuso.welcome.BasicPage(R.drawable.ic_hello_speech_bubble,
                                getResources().getString(R.string.intro_1_title),
                                getResources().getString(R.string.intro_1_description))
                                .background(R.color.md_orange_500))
                        .page(new com.stephentuso.welcome.BasicPage(R.drawable.ic_audiobook,
                                getResources().getString(R.string.intro_2_title),
                                getResources().getString(R.string.intro_2_description))
                                .background(R.color.md_green_390))
                        .page(new com.stephentuso.welcome.BasicPage(R.drawable.ic_love_hand_drawn,
                                getResources().getString(R.string.intro_3_title),
                                getResources().getString(R.string.intro_3_description))
                                .background(R.color.md_pink_500))
                        .page(new com.stephentuso.welcome.BasicPage(R.drawable.ic_magic_wand,
                                getResources().getString(R.string.intro_4_title),
                                getResources().getString(R.string.intro_4_description))
                                .background(R.color.md_yellow_690))
                        .page(new com.stephentuso.welcome.BasicPage(R.drawable.ic_accept,
                                getResources().getString(R.string.intro_5_title),
                                getResources().getString(R.string.intro_5_description))
                                .background(R.color.md_blue_500))
                        .canSkip(true)
                        .swipeToDismiss(false)
                        .exitAnimation(android.R.anim.fade_out);

        return builder.build();
    }

    /**
     * Adds the keep-screen-on flag only when that preference is set; allowScreenOff clears it
     * unconditionally.
     */
    public void keepScreenOn() {
        if (preferences.isKeepScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void onSubcategorySelected(String slug, String key, String name) {
        Subcategory subcategory = new Subcategory();
        subcategory.setKey(slug);
        subcategory.setReadableKey(key);
        subcategory.setName(name);

        onObjectSelected(subcategory);

        if (key != null) {
            authPresenter.loadContent(key);
        } else {
            authPresenter.loadContent(slug);
        }
    }

    public void allowScreenOff() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void onPlaylistSelected(String slug, String key, String name) {
        Playlist playlist = new Playlist();
        playlist.setKey(slug);
        playlist.setReadableKey(key);
        playlist.setName(name);

        onObjectSelected(playlist);

        if (key != null) {
            authPresenter.loadContent(key);
        } else {
            authPresenter.loadContent(slug);
        }
    }

    @Override
    public void onPanelSlide(View view, float slideOffset) {}

    /**
     * With the keyboard open only the keyboard is hidden, so a second call is needed to collapse
     * the sheet.
     */
    public void collapseOrCloseDrawer() {
        if (isKeyboardVisible) {
            AppUtils.hideKeyboard(this);
        } else {
            if (rootSlidingLayout != null)
                rootSlidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    /**
     * Updates the item of the key in the top pushed page, or in the tabbed root screen when no page is pushed.
     */
    public void searchInFragment(String keyword) {
        // Returns until the player panel exists. Search requests from the service arrive here
        // through playbackListener.onSearchRequested; a pushed search page filters by the keyword
        // instead.
        if (mainPanel == null)
            return;

        // hide menu of transcript
        mainPanel.hideTranscriptMenu();

        if (fragmentContainer.getChildCount() > 1) {
            Object obj = fragmentContainer.getChildAt(fragmentContainer.getChildCount() - 1).getTag();
            if (obj != null) {
                if (obj instanceof LessonListView)
                    ((LessonListView) obj).onItemUpdated(keyword);
                else if (obj instanceof SearchFragment)
                    ((SearchFragment) obj).filter(keyword);
            }
        } else {
            if (currentFragment != null && currentFragment instanceof TabbedFragment)
                ((TabbedFragment) currentFragment).filter(keyword);
        }
    }

    public void collapseSlidingPanel() {
        if (slidingLayout != null)
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    /**
     * Favorites load by slug only, through loadFavorite.
     */
    public void onFavoriteSelected(String slug, String name) {
        Notice favorite = new Notice();
        favorite.setKey(slug);
        favorite.setName(name);
        onObjectSelected(favorite);

        authPresenter.loadFavorite(slug);
    }

    @Override
    public void onInitialDataLoaded() {
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();

        Logger.info("checkdeeplinkdata", action, data);

        String dataStr;
        String link;

        if (data != null && (dataStr = data.toString()).startsWith("eslres://open")) {
            link = dataStr.split("open", 2)[1];
        } else {
            link = null;
        }

        if (link != null) {
            handleDeepLink(link);
        } else {
            // On first launch without a link the install referrer is read instead: a response code
            // of 0 reads the referrer, any other code or a disconnect continues with no link, and
            // a failed read passes null.
            if (preferences.isFirstLaunch()) {
                com.android.installreferrer.api.InstallReferrerClient referrerClient = com.android.installreferrer.api.InstallReferrerClient.newBuilder(this).build();
                referrerClient.startConnection(new com.android.installreferrer.api.InstallReferrerStateListener() {

                    @Override
                    public void onInstallReferrerSetupFinished(int responseCode) {
                        Logger.debug("checkonInstallReferrerSetupFinished", responseCode);

                        String referrer = null;
                        if (responseCode != 0) {
                            handleDeepLink(null);
                        } else {
                            com.android.installreferrer.api.ReferrerDetails response;
                            try {
                                response = referrerClient.getInstallReferrer();
                            } catch (RemoteException e) {
                                Logger.debug(e);
                                response = null;
                            }

                            if (response != null) {
                                referrer = response.getInstallReferrer();
                            }

                            Logger.info("checkinstallreferrer", referrer);
                            handleDeepLink(referrer);
                        }
                        referrerClient.endConnection();
                    }

                    @Override
                    public void onInstallReferrerServiceDisconnected() {
                        Logger.debug("checkonInstallReferrerServiceDisconnected");
                        handleDeepLink(null);
                    }

                });

            } else {
                handleDeepLink(null);
            }
        }
    }

    /**
     * The clip gets an empty label.
     */
    public void copyToClipboard(String copiedText) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", copiedText);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Re-applies the filters of the list currently on screen.
     */
    public void refreshCurrentFragment() {
        // A pushed LessonListView or LessonListPage on top refreshes itself; with no pushed page,
        // a tabbed root applies its filters again.
        if (fragmentContainer != null && fragmentContainer.getChildCount() > 1) {
            Object obj = fragmentContainer.getChildAt(fragmentContainer.getChildCount() - 1).getTag();

            if (obj != null) {
                if (obj instanceof LessonListView)
                    ((LessonListView) obj).refresh();
                else if (obj instanceof LessonListPage)
                    ((LessonListPage) obj).refresh();
            }
        } else {
            if (currentFragment != null && currentFragment instanceof TabbedFragment) {
                ((TabbedFragment) currentFragment).applyFilters();
            }
        }
    }

    @Override
    public void showError(String message) {
        // The error screen replaces the content, and its retry requests the initial data again.
        LoadingScreen loadingScreen = new LoadingScreen(this);
        loadingScreen.showError(message);
        loadingScreen.setListener(new LoadingScreen.RetryListener() {
            @Override
            public void onRetry() {
                CrashReporter.log("onTryAgainClick");
                authPresenter.loadInitialData();
            }
        });

        setContentView(loadingScreen);
    }

    /**
     * A downloaded item only gets a toast. With permission the service loads it; otherwise it
     * waits in pendingDownload and the permission request follows.
     */
    public void checkDownload(Playable item) {
        if (item.isDownloaded()) {
            AppUtils.showToast(R.string.download_downloaded, this);
            return;
        }

        if (AppUtils.hasStoragePermission(this)) {
            appService.loadLesson(item);
        } else {
            pendingDownload = item;
            AppUtils.requestStoragePermission(this);
        }
    }

    /**
     * Swaps fragments
     */
    public void selectDrawerItem(int key) {
        // Keys 0 to 5 build a root screen unless it is already shown, in which case the early
        // return skips switchFragment. Other keys open an activity, dialog, share sheet or web
        // page and leave fragment null, which switchFragment ignores; key 7, for example, opens
        // settings with the root screen unchanged.
        BaseView fragment = null;

        switch (key) {
            case 0:
                if (lastDrawerIndex == key) {
                    return;
                }

                fragment = new MainPagerFragment(this);
                break;
            case 1:
                if (lastDrawerIndex == key) {
                    return;
                }

                fragment = new RssFragment(this);
                break;
            case 2:
                if (lastDrawerIndex == key) {
                    return;
                }

                fragment = new ListPagerFragment(this);
                break;
            case 3:
                if (lastDrawerIndex == key) {
                    return;
                }

                fragment = new DownloadPagerFragment(this);
                break;
            case 4:
                if (lastDrawerIndex == key) {
                    return;
                }

                fragment = new MemoFragment(this);
                break;
            case 5:
                if (lastDrawerIndex == key) {
                    return;
                }

                fragment = new ChatFragment(this);

                break;
            case 7:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case 8:
                MaterialDialog.Builder builder =
                        new MaterialDialog.Builder(this)
                                .positiveColor(utils.getPrimaryColor())
                                .negativeColor(utils.getPrimaryColor())
                                .backgroundColor(utils.getBackgroundColor())
                                .theme(LanguageDirection.theme);

                HeadsetControlDialog dialogContent = new HeadsetControlDialog(this);
                builder.customView(dialogContent, true)
                        .negativeText(R.string.close)
                        .negativeColor(utils.getPrimaryColor())
                        .show();
                break;
            case 9:
                startActivityForResult(new Intent(this, DonateActivity.class),
                        DonateActivity.REQUEST_CODE);
                break;
            case 10:
                shareText(getResources().getString(R.string.app_share_message) + " "
                        + getResources().getString(R.string.app_google_play));
                Analytics.getInstance().logShareApp();
                break;
            case 11:
                AboutActivity.openPlayStore(this);
                break;
            case 12:
                AboutActivity.openFanPage(this);
                break;
            case 13:
                Intent intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            case 14:
                showPromoCodeDialog();
                break;
            case 15:
                String faqUrl = getString(R.string.link_faq);
                Intent faqIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(faqUrl));
                startActivity(faqIntent);
                break;
            default:
                break;
        }

        switchFragment(fragment, key);
    }

    @Override
    public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
        // A signed-in user's ID token is fetched with a forced refresh and stored with the uid
        // before onAuthChecked; a signed-out state clears the session and continues at once.
        FirebaseUser user = firebaseAuth.getCurrentUser();

        if (user != null) {
            user.getIdToken(true)
                    .addOnSuccessListener(new OnSuccessListener<com.google.firebase.auth.GetTokenResult>() {
                        @Override
                        public void onSuccess(com.google.firebase.auth.GetTokenResult result) {
                            String token = result.getToken();
                            SessionManager.getInstance().setSession(user.getUid(), token);
                            onAuthChecked();
                        }
                    });
        } else {
            SessionManager.getInstance().clearSession();
            onAuthChecked();
        }
    }

    public AudioComponent getAudioComponent() {
        return audioComponent;
    }

    public void setCurrentSettings(Banner settings) {
        this.currentSettings = settings;
    }

    /**
     * Closing hides the account view and runs a pending drawer choice; opening refreshes the
     * download badge.
     */
    @Override
    public void onDragEnd(boolean isOpen) {
        if (!isOpen) {
            setAccountViewVisible(Boolean.FALSE);
        } else {
            updateDownloaderBadge();
        }

        if (pendingDrawerIndex >= 0 && !isOpen) {
            selectDrawerItem(pendingDrawerIndex);
            pendingDrawerIndex = -1;
        }

    }

    /**
     * ErrorHandler maps the throwable to a message resource, shown on the error screen.
     */
    @Override
    public void onError(Throwable e) {
        showError(getResources().getString(ErrorHandler.getInstance().getMessageRes(e)));
    }

    public FirebaseUser getCurrentUser() {
        return FirebaseAuth.getInstance().getCurrentUser();
    }

    public void onTranslatorAppMissing() {
        CrashReporter.check("translator app missing");
    }

    /**
     * Built on first use, which needs the drawer to exist.
     */
    public AccountManagerFrame getAccountView() {
        if (accountView == null) {
            setupAccountView();
        }

        return accountView;
    }

    @Override
    public MainActivity getMainActivity() {
        return this;
    }

    protected AppComponent getAppComponent() {
        return AndroidApplication.getInstance().getAppComponent();
    }

    @Override
    public void showMessage(final int messageId) {
        AppUtils.showToast(messageId, this);
    }

    /**
     * Reacts to the player panel. Expanding closes and locks the drawer and keeps the screen on
     * while playing if the preference allows; collapsing or anchoring lets the screen sleep and
     * unlocks the drawer.
     */
    @Override
    public void onPanelStateChanged(final View view, SlidingUpPanelLayout.PanelState previousState,
                   SlidingUpPanelLayout.PanelState newState) {
        switch (newState) {
            case EXPANDED:
                // lock drawer interaction
                if (leftDrawer != null) {
                    leftDrawer.closeMenu();
                    leftDrawer.setMenuLocked(true);
                }

                if (appService != null && appService.isPlaying()) {
                    keepScreenOn();
                }

                // main panel on expand listener
                mainPanel.onExpanded();

                Analytics.getInstance().logPanelExpanded();

                break;
            case COLLAPSED:
            case ANCHORED:
                allowScreenOff();

                // unlock drawer interaction
                if (leftDrawer != null) {
                    leftDrawer.setMenuLocked(false);
                }

                mainPanel.onCollapsed();

                // count slide number
                if (previousState == SlidingUpPanelLayout.PanelState.DRAGGING) {
                    // Only collapses right after a drag count. With the swipe hint disabled each
                    // one raises slideDragCount, and at the second the show-panel-hint preference
                    // is turned off, so onObjectSelected stops expanding the player on play. The
                    // counter is not saved and starts at 0 in each instance.
                    if (!preferences.isSwipeHintEnabled()) {
                        if (++slideDragCount >= 2 && preferences.isShowPanelHint()) {
                            preferences.setShowPanelHint(false);
                        }
                        break;
                    }

                    // Otherwise, a drag-collapse while the swipe hint is unseen turns the drag
                    // hint off.
                    if (!preferences.isSwipeHintSeen() && preferences.isDragHintEnabled()) {
                        preferences.setDragHintEnabled(false);
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Unlike getUnseenFilterView, this returns the view even while its item is hidden.
     */
    public CheckboxTitleRow getAzFilterView() {
        if (azFilterItem != null) {
            return (CheckboxTitleRow) azFilterItem.getActionView();
        }

        return null;
    }

    public ChatComponent getChatComponent() {
        return chatComponent;
    }

    public DownloadComponent getDownloadComponent() {
        return downloadComponent;
    }

    /**
     * The position is cast from long to int; 0 while unbound.
     */
    public int getCurrentPosition() {
        if (appService != null) {
            return (int) appService.getPosition();
        }

        return 0;
    }

    public Banner getCurrentSettings() {
        return currentSettings;
    }

    /**
     * One collection dialog is reused across calls and given the item each time.
     */
    public void showDownloadDetail(Playable item) {
        if (collectionDialog == null) {
            collectionDialog = new AddToCollectionDialog(this);
        }

        activeFragment = collectionDialog;
        panelView = collectionDialog.getView();
        panelDragView = collectionDialog.getHeaderView();

        collectionDialog.setObject(item);

        rootSlidingLayout.setTouchEnabled(true);
        rootSlidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    /**
     * A playable starts playing and opens the player while the show-panel-hint preference is on.
     * For other items a visible lesson list of the same class is reused when its object has no key
     * or the same key: a list of playlist "a" is reused for "a", while "b" pushes a new page.
     * Child 0 is added without a tag, so with no pushed page a page is always pushed.
     */
    @Override
    public void onObjectSelected(BaseItem item) {
        if (item == null)
            return;

        if (item instanceof Playable) {
            appService.playLessonItem((Playable) item);

            if (preferences.isShowPanelHint()) {
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }
        } else {
            View lessonListingView =
                    fragmentContainer.getChildAt(fragmentContainer.getChildCount() - 1);

            if (lessonListingView != null && lessonListingView.getTag() instanceof LessonListView) {
                LessonListView listingFragment = (LessonListView) lessonListingView.getTag();

                Logger.debug("checkonobjectselcted", listingFragment.getListObject().getKey(), item.getKey());

                if (listingFragment.getListObject().getClass() == item.getClass() && (
                        listingFragment.getListObject().getKey() == null
                                || listingFragment.getListObject().getKey().equals(item.getKey()))) {
                    listingFragment.setListObject(item);

                    return;
                }
            }

            LazyFragment subpage = LessonListView.newWithListObject(getContext(), item);

            // A keyed item's new page starts pending.
            if (item.getKey() != null)
                subpage.setPending(true);

            openFragment(subpage, item.getName());
        }
    }

    /**
     * Each call stages a new comment sheet for the item.
     */
    public void showEditor(BaseItem item) {
        CommentDialogFragment commentDialog = new CommentDialogFragment(getContext());

        activeFragment = commentDialog;
        panelView = commentDialog.getView();
        panelDragView = commentDialog.getHeaderView();

        commentDialog.addComment(item);

        rootSlidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    @Override
    public Context getContext() {
        return this;
    }

    public LessonComponent getLessonComponent() {
        return lessonComponent;
    }

    /**
     * Tracks and recordings are removed by their own service calls; any other Playable is left.
     * Without permission only the request is made, and the user has to ask again.
     */
    public void confirmDeleteDownload(final Playable item) {
        if (AppUtils.hasStoragePermission(this)) {
            AppUtils.showConfirmDialog(this, R.string.confirm_delete_downloaded_message,
                    new AppUtils.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            if (item instanceof Track) {
                                appService.removeLessonItem((Track) item);
                            } else if (item instanceof Recording) {
                                appService.removeRssEpisode((Recording) item);
                            }
                        }
                    });
        } else {
            AppUtils.requestStoragePermission(this);
        }

    }

    /**
     * Handles Google sign-in, the all-files storage screen on Android R and later, and the donate
     * screen; every result is also forwarded to the account view.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.debug("checkonActivityResult", requestCode, resultCode);

        if (requestCode == googleSignInRequestCode) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);

                updateAccount(account);
            } catch (ApiException ex) {
                Logger.debug("Google sign in failed", ex);
                ToastUtils.showShortToast(this, "Google sign in failed");
            }
        } else if (requestCode == 2303 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                onStoragePermissionGranted();
            } else {
                showWritePermissionDenied();
            }
        }

        if (requestCode == DonateActivity.REQUEST_CODE) {
            refreshCurrentFragment();
        }

        if (accountView != null) {
            accountView.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back steps through, in order: closing on first launch, popping a pushed page, closing the
     * drawer, collapsing an open sheet, collapsing the expanded player, returning to the home
     * screen, and only then finishing.
     */
    @Override
    public void onBackPressed() {
        if (preferences.isFirstLaunch()) {
            closeActivity();
        } else {
            if (closeActivityIfPossible())
                return;

            if (leftDrawer != null && leftDrawer.isMenuOpened()) {
                leftDrawer.closeMenu();
            } else {
                if (rootSlidingLayout != null
                        && rootSlidingLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    rootSlidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    return;
                }

                if (slidingLayout != null
                        && slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                } else {
                    if (currentFragment != null && !(currentFragment instanceof MainPagerFragment)) {
                        if (drawerAdapter != null) {
                            drawerAdapter.setSelected(0);
                        }

                        selectDrawerItem(0);
                    } else {
                        closeActivity();
                    }
                }
            }
        }
    }

    /**
     * Reloads data without showing progress.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refresh();
    }

    /**
     * Sets up theme and injection before any layout exists; orientation is held at NOSENSOR until
     * initMainLayout. Night and blur themes use dark dialogs, and the blur theme adds a background
     * image as the root view's first child.
     */
    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        ErrorHandler.setCurrentActivity(this);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        IconTheme.init(this);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        utils = IconTheme.getInstance();
        preferences = AppPreferences.getInstance();
        if (preferences != null) {
            themeResId = preferences.getThemeResId();
        }

        if (themeResId == R.style.AppTheme_Night || themeResId == R.style.AppTheme_Blur) {
            LanguageDirection.theme = com.afollestad.materialdialogs.Theme.DARK;
        } else {
            LanguageDirection.theme = com.afollestad.materialdialogs.Theme.LIGHT;
        }

        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        contentView.getRootView().setFitsSystemWindows(true);

        if (themeResId == R.style.AppTheme_Blur) {
            Uri uri = new Uri.Builder().scheme("res")
                    .path(String.valueOf(R.drawable.image_6))
                    .build();

            SimpleDraweeView backgroundView = new SimpleDraweeView(this);
            backgroundView.setImageURI(uri);
            backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            backgroundView.setHierarchy(new com.facebook.drawee.generic.GenericDraweeHierarchyBuilder(getResources()).setFadeDuration(0).build());

            ((ViewGroup) contentView.getRootView()).addView(backgroundView, 0);
        }

        setTheme(themeResId);
        initComponents();

        authPresenter.attachView(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        if (appService != null && !isChangedTheme)
            appService.exitOrRunInBackground();

        if (isServiceBound) {
            unbindService(serviceConnection);
            isServiceBound = false;
        }

        FirebaseAuth.getInstance().removeAuthStateListener(this);

        super.onDestroy();
    }

    /**
     * The panel is inactive while paused and active again in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (mainPanel != null)
            mainPanel.setActive(false);
    }

    /**
     * Menu references are refreshed on each call; search starts hidden and updateMenuState then
     * sets every item for the current screen. A submitted query hides the keyboard and pushes a
     * search page.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        azFilterItem = menu.findItem(R.id.menu_az_filter);
        unseenFilterItem = menu.findItem(R.id.menu_unseen_filter);
        customContainerItem = menu.findItem(R.id.menu_custom_container);
        searchItem = menu.findItem(R.id.menu_search);

        if (searchItem != null) {
            searchItem.setVisible(false);
            SearchView searchView = (SearchView) searchItem.getActionView();

            if (searchView != null) {
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextChange(String newText) {
                        return false;
                    }

                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        AppUtils.hideKeyboard(getMainActivity());
                        searchQuery(query);

                        return false;
                    }
                });
            }
        }

        updateMenuState();
        super.onPrepareOptionsMenu(menu);

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Empty result arrays count as a denial. The read request refreshes the translator or the
        // memo screen; request 2303 takes the same path as the all-files result in
        // onActivityResult.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1013:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (currentFragment instanceof TabbedFragment) {
                        if (translatorView != null) {
                            translatorView.onStoragePermissionGranted();
                        }
                    } else if (currentFragment instanceof MemoFragment) {
                        ((MemoFragment) currentFragment).refreshStatus();
                    }
                } else {
                    Toast.makeText(this, R.string.permission_read,
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 2303:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onStoragePermissionGranted();
                } else {
                    showWritePermissionDenied();
                }
                break;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // selectedDrawer is restored here, but initMainLayout replaces it with the stored last
        // drawer item; the other flags are read when the drawer and layout are built.
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            isDrawerOpen = savedInstanceState.getBoolean(drawerOpenKey, false);
            wasPanelExpanded = savedInstanceState.getBoolean(panelStateKey, false);
            isChangedTheme = savedInstanceState.getBoolean(themeChangedKey, false);
            isSwitchMenu = savedInstanceState.getBoolean(switchMenuKey, false);
            selectedDrawer = savedInstanceState.getInt(selectedDrawerKey, 0);
            fragmentTabKey = savedInstanceState.getInt(tabKeyName, 0);
        }
    }

    @Override
    protected void onResume() {
        // Applies settings changed in SettingsActivity and then clears its list, so each change is
        // applied once. Keep-screen-on takes effect at once only while the player is expanded.
        super.onResume();
        isChangedTheme = false;
        ErrorHandler.setCurrentActivity(this);

        if (mainPanel != null) {
            mainPanel.setActive(true);
        }

        if (SettingsActivity.getChangedKeys() != null && SettingsActivity.getChangedKeys().size() > 0) {
            // get keys of changed settings
            for (int i = 0; i < SettingsActivity.getChangedKeys().size(); i++) {
                switch (SettingsActivity.getChangedKeys().get(i)) {
                    case keepScreenOn:
                        if (preferences.isKeepScreenOn()) {
                            if (slidingLayout != null && slidingLayout
                                    .getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            }
                        } else {
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        }
                        break;
                    case dnsIcon:
                        if (mainPanel != null) {
                            mainPanel.refreshDnsIcon();
                        }
                        break;
                    case transcript:
                        if (mainPanel != null) {
                            mainPanel.refreshTranscript();
                        }
                        break;
                    case pictureDictionary:
                        if (mainPanel != null) {
                            mainPanel.refreshPictureDictionary();
                        }
                        break;
                    case translator:
                        if (translatorView != null) {
                            translatorView.refreshTranslator();
                        }
                        break;
                    case mainListItemStyle:
                        utils.reload();

                        if (currentFragment != null
                                && currentFragment instanceof TabbedFragment) {
                            ((TabbedFragment) currentFragment).refresh();
                        }

                        break;
                    default:
                        break;
                }
            }

            SettingsActivity.getChangedKeys().clear();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The panel key is written only when the player is expanded, so a missing key restores as
        // false.
        super.onSaveInstanceState(outState);

        if (drawerAdapter != null)
            outState.putInt(selectedDrawerKey, drawerAdapter.getSelected());

        if (currentFragment instanceof TabbedFragment)
            outState.putInt(tabKeyName, ((TabbedFragment) currentFragment).getSelectedTab());

        if (leftDrawer != null) {
            outState.putBoolean(drawerOpenKey, leftDrawer.isMenuOpened());
        }

        if (slidingLayout != null
                && slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            outState.putBoolean(panelStateKey, true);
        }

        outState.putBoolean(themeChangedKey, isChangedTheme);
        // Stores whether the account view is visible.
        outState.putBoolean(switchMenuKey, (accountView != null && accountView.getVisibility() == View.VISIBLE));
    }

    @Override
    protected void onStart() {
        // Binds on every start; the connection callback continues startup from there.
        super.onStart();
        Intent intent = new Intent(this, ApplicationService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        // The panel releases its resources when the activity stops.
        if (mainPanel != null)
            mainPanel.release();

        super.onStop();
    }

    @Override
    public void refresh() {
        reloadData(false);
    }

    public CategoryComponent getCategoryComponent() {
        return categoryComponent;
    }

    /** LibraryFragment's name for the category component. */
    public CategoryComponent getDbComponent() {
        return categoryComponent;
    }

    /** EventLogFragment's name for the history component. */
    public HistoryComponent getDataComponent() {
        return historyComponent;
    }

    /** The memo screens' name for the memo component. */
    public MemoComponent getEventComponent() {
        return memoComponent;
    }

    /** SignInSignUpView's name for the audio component. */
    public AudioComponent getComponent() {
        return audioComponent;
    }

    /** ChatFrame's name for the chat component. */
    public ChatComponent getApiComponent() {
        return chatComponent;
    }

    /**
     * Stages a new description sheet whose callbacks play, share or download through this
     * activity.
     */
    public void showSelectionPanel(BaseItem item) {
        ObjectDescriptionView dialog = new ObjectDescriptionView(getContext());
        activeFragment = dialog;

        panelView = dialog.getView();
        panelDragView = dialog.getHeaderView();

        // set object description listener
        ObjectDescriptionView.ObjectDescriptionListener descriptionListener = new ObjectDescriptionView.ObjectDescriptionListener() {

            @Override
            public void onPlay(BaseItem selected) {
                MainActivity.this.onObjectSelected(selected);
            }

            @Override
            public void onShare(KeyedModel shareable) {
                showShareDialog(shareable);
            }

            @Override
            public void onDownload(Playable playable) {
                checkDownload(playable);
            }

            @Override
            public void onUpdate(String newValue) {
                // The feed page's check for new episodes, run and reported by the feed's header.
                new RssSelectedHeaderFrame(MainActivity.this, (Notice) item).getView()
                        .findViewById(R.id.btn_check_new_episodes_object_rss_selected_header).performClick();
            }

            @Override
            public void onDelete(String key) {
                setUserNameText(key);
            }

            @Override
            public void onKeywordClick(String value) {
                setUserNameText(value);
            }

        };

        dialog.setListener(descriptionListener);
        dialog.setItem(item);
        rootSlidingLayout.setTouchEnabled(true);
        rootSlidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    public BaseView getCurrentFragment() {
        return currentFragment;
    }

    public HistoryComponent getHistoryComponent() {
        return historyComponent;
    }

    /**
     * true runs animateToolbarHide and false runs animateToolbarShow, each only under its getSupportActionBar()
     * condition.
     */
    public void setToolbarVisible(boolean visible) {
        if (visible) {
            if (getSupportActionBar().isShowing()) {
                animateToolbarHide();
            }
        } else {
            if (!getSupportActionBar().isShowing() || toolbar.getLayoutParams().height == 0) {
                animateToolbarShow();
            }
        }
    }

    /**
     * Does nothing until the presenter is injected.
     */
    public void requestReload() {
        if (authPresenter != null) {
            authPresenter.reload(true);
        }
    }

    /**
     * A new description view is used each time; its text is set once the dialog shows.
     */
    public void showTextDialog(String value) {
        final ObjectDescriptionView descriptionView = new ObjectDescriptionView(getContext());

        new MaterialDialog.Builder(this)
                .customView(descriptionView.getView(), true)
                .negativeText("Close")
                .negativeColor(utils.getPrimaryColor())
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        descriptionView.setText(value);
                    }
                })
                .theme(LanguageDirection.theme)
                .show();
    }

    public PlayerComponent getPlayerComponent() {
        return playerComponent;
    }

    /**
     * Stages a new MemoLearnFrame sheet and expands the root panel.
     */
    public void showDownloadPanel() {
        MemoLearnFrame memoLearn = new MemoLearnFrame(getContext());
        activeFragment = memoLearn;
        panelView = memoLearn.getView();
        panelDragView = memoLearn.getHeaderView();
        rootSlidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    public ScreenComponent getScreenComponent() {
        return screenComponent;
    }

    public SearchComponent getSearchComponent() {
        return searchComponent;
    }

    public void showWordPanel(PictureDictionaryFrame parent, app.model.NavLink item) {
        WordDetailFrame wordDetail = new WordDetailFrame(getContext());
        activeFragment = wordDetail;

        panelView = wordDetail.getView();
        panelDragView = wordDetail.getHeaderView();

        wordDetail.showWord(parent, item);
        rootSlidingLayout.setTouchEnabled(true);
        rootSlidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    public RssComponent getRssComponent() {
        return rssComponent;
    }

    public MemoComponent getMemoComponent() {
        return memoComponent;
    }

    /**
     * Stages the queue sheet and loads it; while it stays activeFragment, onQueueChanged reloads
     * it and onTrackChanged highlights the playing item.
     */
    public void showCategoryPanel() {
        QueueListFrame queueList = new QueueListFrame(getContext());
        activeFragment = queueList;

        panelView = queueList.getView();
        panelDragView = queueList.getHeaderView();
        rootSlidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        queueList.loadQueue();
    }

    /**
     * The id list goes only to the player panel.
     */
    public void updateList(ArrayList<String> changedIds) {
        if (mainPanel != null) {
            mainPanel.setBlockedPrograms(changedIds);
        }
    }

    public PlaylistComponent getPlaylistComponent() {
        return playlistComponent;
    }

    /**
     * Keyless items open nothing, and panelDragView is left as it was.
     */
    public void showFavoritePanel(Notice item) {
        if (item.getKey() != null) {
            activeFragment = new RssImportView(getContext(), item);
            panelView = activeFragment.getView();

            rootSlidingLayout.setTouchEnabled(true);
            rootSlidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }

    /**
     * The page is pushed before the search starts; openFragment drops any older search page.
     */
    public void searchQuery(String query) {
        SearchFragment searchFragment = new SearchFragment(this);
        openFragment(searchFragment, getResources().getString(R.string.title_search));
        searchFragment.search(query);
    }
}
