/*
 * Declares the sixteen services a component hands out, each reachable under two method names whose
 * defaults call each other. AppComponentFactory.Impl overrides the get-prefixed set and backs each
 * method with a provider. ChatComponentFactory and FrameComponentFactory override the same set by
 * forwarding to a parent AppComponent. Callers may use either name and reach the same object.
 */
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
 * An implementer must override at least one method of each pair. If neither is overridden, calling
 * either one bounces between the two defaults until the stack overflows with StackOverflowError.
 */
public interface AppComponent {
    /** Provide remote.UserDataService */
    default UserDataService getVocabularyStore() { return vocabularyStore(); }
    /** Provide remote.SyncService */
    default SyncService getUserSession() { return accountManager(); }
    /** Provide remote.ReviewService */
    default ReviewService getPreferences() { return preferences(); }
    /** Provide executor.PostExecutionThread */
    default PostExecutionThread getPlaybackController() { return playbackController(); }
    /** Provide remote.SettingsService */
    default SettingsService getSyncScheduler() { return syncScheduler(); }
    /** Provide remote.ExerciseService */
    default ExerciseService getProgressTracker() { return progressTracker(); }
    /** Provide remote.CategoryService */
    default CategoryService getAudioCache() { return audioCache(); }
    /** Provide remote.AccountService */
    default AccountService getSubtitleParser() { return subtitleParser(); }
    /** Provide executor.ThreadExecutor */
    default ThreadExecutor getAudioPlayer() { return userSession(); }
    /** Provide remote.SearchService */
    default SearchService getTranscriptStore() { return transcriptStore(); }
    /** Provide remote.SubscriptionService */
    default SubscriptionService getConfig() { return config(); }
    /** Provide remote.ProgressService */
    default ProgressService getLessonRepository() { return lessonRepository(); }
    /** Provide remote.UserService */
    default UserService getNetworkClient() { return networkClient(); }
    /** Provide remote.PurchaseService */
    default PurchaseService getDatabase() { return database(); }
    /** Provide remote.MediaService */
    default MediaService getAccountManager() { return mediaService(); }
    /** Provide remote.ProgramCatalogService */
    default ProgramCatalogService getEventBus() { return eventBus(); }

    // The same services under the names the other components use (userSession, accountManager and
    // mediaService are joined by type, not by name). A component implements one of the two sets;
    // each name returns its twin from the other set.
    default UserDataService vocabularyStore() {
        // Delegates to the get-prefixed form, which every implementation shown here overrides.
        return getVocabularyStore();
    }
    default SyncService accountManager() {
        // The SyncService comes back through getUserSession, so renaming either method must keep
        // this pairing by type.
        return getUserSession();
    }
    default ReviewService preferences() {
        return getPreferences();
    }
    default PostExecutionThread playbackController() {
        return getPlaybackController();
    }
    default SettingsService syncScheduler() {
        return getSyncScheduler();
    }
    default ExerciseService progressTracker() {
        return getProgressTracker();
    }
    default CategoryService audioCache() {
        return getAudioCache();
    }
    default AccountService subtitleParser() {
        return getSubtitleParser();
    }
    default ThreadExecutor userSession() {
        // The ThreadExecutor reached here is the one the chat and frame factories read through
        // getAudioPlayer.
        return getAudioPlayer();
    }
    default SearchService transcriptStore() {
        return getTranscriptStore();
    }
    default SubscriptionService config() {
        return getConfig();
    }
    default ProgressService lessonRepository() {
        return getLessonRepository();
    }
    default UserService networkClient() {
        return getNetworkClient();
    }
    default PurchaseService database() {
        return getDatabase();
    }
    default MediaService mediaService() {
        // Pairs with getAccountManager, which in AppComponentFactory returns the service built by
        // MediaModule.
        return getAccountManager();
    }
    default ProgramCatalogService eventBus() {
        // The last pair: getEventBus yields the ProgramCatalogService that the chat and frame
        // components feed into NameQueryLoader.
        return getEventBus();
    }
}
