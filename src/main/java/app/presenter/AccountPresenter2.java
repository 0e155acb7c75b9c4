/*
 * Drives an RSS import screen with two asynchronous requests. importFeed sends a URL to the flag
 * lookup use case. loadFeed clears the view and asks the account loader for the channel at that
 * URL. Each request gets a new inner subscriber that reports through the shared view field, so
 * setView must run before either result arrives.
 */
package app.presenter;

import app.model.ChannelModel;
import app.error.ErrorHandler;
import errors.NotLoggedInException;
import app.feed.AccountLoader;
import app.feed.CallbackSubscriber;
import app.feed.FlagLookupUseCase;
import app.mapper2.ContentMapper;
import app.view.RssImportView;
import app.model.RssCheckResult;

public class AccountPresenter2 {

    private AccountLoader feedUseCase;
    private FlagLookupUseCase importUseCase;
    private RssImportView view;
    private ContentMapper mapper;

    public AccountPresenter2(AccountLoader feedUseCase, ContentMapper mapper, FlagLookupUseCase importUseCase) {
        this.feedUseCase = feedUseCase;
        this.importUseCase = importUseCase;
        this.mapper = mapper;
    }


    public void setView(RssImportView view) {
        this.view = view;
    }

    /**
     * On success the second argument to onImportResult is 0; on error it is false plus
     * ErrorHandler's message.
     */
    public void importFeed(String url) {
        importUseCase.execute(new ImportSubscriber(), FlagLookupUseCase.FlagLookupParams.of(url));
    }


    public void loadFeed(String url) {
        view.onReset();
        // The view is reset before the request starts, so an earlier feed is cleared even when
        // this load fails.
        feedUseCase.execute(new FeedSubscriber(), AccountLoader.AccountKey.of(url));
    }


    private class ImportSubscriber extends CallbackSubscriber<Boolean> {

        @Override
        public void onResult(Boolean result) {
            view.onImportResult(result, 0);
        }

        @Override
        public void onError(Throwable e) {
            view.onImportResult(false, ErrorHandler.getInstance().getErrorMessage(e));
        }
    }

    private class FeedSubscriber extends CallbackSubscriber<ChannelModel> {

        @Override
        public void onResult(ChannelModel user) {
            // The loaded ChannelModel goes through ContentMapper to become the RssCheckResult the
            // view displays.
            RssCheckResult mappedUser = mapper.map(user);
            view.onFeedLoaded(mappedUser);
        }

        @Override
        public void onError(Throwable throwable) {
            // A NotLoggedInException gets its own view callback instead of a toast; any other
            // failure shows ErrorHandler's message.
            if (throwable instanceof NotLoggedInException) {
                view.onNoAccount();
            } else {
                view.showToast(ErrorHandler.getInstance().getErrorMessage(throwable));
            }
        }
    }
}
