package app.view;

import app.model.RssCheckResult;

/**
 * The RSS import screen (RssImportFrame), as AccountPresenter2 drives it.
 */
public interface RssImportView {
    /** A feed is being loaded: the previous one is cleared. */
    void onReset();

    void onFeedLoaded(RssCheckResult feed);

    /** Loading the feed needs a signed-in user. */
    void onNoAccount();

    /** The import ended; on failure errorMessage is a string resource, or 0. */
    void onImportResult(boolean success, int errorMessage);

    void showToast(int messageRes);
}
