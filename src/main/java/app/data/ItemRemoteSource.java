package app.data;

import ad.e_2;
import ad.m_2;

import app.mapper.ChannelMapper;

import android.content.Context;

import app.api.ChannelResponse;

import app.exception.AuthException;
import app.exception.NotLoggedInException;

import app.model.ChannelModel;

import if_.c_2;
import if_.d_2;

import app.util.ApiConfig;
import app.util.SessionManager;

/**
 * Each request here needs a logged-in session; without one the emitter gets NotLoggedInException
 * and no request is made.
 */
class ItemRemoteSource extends BaseApiClient {
    private ChannelMapper converter;

    public ItemRemoteSource(Context context, ChannelMapper converter) {
        super(context);
        this.converter = converter;
    }

    /**
     * Sends a PATCH to "/" + rssId with an empty JSON body. The emitter gets nothing when response
     * is null or when response.v("added") is false.
     */
    private void patchAdded(String rssId, final d_2 emitter) {
        if (SessionManager.getInstance().isLoggedIn()) {
            m_2 response = makeApiRequest("/" + rssId, new JsonBuilder().toString(), HttpMethod.PATCH, emitter);
            if (response != null && response.v("added")) {
                emitter.b(response.r("added").a());
            }
        } else {
            emitter.onError(new NotLoggedInException());
        }
    }

    private void fetchItem(String rssId, final d_2 emitter) {
        if (SessionManager.getInstance().isLoggedIn()) {
            m_2 response = makeApiRequest("/" + rssId, new JsonBuilder().toString(), HttpMethod.GET, emitter);
            if (response != null) {
                // If the body cannot be read as a ChannelResponse, the emitter gets AuthException
                // rather than an empty item.
                ChannelResponse item = new e_2().g(response, ChannelResponse.class);
                if (item != null) {
                    emitter.b(converter.map(item));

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
     * response.v("completed"); a null response sends neither.
     */
    private void postCompleted(String rssId, final d_2 emitter) {
        if (SessionManager.getInstance().isLoggedIn()) {
            m_2 response = makeApiRequest("/" + rssId, new JsonBuilder().toString(), HttpMethod.POST, emitter);
            if (response != null) {
                if (response.v("completed")) {
                    emitter.b(Boolean.TRUE);
                } else {
                    emitter.b(Boolean.FALSE);
                }
            }
        } else {
            emitter.onError(new NotLoggedInException());
        }

    }

    @Override
    protected String getBaseUrl() {
        return ApiConfig.urls.getS4();
    }

    public c_2<ChannelModel> getItem(String rssId) {
        return c_2.c(emitter -> fetchItem(rssId, emitter));
    }

    public c_2<Integer> markAdded(String rssId) {
        return c_2.c(emitter -> patchAdded(rssId, emitter));
    }

    public c_2<Boolean> markCompleted(String rssId) {
        return c_2.c(emitter -> postCompleted(rssId, emitter));
    }

}
