/*
 * Handles per-feed actions on an RSS screen through three use cases: counting new episodes for a
 * feed key, updating transcripts from a URL, and setting an item's favorite flag. Each call
 * creates its own subscriber, which reports to the shared view field. Favorite changes report
 * nothing on success or on failure.
 */
package app.presenter;

import app.model.TranscriptResult;
import app.error.ErrorHandler;
import app.feed.CallbackSubscriber;
import app.feed.FlagQueryUseCase;
import app.feed.PageCountUseCase;
import app.feed.TwoKeyLookupUseCase;
import app.view.RssView;

/**
 * setView must come before any result arrives, because NewEpisodesSubscriber and TranscriptUpdateSubscriber use view
 * without a null check.
 */
public class WordPresenter {

    private RssView view;
    private PageCountUseCase newEpisodesUseCase;
    private TwoKeyLookupUseCase transcriptUpdateUseCase;
    private FlagQueryUseCase flagUseCase;

    /**
     * Parameter order differs from field order: the flag use case comes second.
     */
    public WordPresenter(PageCountUseCase newEpisodesUseCase, FlagQueryUseCase flagUseCase,
                         TwoKeyLookupUseCase transcriptUpdateUseCase) {
        this.newEpisodesUseCase = newEpisodesUseCase;
        this.transcriptUpdateUseCase = transcriptUpdateUseCase;
        this.flagUseCase = flagUseCase;

    }

    public void release() {

    }

    /**
     * On success the view gets the new-episode count; on error it gets ErrorHandler's message.
     */
    public void checkNewEpisodes(String rssKey) {
        newEpisodesUseCase.execute(new NewEpisodesSubscriber(),
                PageCountUseCase.PageCountParams.of(rssKey));
    }

    /**
     * Requests the feed's transcripts from the URL, then shows the updated count or the error.
     */
    public void checkTranscriptUpdate(String rssKey, String transcriptUrl) {
        transcriptUpdateUseCase.execute(new TranscriptUpdateSubscriber(), TwoKeyLookupUseCase.TwoKeyLookupParams.of(rssKey, transcriptUrl));
    }

    /**
     * Sends the item id and the desired flag together as one FlagQueryParams.
     */
    public void setFavorite(String id, boolean isFavorite) {
        flagUseCase.execute(new SaveSubscriber(), FlagQueryUseCase.FlagQueryParams.of(id, isFavorite));
    }

    public void setView(RssView view) {
        this.view = view;
    }


    private final class NewEpisodesSubscriber extends CallbackSubscriber<Integer> {

        @Override
        public void onResult(Integer id) {
            view.showNewEpisodesResult(id);
        }

        @Override
        public void onError(Throwable e) {
            // Both error paths turn the throwable into ErrorHandler's message and show it as a
            // toast.
            view.showToast(ErrorHandler.getInstance().getErrorMessage(e));
        }
    }

    private final class TranscriptUpdateSubscriber extends CallbackSubscriber<TranscriptResult> {

        @Override
        public void onResult(TranscriptResult response) {
            // The count and the response's error string are passed together, so the view gets any
            // error text even when the call succeeds.
            view.showUpdateResult(response.getTranscriptUpdatedCount(), response.getError());
        }

        @Override
        public void onError(Throwable e) {
            view.showToast(ErrorHandler.getInstance().getErrorMessage(e));
        }
    }


    /**
     * Ignores both success and failure, so the view gets no feedback for a favorite change.
     */
    private final class SaveSubscriber extends CallbackSubscriber<Boolean> {

        @Override
        public void onResult(Boolean success) {

        }

        @Override
        public void onError(Throwable e) {
        }
    }
}
