/*
 * Sends JSON requests over OkHttp for subclasses and turns the replies into Gson trees. The
 * constructor builds one client that every call shares. buildRequest adds the base URL, a JSON
 * body and the session token. fetchSearchResults and makeApiRequest check the network first, block
 * until the server answers, and pass any failure to an optional ObservableEmitter through
 * handleError. They still return an empty holder or empty object, so a caller that passes no
 * emitter sees only empty data when something goes wrong.
 */
package app.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import errors.AuthException;
import errors.OfflineException;
import errors.TimeoutException;

import io.reactivex.ObservableEmitter;

import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.obmelio.englishlistening.AppConfig;
import util.AppFolderUtils;
import app.common.CrashReporter;
import util.Logger;
import util.SessionManager;

public abstract class BaseApiClient {

    /**
     * Each constant carries the verb text that toString returns; buildRequest chooses the builder
     * call by comparing constants, not by this text.
     */
    public enum HttpMethod {
        POST("POST"), GET("GET"), PATCH("PATCH"), PUT("PUT");

        private final String text;

        private HttpMethod(final String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /**
     * Built once per instance in the constructor and shared by every request from this client and
     * its subclasses.
     */
    protected OkHttpClient client;
    /**
     * Request body media type
     */
    private MediaType jsonMediaType;

    /**
     * Generic parser for json
     */
    protected Gson parser;

    /**
     * Stays null until the first request, which fills it from getBaseUrl and keeps it for the life
     * of the instance.
     */
    private String baseUrl;
    /**
     * App context
     */
    private Context context;

    public BaseApiClient(Context context) {
        this.context = context;
        parser = new Gson();
        // Only HTTP/1.1 is offered; connecting and writing may take up to 20 s each, and reading
        // up to 30 s, before the call throws.
        client = new OkHttpClient.Builder().protocols(
                Arrays.asList(Protocol.HTTP_1_1)).connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

    }

    /**
     * Method builds generic API post request
     *
     * @param endpoint    the path for building API url
     * @param requestBody data for request body
     * @return generic request ready to be run by client
     */
    private Request buildPostRequest(String endpoint, String requestBody) {
        return buildRequest(endpoint, requestBody, HttpMethod.POST);
    }

    /**
     * Builds the URL by plain concatenation, so a base ending in "/" with endpoint "search" gives
     * ".../search", and the caller must supply any separator; a null method is sent as POST.
     */
    private Request buildRequest(String endpoint, String requestBody, HttpMethod method) {
        if (baseUrl == null) {
            baseUrl = getBaseUrl();
        }
        String url = baseUrl + endpoint;
        // The body is created for every method, even GET, which does not attach it.
        RequestBody body = RequestBody.create(getJsonMediaType(), requestBody);
        Request.Builder builder;
        builder = new Request.Builder().url(url);
        if (method != null) {
            if (method == HttpMethod.POST) {
                builder.post(body);
            } else if (method == HttpMethod.GET) {
                builder.get();
            } else if (method == HttpMethod.PATCH) {
                builder.patch(body);
            } else {
                builder.post(body);
            }
        } else {
            builder.post(body);
        }
        // The token is read from the session on each request and sent as-is; when it is null, no
        // Authorization header is added.
        if (SessionManager.getInstance().getAuthToken() != null) {
            builder.addHeader("Authorization", SessionManager.getInstance().getAuthToken());
        }
        return builder.build();
    }


    /**
     * Method returns media type of request body
     *
     * @return Json media type
     */
    private MediaType getJsonMediaType() {
        // Parsed on first use and reused after that.
        if (jsonMediaType == null) {
            jsonMediaType = MediaType.parse("application/json; charset=utf-8");
        }
        return jsonMediaType;
    }

    /**
     * Subclasses may override this to target another server; the result is cached in baseUrl after
     * the first request, so later changes to the config are not picked up.
     */
    protected String getBaseUrl() {
        return AppConfig.current.getS2();
    }

    protected boolean isNetworkAvailable() {
        return AppFolderUtils.isNetworkAvailable(context);
    }

    /**
     * Builds a flat JSON object; addString drops null values, so the key is left out rather than
     * written as null, and adding a key twice keeps the last value.
     */
    protected class JsonBuilder {
        private JsonObject max = new JsonObject();

        public JsonBuilder() {}

        public JsonBuilder addInt(String key, int value) {
            max.addProperty(key, value);
            return this;
        }

        public JsonBuilder addString(String key, String value) {
            if (value != null) {
                max.addProperty(key, value);
            }
            return this;
        }

        public JsonBuilder addBoolean(String key, boolean value) {
            max.addProperty(key, value);
            return this;
        }

        @Override
        public String toString() {
            return max.toString();
        }
    }


    /**
     * Executes a generic search request
     *
     * @param endpoint    API endpoint
     * @param requestBody JSON body containing request parameters
     * @return Object that holds total found records and list of found entities (Hold data as object modled json)
     */
    protected ResultHolder fetchSearchResults(String endpoint, String requestBody, ObservableEmitter emitter) {
        ResultHolder holder = new ResultHolder();

        if (!isNetworkAvailable()) {
            if (emitter != null) {
                emitter.onError(new OfflineException());
            }
            return holder;
        }

        // Create request and call server
        Request request = buildPostRequest(endpoint, requestBody);
        try {
            // execute() blocks the calling thread until a response arrives or a timeout fires.
            Response response = client.newCall(request).execute();

            // Parse response and get values
            String mString = response.body().string();
            Logger.log("checkapirequest", endpoint, requestBody);
            JsonElement responseBody = JsonParser.parseString(mString);
            if (responseBody.isJsonObject()) {
                JsonObject rootObj = responseBody.getAsJsonObject();
                if (rootObj.has("hits")) {
                    rootObj = rootObj.getAsJsonObject("hits");
                    // When the outer "hits" exists but "total" does not, get returns null and
                    // getAsInt throws; the catch below reports this through handleError.
                    holder.setPosition(rootObj.get("total").getAsInt());
                    if (rootObj.has("hits")) {
                        holder.setHits(rootObj.getAsJsonArray("hits"));
                    }
                }
            }
            response.body().close();
            return holder;
        } catch (Exception e) {
            Logger.log(e);
            if (emitter != null) {
                handleError(emitter, e);
            }
        }
        return holder;
    }

    /**
     * Returns the parsed object, or a new empty JsonObject when offline, when the call throws, or
     * when the reply is valid JSON but not an object (an array, for example), so callers can tell
     * failure apart only through the emitter.
     */
    protected JsonObject makeApiRequest(String endpoint, String requestBody, HttpMethod method, ObservableEmitter emitter) {
        if (!isNetworkAvailable()) {
            if (emitter != null) {
                emitter.onError(new OfflineException());
            }
        } else {
            // Create request and call server
            Request request = buildRequest(endpoint, requestBody, method);
            try {
                Logger.log("checkmakeApiRequest", endpoint, requestBody);
                Response response = client.newCall(request).execute();
                // The body is read fully into a string before parsing, so it can be logged and
                // closed first.
                String mString = response.body().string();
                Logger.log("makeApiRequestResponse", mString);
                response.body().close();
                // Parse response and get values
                JsonElement responseBody = JsonParser.parseString(mString);
                if (responseBody.isJsonObject()) {
                    return responseBody.getAsJsonObject();
                }

            } catch (Exception e) {
                Logger.log(e, endpoint);
                if (emitter != null) {
                    handleError(emitter, e);
                }
            }
        }

        return new JsonObject();
    }

    /**
     * Checks the network again: offline gives OfflineException, a socket timeout gives
     * TimeoutException, and every other exception, parse errors included, gives AuthException
     * after its message goes to CrashReporter; onError ends the emitter, so callers must not emit
     * after this.
     */
    protected void handleError(ObservableEmitter emitter, Exception exception) {
        if (AppFolderUtils.isNetworkAvailable(context)) {
            CrashReporter.log(exception.getMessage());
            if (exception instanceof SocketTimeoutException) {
                emitter.onError(new TimeoutException());
            } else {
                emitter.onError(new AuthException());
            }
        } else {
            emitter.onError(new OfflineException());
        }
    }
}
