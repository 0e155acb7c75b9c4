/*
 * Calls a REST backend, whose base URL comes from AppConfig.current.getS4(), to read a channel
 * identified by rssId, mark it as added or mark it as completed. Each public method wraps a
 * private worker in Observable.create, so the request runs on subscription. Every worker first
 * checks the session and fails with NotLoggedInException when logged out. It then sends to the
 * same path "/" + rssId, and only the HTTP method differs: GET, PATCH or POST. The emitter is also
 * handed to makeApiRequest.
 */
package app.data;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.mapper.ChannelMapper;

import android.content.Context;

import app.feed.ChannelData;

import errors.AuthException;
import errors.NotLoggedInException;

import app.model.ChannelModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import com.obmelio.englishlistening.AppConfig;
import util.SessionManager;

class ItemRemoteSource extends BaseApiClient {
    /**
     * Turns the parsed ChannelData into the ChannelModel that getItem emits.
     */
    private ChannelMapper converter;

    public ItemRemoteSource(Context context, ChannelMapper converter) {
        super(context);
        this.converter = converter;
    }

    /**
     * Sends a PATCH to "/" + rssId with an empty JSON body. The emitter gets nothing when response
     * is null or when response.has("added") is false.
     */
    private void patchAdded(String rssId, final ObservableEmitter emitter) {
        if (SessionManager.getInstance().isLoggedIn()) {
            // For rssId "abc" the request goes to "/abc", and the "added" field is read as an int
            // and emitted unchanged.
            JsonObject response = makeApiRequest("/" + rssId, new JsonBuilder().toString(), HttpMethod.PATCH, emitter);
            if (response != null && response.has("added")) {
                emitter.onNext(response.get("added").getAsInt());
            }
        } else {
            emitter.onError(new NotLoggedInException());
        }
    }

    private void fetchItem(String rssId, final ObservableEmitter emitter) {
        if (SessionManager.getInstance().isLoggedIn()) {
            // Same path as markAdded and markCompleted; only the HTTP method differs.
            JsonObject response = makeApiRequest("/" + rssId, new JsonBuilder().toString(), HttpMethod.GET, emitter);
            if (response != null) {
                // If the body cannot be read as a ChannelData, the emitter gets AuthException
                // rather than an empty item.
                ChannelData item = new Gson().fromJson(response, ChannelData.class);
                if (item != null) {
                    emitter.onNext(converter.map(item));

                } else {
                    emitter.onError(new AuthException());
                }
            }
        } else {
            emitter.onError(new NotLoggedInException());
        }
    }

    /**
     * Sends a POST to "/" + rssId with an empty JSON body. Boolean.TRUE or FALSE follows
     * response.has("completed"); a null response sends neither.
     */
    private void postCompleted(String rssId, final ObservableEmitter emitter) {
        if (SessionManager.getInstance().isLoggedIn()) {
            JsonObject response = makeApiRequest("/" + rssId, new JsonBuilder().toString(), HttpMethod.POST, emitter);
            if (response != null) {
                if (response.has("completed")) {
                    emitter.onNext(Boolean.TRUE);
                } else {
                    emitter.onNext(Boolean.FALSE);
                }
            }
        } else {
            emitter.onError(new NotLoggedInException());
        }

    }

    @Override
    protected String getBaseUrl() {
        // Read from AppConfig.current on each call rather than stored in a field.
        return AppConfig.current.getS4();
    }

    /**
     * Each subscription sends a new GET; a null response leaves this method without emitting a
     * value.
     */
    public Observable<ChannelModel> getItem(String rssId) {
        return Observable.create(emitter -> fetchItem(rssId, emitter));
    }

    public Observable<Integer> markAdded(String rssId) {
        return Observable.create(emitter -> patchAdded(rssId, emitter));
    }

    public Observable<Boolean> markCompleted(String rssId) {
        return Observable.create(emitter -> postCompleted(rssId, emitter));
    }

}
