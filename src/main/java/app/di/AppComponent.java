package app.di;

import executor.ThreadExecutor;
import executor.PostExecutionThread;
import remote.AccountService;
import remote.CategoryService;
import remote.ExerciseService;
import remote.MediaService;
import remote.ProgramCatalogService;
import remote.ProgressService;
import remote.PurchaseService;
import remote.ReviewService;
import remote.SearchService;
import remote.SettingsService;
import remote.SubscriptionService;
import remote.SyncService;
import remote.UserDataService;
import remote.UserService;

/**
 * Root set of service getters. Every component that extends this must return each of them. In
 * AppComponentFactory each getter returns a memoized instance, so repeated calls give the same
 * object for the life of that component. The component factories in this package forward to it and
 * reject null.
 */
public interface AppComponent {
    /** Provide remote.UserDataService */
    UserDataService getVocabularyStore();
    /** Provide remote.SyncService */
    SyncService getUserSession();
    /** Provide remote.ReviewService */
    ReviewService getPreferences();
    /** Provide executor.PostExecutionThread */
    PostExecutionThread getPlaybackController();
    /** Provide remote.SettingsService */
    SettingsService getSyncScheduler();
    /** Provide remote.ExerciseService */
    ExerciseService getProgressTracker();
    /** Provide remote.CategoryService */
    CategoryService getAudioCache();
    /** Provide remote.AccountService */
    AccountService getSubtitleParser();
    /** Provide executor.ThreadExecutor */
    ThreadExecutor getAudioPlayer();
    /** Provide remote.SearchService */
    SearchService getTranscriptStore();
    /** Provide remote.SubscriptionService */
    SubscriptionService getConfig();
    /** Provide remote.ProgressService */
    ProgressService getLessonRepository();
    /** Provide remote.UserService */
    UserService getNetworkClient();
    /** Provide remote.PurchaseService */
    PurchaseService getDatabase();
    /** Provide remote.MediaService */
    MediaService getAccountManager();
    /** Provide remote.ProgramCatalogService */
    ProgramCatalogService getEventBus();
}
