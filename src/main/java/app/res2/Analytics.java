/*
 * Turns usage events into one log line each. Public methods pick an event name and build a Bundle
 * of parameters, and the private logEvent joins the name with each key=value pair. The single
 * instance is created lazily by init or getInstance under the class lock. It holds no state, so
 * the order of calls doesn't matter.
 */
package app.res2;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.model.Playable;

/**
 * Usage events. No analytics service is bundled, so each event is written to the log with its
 * parameters, under the tag "Analytics".
 */
public class Analytics {

    private static final String TAG = "Analytics";

    private static Analytics instance;

    /**
     * Private so that the shared instance comes only from init or getInstance.
     */
    private Analytics() {
    }

    /**
     * The context isn't used; init only makes sure the instance exists, exactly as getInstance
     * would.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new Analytics();
        }
    }

    /**
     * Events sent before init are still logged.
     */
    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public void logDownload(Playable item) {
        logEvent("download", item);
    }

    public void logPlay(Playable item) {
        logEvent("play", item);
    }

    public void logAddToPlaylist(String id, String title) {
        logEvent("add_to_playlist", params(id, title));
    }

    public void logCollectionEvent(String id, String collectionName) {
        // Starts from params with a null name, so the bundle carries item_id and collection but
        // never item_name.
        Bundle bundle = params(id, null);
        bundle.putString("collection", collectionName);
        logEvent("add_to_collection", bundle);
    }

    public void logItemOpened(String id, String name) {
        logEvent("item_opened", params(id, name));
    }

    public void logImportRequested(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        logEvent("rss_import_requested", bundle);
    }

    public void logUrlSubmitted(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        logEvent("rss_url_submitted", bundle);
    }

    public void logSavedPhrase(String phrase) {
        Bundle bundle = new Bundle();
        bundle.putString("phrase", phrase);
        logEvent("phrase_saved", bundle);
    }

    public void logStudy(String total) {
        Bundle bundle = new Bundle();
        bundle.putString("total", total);
        logEvent("study", bundle);
    }

    public void logBluetoothConnected() {
        logEvent("bluetooth_connected", new Bundle());
    }

    public void logPanelExpanded() {
        logEvent("panel_expanded", new Bundle());
    }

    public void logShareApp() {
        logEvent("share_app", new Bundle());
    }

    public void logTranslate() {
        logEvent("translate", new Bundle());
    }

    public void logSearch() {
        logEvent("search", new Bundle());
    }

    public void trackLinkOpened() {
        logEvent("link_opened", new Bundle());
    }

    public void trackRefresh() {
        logEvent("list_refresh", new Bundle());
    }

    public void trackListLoaded(int itemCount) {
        Bundle bundle = new Bundle();
        bundle.putInt("count", itemCount);
        logEvent("list_loaded", bundle);
    }

    public void trackLoadMore(int itemCount) {
        Bundle bundle = new Bundle();
        bundle.putInt("count", itemCount);
        logEvent("list_load_more", bundle);
    }

    private void logEvent(String name, Playable item) {
        // A null item still logs the event, with no parameters; otherwise the item's key and name
        // become item_id and item_name.
        logEvent(name, item == null ? new Bundle() : params(item.getKey(), item.getName()));
    }

    private static Bundle params(String id, String name) {
        Bundle bundle = new Bundle();
        // item_id is always put, even when id is null, while item_name is skipped for a null name.
        // For example, params("k1", null) yields only item_id=k1.
        bundle.putString("item_id", id);
        if (name != null) {
            bundle.putString("item_name", name);
        }
        return bundle;
    }

    private void logEvent(String name, Bundle params) {
        StringBuilder text = new StringBuilder(name);
        // Appends " key=value" for each entry. For example, play with item_id=k1 and
        // item_name=Intro logs "play item_id=k1 item_name=Intro", with the pairs in the bundle's
        // keySet order. A null value prints as null.
        for (String key : params.keySet()) {
            text.append(' ').append(key).append('=').append(params.get(key));
        }
        Log.i(TAG, text.toString());
    }
}
