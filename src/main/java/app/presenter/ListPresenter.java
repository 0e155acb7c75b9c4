/*
 * Loads a list page through SaveLoader, passing whether to load saved items and whether to
 * refresh, and reports the outcome to ListPageView. loadList turns on the refreshing indicator
 * before the request, and the subscriber turns it off on both success and error.
 */
package app.presenter;

import app.model.PodcastModel;
import app.error.ErrorHandler;
import app.feed.CallbackSubscriber;
import app.feed.SaveLoader;
import app.mapper2.ChannelMapper;
import app.view.ListPageView;

public class ListPresenter {

    private SaveLoader listUseCase;
    private ChannelMapper mapper;
    private ListPageView view;

    /**
     * The constructor is package-private; ListPresenterFactory is the public way to build one.
     */
    ListPresenter(ChannelMapper mapper, SaveLoader listUseCase) {
        this.listUseCase = listUseCase;
        this.mapper = mapper;
    }

    public void loadList(boolean loadSaved, boolean refresh) {
        view.showRefreshing();
        listUseCase.execute(new StatsSubscriber(), SaveLoader.SaveKey.of(loadSaved, refresh));
    }

    public void setView(ListPageView view) {
        this.view = view;
    }


    private class StatsSubscriber extends CallbackSubscriber<PodcastModel> {
        @Override
        public void onResult(PodcastModel podcastModel) {
            // A result arriving with no view attached is dropped and touches nothing.
            if (view == null)
                return;
            // A null or blank model shows nothing, but loading is still hidden, so the
            // indicator always ends.
            if (podcastModel != null && podcastModel.getKey() != null) {
                view.onLessonUpdated(mapper.map(podcastModel));
            }

            view.onLoadFinished();
        }

        @Override
        public void onError(Throwable e) {
            if (view == null)
                return;
            // Loading ends before the toast, as on the success path.
            view.onLoadFinished();
            view.showToast(ErrorHandler.getInstance().getErrorMessage(e));
        }
    }
}
