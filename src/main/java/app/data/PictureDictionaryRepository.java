/*
 * Talks to the picture-dictionary endpoints of a remote API and exposes the results as RxJava
 * Observables. Each public method wraps a private helper in Observable.create, so the request runs
 * when someone subscribes and again for each further subscriber. Search results are parsed from
 * JSON into PictureWord objects and mapped to DictionaryWord through the injected UserPreferences
 * converter. Save and unsave send only the word id and emit that same id back.
 */
package app.data;

import app.mapper.UserPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import android.content.Context;

import com.obmelio.data.entity.firebase.PictureWord;

import app.model.DictionaryWord;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import remote.SearchService;

public class PictureDictionaryRepository extends BaseApiClient implements SearchService {

    private UserPreferences converter;
    public PictureDictionaryRepository(Context context, UserPreferences converter) {
        super(context);
        this.converter = converter;
    }

    /**
     * Without a network it emits an empty list instead of an error, so a subscriber sees offline
     * the same way as a search with no matches.
     */
    private void fetchPictureWords(String pictureId, String rssTranscriptFormatedKey, String rssTranscriptType, ObservableEmitter<List<DictionaryWord>> emitter) {
        if (isNetworkAvailable()) {
            final JsonBuilder obj = new JsonBuilder();
            obj.addString("lessonId", pictureId);
            // The two transcript fields are sent together or not at all; if either one is null
            // both are left out of the request.
            if (rssTranscriptFormatedKey != null && rssTranscriptType != null) {
                obj.addString("rssTranscriptFormatedKey", rssTranscriptFormatedKey);
                obj.addString("rssTranscriptType", rssTranscriptType);
            }
            JsonObject data = makeApiRequest("/picture_dictionary_search/", obj.toString(), HttpMethod.POST, emitter);
            List<DictionaryWord> list = new ArrayList<>();
            // A null response or one without wordList also yields an empty list; a wordList of
            // three items yields three DictionaryWord entries in the same order.
            if (data != null && data.has("wordList")) {
                JsonArray jsonData = data.getAsJsonArray("wordList");
                for (int i = 0; i < jsonData.size(); i++) {
                    JsonElement item = jsonData.get(i);
                    PictureWord word = parser.fromJson(item, PictureWord.class);
                    list.add(converter.convert(word));
                }
            }
            emitter.onNext(list);
        } else {
            emitter.onNext(new ArrayList<>());
        }
    }

    @Override
    public Observable<List<DictionaryWord>> fetchPictureWords(final String key, String rssTranscriptFormatedKey, String rssTranscriptType) {
        return Observable.create(emitter -> fetchPictureWords(key, rssTranscriptFormatedKey, rssTranscriptType, emitter));
    }

    private void postSaveWord(String key, ObservableEmitter<String> emitter) {
        JsonBuilder obj = new JsonBuilder();
        obj.addString("wordid", key);
        makeApiRequest("/picture_dictionary_save/", obj.toString(), HttpMethod.POST, emitter);
        // The key is emitted once the request call returns, whatever the response held, since the
        // value makeApiRequest returns is not read.
        emitter.onNext(key);
    }

    @Override
    public Observable<String> saveWord(final String key) {
        return Observable.create(emitter -> postSaveWord(key, emitter));
    }

    private void postUnsaveWord(String key, ObservableEmitter<String> emitter) {
        JsonBuilder obj = new JsonBuilder();
        obj.addString("wordid", key);
        makeApiRequest("/picture_dictionary_unsave/", obj.toString(), HttpMethod.POST, emitter);
        emitter.onNext(key);
    }

    @Override
    public Observable<String> unsaveWord(final String key) {
        return Observable.create(emitter -> postUnsaveWord(key, emitter));
    }

}
