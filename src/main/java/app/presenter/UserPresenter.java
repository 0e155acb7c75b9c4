/*
 * Forwards subscription changes to two use cases. setEpisodeSubscribed sends a key and flag
 * through TextLoader, and setAnnouncementSubscribed sends them through TextLoaderAlt.
 */
package app.presenter;

import app.feed.CallbackSubscriber;
import app.feed.TextLoader;
import app.feed.TextLoaderAlt;
import app.view.ObjectSelectedView;

/**
 * Both subscription calls share NameSubscriber, and its result handler ignores the returned string.
 * Neither call changes the view on success.
 */
public class UserPresenter {


    private ObjectSelectedView view;
    private TextLoaderAlt announcementSubscriptionUseCase;
    private TextLoader episodeSubscriptionUseCase;


    public UserPresenter(TextLoaderAlt announcementSubscriptionUseCase, TextLoader episodeSubscriptionUseCase) {
        this.announcementSubscriptionUseCase = announcementSubscriptionUseCase;
        this.episodeSubscriptionUseCase = episodeSubscriptionUseCase;
    }

    public void clear() {

    }

    public void setEpisodeSubscribed(String key, boolean subscribed) {
        // The subscribed flag travels with the key inside TextKey; TextAltKey plays the same role
        // for announcements.
        episodeSubscriptionUseCase.execute(new NameSubscriber(), TextLoader.TextKey.of(key, subscribed));
    }

    public void setAnnouncementSubscribed(String key, boolean subscribed) {
        announcementSubscriptionUseCase.execute(new NameSubscriber(), TextLoaderAlt.TextAltKey.of(key, subscribed));
    }


    public void setView(ObjectSelectedView view) {
        this.view = view;
    }

    /**
     * No onError override here, so failures get only CallbackSubscriber's own handling.
     */
    private final class NameSubscriber extends CallbackSubscriber<String> {
        @Override
        public void onResult(String response) {

        }

    }
}
